// Stand-in for the support library's androidx.renderscript.ScriptIntrinsicBlur: hands on to android.renderscript's.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private final android.renderscript.ScriptIntrinsicBlur platform;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur platform) {
        this.platform = platform;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(rs.platform, e.platform));
    }

    public void setRadius(float radius) {
        platform.setRadius(radius);
    }

    public void setInput(Allocation in) {
        platform.setInput(in.platform);
    }

    public void forEach(Allocation out) {
        platform.forEach(out.platform);
    }

    public void destroy() {
        platform.destroy();
    }
}
