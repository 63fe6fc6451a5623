package com.torbebex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.StubServer;

/**
 * Drives the app as a user would, for tests: starts an activity, lets simulated time pass in steps
 * of 100 ms (each after the OkGo calls in flight are answered), starts each screen the app asks for, finds
 * shown views in every window (activities, dialogs, pop-ups) and taps them.
 */
public class Screens {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> stack = new ArrayList<>();
    /** Class names of the screens the app started, in order, the first one included. */
    public final List<String> started = new ArrayList<>();
    /** The running test's Screens, whose screens the runner closes after it. */
    private static final List<Screens> open = new ArrayList<>();
    /**
     * Tasks on Rx's io threads not yet run: the Retrofit services' calls run there, and such a call
     * is in no dispatcher before it executes nor while its reply is read and handed to the main thread.
     */
    private static final AtomicInteger ioTasks = new AtomicInteger();

    static {
        RxJavaPlugins.setIoSchedulerHandler(Screens::counted);
    }

    /**
     * Each started screen's intent as it was when startActivity was called: a device copies the
     * extras then, so what the app changes afterwards in an object it put in is not handed on.
     */
    private static final java.util.Map<Intent, Intent> atCall =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    private static android.app.Instrumentation watched;

    public Screens() {
        open.add(this);
        android.app.Instrumentation instrumentation =
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        if (watched != instrumentation) {
            watched = instrumentation;
            instrumentation.addMonitor(new android.app.Instrumentation.ActivityMonitor() {
                @Override
                public android.app.Instrumentation.ActivityResult onStartActivity(Intent intent) {
                    atCall.put(intent, parcelled(intent));
                    return null;
                }
            });
        }
        // No audio decoder here: every sound the app plays (a served file or a recording) lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The address or path a player was given. */
    public static String address(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return String.valueOf(field.get(source));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * How long a sound plays where its length matters: a WAV or MP3 the stand-in serves as long as
     * its data lasts, anything else a second.
     */
    public static ShadowMediaPlayer.MediaInfo served(String url) {
        if (!url.startsWith("http")) {
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        }
        try {
            // The app keeps a recording's address as https on the default port: the path names the file
            byte[] wav;
            try (InputStream in = new URL(AppTestRunner.server().url()
                    + URI.create(url).getPath().substring(1)).openStream()) {
                wav = in.readAllBytes();
            }
            if (!new String(wav, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")) {
                // A kept recording is an MP3
                File mp3 = File.createTempFile("served", ".mp3");
                Files.write(mp3.toPath(), wav);
                return new ShadowMediaPlayer.MediaInfo(
                        (int) (new MP3AudioHeader(mp3).getPreciseTrackLength() * 1000), 0);
            }
            int byteRate = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            return new ShadowMediaPlayer.MediaInfo((int) ((wav.length - 44) * 1000L / byteRate), 0);
        } catch (RuntimeException | IOException | InvalidAudioFrameException e) {
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        }
    }

    /** Logs a new account of the stand-in in, as the app keeps a login; returns its token. */
    public static String logInNewUser(StubServer server) {
        String token = server.login("137" + (10000000 + (int) (System.nanoTime() % 80000000)));
        AppContext.isLoggedIn = true;
        BaseApplication.token = token;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        return token;
    }

    /** Starts what the manifest's launcher entry names. */
    public static Screens launch() {
        Screens s = new Screens();
        s.start(s.app.getPackageManager().getLaunchIntentForPackage(s.app.getPackageName()));
        return s;
    }

    public void start(Intent intent) {
        Intent called = atCall.remove(intent);
        intent = called != null ? called : intent;
        // Screens started after a closeAll are closed by the next one too
        if (!open.contains(this)) {
            open.add(this);
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        // Intents for other apps (settings, permissions, share) start nothing here
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no screen " + component.getClassName(), e);
        }
        started.add(cls.getName());
        intent = parcelled(intent);
        // A singleTask screen that is open comes back to the top with the intent, closing the screens above it
        ActivityController<?> open = singleTask(component) ? opened(cls) : null;
        if (open != null) {
            while (top() != open.get()) {
                top().finish();
            }
            open.newIntent(intent);
            return;
        }
        Activity below = top();
        ActivityController<?> controller = Robolectric.buildActivity(cls, intent).setup();
        if (below != null && !below.isFinishing()) {
            find(below).pause().stop();
        }
        stack.add(controller);
    }

    /**
     * The copy of the intent that the system hands a screen: a copy of its extras, not the objects
     * put in (extras that can't be written to a parcel are handed on as they are).
     */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } catch (RuntimeException notParcelable) {
            System.out.println("[screens] extras not parcelable: " + notParcelable.getMessage());
            return intent;
        } finally {
            parcel.recycle();
        }
    }

    private boolean singleTask(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private ActivityController<?> opened(Class<? extends Activity> cls) {
        for (ActivityController<?> c : stack) {
            if (cls.isInstance(c.get()) && !c.get().isFinishing()) {
                return c;
            }
        }
        return null;
    }

    /** Lets 100 ms of simulated time pass and starts the screens asked for meanwhile. */
    public void step() {
        awaitCalls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        frame();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
    }

    /** What a device's drawing of the frame moves on: a pager turning, a drawer opening, a fling. */
    public static void frame() {
        for (View root : roots()) {
            computeScroll(root);
        }
    }

    private static void computeScroll(View view) {
        if (!view.isShown()) {
            return;
        }
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The io scheduler, counting in ioTasks each task due at once from its scheduling until it has run or is dropped. */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                CompositeDisposable tasks = new CompositeDisposable();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        if (delay > 0 || worker.isDisposed()) {
                            return worker.schedule(run, delay, unit);
                        }
                        AtomicBoolean done = new AtomicBoolean();
                        Runnable finish = () -> {
                            if (done.compareAndSet(false, true)) {
                                ioTasks.decrementAndGet();
                            }
                        };
                        ioTasks.incrementAndGet();
                        Disposable task = worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                finish.run();
                            }
                        });
                        Disposable handle = Disposables.fromRunnable(() -> {
                            task.dispose();
                            finish.run();
                        });
                        tasks.add(handle);
                        return handle;
                    }

                    @Override
                    public void dispose() {
                        tasks.dispose();
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    /**
     * Lets the calls still in flight land on the screens that made them, then closes the screens
     * the test left open, so that no late reply or event reaches them during the next test.
     */
    public static void closeAll() {
        try {
            // A reply landing after the test would reach the next test's start: up to 30 s for slow ones
            settle(30000);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException late) {
            // A callback that comes after the test's end (an image loaded late, under load) failing on
            // a screen the test already closed is no fault of the test's job
            System.out.println("[screens] after the test: " + late);
        }
        for (Screens s : open) {
            while (s.top() != null) {
                s.top().finish();
            }
        }
        open.clear();
    }

    private static void awaitCalls() {
        // Calls in flight (OkGo's and the Retrofit services') are answered before the clock moves
        // on (up to 3 s of real time)
        long end = System.currentTimeMillis() + 3000;
        try {
            do {
                Thread.sleep(10);
            } while (inFlight() && System.currentTimeMillis() < end);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a call (OkGo's or a Retrofit service's) is in flight or its reply not yet handed to the main thread. */
    private static boolean inFlight() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        okhttp3.Dispatcher apiCalls = apiDispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() > 0
                || apiCalls != null && apiCalls.runningCallsCount() > 0 || ioTasks.get() > 0;
    }

    /**
     * Lets the replies of the calls in flight land, and those of the calls they make in turn,
     * without letting time pass (up to 3 s of real time).
     */
    static void settle() {
        settle(3000);
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (inFlight() && System.currentTimeMillis() < end) {
            awaitCalls();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The dispatcher of ApiClient's OkHttp client (the Retrofit services'), or null before its first call. */
    private static okhttp3.Dispatcher apiDispatcher() {
        try {
            java.lang.reflect.Field field = com.client.ytkorean.library_base.net.ApiClient.class.getDeclaredField("client");
            field.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
            return client == null ? null : client.dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Steps until the condition holds, looked at once the replies on their way have landed; fails
     * after the given simulated seconds.
     */
    public void until(String what, double seconds, BooleanSupplier condition) {
        for (int i = 0; i < seconds * 10; i++) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        settle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what + "; started " + started + "; on screen " + texts());
        }
    }

    /** Lets the given simulated seconds pass. */
    public void pass(double seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            step();
        }
    }

    /** The newest activity that is not finishing (a finished one on top is destroyed, the one below resumed). */
    public Activity top() {
        while (!stack.isEmpty()) {
            ActivityController<?> last = stack.get(stack.size() - 1);
            if (!last.get().isFinishing()) {
                return last.get();
            }
            stack.remove(stack.size() - 1);
            last.pause().stop().destroy();
            if (!stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
        return null;
    }

    /** Waits until the top screen is of this class and returns it. */
    public <T extends Activity> T screen(Class<T> cls, double seconds) {
        until(cls.getSimpleName(), seconds, () -> cls.isInstance(top()));
        return cls.cast(top());
    }

    private ActivityController<?> find(Activity activity) {
        for (ActivityController<?> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException();
    }

    /** Every window's root view, bottom to top. */
    @SuppressWarnings("unchecked")
    public static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view with this id name in the topmost window that has one, or null. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            throw new AssertionError("no id " + idName);
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view reading exactly this text in the topmost window that has one, or null. */
    public TextView text(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = findText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Whether a finger can tap the view: it is shown, has a size and lies at least partly inside
     * its window (and its parents).
     */
    public static boolean tappable(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * The view, scrolled into the window by the lists and scroll views holding it where it has a
     * size and lies outside, as a user scrolls to it.
     */
    private static View reveal(View view) {
        if (view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        return view;
    }

    /** Waits for the view with this id name to show where a finger can tap it (scrolled to), then taps it. */
    public void tap(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        java.util.function.Predicate<View> match = v -> v.getId() == id;
        until("view " + idName, 10, () -> target(match) != null);
        target(match).performClick();
        step();
    }

    /**
     * Of the shown views that match, in the topmost window holding one, the first that a finger
     * can tap, scrolled to where it lies outside; null when none can be tapped.
     */
    private static View target(java.util.function.Predicate<View> match) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            matches(roots.get(i), match, found);
            for (View v : found) {
                if (tappable(v)) {
                    return v;
                }
            }
            for (View v : found) {
                if (tappable(reveal(v))) {
                    return v;
                }
            }
            if (!found.isEmpty()) {
                return null;
            }
        }
        return null;
    }

    private static void matches(View view, java.util.function.Predicate<View> match, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            matches(((ViewGroup) view).getChildAt(i), match, found);
        }
    }

    private static java.util.function.Predicate<View> reading(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /**
     * Waits for the text to show where a finger can tap it (scrolled to), then taps it, or the nearest clickable
     * view holding it.
     */
    public void tapText(String text) {
        until("text " + text, 10, () -> target(reading(text)) != null);
        View v = target(reading(text));
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        (v != null && v.isClickable() ? v : target(reading(text))).performClick();
        step();
    }

    /** Picks the item reading this text from the list (a menu) that shows it. */
    public void pickItem(String text) {
        until("item " + text, 5, () -> target(reading(text)) != null);
        View item = target(reading(text));
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (View) item.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        step();
    }

    private static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown in all windows, for failure messages. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString().trim();
            if (!t.isEmpty()) {
                texts.add(t.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view of the activity's fragment of this class, or null while it has none. */
    public static View tab(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Waits for the onboarding questionnaire that a new account's login opens to ask, then closes it. */
    public void closeOnboarding() {
        until("the onboarding questionnaire", 5,
                () -> top() instanceof QuestionActivity && text("你目前的英语水平是？") != null);
        top().finish();
    }

    /** Whether some screen of this class was started. */
    public boolean wasStarted(Class<? extends Activity> cls) {
        return started.contains(cls.getName());
    }
}
