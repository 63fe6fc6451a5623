// Stand-in for goweii RoundedShadowLayout: a FrameLayout; the tree uses it only as a plain container.
package per.goweii.roundedshadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedShadowLayout extends FrameLayout {
    public RoundedShadowLayout(Context context) {
        super(context);
    }

    public RoundedShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
