package com.zalverix.store;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.http.ResultCallback;
import com.zalverix.store.user.LoginManager;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one stub server per test class on a free port of this machine, and an
 * app whose saved host setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        HostApp.host = "http://127.0.0.1:" + server.port() + "/store";
    }

    @Before
    public void loggedOut() throws ReflectiveOperationException {
        LoginManager.setLoginState(LoginManager.STATE_LOGGED_OUT);
        // ButterKnife's click debounce is one static flag re-armed by a main-looper message; a test that
        // ends right after a click leaves it off, as the looper is reset between tests.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /**
     * Lets the replies still on their way land while this test's screens stand: one that lands after the
     * test lays out its screen while the next test starts, before that test's app is set up.
     */
    @After
    public void repliesLanded() throws InterruptedException {
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 200; Thread.sleep(20)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = System.currentTimeMillis();
            }
            idleFor(20);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: network replies arrive on other threads. The
     * looper's clock moves on with the real one, so delayed messages and layout frames run too.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds an adapter's first row, then the same row view to its second item, as a scrolled list reuses rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View rebound(androidx.recyclerview.widget.RecyclerView.Adapter adapter, Activity screen) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                adapter.createViewHolder(new android.widget.FrameLayout(screen), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Logs in through the app's own password login (LoginManager), as the login screen does. */
    protected static void logIn(String phone, String password) {
        String[] failure = {null};
        LoginManager.loginWithPassword("{\"username\":\"" + phone + "\",\"password\":\"" + password + "\"}",
                new ResultCallback() {
                    @Override
                    public void onResult3(String code, String msg) {
                        failure[0] = code + " " + msg;
                    }

                    @Override
                    public void onResult2(String code, String msg, String data) {
                    }
                });
        waitFor(() -> LoginManager.isLoggedIn() || failure[0] != null);
        if (failure[0] != null) {
            fail("login failed: " + failure[0]);
        }
    }

    /** Whether the whole view lies inside its window, as a finger can reach it. */
    protected static boolean inWindow(View v) {
        // scrolling containers (pagers) move on as each frame is drawn
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            p.computeScroll();
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        return v.isShown() && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
    }

    /**
     * A finger's tap at the middle of the view where it stands in its window (scrolled into sight first):
     * the touch goes through the window, so a view with no size, or one that another covers, takes none.
     */
    protected static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idleFor(20);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(20);
    }

    /** The keyboard's action key on the field: a one-line field sends the action its imeOptions give, a multi-line one takes a new line. */
    protected static void pressKey(EditText field) {
        if ((field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
            field.append("\n");
        } else {
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        }
        idleFor(20);
    }

    /** A finger drawn up over a pull-to-load view, as under a list's last rows. */
    protected static void pullUp(View spring) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 600}, {android.view.MotionEvent.ACTION_MOVE, 300},
                {android.view.MotionEvent.ACTION_MOVE, 200}, {android.view.MotionEvent.ACTION_UP, 200}}) {
            spring.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
