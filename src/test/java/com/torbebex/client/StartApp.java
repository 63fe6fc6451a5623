package com.torbebex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The README's start command: starts the backend stand-in, then runs the app under Robolectric
 * from the launcher that the manifest names, or from the activity given as -Dactivity=... with
 * the extras of -Dextras=key=value,key:int=1,key:long=1,key:bool=true. It follows the activities the app
 * starts, taps the views of -Dclick=id,text:label,... as they appear (swipe:id turns a ViewPager
 * to its next page, type:id=text enters text into that field, with {sms} standing for the code
 * the stand-in last sent, word:w taps the word w in the first shown text that holds it, back
 * presses the back key), and ends by writing the screen to target/screen.png and printing the
 * texts it shows. -Dlogin=phone first logs in the stand-in's account of that phone as a saved login
 * leaves the app (token, request header, logged-in flags, net-school token), for screens of -Dactivity that need a user.
 */
public class StartApp {

    public static void main(String[] args) {
        AppTestRunner.server();
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        AppTestRunner.server().stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public static class Run {
        private Screens screens;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            screens = new Screens();
            String name = System.getProperty("activity", "");
            Intent intent = name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name);
            putExtras(intent, System.getProperty("extras", ""));
            String phone = System.getProperty("login", "");
            if (!phone.isEmpty()) {
                com.client.ytkorean.library_base.base.BaseApplication.token = AppTestRunner.server().login(phone);
                com.client.ytkorean.library_base.base.BaseApplication.isLoggedIn = true;
                AppContext.isLoggedIn = true;
                com.lzy.okgo.model.HttpHeaders headers = new com.lzy.okgo.model.HttpHeaders();
                headers.put("token", com.client.ytkorean.library_base.base.BaseApplication.token);
                com.lzy.okgo.OkGo.getInstance().addCommonHeaders(headers);
                // The login keeps the net school's token too (the stand-in takes the login's)
                com.client.ytkorean.library_base.utils.DataPreferences.getInstance()
                        .setCourseSchoolToken(com.client.ytkorean.library_base.base.BaseApplication.token);
            }
            start(intent);

            Deque<String> clicks = new ArrayDeque<>();
            for (String click : System.getProperty("click", "").split(",")) {
                if (!click.trim().isEmpty()) {
                    clicks.add(click.trim());
                }
            }
            // Simulated time runs in steps of 100 ms; the run ends after 5 quiet seconds
            int quiet = 0;
            for (int step = 0; step < 1200 && quiet < 50; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    start(next);
                    quiet = 0;
                    continue;
                }
                String click = clicks.peek();
                if ("back".equals(click)) {
                    System.out.println("[start] " + clicks.poll());
                    screens.top().onBackPressed();
                    quiet = 0;
                    continue;
                }
                boolean swipe = click != null && click.startsWith("swipe:");
                boolean type = click != null && click.startsWith("type:") && click.contains("=");
                boolean word = click != null && click.startsWith("word:");
                View view = click == null ? null
                        : find(swipe ? click.substring(6) : type ? click.substring(5, click.indexOf('=')) : click);
                if (view != null) {
                    System.out.println("[start] " + (swipe || type ? "" : "tap ") + clicks.poll());
                    if (type) {
                        String code = AppTestRunner.server().lastCode();
                        ((TextView) view).setText(click.substring(click.indexOf('=') + 1)
                                .replace("{sms}", code == null ? "" : code));
                    } else if (swipe) {
                        ViewPager pager = (ViewPager) view;
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    } else if (word) {
                        tapWord((TextView) view, click.substring(5));
                    } else {
                        // A tap on a text lands on the nearest clickable view around it, as on a device
                        while (!view.isClickable() && view.getParent() instanceof View) {
                            view = (View) view.getParent();
                        }
                        view.performClick();
                    }
                    quiet = 0;
                    continue;
                }
                quiet++;
            }
            Activity top = screens.top();
            System.out.println("[start] screen: " + (top == null ? "none" : top.getClass().getName()));
            for (String text : Screens.texts()) {
                System.out.println("  " + text);
            }
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] wrote " + png.getAbsolutePath());
        }

        private void start(Intent intent) {
            int known = screens.started.size();
            screens.start(intent);
            System.out.println(screens.started.size() > known
                    ? "[start] open " + screens.started.get(known) : "[start] not an app screen: " + intent);
        }

        /**
         * The top-most shown view with the given id name, or with the given text after "text:", in
         * the top screen or the windows over it (the screens below are covered).
         */
        private View find(String click) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            boolean byText = click.startsWith("text:") || click.startsWith("word:");
            int id = byText ? 0 : app.getResources().getIdentifier(click, "id", app.getPackageName());
            List<View> roots = Screens.roots();
            Activity top = screens.top();
            View screen = top == null ? null : top.getWindow().getDecorView();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), byText ? click.substring(5) : null, id, click.startsWith("word:"));
                if (found != null) {
                    return found;
                }
                if (roots.get(i) == screen) {
                    break;
                }
            }
            return null;
        }

        private static View find(View view, String text, int id, boolean part) {
            if (!view.isShown()) {
                return null;
            }
            if (text == null ? id != 0 && view.getId() == id
                    : view instanceof TextView && (part ? ((TextView) view).getText().toString().contains(text)
                    : text.contentEquals(((TextView) view).getText()))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), text, id, part);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** A finger's tap on the first letter of the word in the text. */
        private static void tapWord(TextView view, String word) {
            int offset = view.getText().toString().indexOf(word);
            android.text.Layout layout = view.getLayout();
            int line = layout.getLineForOffset(offset);
            float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft() + 1;
            float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
            long now = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        }

        /** The windows drawn over each other: the activity full size, the others by gravity. */
        private static Bitmap screenshot() throws Exception {
            List<View> roots = Screens.roots();
            View base = roots.isEmpty() ? null : roots.get(0);
            int width = base == null ? 720 : Math.max(1, base.getWidth());
            int height = base == null ? 1440 : Math.max(1, base.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View root : roots) {
                if (!root.isShown() || root.getWidth() == 0) {
                    continue;
                }
                int x = 0;
                int y = 0;
                if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                    int gravity = lp.gravity;
                    x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                            ? (width - root.getWidth()) / 2 : lp.x;
                    y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
                            ? (height - root.getHeight()) / 2
                            : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                            ? height - root.getHeight() : lp.y;
                }
                canvas.save();
                canvas.translate(x, y);
                root.draw(canvas);
                canvas.restore();
            }
            return bitmap;
        }

        private static void putExtras(Intent intent, String extras) {
            for (String pair : Arrays.asList(extras.split(","))) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String key = pair.substring(0, eq).trim();
                String value = pair.substring(eq + 1);
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":long")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                } else if (key.endsWith(":bool")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
    }
}
