/*
 * Robolectric tests that drive the courier app's order screens against the test server. Each test
 * logs a courier in, starts a screen, taps, drags or advances the main looper clock, then checks
 * what the server stored and what the screen shows. open fills the shared fields main, tab and
 * list, and row, position, tap and reloads work on them, so open (or an assignment to list) must
 * come first. The dialog helpers read the latest Robolectric dialog, so the action that opens a
 * dialog must run just before them.
 */
package com.fenbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetix.activity.expressage.ExpressageDetail;
import com.fenbetix.activity.expressage.ProblemExpressage;
import com.fenbetix.activity.expressage.Scan;
import com.fenbetix.activity.user.HistoryRecord;
import com.fenbetix.activity.user.Login;
import com.fenbetix.adapter.ExpressageAdapter;
import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.fragment.tab.Tab_expressage;
import com.fenbetix.fragment.tab.Tab_me;
import com.fenbetix.fragment.tab.Tab_setting;
import com.fenbetix.model.ExpressageOrder;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import de.greenrobot.event.EventBus;


/** The main screen, the order list and its row actions, the order detail, problem and history screens. */
@Config(qualifiers = "w400dp-h2000dp")
public class OrdersTest extends AppTestBase {
    /**
     * Set by open and read by every row helper; historyListDeleteAndDetail points list at the
     * history screen's list instead.
     */
    private TabMain main;
    private View tab;
    private ListView list;

    /**
     * The default courier 13800138001 with status "1", the status for which open waits until the
     * list has loaded.
     */
    private void open() throws Exception {
        open("13800138001", "1");
    }

