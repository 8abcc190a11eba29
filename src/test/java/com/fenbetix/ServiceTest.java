/*
 * Robolectric tests of the app's background parts: the service the application starts, push
 * registration, location upload, push broadcasts, EventBus registration across screens, the date
 * helpers and the crash handler. Push messages are sent as broadcasts to the app's own package,
 * and the main looper is idled so the receiver has run before the checks. Tests that change global
 * state (an EventBus subscriber, the default uncaught handler) restore it in finally blocks so
 * later tests start from the usual state.
 */
package com.fenbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ParseException;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.fenbetix.activity.app.Welcome;
import com.fenbetix.activity.user.HistoryRecord;
import com.fenbetix.activity.user.MsgCenter;
import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.init.AppInitializer;
import com.fenbetix.service.HmService;
import com.fenbetix.util.DateUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ServiceTest extends AppTestBase {

    /** Counts the reload events the app posts. */
    public static class Reloads {
        int count;

        /**
         * EventBus finds this handler by its onEvent name, so renaming it would stop the counting.
         */
        public void onEvent(OnExpressageOperateEvent event) {
            count++;
        }
    }

    /**
     * setPackage limits the broadcast to this app; kind and custom content go under the push
     * receiver's own extra names.
     */
    private void push(String kind, String customContent) {
        context().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION).setPackage("com.fenbetix")
                .putExtra(XGPushBaseReceiver.EXTRA_KIND, kind)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationStartsServiceWhichRegistersPushOnlyForLoggedInCourier() throws Exception {
        // The application has already started the service, and its first started-service intent
        // must name HmService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HmService.class.getName(), started.getComponent().getClassName());

        // Cleared so that only registrations from this test are seen; a service created without a
        // login must leave it null.
        XGPushManager.registeredAccount = null;
        Robolectric.buildService(HmService.class).create();
        assertNull(XGPushManager.registeredAccount);
        // loginAs returns the session token, which becomes the push account.
        String token = loginAs("13800138001", "1");
        Robolectric.buildService(HmService.class).create();
        assertEquals(token, XGPushManager.registeredAccount);
    }

    @Test
    public void locationFixIsUploadedAsLngLat() throws Exception {
        loginAs("13800138001", "1");
        // with no location source the location service reports a failed fix, which is not uploaded
        LocationManager manager = context().getSystemService(LocationManager.class);
        shadowOf(manager).removeProvider(LocationManager.GPS_PROVIDER);
        shadowOf(manager).removeProvider(LocationManager.NETWORK_PROVIDER);
        Robolectric.buildService(HmService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        // After fine location is granted and GPS enabled, a new service instance requests updates,
        // and the simulated location gives exactly one courier upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<HmService> service = Robolectric.buildService(HmService.class).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.397);
        fix.setLatitude(39.908);
        shadowOf(manager).simulateLocation(fix);
        waitUntil(() -> server.received("courier").size() == 1);
        JSONObject sent = server.received("courier").get(0);
        assertEquals("online", sent.optString("subtype"));
        // gis holds longitude first, then latitude, joined by a comma.
        assertEquals("116.397,39.908", sent.optString("gis"));
        assertEquals("13800138001", sent.optString("phone"));

        // Destroying the service removes its GPS request, and no further upload follows.
        service.destroy();
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(1, server.received("courier").size());
    }

    @Test
    public void screensAndServiceLeaveTheBusWhenDestroyed() throws Exception {
        loginAs("13800138001", "1");
        for (Class<? extends Activity> screen : Arrays.asList(Welcome.class, MsgCenter.class, HistoryRecord.class, TabMain.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // For TabMain the subscriber is the order fragment on page 0, not the activity; every
            // other screen registers itself.
            Object subscriber = controller.get() instanceof TabMain ? ((FragmentPagerAdapter) ((ViewPager)
                    controller.get().findViewById(R.id.viewpager)).getAdapter()).getItem(0) : controller.get();
            assertTrue(EventBus.getDefault().isRegistered(subscriber));
            controller.destroy();
            assertFalse(screen.getName(), EventBus.getDefault().isRegistered(subscriber));
        }
        ServiceController<HmService> service = Robolectric.buildService(HmService.class).create();
        service.destroy();
        assertFalse(EventBus.getDefault().isRegistered(service.get()));
    }

    @Test
    public void dateUtilsParseCompareAndFormat() {
        try {
            // The slash form does not match the parser's format; the catch is for
            // android.net.ParseException, the type imported here.
            DateUtils.parseTimestamp("2024/05/20");
            fail();
        } catch (ParseException expected) {
        }
        // 12:00:10 minus 11:59:00 is 70 seconds, with the later time as the first argument.
        assertEquals(70, DateUtils.getSecondsDifference("2024-05-20 12:00:10", "2024-05-20 11:59:00"));
        // 3725 s is 1 h 2 min 5 s; for 125 s the zero hours are left out.
        assertEquals("1小时2分5秒", DateUtils.formatSeconds(3725));
        assertEquals("2分5秒", DateUtils.formatSeconds(125));
    }

    @Test
    public void textMessageReloadsOrderListAndToasts() throws Exception {
        loginAs("13800138001", "1");
        TabMain main = Robolectric.buildActivity(TabMain.class).setup().get();
        ListView list = main.findViewById(R.id.list);
        // The courier starts with four orders; 1010 is built from 1001's toString, so the stored
        // 1001 is left unchanged.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        server.putOrder(new JSONObject(server.order(1001).toString()).put("id", 1010).put("title", "药品"));
        // A text push toasts and makes the list reload, which then holds five orders.
        push(XGPushBaseReceiver.KIND_TEXT, null);
        assertEquals("有一条新订单动态", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> list.getAdapter().getCount() == 5);
    }

    @Test
    public void notificationWithOrderOpensTabMainInBackgroundElseReloads() {
        // Counts reload events posted on the bus; the finally block unregisters it so other tests
        // are not affected.
        Reloads reloads = new Reloads();
        EventBus.getDefault().register(reloads);
        try {
            // With the app in front, a click carrying an orderid and a shown push without one each
            // post a reload and start no activity.
            push(XGPushBaseReceiver.KIND_CLICKED, "{\"orderid\":\"1001\"}");
            assertEquals(1, reloads.count);
            assertEquals("有一条新订单动态", ShadowToast.getTextOfLatestToast());
            push(XGPushBaseReceiver.KIND_SHOWED, "{\"key\":\"v\"}");
            assertEquals(2, reloads.count);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // A running task whose top activity belongs to another package makes the app count as
            // in the background; then a click or a shown push with an orderid starts TabMain.
            ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
            other.topActivity = new ComponentName("com.android.launcher", "Home");
            shadowOf(context().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(other));
            for (String kind : new String[]{XGPushBaseReceiver.KIND_CLICKED, XGPushBaseReceiver.KIND_SHOWED}) {
                push(kind, "{\"orderid\":\"1001\"}");
                Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(TabMain.class.getName(), open.getComponent().getClassName());
                // NEW_TASK is required because the start comes from outside an activity.
                assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            }
        } finally {
            EventBus.getDefault().unregister(reloads);
        }
    }

    @Test
    public void uncaughtExceptionIsLoggedAndStoredBeforePreviousHandlerRuns() throws Exception {
        List<String> seen = new ArrayList<>();
        // This handler becomes the previous one; it reads the crash file path from preferences and
        // the file's content when it runs, which checks that the log is written before it is
        // called.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            String path = context().getSharedPreferences("crashInfo", 0).getString("file", "");
            try {
                seen.add(path + "|" + new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
            } catch (Exception ex) {
                seen.add(ex.toString());
            }
        });
        try {
            // init installs AppInitializer as the default handler, which keeps the handler set
            // above as the previous one.
            AppInitializer.getInstance().init(context());
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertSame(AppInitializer.getInstance(), installed);
            installed.uncaughtException(Thread.currentThread(), new IllegalStateException("first boom"));
            // The second crash appends, so the file seen by then holds both messages.
            installed.uncaughtException(Thread.currentThread(), new IllegalArgumentException("second boom"));
        } finally {
            // The handler is cleared and init is run again, so the app's handler now chains to
            // null instead of this test's lambda.
            Thread.setDefaultUncaughtExceptionHandler(null);
            AppInitializer.getInstance().init(context());
        }
        assertEquals(2, seen.size());
        // The crash log is crash.log in the app's files directory.
        String log = new File(context().getFilesDir(), "crash.log").getAbsolutePath();
        assertTrue(seen.get(0), seen.get(0).startsWith(log + "|") && seen.get(0).contains("IllegalStateException: first boom"));
        assertTrue(seen.get(1), seen.get(1).contains("first boom") && seen.get(1).contains("IllegalArgumentException: second boom"));
    }
}
