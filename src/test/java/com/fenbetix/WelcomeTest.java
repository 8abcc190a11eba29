/*
 * Tests the Welcome launcher screen: where it moves on to, the version check and update dialog,
 * the start-up stat upload, and sending the previous run's crash log. Each test starts Welcome
 * through the package's launcher intent. Delays are driven by advancing the main looper's fake
 * clock with idleFor. The screens it starts are read from its shadow.
 */
package com.fenbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenbetix.activity.app.Welcome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

public class WelcomeTest extends AppTestBase {

    private Welcome launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage("com.fenbetix");
        // Makes sure the launcher intent really targets Welcome before it is built from that
        // intent.
        assertEquals(Welcome.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Welcome.class, intent).setup().get();
    }

    /**
     * Pops the next started intent and gives its target class, or null if Welcome has not moved on
     * yet.
     */
    private Class<?> movesOnTo(Welcome welcome) {
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void newCourierSeesLogoThenIndexAfterThreeSeconds() {
        Welcome welcome = launch();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.logo).getVisibility());
        // "当前为最新版本" ("already the latest version") is the toast shown when the server has no newer
        // version.
        waitUntil(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> server.received("stat").size() == 1);
        assertEquals("official", server.received("stat").get(0).optString("t0"));
        assertNull(movesOnTo(welcome));
        // The wait is on the fake clock: nothing starts before three seconds have passed, and
        // exactly then Index starts and Welcome finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Index.class, movesOnTo(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loggedInCourierGoesToTabMain() throws Exception {
        loginAs("13800138001", "1");
        Welcome welcome = launch();
        waitUntil(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A stored login sends Welcome to TabMain instead of Index.
        assertEquals(TabMain.class, movesOnTo(welcome));
    }

    @Test
    public void newerVersionOffersUpdateAndCancelMovesOn() {
        server.setVersion("2");
        Welcome welcome = launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本是否更新？"));
        // While the update dialog is open the timer does not move on, even after five seconds;
        // only cancelling does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(movesOnTo(welcome));
        tapFlat(dialog.findViewById(R.id.button_cancel));
        assertEquals(Index.class, movesOnTo(welcome));
    }

    @Test
    public void unreachableServerStillMovesOn() {
        server.stop();
        Welcome welcome = launch();
        waitUntil(() -> {
            // Each check advances one fake second so the fallback delay can run.
            // peekNextStartedActivity leaves the intent queued for movesOnTo.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertEquals(Index.class, movesOnTo(welcome));
    }

    @Test
    public void crashLogOfLastRunIsUploadedAndCleared() throws Exception {
        File log = new File(context().getFilesDir(), "crash.log");
        try (FileWriter w = new FileWriter(log)) {
            w.write("java.lang.IllegalStateException: boom");
        }
        // The path stored under "file" marks a crash log still to be sent; the app clears it once
        // the upload is done.
        context().getSharedPreferences("crashInfo", 0).edit().putString("file", log.getPath()).commit();
        launch();
        waitUntil(() -> context().getSharedPreferences("crashInfo", 0).getString("file", "").isEmpty());
        assertEquals("log", server.received("upload").get(0).optString("subtype"));
        assertTrue(server.received("upload").get(0).optString("file_content").contains("boom"));
        // After upload the log file itself is deleted, not just forgotten.
        assertFalse(log.exists());
    }
}
