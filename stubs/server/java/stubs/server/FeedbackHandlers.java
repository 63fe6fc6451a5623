// Stand-in for the outside feedback service that the app's feedback screen (Test2Activity) opens in
// a web view: a product's feedback page, opened by posting the user's nickname, avatar and openid,
// on which the user writes feedback that the service keeps and lists again.
package stubs.server;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback is kept in memory per product and openid; the page lists the user's own, newest
 * first. Empty feedback is refused on the page.
 */
class FeedbackHandlers {
    private static final class Post {
        final String product;
        final String openid;
        final String content;

        Post(String product, String openid, String content) {
            this.product = product;
            this.openid = openid;
            this.content = content;
        }
    }

    private final List<Post> posts = new ArrayList<>();

    static void register(StubServer s) {
        FeedbackHandlers h = new FeedbackHandlers();
        s.post("product/{product}", r -> h.page(r, ""));
        s.post("product/{product}/post", h::post);
    }

    private synchronized Object post(Request r) throws IOException {
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (content.isEmpty()) {
            return page(r, "请填写反馈内容");
        }
        posts.add(new Post(r.var("product"), r.param("openid"), content));
        return page(r, "感谢您的反馈");
    }

    /** The product's page for the posted user: a note, the form and the user's feedback. */
    private synchronized Object page(Request r, String note) throws IOException {
        String product = r.var("product");
        String openid = r.param("openid");
        String nickname = r.param("nickname");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>意见反馈</title></head><body><h3>")
                .append(escape(nickname)).append("</h3><p>").append(escape(note)).append("</p>")
                .append("<form method=\"post\" action=\"/product/").append(escape(product)).append("/post\">")
                .append("<input type=\"hidden\" name=\"openid\" value=\"").append(escape(openid)).append("\">")
                .append("<input type=\"hidden\" name=\"nickname\" value=\"").append(escape(nickname)).append("\">")
                .append("<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form><ul>");
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (p.product.equals(product) && String.valueOf(p.openid).equals(String.valueOf(openid))) {
                html.append("<li>").append(escape(p.content)).append("</li>");
            }
        }
        html.append("</ul></body></html>");
        try (OutputStream out = r.stream("text/html;charset=utf-8")) {
            out.write(html.toString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
