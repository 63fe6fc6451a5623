// Stand-in for GalleryFinal's CoreConfig: the picker's setup, here only the context it runs in.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;

    private CoreConfig(Builder builder) {
        context = builder.context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
