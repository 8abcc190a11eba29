/*
 * Starts the app as a user would, then waits and follows whichever activity each screen launches.
 * Ten rounds of real sleep plus fake main-looper time let network replies and delayed starts play
 * out. The last screen opened is then described on standard output and drawn to a PNG.
 */
package com.fenbetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import apistub.ApiServer;

/**
 * The start command (README): runs the app from its launcher activity against the API stand-in,
 * follows the screens it opens, prints where it lands and what that screen shows, and saves a
 * screenshot as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The return value is unused; the call is made before any activity is built, so the app
        // starts only after it.
        ApiServer.get();
        Intent intent = context().getPackageManager().getLaunchIntentForPackage("com.fenbetix");
        Activity screen = open(intent);
        // Each round sleeps 200 ms of real time for background threads, then advances the main
        // looper by one fake second. Ten rounds cover about ten seconds of delays in the app. Only
        // the latest screen is kept; earlier ones are neither finished nor destroyed.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only one started intent is taken per round; if a screen starts two, the second is
            // ignored.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Landed on: " + screen.getClass().getName());
        System.out.println("It shows:\n" + texts(root));
        // The qualifiers fix the size: 360x640 dp at xhdpi (density 2) gives a 720x1280 bitmap.
        // The root has that size only because open() made the activity visible.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, otherwise getComponent() gives null and this
        // line throws.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opens " + type.getSimpleName());
        // visible() attaches the window so the decor view is laid out and can be drawn.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }
}
