package com.torbebex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The README's start command: starts the backend stand-in, then runs the app under Robolectric
 * from the launcher that the manifest names, or from the activity given as -Dactivity=... with
 * the extras of -Dextras=key=value,key:int=1,key:long=1,key:bool=true. It follows the activities the app
 * starts, taps the views of -Dclick=id,text:label,... as they appear (a text in a list's row picks
 * that row; swipe:id turns a ViewPager to its next page or scrolls a list or scroll view (the one
 * the view holds, else the nearest holding it) by one screen, type:id=text enters text into that field,
 * with {sms} standing for the code the stand-in last sent, word:w taps the word w in the first
 * shown text that holds it, back presses the back key, wait:seconds lets that real time pass),
 * and ends by writing the screen to target/screen.png and printing the texts it shows.
 * -Dlogin=phone first logs in the stand-in's account of that phone as a saved login leaves the app
 * (token, request header, logged-in flags, net-school token, the account's energy and membership),
 * for screens of -Dactivity that need a user. A step acts only on a view shown with a size, at
 * least partly inside the window; steps never done are printed at the end ([start] not done: ...)
 * and the run exits with 1. -Dfile=path,... copies those files into the device's
 * shared Pictures (a video into Movies) before the start. As a user would, it allows the permissions the app
 * asks for that its manifest declares, speaks into the microphone and reads each toast.
 */
public class StartApp {

    public static void main(String[] args) {
        AppTestRunner.server();
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        AppTestRunner.server().stop();
        // Steps of -Dclick left undone (set by the run, in the JVM's properties, as it runs in Robolectric's class loader)
        System.exit(result.wasSuccessful() && System.getProperty("start.left") == null ? 0 : 1);
    }

    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ShadowMicrophone.class)
    public static class Run {
        private Screens screens;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            screens = new Screens();
            // A sound plays as long as the stand-in's file lasts (a scored answer is kept by its length)
            ShadowMediaPlayer.setMediaInfoProvider(source -> Screens.served(Screens.address(source)));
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
                // The account's energy and membership, read as the app's login reads them
                okhttp3.Request user = new okhttp3.Request.Builder().url(HttpUrl.getUserUrl)
                        .header("token", com.client.ytkorean.library_base.base.BaseApplication.token).build();
                try (okhttp3.Response reply = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().newCall(user).execute()) {
                    UserDetailData.UserDetailBean data = GsonUtil.fromJson(reply.body().string(), UserDetailData.class).getData();
                    Constants.User.userId = data.getId();
                    HttpUrl.unreadCount = data.getEnergy();
                    HttpUrl.totalCount = data.getIsMembers();
                }
            }
            ShadowMicrophone.voice();
            // The files a user has on the device: pictures (and videos) in the shared folders that a gallery lists
            for (String path : System.getProperty("file", "").split(",")) {
                if (!path.trim().isEmpty()) {
                    File file = new File(path.trim());
                    String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
                    File folder = android.os.Environment.getExternalStoragePublicDirectory(mime != null
                            && mime.startsWith("video/") ? android.os.Environment.DIRECTORY_MOVIES
                            : android.os.Environment.DIRECTORY_PICTURES);
                    folder.mkdirs();
                    java.nio.file.Path copy = new File(folder, file.getName()).toPath();
                    java.nio.file.Files.copy(file.toPath(), copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    System.out.println("[start] file " + copy);
                }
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
            int toasts = 0;
            long waited = 0;
            Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
            for (int step = 0; step < 1200 && quiet < 50; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Each step's frame moves on, as on a device (a drawer opening, a list's fling)
                Screens.frame();
                Thread.sleep(20);
                for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                    System.out.println("[start] toast: " + toastText());
                }
                Activity asking = screens.top();
                ShadowActivity.PermissionsRequest asked = asking == null ? null : shadowOf(asking).getLastRequestedPermission();
                if (asked != null && answered.add(asked)) {
                    allow(asking, asked);
                    quiet = 0;
                    continue;
                }
                Intent next = shadowOf(app).getNextStartedActivity();
                // The system's permission request is the one answered above
                if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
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
                if (click != null && click.startsWith("wait:")) {
                    // The user speaks or waits: this time passes as real time, as a recording takes it
                    if (waited == 0) {
                        System.out.println("[start] " + click);
                        waited = System.currentTimeMillis() + (long) (Double.parseDouble(click.substring(5)) * 1000);
                    }
                    Thread.sleep(80);
                    if (System.currentTimeMillis() >= waited) {
                        clicks.poll();
                        waited = 0;
                    }
                    quiet = 0;
                    continue;
                }
                boolean swipe = click != null && click.startsWith("swipe:");
                boolean type = click != null && click.startsWith("type:") && click.contains("=");
                boolean word = click != null && click.startsWith("word:");
                if (click != null) {
                    // As a user waits for the page's loading to end, the replies on their way land first
                    Screens.settle();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                View view = click == null ? null
                        : find(swipe ? click.substring(6) : type ? click.substring(5, click.indexOf('=')) : click);
                if (view != null) {
                    System.out.println("[start] " + (swipe || type ? "" : "tap ") + clicks.poll());
                    if (type) {
                        String code = AppTestRunner.server().lastCode();
                        ((TextView) view).setText(click.substring(click.indexOf('=') + 1)
                                .replace("{sms}", code == null ? "" : code));
                    } else if (swipe && view instanceof ViewPager) {
                        ViewPager pager = (ViewPager) view;
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    } else if (swipe) {
                        // A swipe over a list or a scroll view (or a view holding one) scrolls it by one screen
                        View swiped = view;
                        for (Deque<View> views = new ArrayDeque<>(List.of(view)); !views.isEmpty(); ) {
                            view = views.poll();
                            if (view.canScrollVertically(1)) {
                                break;
                            }
                            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                                views.add(((ViewGroup) view).getChildAt(i));
                            }
                        }
                        // A swipe over a view inside one, as a finger drags anywhere on it, scrolls the nearest holding it
                        for (View up = swiped; !view.canScrollVertically(1) && up.getParent() instanceof View; ) {
                            up = (View) up.getParent();
                            if (up.canScrollVertically(1)) {
                                view = up;
                            }
                        }
                        int screen = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                        if (view instanceof android.widget.AbsListView) {
                            ((android.widget.AbsListView) view).scrollListBy(screen);
                        } else {
                            view.scrollBy(0, screen);
                        }
                    } else if (word) {
                        tapWord((TextView) view, click.substring(5));
                    } else {
                        // A tap on a text lands on the nearest clickable view around it, or on the
                        // row of a list holding it, as on a device
                        while (!view.isClickable() && view.getParent() instanceof View
                                && !(view.getParent() instanceof AdapterView)) {
                            view = (View) view.getParent();
                        }
                        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) view.getParent();
                            list.performItemClick(view, list.getPositionForView(view), 0);
                        } else {
                            view.performClick();
                        }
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
            if (!clicks.isEmpty()) {
                System.out.println("[start] not done: " + String.join(",", clicks));
                System.setProperty("start.left", String.join(",", clicks));
            }
        }

        /** Answers a permission request as a user who taps Allow: the permissions the manifest declares are granted. */
        private static void allow(Activity activity, ShadowActivity.PermissionsRequest asked) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            List<String> declared = Arrays.asList(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            List<String> allowed = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                boolean ok = declared.contains(asked.requestedPermissions[i]);
                results[i] = ok ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                if (ok) {
                    allowed.add(asked.requestedPermissions[i]);
                }
            }
            shadowOf(app).grantPermissions(allowed.toArray(new String[0]));
            System.out.println("[start] allow " + String.join(", ", allowed));
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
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
            // As a finger: only a view shown with a size, at least partly inside the window
            if (Screens.tappable(view) && (text == null ? id != 0 && view.getId() == id
                    : view instanceof TextView && (part ? ((TextView) view).getText().toString().contains(text)
                    : text.contentEquals(((TextView) view).getText())))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                // An open drawer lies over its layout's content: it is looked in first
                boolean drawers = view instanceof androidx.drawerlayout.widget.DrawerLayout;
                for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                    int i = drawers ? ((ViewGroup) view).getChildCount() - 1 - n : n;
                    View found = find(((ViewGroup) view).getChildAt(i), text, id, part);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** The latest toast's text, or the texts of its own layout (a screen's custom toast). */
        private static String toastText() {
            String text = ShadowToast.getTextOfLatestToast();
            View view = ShadowToast.getLatestToast().getView();
            if (text != null || !(view instanceof ViewGroup)) {
                return text;
            }
            List<String> texts = new ArrayList<>();
            for (Deque<View> views = new ArrayDeque<>(List.of(view)); !views.isEmpty(); ) {
                View v = views.poll();
                if (v instanceof TextView) {
                    texts.add(((TextView) v).getText().toString());
                }
                for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
            return String.join(" ", texts);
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
