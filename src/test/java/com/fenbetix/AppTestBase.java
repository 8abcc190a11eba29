package com.fenbetix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetix.app.FenbetixApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import apistub.ApiServer;

/** Runs the app in Robolectric against the API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.get();
        // Clears the server's state so no test sees data left by another.
        server.reset();
        // Screens of an earlier test stay registered on the bus: each test starts with a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // A static field, hence the null target. getDefault() then builds a new bus.
        bus.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds: the stand-in answers from another thread. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs tasks posted to the main thread, such as response callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives the server thread time to answer before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a courier in on the stand-in and stores it as the app does after login. */
    protected String loginAs(String phone, String status) throws Exception {
        String token = server.login(phone, status);
        // The keys must be the ones the app reads. commit writes them before loadUserInfo reads
        // them back.
        context().getSharedPreferences("userInfo", 0).edit()
                .putString("TOKEN", token).putString("STATUS", status)
                .putString("ID", server.courier(phone).getString("id"))
                .putString("USERPHONE", phone).commit();
        FenbetixApp.getInstance().loadUserInfo();
        return token;
    }

    /** Every text shown under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // A hidden or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Includes TextView subclasses such as buttons.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Taps a ButtonFlat as a finger would, then draws it until its ripple has grown and it clicks. */
    protected static void tapFlat(View button) {
        // Runs pending layout and posted tasks first, so the width and height are settled.
        shadowOf(Looper.getMainLooper()).idle();
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sent at the same spot 50 ms after the down event, so it reads as a tap and not a move.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // createBitmap throws on zero size, which a view that is not laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, button.getWidth()), Math.max(1, button.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Each draw advances the ripple. 200 is an upper bound, not the exact number needed.
        for (int i = 0; i < 200; i++) {
            button.draw(new Canvas(bitmap));
        }
        // Runs anything the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
