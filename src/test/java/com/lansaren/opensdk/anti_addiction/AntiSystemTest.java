/*
 * Drives the app's anti-addiction flow under Robolectric against a local AntiAddictionServer,
 * which the static block starts before any test runs. Each test opens the game screen and calls
 * CheckShowAntiAddictionWindow, directly or through call and open. anti then takes the
 * AntiActivity that was started, the form helpers fill it, and await runs the main looper until
 * the requests made on other threads have come back. Assertions read UnityPlayer.messages, toasts,
 * alert messages and the server's request log. The server, its users and its log live for the
 * whole class, so accounts are given random names.
 */
package com.lansaren.opensdk.anti_addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import antiaddiction.server.AntiAddictionServer;

import com.alnotor.Launch;
import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.eyu_group.EyuGroupSdkMgr;
import com.lansaren.opensdk.anti_addiction.http.HttpUtils;
import com.lansaren.opensdk.anti_addiction.http.Response;
import com.lansaren.opensdk.anti_addiction.model.LoginResponseModel;
import com.lansaren.opensdk.anti_addiction.model.RechargerModel;
import com.lansaren.opensdk.anti_addiction.model.ResponseError;
import com.lansaren.opensdk.anti_addiction.ui.AntiActivity;
import com.lansaren.opensdk.anti_addiction.ui.NotifyActivity;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The anti-addiction flow from the game's call on the game screen, against the stand-in server,
 * which lets a minor play 60 s a day (one heartbeat).
 */
@RunWith(RobolectricTestRunner.class)
public class AntiSystemTest {

    /**
     * Digits 7 to 14 are the birth date the server parses (19900307), so this holder is always an
     * adult to the server's age check.
     */
    private static final String ADULT_ID = "110101199003070015";
    /**
     * The birth date is exactly ten years before today, so the server computes age 10. That falls
     * in its 8 to 15 band, with a single limit of 50 and a monthly limit of 200, which
     * rechargeLimitsComeFromTheServer expects. The 6 + 8 + 4 characters give the 18 that verify
     * requires.
     */
    private static final String MINOR_ID = "110101" + LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "0021";
    private static final int PORT;
    private static final String URL;
    private static AntiAddictionServer server;

    // ApiService reads its URL once, when it loads: this runs first.
    static {
        try {
            // Port 0 lets the system pick a free port. With 60 seconds allowed, one 60-second
            // heartbeat brings played to 60, and 60 >= 60 gives code 1010.
            server = new AntiAddictionServer(0, 60);
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new ExceptionInInitializerError(e);
        }
        // Kept so networkFailureShowsTheNetworkMessage can restart the server on the same port,
        // which the URL set below already names.
        PORT = server.getPort();
        URL = "http://127.0.0.1:" + PORT;
        System.setProperty("anti_addiction.url", URL);
    }

    /**
     * The game activity of the current test, from which anti reads the next started activity.
     */
    private CustomUnityActivity game;

    /** The game asks for the window with the permission granted; types other than the app's 3 through AntiSystem. */
    private void call(int type) {
        // The permission is granted before the check, so the check does not need the permission
        // answer that newUserVerifiesAndTheGameIsTold gives by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game = Launch.gameScreen().get();
        // The message list is static and outlives each test, so it is cleared to leave only this
        // call's messages.
        UnityPlayer.messages.clear();
        EyuGroupSdkMgr.CheckShowAntiAddictionWindow(game, "Anti", "OnLogin", "OnVerified", "OnComplete");
        // For types other than 3, the activity opened by the window check is consumed and dropped.
        // anti then finds the one opened by start with the requested type.
        if (type != 3) {
            shadowOf(game).getNextStartedActivity();
            AntiSystem.getInstance().init(game, "app", "secret", type);
            AntiSystem.getInstance().start(game);
        }
    }

    private AntiActivity open(int type) {
        call(type);
        return anti();
    }

