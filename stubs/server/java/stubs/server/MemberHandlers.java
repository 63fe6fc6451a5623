// Stand-in for the app's backend: membership, energy counts, redeem codes and member payments.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Energy is counted down as the app asks (members/subtract for the user's energy,
 * updateNonMemberEnergy for one practice domain). Members are not counted. No user is a member,
 * no redeem code is accepted and no payment succeeds unless a test's own call on StubServer says so.
 */
class MemberHandlers {

    static void register(StubServer s) {
        s.get("api/members/subtract", MemberHandlers::subtract);
        s.get("api/new/members/updateNonMemberEnergy", MemberHandlers::updateNonMemberEnergy);
        s.get("api/new/members/redeemCode", MemberHandlers::redeem);
        s.post("api/members/updateCode", MemberHandlers::redeem);
        s.post("api/new/members/payToMember", MemberHandlers::pay);
        s.get("api/members/getByUserId", MemberHandlers::membership);
    }

    /** VipResultBean.data: energy left, isMember 0/1, endTime of the membership. */
    private static Map<String, Object> vipData(User u, int energy) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("energy", energy);
        data.put("isMember", u.isMember() ? 1 : 0);
        data.put("endTime", u.newMemberEndTime);
        return data;
    }

    private static Object subtract(Request r) {
        User u = r.requireUser();
        synchronized (r.store) {
            if (u.isMember()) {
                return Reply.ok(vipData(u, u.energy));
            }
            if (u.energy <= 0) {
                return Reply.fail(1, "剩余次数不够", vipData(u, 0));
            }
            u.energy--;
            return Reply.ok(vipData(u, u.energy));
        }
    }

    private static Object updateNonMemberEnergy(Request r) {
        User u = r.requireUser();
        int type = r.intParam("type", -1);
        synchronized (r.store) {
            User.Domain d = u.domain(type);
            if (d == null) {
                // A domain the user hasn't used yet starts with data/new_user.json's domainEnergy
                d = new User.Domain();
                d.type = type;
                d.energy = r.store.seed("new_user").getAsJsonObject().get("domainEnergy").getAsInt();
                d.uid = u.uid;
                u.nonMemberDomains.add(d);
            }
            int left = d.energy;
            if (!u.isMember()) {
                if (left <= 0) {
                    return Reply.fail(1, "剩余次数不够", vipData(u, 0));
                }
                left = --d.energy;
            }
            Map<String, Object> data = vipData(u, left);
            data.put("type", type);
            return Reply.ok(data);
        }
    }

    private static Object redeem(Request r) {
        User u = r.requireUser();
        if (!r.store.useRedeemCode(r.param("code"))) {
            return Reply.fail(1, "兑换码无效");
        }
        r.store.setVip(u.id, true);
        return Reply.ok(vipData(u, u.energy));
    }

    /** PayALiEntity.data is the order string handed to the payment SDK. */
    private static Object pay(Request r) {
        User u = r.requireUser();
        if (!r.store.paymentsSucceed()) {
            return Reply.fail(1, "支付失败");
        }
        r.store.setVip(u.id, true);
        return Reply.ok("order-" + u.id + "-" + r.param("goodsId") + "-" + System.currentTimeMillis());
    }

    /** MembersBean.data: the user's membership (vipState 1 for a member), level, energy and end. */
    private static Object membership(Request r) {
        User u = r.requireUser();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vipState", u.isMember() ? 1 : 0);
        data.put("vipLevel", u.isMember() ? u.newMemberLevel : 0);
        data.put("points", u.energy);
        data.put("expireTime", u.newMemberEndTime);
        return data;
    }
}
