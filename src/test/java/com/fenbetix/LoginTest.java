/*
 * Drives the sign-in screens end to end in Robolectric against the test ApiServer: Index, Login,
 * Registe1, Registe2 and Protocol. Tests build activities, type into fields by id and click.
 * Because the server answers from another thread, they wait on the main looper for a toast, for
 * finishing or for the next started activity. Then they check what the server and the userInfo
 * preferences hold.
 */
package com.fenbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbetix.activity.user.Login;
import com.fenbetix.activity.user.Protocol;
import com.fenbetix.activity.user.Registe1;
import com.fenbetix.activity.user.Registe2;
import com.fenbetix.api.CourierService;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.http.StatusCallback;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

public class LoginTest extends AppTestBase {
    /**
     * Has no courier on the server until a test registers it; registrationSendsTheDocumentPhotos
     * waits for server.courier(NEW) to stop being null.
     */
    private static final String NEW = "13900001111";

    /**
     * Pops the next intent the activity started, so a second call moves on. Null means nothing was
     * opened, which assertNull relies on.
     */
    private static Class<?> next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * text.equals keeps this false while no toast has been shown yet, since the latest toast text
     * is then null.
     */
    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Moves Robolectric's clock forward and runs posts that fall due, such as countdown ticks.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Types the number on a screen with btn_getCode, asks for the SMS code, and returns the code sent. */
    private String requestCode(Activity activity, String phone) {
        // The server's code is read only after the confirmation toast, so by then it exists.
        type(activity, R.id.et_registedNum, phone);
        activity.findViewById(R.id.btn_getCode).performClick();
        toast("验证码已发送");
        return server.codeFor(phone);
    }

    @Test
    public void indexLeadsToLoginAndRegistration() {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        index.findViewById(R.id.btn_login).performClick();
        assertEquals(Login.class, next(index));
        index.findViewById(R.id.btn_register).performClick();
        assertEquals(Registe1.class, next(index));
    }

    @Test
    public void codeButtonChecksNumberCountsDownAndStopsWhenServerRefuses() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Button getCode = login.findViewById(R.id.btn_getCode);
        // Ten digits, so it is refused with a toast, and two seconds later the label is still the
        // idle text.
        type(login, R.id.et_registedNum, "1280013800");
        getCode.performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        idle(2);
        assertEquals("获取验证码", getCode.getText().toString());

        requestCode(login, NEW);
        idle(1);
        // One second into the sixty-second countdown the label reads 59秒. The pattern allows 50 to
        // 59 so tick timing does not matter.
        assertTrue(getCode.getText().toString().matches("5\\d秒"));
        assertFalse(getCode.isClickable());