    private AntiActivity anti() {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AntiActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AntiActivity.class, intent).setup().get();
    }

    /** Answers the alert: the verify screen for type 3, else the register screen. */
    private static void goOn() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private static void verify(AntiActivity anti, String idCard) {
        type(anti, R.id.name_et, "张三");
        type(anti, R.id.idCard_et, idCard);
        anti.findViewById(R.id.submitBtn).performClick();
    }

    private static void type(AntiActivity anti, int id, String text) {
        ((EditText) anti.findViewById(id)).setText(text);
    }

    private static void click(AntiActivity anti, int id, int toast) {
        anti.findViewById(id).performClick();
        assertEquals(anti.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, including those posted by request threads once
        // their answers arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, for the requests on their threads. */
    private static void await(BooleanSupplier done) {
        // The condition is checked before each round, so a condition that already holds returns at
        // once. Otherwise the loop waits up to 500 rounds of 20 ms, about 10 s, then fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no dialog exists or the latest one is dismissed, so callers can poll
        // until a showing dialog carries the expected message.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Registers account (password pass_1234) with the server, as another device would. */
    private static LoginResponseModel user(String account, String idCard) {
        Map<String, String> user = new HashMap<>();
        user.put("username", account);
        user.put("password", "pass_1234");
        user.put("idcard", idCard);
        user.put("realname", "张三");
        return HttpUtils.doPost(URL + "/u/register", user).getObject(LoginResponseModel.class);
    }

    private static boolean received(String path, String param) {
        // Entries are "path {params}" as a map's text, such as "/u/register {idcard=110101...,
        // ...}". The path prefix and a "key=value" substring both have to match. The log holds the
        // requests of every test so far.
        return AntiAddictionServer.requests.stream().anyMatch(r -> r.startsWith(path) && r.contains(param));
    }

    @Test
    public void newUserVerifiesAndTheGameIsTold() {
        game = Launch.gameScreen().get();
        UnityPlayer.messages.clear();
        EyuGroupSdkMgr.CheckShowAntiAddictionWindow(game, "Anti", "OnLogin", "OnVerified", "OnComplete");
        // Without the grant, the window check requests READ_PHONE_STATE. The test grants it and
        // answers with the same request code, as the system would.
        int requestCode = shadowOf(game).getLastRequestedPermission().requestCode;
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game.onRequestPermissionsResult(requestCode, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        AntiActivity anti = anti();
        assertEquals(anti.getString(R.string.register_alert_policy), alertMessage());
        goOn();
        type(anti, R.id.name_et, "张三");
        // An ID of 17 characters keeps submit disabled, and the full 18 enables it.
        type(anti, R.id.idCard_et, ADULT_ID.substring(1));
        assertFalse(anti.findViewById(R.id.submitBtn).isEnabled());
        type(anti, R.id.idCard_et, ADULT_ID);
        assertTrue(anti.findViewById(R.id.submitBtn).isEnabled());
        anti.findViewById(R.id.submitBtn).performClick();
        await(() -> UnityPlayer.messages.size() == 2);
        assertTrue(anti.isFinishing());
        // A verification reports OnVerified before OnComplete, in that order.
        assertEquals(Arrays.asList("Anti.OnVerified()", "Anti.OnComplete()"), UnityPlayer.messages);
        assertTrue(received("/u/register", "idcard=" + ADULT_ID));
        assertFalse(AntiSystem.getInstance().isMinor());
        String uid = AntiSystem.getInstance().getUid();
        // After verification the app sends heartbeats with the new uid. The test waits for one in
        // the server log.
        await(() -> received("/u/heart", "uid=" + uid));
    }

    @Test
    public void registerFormChecksThenRegisters() {
        AntiActivity anti = open(2);
        goOn();
        // A random account avoids a name already held in the server's memory, which would be
        // refused with 1001.
        String account = "p" + UUID.randomUUID().toString().substring(0, 8);
        // The checks go field by field. Each step fixes the field the last toast named so the next
        // check is reached: a short account, a password with '-', a mismatched confirmation, an
        // empty real name, then a 19-character ID.
        type(anti, R.id.account_et, "abc");
        click(anti, R.id.registerBtn, R.string.account_check);
        type(anti, R.id.account_et, account);
        type(anti, R.id.password_et, "pass-1234");
        click(anti, R.id.registerBtn, R.string.password_check);
        type(anti, R.id.password_et, "pass_1234");
        type(anti, R.id.password_confirm_et, "pass_1235");
        click(anti, R.id.registerBtn, R.string.passoword_not_same);
        type(anti, R.id.password_confirm_et, "pass_1234");
        click(anti, R.id.registerBtn, R.string.realname_check);
        type(anti, R.id.realName_et, "张三");
        type(anti, R.id.idCard_et, ADULT_ID + "1");
        click(anti, R.id.registerBtn, R.string.idcard_check);
        type(anti, R.id.idCard_et, ADULT_ID);
        anti.findViewById(R.id.registerBtn).performClick();
        await(() -> UnityPlayer.messages.size() == 2);
        assertTrue(anti.isFinishing());
        assertEquals(Arrays.asList("Anti.OnVerified()", "Anti.OnComplete()"), UnityPlayer.messages);
        assertTrue(received("/u/register", "username=" + account));
    }

    @Test
    public void loginFormChecksThenLogsIn() {
        String account = "p" + UUID.randomUUID().toString().substring(0, 8);
        user(account, ADULT_ID);
        AntiActivity anti = open(2);
        goOn();
        // The first click switches to the login form. Only after that do clicks check the login
        // fields, starting with the empty account.
        anti.findViewById(R.id.loginBtn).performClick();
        idle();
        click(anti, R.id.loginBtn, R.string.login_account_check);
        type(anti, R.id.account_et, account);
        click(anti, R.id.loginBtn, R.string.login_password_check);
        type(anti, R.id.password_et, "pass_4321");
        anti.findViewById(R.id.loginBtn).performClick();
        // A wrong password gets the server's 1002 answer, and its message is shown in an alert.
        await(() -> "账号或密码错误".equals(alertMessage()));
        type(anti, R.id.password_et, "pass_1234");
        anti.findViewById(R.id.loginBtn).performClick();
        await(() -> UnityPlayer.messages.size() == 2);
        assertTrue(anti.isFinishing());
        // A login reports OnLogin instead of OnVerified.
        assertEquals(Arrays.asList("Anti.OnLogin()", "Anti.OnComplete()"), UnityPlayer.messages);
    }

    @Test
    public void serverCodesEndOrRestartTheFlow() {
        // 1010: the minor's first heartbeat uses up the day's time; the exit dialog ends the game.
        AntiActivity anti = open(3);
        goOn();
        verify(anti, MINOR_ID);
        // The first 60-second heartbeat brings the minor to the daily limit, so the server answers
        // 1010 and its message is shown.
        await(() -> alertMessage() != null && alertMessage().startsWith("今日游戏时间已用完"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());

        // 1010 at login: a minor whose time is used up is saved and gets the exit dialog.
        String account = "p" + UUID.randomUUID().toString().substring(0, 8);
        // Registers a minor and sends 60 seconds of play directly, so that account's next login
        // already gets 1010.
        LoginResponseModel minor = user(account, MINOR_ID);
        Map<String, String> heart = new HashMap<>();
        heart.put("uid", minor.getUid());
        heart.put("token", minor.getToken());
        heart.put("second", "60");
        HttpUtils.doPost(URL + "/u/heart", heart);
        // Clearing the stored user from the first part makes the window check ask again instead of
        // reusing it.
        PreferenceManager.getDefaultSharedPreferences(game).edit().clear().commit();
        anti = open(2);
        goOn();
        anti.findViewById(R.id.loginBtn).performClick();
        idle();
        type(anti, R.id.account_et, account);
        type(anti, R.id.password_et, "pass_1234");
        anti.findViewById(R.id.loginBtn).performClick();
        await(() -> alertMessage() != null && alertMessage().startsWith("今日游戏时间已用完"));
        // The uid is kept even though the login ended in 1010.
        assertEquals(minor.getUid(), AntiSystem.getInstance().getUid());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(anti.isFinishing() && game.isFinishing());

        // 1011: a stored user the server doesn't know has its verification dropped and is asked again.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putString("uid", "gone").putBoolean("isMinor", false).commit();
        // The stored uid is unknown to the server, so its token check answers 1011.
        call(3);
        // OnComplete is reported for the stored verified user before the server answers.
        assertEquals(Arrays.asList("Anti.OnComplete()"), UnityPlayer.messages);
        // The 1011 answer arrives on another thread, so the test waits until it starts a new
        // activity.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        anti = anti();
        idle();
        assertFalse(AntiSystem.getInstance().isAuthUser());
        assertTrue(anti.findViewById(R.id.submitBtn) != null);
    }

    @Test
    public void networkFailureShowsTheNetworkMessage() throws IOException {
        AntiActivity anti = open(3);
        goOn();
        // With the server stopped the request cannot connect. The network error message is shown
        // and the screen stays open for a retry.
        server.stop();
        try {
            verify(anti, ADULT_ID);
            await(() -> ResponseError.NETWORK_ERROR.getMessage().equals(alertMessage()));
            assertFalse(anti.isFinishing());
        } finally {
            // Restarted on the same port because the URL was fixed at class load, and stored in
            // the static field so later tests use the new server.
            server = new AntiAddictionServer(PORT, 60);
        }
    }

    @Test
    public void rechargeLimitsComeFromTheServer() {
        AntiActivity anti = open(3);
        goOn();
        verify(anti, MINOR_ID);
        await(anti::isFinishing);
        // Set from the callback and polled by await. It is reset to null after each read so the
        // next await waits for the next answer.
        AtomicReference<Object> result = new AtomicReference<>();
        Callback<RechargerModel> callback = new Callback<RechargerModel>() {
            @Override
            public void result(RechargerModel model) {
                result.set(model.getSingleRechargeLimit() + "/" + model.getMonthRechargeLimit() + "/" + model.getMonthRecharged());
            }

            @Override
            public void onError(Response response) {
                result.set(response.getCode());
            }
        };
        AntiSystem.getInstance().recharger(30, callback);
        await(() -> result.get() != null);
        // For age 10 the limits are 50 and 200, and 30 is recharged after this first call.
        assertEquals("50/200/30", result.getAndSet(null));
        AntiSystem.getInstance().recharger(51, callback);
        await(() -> result.get() != null);
        // 51 exceeds the single limit of 50, so the server answers 1020 and adds nothing. The
        // monthly total stays 30.
        assertEquals(1020, result.getAndSet(null));
        AntiSystem.getInstance().getUserRecharger(callback);
        await(() -> result.get() != null);
        // The query adds 0 and returns the same limits and total.
        assertEquals("50/200/30", result.get());
    }

    @Test
    public void recreatedBeforeAnyScreenAsksAgain() {
        call(2);
        ActivityController<AntiActivity> controller = Robolectric.buildActivity(AntiActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        // Recreating the activity before any screen was chosen shows the alert again. Answering it
        // still reaches the register screen.
        controller.recreate();
        goOn();
        assertTrue(controller.get().findViewById(R.id.registerBtn) != null);
    }

    @Test
    public void listDataParsesIntoTheGivenModel() {
        Response response = new Response(true, "{\"code\":200,\"data\":[{\"uid\":\"u1\"}]}");
        List<LoginResponseModel> models = response.getObjects(LoginResponseModel.class);
        assertEquals("u1", models.get(0).getUid());
    }

    @Test
    public void verifyTipOpensTheNotice() {
        AntiActivity anti = open(3);
        goOn();
        anti.findViewById(R.id.tvVerifyTip).performClick();
        Intent intent = shadowOf(anti).getNextStartedActivity();
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, intent).setup().get();
        // The notice text is the first child of the NotifyActivity's content view.
        TextView text = (TextView) ((ViewGroup) notify.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(notify.getString(R.string.anti_notice), text.getText().toString());
    }
}