    /** TabMain for a logged-in courier; for status "1" it waits until the order list is shown. */
    private void open(String phone, String status) throws Exception {
        // Logging in comes before the activity is built, so TabMain's first load already runs
        // under this courier's session.
        loginAs(phone, status);
        main = start(TabMain.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Page 0 of the pager is the order fragment; its root view holds list, noorder and the
        // widgets for unverified couriers.
        tab = ((Tab_expressage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        list = tab.findViewById(R.id.list);
        // For other statuses the list never gets an adapter (unverifiedCouriersSeePictureAndExit
        // asserts it stays null), so waiting for one would not end.
        if (status.equals("1")) {
            waitUntil(() -> list.getAdapter() != null);
        }
    }

    /**
     * Only the first intent is used; with none, the activity gets its default intent. setup takes
     * it through create, start and resume, so its views exist on return.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent... intent) {
        return (intent.length == 0 ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent[0])).setup().get();
    }

    /** The detail screen as the order list (isDel false) or the history (true) opens it. */
    private ExpressageDetail detail(int id, boolean isDel) throws Exception {
        loginAs("13800138001", "1");
        // The stored JSON is wrapped in a one-element array and parsed as a server list would be,
        // and element 0 is taken.
        ExpressageOrder order = new ExpressageOrder().parse(new JSONArray().put(server.order(id))).get(0);
        // The extras "detail" and "isDel" match the ones tapRecordsOpenedOnceAndOpensDetail and
        // historyListDeleteAndDetail read from the real launches.
        return start(ExpressageDetail.class, new Intent().putExtra("detail", order).putExtra("isDel", isDel));
    }

    /** Runs the action and waits until the list is loaded anew. */
    private void reloads(Runnable action) {
        // The reload is detected by adapter identity, not content, so each reload has to install a
        // new adapter object for the wait to end.
        ListAdapter before = list.getAdapter();
        action.run();
        waitUntil(() -> list.getAdapter() != before);
    }

    /**
     * Precondition: the id is in the list, because the loop has no upper bound.
     */
    private int position(int id) {
        int p = 0;
        while (list.getItemIdAtPosition(p) != id) {
            p++;
        }
        return p;
    }

    /**
     * Only on-screen rows have child views, so child i matches the item at firstVisiblePosition +
     * i, and an order scrolled out of view fails here.
     */
    private View row(int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getItemIdAtPosition(list.getFirstVisiblePosition() + i) == id) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for order " + id);
    }

    /**
     * Clicks the button inside the row, not the row itself, so the list's item click is not fired.
     */
    private void tap(int id, int button) {
        row(id).findViewById(button).performClick();
    }

    /**
     * The message is checked before the accept button is pressed, so a different dialog fails the
     * test instead of being accepted.
     */
    private static void accept(Dialog dialog, String message) {
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(message));
        tapFlat(dialog.findViewById(R.id.button_accept));
    }

    private static void accept(String message) {
        accept(ShadowDialog.getLatestDialog(), message);
    }

    /** In the dialog the action opens: asks a code for the receiver of 1004; with wrong, sends it wrong first; then right. */
    private void codeDialog(Runnable openDialog, boolean wrong) {
        // In this dialog button_cancel asks the server to send a code, which the test confirms by
        // the toast, and button_accept submits the text in et_edit.
        openDialog.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapFlat(dialog.findViewById(R.id.button_cancel));
        waitUntil(() -> "验证码已发送".equals(toast()));
        // 13900139104 is the receiver of order 1004, the same number dialSenderDriverReceiver
        // dials from that row.
        String code = server.codeFor("13900139104");
        if (wrong) {
            ((EditText) dialog.findViewById(R.id.et_edit)).setText(code + "1");
            accept(dialog, "请输入收件验证码");
            waitUntil(() -> "收件验证码错误".equals(toast()));
            assertEquals("5", field(1004, "status"));
            // The dialog is reopened and looked up again, and the code already received is reused;
            // no second code is requested.
            openDialog.run();
            dialog = ShadowDialog.getLatestDialog();
        }
        ((EditText) dialog.findViewById(R.id.et_edit)).setText(code);
        accept(dialog, "请输入收件验证码");
    }

    private String field(int id, String key) {
        return server.order(id).optString(key);
    }

    /**
     * Adds an order with the fields of from under a new id and status, so a test gets extra rows
     * in a chosen state.
     */
    private void copy(int from, int id, String status) throws Exception {
        server.putOrder(server.order(from).put("id", id).put("status", status));
    }

    /**
     * Takes the next recorded launch off the queue, so successive calls check successive launches
     * in order.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * ACTION_DIAL only opens the dialer; the number comes back as the tel: URI.
     */
    private static String dialed(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Calls are logged in the "count" preferences under "phoneTime"; the tests expect entries of a
     * leading digit, the number and one more field, separated by ";".
     */
    private static String phoneLog() {
        return context().getSharedPreferences("count", 0).getString("phoneTime", "");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Moves the main looper clock forward and runs every delayed task due in that span; the
     * countdown tests depend on it instead of real time.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Stores the orders opened today, as the list and its rows record them. */
    private static void openedToday(String ids) {
        context().getSharedPreferences("orderopenInfo", 0).edit()
                .putString(new SimpleDateFormat("yyyyMMdd").format(new Date()), ids).commit();
    }

    private String callText(int id) {
        return ((TextView) row(id).findViewById(R.id.btn_callDriver)).getText().toString();
    }

    @Test
    public void tabMainShowsThreePagesWithTitles() throws Exception {
        open();
        ViewPager pager = main.findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 is already checked by the cast in open; here pages 1 and 2 must be the profile
        // and settings fragments.
        assertTrue(pages.getCount() == 3 && pages.getItem(1) instanceof Tab_me && pages.getItem(2) instanceof Tab_setting);
        assertTrue(texts(main.findViewById(R.id.pager_title)).startsWith("\n订单\n个人中心\n"));
        // later(1) lets the page change settle before the titles are read again.
        pager.setCurrentItem(2);
        later(1);
        assertTrue(texts(main.findViewById(R.id.pager_title)).contains("个人中心\n设置\n"));
    }

    @Test
    public void listShowsCurrentOrders() throws Exception {
        open();
        assertTrue(list.getAdapter() instanceof ExpressageAdapter);
        // Courier 13800138001 has four current orders; each expected string pairs an order title
        // with the status label its row shows.
        assertEquals(4, list.getCount());
        String shown = texts(list);
        for (String s : new String[]{"文件(未取件)", "发件人:张伟", "衣服(已取件)", "书籍(已运输)", "水果(已确认接件)"}) {
            assertTrue(shown.contains(s));
        }
        assertFalse(tab.findViewById(R.id.noorder).isShown());
    }

    @Test
    public void emptyListShowsNoOrderTextAndPullReloads() throws Exception {
        // Courier 13800138009 starts with no orders.
        open("13800138009", "1");
        assertEquals(0, list.getCount());
        assertTrue(tab.findViewById(R.id.noorder).isShown());
        // Order 1001's data under id 2001 is given to this courier, so the next load returns one
        // order.
        server.putOrder(server.order(1001).put("id", 2001).put("user_id", server.courier("13800138009").getString("id")));
        View swipe = tab.findViewById(R.id.container);
        reloads(() -> {
            // A down at y 10, then a move and an up at y 400 (x 100 throughout), drags the
            // container 390 px down and starts the reload.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
            }
        });
        assertEquals(1, list.getCount());
        assertFalse(tab.findViewById(R.id.noorder).isShown());
    }

    @Test
    public void unknownSessionShowsReloginDialog() throws Exception {
        loginAs("13800138001", "1");
        // The server forgets the session after login, so TabMain's first request finds it unknown.
        server.reset();
        main = start(TabMain.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        accept("登录信息异常，请重新登录");
        started(main, Login.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void unverifiedCouriersSeePictureAndExit() throws Exception {
        // Status 0 and status 2 each show their own picture; the same phone is reopened for each.
        for (int[] c : new int[][]{{0, R.drawable.icon_verfy_ing}, {2, R.drawable.icon_verfy_fail}}) {
            open("13800138002", "" + c[0]);
            assertTrue(tab.findViewById(R.id.btn_logoutSys).isShown());
            assertEquals(c[1], shadowOf(((ImageView) tab.findViewById(R.id.emptyView)).getDrawable()).getCreatedFromResId());
            assertNull(list.getAdapter());
        }
        // The logout button of the last opened screen kills the app's own process.
        tab.findViewById(R.id.btn_logoutSys).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void tapRecordsOpenedOnceAndOpensDetail() throws Exception {
        // "#10022" is a near miss for 1002, and 1002 must still be reported as opened.
        openedToday("#10022");
        open();
        // 1001 is tapped twice to check it is reported once; every tap opens the detail with isDel
        // false.
        for (int id : new int[]{1001, 1001, 1003, 1002}) {
            list.performItemClick(row(id), list.getPositionForView(row(id)), id);
            Intent intent = started(main, ExpressageDetail.class);
            assertEquals(id, ((ExpressageOrder) intent.getSerializableExtra("detail")).getId());
            assertFalse(intent.getBooleanExtra("isDel", true));
        }
        // Exactly two reports are expected: 1001 despite two taps, then 1002; 1003 is not among
        // them.
        waitUntil(() -> server.received("openstatus").size() == 2);
        assertEquals("1001", server.received("openstatus").get(0).optString("orderid"));
        assertEquals("1002", server.received("openstatus").get(1).optString("orderid"));
    }

    @Test
    public void pickupWithBarcode000000() throws Exception {
        open();
        // The confirm button only opens the dialog; accepting it inside reloads makes the wait
        // cover the server call and the new list.
        tap(1001, R.id.btn_receiveConfirm);
        reloads(() -> accept("您确定要取走该件吗？"));
        assertEquals("1", field(1001, "status"));
        assertEquals("000000", field(1001, "barcode"));
        assertTrue(texts(row(1001)).contains("文件(已取件)"));
    }

    @Test
    public void callDriverOrSelfSend() throws Exception {
        // Two orders in status 9, on which the call-driver and self-send buttons are tapped below.
        copy(1002, 1007, "9");
        copy(1002, 1008, "9");
        open();
        // a row last bound for 已运输 (1003), recycled for an unanswered order (1007)
        View recycled = list.getAdapter().getView(position(1003), null, list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.btn_confirmReceive).getVisibility());
        // Binding 1007 into the reused view has to hide the accept button that 1003 left visible.
        list.getAdapter().getView(position(1007), recycled, list);
        assertEquals(View.GONE, recycled.findViewById(R.id.btn_confirmReceive).getVisibility());
        // Calling the driver needs no dialog and gives status 2, transport type 0; self-send asks
        // first and gives status 5, transport type 1.
        reloads(() -> tap(1007, R.id.btn_callDriver));
        assertEquals("2", field(1007, "status"));
        assertEquals("0", field(1007, "transport_type"));
        tap(1008, R.id.btn_byself);
        reloads(() -> accept("确定要自送么？"));
        assertEquals("5", field(1008, "status"));
        assertEquals("1", field(1008, "transport_type"));
    }

    @Test
    public void acceptFromDriver() throws Exception {
        open();
        tap(1003, R.id.btn_confirmReceive);
        reloads(() -> accept("确定要接件么？"));
        assertEquals("5", field(1003, "status"));
    }

    @Test
    public void rowReceiptCode() throws Exception {
        open();
        // With wrong true, the first code keeps 1004 at status 5, and the right one then moves it
        // to 6.
        reloads(() -> codeDialog(() -> tap(1004, R.id.btn_clientConfirm), true));
        assertEquals("6", field(1004, "status"));
    }

    @Test
    public void markProblemOpensProblemScreen() throws Exception {
        open();
        tap(1001, R.id.btn_markProblem);
        assertEquals("1001", started(main, ProblemExpressage.class).getStringExtra("orderId"));
    }

    @Test
    public void dialSenderDriverReceiver() throws Exception {
        // "#10011" does not count as 1001, so exactly one open report has to follow the three
        // dials.
        openedToday("#10011");
        open();
        // Each pair is an order and the number its dial button must open: sender of 1001, driver
        // of 1003, receiver of 1004.
        for (String[] d : new String[][]{{"1001", "13900139001"}, {"1003", "13700137001"}, {"1004", "13900139104"}}) {
            tap(Integer.parseInt(d[0]), R.id.item_expressage_dial);
            assertEquals("tel:" + d[1], dialed(main));
        }
        // Only the first two dials are logged, with leading digits 1 and 3; the receiver dial adds
        // no entry.
        assertTrue(phoneLog().matches("1:13900139001:[^;]+;3:13700137001:[^;]+"));
        waitUntil(() -> server.received("openstatus").size() == 1);
    }

    @Test
    public void countdownEndCallsDriver() throws Exception {
        // Twenty extra status 0 orders, copies of 1001, make the list long enough that 1002 can be
        // scrolled to the top.
        for (int id = 1100; id < 1120; id++) {
            copy(1001, id, "0");
        }
        open();
        list.setSelection(position(1002));
        // After 3 seconds the text is sampled; 2 seconds later it must read differently but keep
        // the same suffix.
        later(3);
        assertEquals(position(1002), list.getFirstVisiblePosition());
        String shown = callText(1002);
        later(2);
        assertTrue(callText(1002).endsWith("秒之后通知司机抢单") && !callText(1002).equals(shown));
        // Another 8 seconds, 13 since open, end the countdown, which calls the driver on its own
        // and reloads the list.
        reloads(() -> later(8));
        assertEquals("2", field(1002, "status"));
        assertEquals("0", field(1002, "transport_type"));
    }

    @Test
    public void countdownStopsWhenTheListReloads() throws Exception {
        open("13800138009", "1");
        server.putOrder(server.order(1002).put("id", 2002).put("user_id", server.courier("13800138009").getString("id")));
        // Posting this event makes the order fragment reload, the same event ServiceTest counts.
        reloads(() -> EventBus.getDefault().post(new OnExpressageOperateEvent()));
        later(1);
        assertTrue(callText(2002).endsWith("秒之后通知司机抢单"));
        // signed for meanwhile: the order leaves the list
        server.putOrder(server.order(2002).put("status", "6"));
        reloads(() -> EventBus.getDefault().post(new OnExpressageOperateEvent()));
        assertEquals(0, list.getCount());
        // Ten seconds pass with the row gone and the order stays at 6, so the countdown sent no
        // driver call.
        later(10);
        assertEquals("6", field(2002, "status"));
    }

    @Test
    public void countdownButtonsCancelIt() throws Exception {
        // 1007 is a second order in status 1 next to 1002, so two countdowns run at once.
        copy(1002, 1007, "1");
        open();
        later(1);
        tap(1002, R.id.btn_byself);
        reloads(() -> accept("确定要自送么？"));
        assertEquals("5", field(1002, "status"));
        // Two seconds after self-send, 1002 shows the plain call label while 1007 still counts
        // down, so self-send stops only its own row's countdown.
        later(2);
        assertEquals("呼叫司机", callText(1002));
        assertTrue(callText(1007).endsWith("秒之后通知司机抢单"));
        reloads(() -> tap(1007, R.id.btn_callDriver));
        assertEquals("2", field(1007, "status"));
    }

    @Test
    public void detailShowsOrderDialsDriverOpensPicture() throws Exception {
        // 1009 is 1003 set to status 3, a driver-delivered order with driver 13700137001.
        copy(1003, 1009, "3");
        ExpressageDetail d = detail(1009, false);
        String shown = texts(d.getWindow().getDecorView());
        for (String s : new String[]{"订单号:1009", "目标状态:已响应\n运输方式:司机送", "收件人:周杰     13900139103", "物品名称书籍", "接件司机:马师傅/13700137001"}) {
            assertTrue(shown.contains(s));
        }
        // Opened as from the order list (isDel false), the detail shows no delete text.
        assertFalse(shown.contains("删除订单"));
        d.findViewById(R.id.tv_driverInfo).performClick();
        assertEquals("tel:13700137001", dialed(d));
        assertTrue(phoneLog().matches("3:13700137001:[^;]+"));
        // pic2 is tapped first, yet the launch checked must carry 1009's pic1 path.
        d.findViewById(R.id.iv_pic2).performClick();
        d.findViewById(R.id.iv_pic1).performClick();
        Intent picture = started(d, ImageShower.class);
        assertEquals(field(1009, "pic1"), picture.getStringExtra("path"));
    }

    @Test
    public void detailActionsByStatus() throws Exception {
        copy(1002, 1007, "9");
        // Entry i of actions pairs an order with its detail button; entry i of after gives the
        // status expected, then a field and its value, e.g. 1001 gives status 1 and barcode
        // 000000.
        int[][] actions = {{1001, R.id.btn_receiveConfirm}, {1002, R.id.btn_callDriver}, {1007, R.id.btn_byself}, {1003, R.id.btn_confirmReceive}};
        String[][] after = {{"1", "barcode", "000000"}, {"2", "transport_type", "0"}, {"5", "transport_type", "1"}, {"5", "status", "5"}};
        for (int i = 0; i < actions.length; i++) {
            // id and want are effectively final copies so the wait's lambda can use them.
            int id = actions[i][0];
            String[] want = after[i];
            ExpressageDetail d = detail(id, false);
            View button = d.findViewById(actions[i][1]);
            assertTrue(button.isShown());
            button.performClick();
            // Waiting on both the status and isFinishing covers the server write and the detail
            // closing itself.
            waitUntil(() -> field(id, "status").equals(want[0]) && d.isFinishing());
            assertEquals(want[2], field(id, want[1]));
        }
    }

    @Test
    public void detailReceiptCode() throws Exception {
        ExpressageDetail d = detail(1004, false);
        // The right code is entered at once (wrong false), and the detail closes after 1004
        // reaches status 6.
        codeDialog(() -> d.findViewById(R.id.btn_clientConfirm).performClick(), false);
        waitUntil(d::isFinishing);
        assertEquals("6", field(1004, "status"));
    }

    @Test
    public void detailScansOrMarksAProblem() throws Exception {
        ExpressageDetail d = detail(1001, false);
        d.findViewById(R.id.btn_scan).performClick();
        assertEquals("1001", started(d, Scan.class).getStringExtra("orderId"));
        d.findViewById(R.id.btn_markProblem).performClick();
        assertEquals("1001", started(d, ProblemExpressage.class).getStringExtra("orderId"));
        // After both launches the detail is finishing.
        assertTrue(d.isFinishing());
    }

    @Test
    public void detailFromHistoryDeletes() throws Exception {
        // With isDel true the operate buttons are hidden and the delete button removes 1005 from
        // the server.
        ExpressageDetail d = detail(1005, true);
        assertFalse(d.findViewById(R.id.ll_operateContainer).isShown());
        d.findViewById(R.id.btn_del).performClick();
        waitUntil(d::isFinishing);
        assertEquals("删除成功", toast());
        assertNull(server.order(1005));
    }

    @Test
    public void problemSendsOneTypeAndText() throws Exception {
        loginAs("13800138001", "1");
        ProblemExpressage p = start(ProblemExpressage.class, new Intent().putExtra("orderId", "1001"));
        CompoundButton first = p.findViewById(R.id.rb_problem_gz);
        CompoundButton second = p.findViewById(R.id.rb_problem_yt);
        // Checking the second type unchecks the first, so only one type is sent.
        first.performClick();
        second.performClick();
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        ((EditText) p.findViewById(R.id.et_problem)).setText("瓶子漏了");
        p.findViewById(R.id.btn_submit2).performClick();
        waitUntil(p::isFinishing);
        // The stored issue is a six-digit flag string and the text, joined by "|".
        assertEquals("010000|瓶子漏了", field(1001, "issue"));
    }

    @Test
    public void historyListDeleteAndDetail() throws Exception {
        loginAs("13800138001", "1");
        HistoryRecord h = start(HistoryRecord.class);
        // The shared list field now points at the history list, so row, tap and reloads work on
        // it.
        list = h.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null);
        // The history holds two finished orders, 1005 and 1006.
        assertEquals(2, list.getCount());
        assertTrue(texts(list).contains("起/国贸\n止/上地"));
        assertTrue(texts(list).contains("已签收") && texts(list).contains("已取消"));
        reloads(() -> tap(1005, R.id.btn_del));
        assertEquals("删除成功", toast());
        assertNull(server.order(1005));
        assertEquals(1, list.getCount());
        tap(1006, R.id.btn_show);
        Intent intent = started(h, ExpressageDetail.class);
        // From the history the detail opens with isDel true, unlike from the order list.
        assertTrue(intent.getBooleanExtra("isDel", false));
        assertEquals(1006, ((ExpressageOrder) intent.getSerializableExtra("detail")).getId());
    }
}