        // 再开一个登录页，一分钟内又要验证码：服务器拒绝，倒计时停下，按钮可再用
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        Button againCode = again.findViewById(R.id.btn_getCode);
        type(again, R.id.et_registedNum, NEW);
        againCode.performClick();
        // The server refuses a second request within a minute. This screen's countdown then stops,
        // and its label and clickability come back.
        toast("验证码已发送，请60秒后再试");
        idle(2);
        assertEquals("获取验证码", againCode.getText().toString());
        assertTrue(againCode.isClickable());
    }

    @Test
    public void loginWithCodeStoresCourierRegistersPushAndOpensTabMain() {
        String phone = "13800138001";
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        String code = requestCode(login, phone);
        // Adding a digit makes the code wrong: a toast appears, nothing opens and the screen
        // stays.
        type(login, R.id.et_verificationCode, code + "9");
        login.findViewById(R.id.btn_login).performClick();
        toast("验证码错误");
        assertNull(next(login));
        assertFalse(login.isFinishing());

        type(login, R.id.et_verificationCode, code);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals(TabMain.class, next(login));
        SharedPreferences prefs = context().getSharedPreferences("userInfo", 0);
        String token = prefs.getString("TOKEN", "");
        // The token the server returns is 32 characters long. The same value must reach the
        // preferences, FenbetixApp and the push account.
        assertEquals(32, token.length());
        // Logging in stores STATUS "1". Registering stores "0", as the registration tests check.
        assertEquals("1", prefs.getString("STATUS", ""));
        assertEquals("1", prefs.getString("ID", ""));
        assertEquals(phone, prefs.getString("USERPHONE", ""));
        assertEquals(token, FenbetixApp.token);
        assertEquals("1", FenbetixApp.status);
        assertEquals("1", FenbetixApp.userId);
        assertEquals(phone, FenbetixApp.userPhone);
        // Login registers the token as the push account.
        assertEquals(token, XGPushManager.registeredAccount);
    }

    @Test
    public void loginWithServerDownShowsConnectionErrorAndStays() {
        // Stopped before the screen is built, so the login request fails and the connection-error
        // toast shows.
        server.stop();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.et_registedNum, "13800138001");
        type(login, R.id.et_verificationCode, "123456");
        login.findViewById(R.id.btn_login).performClick();
        toast("连接服务器异常!");
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registe1RegistersNewCourierWhoSeesVerifyingPicture() throws Exception {
        Registe1 register = Robolectric.buildActivity(Registe1.class).setup().get();
        type(register, R.id.et_verificationCode, requestCode(register, NEW));
        // After a code is sent, the button shows a countdown of any length.
        assertTrue(((Button) register.findViewById(R.id.btn_getCode)).getText().toString().matches("\\d+秒"));
        // The name is still empty, so registering is refused with a toast asking for it, and
        // nothing is started.
        type(register, R.id.et_idCard, "110101199505053456");
        register.findViewById(R.id.btn_register).performClick();
        toast("请填写姓名");
        assertNull(next(register));

        type(register, R.id.et_name, "赵六");
        register.findViewById(R.id.btn_register).performClick();
        waitUntil(register::isFinishing);
        assertEquals("注册成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("赵六", server.courier(NEW).getString("name"));
        assertEquals("110101199505053456", server.courier(NEW).getString("idcardno"));
        SharedPreferences prefs = context().getSharedPreferences("userInfo", 0);
        // A fresh registration is stored with STATUS "0", and with the id the server gave the new
        // courier.
        assertEquals("0", prefs.getString("STATUS", ""));
        assertEquals(server.courier(NEW).getString("id"), prefs.getString("ID", ""));
        assertEquals(NEW, FenbetixApp.userPhone);
        assertEquals(prefs.getString("TOKEN", ""), XGPushManager.registeredAccount);

        Intent tab = shadowOf(register).getNextStartedActivity();
        assertEquals(TabMain.class, shadowOf(tab).getIntentClass());
    }

    @Test
    public void registrationSendsTheDocumentPhotos() throws Exception {
        Registe1 register = Robolectric.buildActivity(Registe1.class).setup().get();
        String code = requestCode(register, NEW);
        File front = File.createTempFile("front", ".jpg");
        File back = File.createTempFile("back", ".jpg");
        // Calls CourierService directly, bypassing the screen, with two empty temporary files as
        // the photos. The callback does nothing, so the test waits on the server's state instead.
        new CourierService().registerCourier(register, "赵六", NEW, "110101199505053456", front, back, "", "", "",
                "imei", "model", "maker", "14", code, new StatusCallback() {
                    public void onSuccess(Object object) {
                    }

                    public void onError(String message) {
                    }

                    public void onSessionExpired() {
                    }
                });
        waitUntil(() -> server.courier(NEW) != null);
        // The server records the uploaded files by name, front as photo1 and back as photo2.
        assertEquals(front.getName(), server.courier(NEW).getString("photo1"));
        assertEquals(back.getName(), server.courier(NEW).getString("photo2"));
    }

    @Test
    public void registe2ListsSitesFiltersAndRegistersChosenSite() throws Exception {
        Registe1 first = Robolectric.buildActivity(Registe1.class).setup().get();
        type(first, R.id.et_verificationCode, requestCode(first, NEW));
        type(first, R.id.et_name, "钱七");
        type(first, R.id.et_idCard, "110101199606064567");
        // Next passes the entered details on in the intent, and Registe2 is built from that
        // intent.
        first.findViewById(R.id.btn_next).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(Registe2.class, shadowOf(intent).getIntentClass());

        Registe2 second = Robolectric.buildActivity(Registe2.class, intent).setup().get();
        ListView list = second.findViewById(R.id.list);
        // The adapter is set only once the site list arrives, three sites here.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        type(second, R.id.et_search, "望京");
        // Typing a search term narrows the list to one site; the extra idle lets the list lay out
        // before its item is clicked.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(0);
        second.findViewById(R.id.btn_register).performClick();
        waitUntil(second::isFinishing);
        assertEquals(TabMain.class, next(second));
        // The chosen site's id reaches the server together with the details typed on Registe1, and
        // the new courier has status "0".
        assertEquals("3", server.courier(NEW).getString("site_id"));
        assertEquals("钱七", server.courier(NEW).getString("name"));
        assertEquals("110101199606064567", server.courier(NEW).getString("idcardno"));
        assertEquals(NEW, context().getSharedPreferences("userInfo", 0).getString("USERPHONE", ""));
        assertEquals("0", FenbetixApp.status);
    }

    @Test
    public void protocolOpensFromLoginAndLoadsItsPage() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.tv_gotoregiste).performClick();
        assertEquals(Registe1.class, next(login));
        login.findViewById(R.id.tv_protocol).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Protocol.class, shadowOf(intent).getIntentClass());

        Protocol protocol = Robolectric.buildActivity(Protocol.class, intent).setup().get();
        WebView web = protocol.findViewById(R.id.wv_protocol);
        ShadowWebView page = shadowOf(web);
        // The protocol page is whatever URL the test run sets in the protocol.url system property.
        assertEquals(System.getProperty("protocol.url"), page.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The client returns true and loads the link in the same WebView, so the last loaded URL
        // becomes the link.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "http://courier-app.example/apk/terms.html"));
        assertEquals("http://courier-app.example/apk/terms.html", page.getLastLoadedUrl());
    }
}
