// Stand-in for the app's backend: accounts (SMS and mail codes, login, bind phone, the user's details, log out, deleting the account).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * A code "sent" by SMS or mail is written to the log ("[sms] PHONE code NNNNNN") and checked once
 * at login. Login finds or creates the user and answers a token (LoginData.data.token); the app
 * sends it back in the token header, which names the user.
 */
class UserHandlers {

    static void register(StubServer s) {
        s.post("api/message/sendSms", UserHandlers::sendSms);
        s.post("api/message/countryList", r -> r.store.seed("country_list"));
        s.post("api/auth/loginPhone", UserHandlers::loginPhone);
        s.post("api/auth/validationUserPhone", UserHandlers::bindPhone);
        s.post("api/mail/sendMailCode", UserHandlers::sendMailCode);
        s.post("api/mail/loginMailCode", UserHandlers::loginMailCode);
        s.get("api/auth/getUser", Request::requireUser);
        // BaseService.getUser: the channel the app was installed from
        s.get("api/user/{sourceBazaar}", UserHandlers::saveSourceBazaar);
        // 注销账号: the account is deleted
        s.get("api/user/logoutUser", UserHandlers::cancelAccount);
        s.post("api/auth/clearToken", UserHandlers::logout);
        // 个性化推荐: the settings screen's switch
        s.get("api/user/updUserConfig", UserHandlers::updateConfig);
    }

    private static String phone(Request r) {
        String phone = r.param("phone");
        if (phone == null || !phone.trim().matches("\\d{5,15}")) {
            throw new Reply.Failure(1, "请输入正确的手机号");
        }
        return phone.trim();
    }

    private static Object sendSms(Request r) {
        r.store.sendCode("sms", phone(r));
        return Reply.ok(null);
    }

    private static Object loginPhone(Request r) {
        String phone = phone(r);
        if (!r.store.checkCode("sms", phone, r.param("verifyCode"))) {
            return Reply.fail(1, "验证码错误");
        }
        return tokenReply(r, r.store.findOrCreateByPhone(phone));
    }

    /**
     * Binding checks the code like login. A logged-in user whose phone is free takes it and keeps
     * its token; otherwise this logs in the user that has the phone.
     */
    private static Object bindPhone(Request r) {
        String phone = phone(r);
        if (!r.store.checkCode("sms", phone, r.param("verifyCode"))) {
            return Reply.fail(1, "验证码错误");
        }
        User current = r.user();
        if (current != null && r.store.userByPhone(phone) == null) {
            current.phone = phone;
            return Reply.ok(Collections.singletonMap("token", r.token()));
        }
        return tokenReply(r, r.store.findOrCreateByPhone(phone));
    }

    private static String mail(Request r) {
        String mail = r.param("mailAddress");
        if (mail == null || !mail.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Reply.Failure(1, "请输入正确的邮箱");
        }
        return mail.trim();
    }

    private static Object sendMailCode(Request r) {
        r.store.sendCode("mail", mail(r));
        return Reply.ok(null);
    }

    private static Object loginMailCode(Request r) {
        String mail = mail(r);
        if (!r.store.checkCode("mail", mail, r.param("code"))) {
            return Reply.fail(1, "验证码错误");
        }
        User user = r.store.findOrCreateByEmail(mail);
        String phone = r.param("phone");
        if (user.phone == null && phone != null && !phone.isEmpty() && r.store.userByPhone(phone) == null) {
            user.phone = phone;
        }
        return tokenReply(r, user);
    }

    private static Reply tokenReply(Request r, User user) {
        return Reply.ok(Collections.singletonMap("token", r.store.tokenFor(user)));
    }

    private static Object saveSourceBazaar(Request r) {
        r.requireUser().sourceBazaar = r.var("sourceBazaar");
        return Reply.ok(null);
    }

    private static Object updateConfig(Request r) {
        User u = r.requireUser();
        u.tailoredDeals = r.intParam("open", 0);
        JsonObject info = new JsonObject();
        info.addProperty("icon", u.icon);
        info.addProperty("nikeName", u.nickName);
        return Reply.ok(info);
    }

    private static Object cancelAccount(Request r) {
        r.store.forgetUser(r.requireUser());
        return Reply.ok(null);
    }

    private static Object logout(Request r) {
        r.store.dropToken(r.token());
        return Reply.ok(null);
    }
}
