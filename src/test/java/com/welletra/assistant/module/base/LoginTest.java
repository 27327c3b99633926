/*
 * Drives the login screen under Robolectric against the stub server held by the test base. It
 * covers a successful login with its key exchange, blank and refused passwords, a remembered
 * password, the device-number registration panel with its QR code, and an SMS password reset. Each
 * test starts from launch() and types into the screen's fields. Results are read from the screens
 * and toasts, from the server's JSON state and log, and from the user data the app keeps in
 * UserCenter and CacheUtils. Before login is pressed by hand, the tests wait on loginUsable for
 * the key exchange.
 */
package com.welletra.assistant.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.DeviceIdUtils;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.module.main.MainActivity;

import org.junit.Test;

import java.util.Collections;

import stubserver.State;

public class LoginTest extends AppTest {

    /**
     * Phone number typed in the reset form; server.lastCode looks up the SMS code the server
     * issued for it.
     */
    private static final String PHONE = "13800000001";
    /**
     * Exact toast text the server's refusal produces. Tests compare lastToast() with it to know a
     * login was rejected rather than still pending.
     */
    private static final String REFUSED = "Wrong device number or password";

    /** Login and the RSA/AES key exchange: both sides end with one temp key and the user's app key. */
    @Test
    public void deviceUserLogsInAndReachesTheMainScreen() {
        LoginActivity activity = launch();
        type(activity, R.id.et_username, DEVICE_USER);
        MainActivity main = login(activity, PASSWORD, MainActivity.class);

        // 3001 is the uid of the seeded device user in the server state, so it is also the uid the
        // app stores after login.
        assertEquals("3001", UserCenter.getUid());
        assertTrue(activity.isFinishing());
        assertFalse(main.isFinishing());
        JsonObject exchanges = server.state().object("key_exchanges");
        // Takes the first entry of key_exchanges in key order; the check relies on it being the
        // exchange made by this login.
        JsonObject exchange = exchanges.getAsJsonObject(exchanges.keySet().iterator().next());
        assertEquals(State.str(exchange, "temp_key"), UserCenter.getTempKey());
        // The app keeps its app key encrypted under the temp key, so decrypting it with that key
        // must give the server's stored app_key.
        assertEquals(State.str(server.state().user("3001"), "app_key"),
                AESUtil.decrypt(UserCenter.getAppKey(), UserCenter.getTempKey()));
        // The server logs each login as "login <username> uid <uid>".
        assertTrue(server.log().contains("login " + DEVICE_USER + " uid 3001"));
    }

    @Test
    public void emptyOrWrongPasswordStaysOnTheLoginScreen() {
        LoginActivity activity = launch();
        type(activity, R.id.et_username, DEVICE_USER);
        waitFor("the key exchange", () -> loginUsable(activity));
        // A password of spaces counts as empty, so the screen shows the not-null message itself.
        type(activity, R.id.et_pwd, "   ");
        click(activity, R.id.btn_login);
        assertEquals(activity.getString(R.string.account_or_password_not_allow_null), lastToast());

        // The blank attempt never reached the server: the count below sees only this one
        // user/login call.
        type(activity, R.id.et_pwd, "654321");
        click(activity, R.id.btn_login);
        waitFor("the refusal", () -> REFUSED.equals(lastToast()));
        // A refused login starts no activity, keeps the screen open and leaves the stored uid
        // empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", UserCenter.getUid());
        assertEquals(1, calls("user/login"));
    }

    @Test
    public void savedPasswordIsFilledInOnTheNextStart() {
        LoginActivity first = launch();
        type(first, R.id.et_username, DEVICE_USER);
        ((CheckBox) first.findViewById(R.id.cb_save_password)).setChecked(true);
        login(first, PASSWORD, MainActivity.class);

        // A second launch of the screen must read the stored password and the box state back.
        LoginActivity next = launch();
        assertEquals(PASSWORD, text(next, R.id.et_pwd));
        assertTrue(((CheckBox) next.findViewById(R.id.cb_save_password)).isChecked());
    }

    /** The QR code holds "2,<device number>"; refresh makes and keeps a new number, usable at once. */
    @Test
    public void registerShowsTheDeviceNumberAndItsQrCode() throws Exception {
        LoginActivity activity = launch();
        click(activity, R.id.tv_register);
        // The number the screen should show is whatever DeviceIdUtils reports for this context.
        String id = DeviceIdUtils.getDeviceId(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_register).getVisibility());
        assertEquals(id, text(activity, R.id.tv_device_no));
        // qrCode decodes the displayed image, so this checks the picture itself and not only a
        // text field.
        assertEquals("2," + id, qrCode(activity));

        click(activity, R.id.btn_refresh);
        String newId = text(activity, R.id.tv_device_no);
        assertNotEquals(id, newId);
        // Refresh stores the new number, so DeviceIdUtils returns it too.
        assertEquals(newId, DeviceIdUtils.getDeviceId(activity));
        assertEquals("2," + newId, qrCode(activity));
        // once the back end knows the new number, it logs in on the same screen and gets the pages
        server.state().user("3001").addProperty("username", newId);
        click(activity, R.id.btn_back);
        type(activity, R.id.et_username, newId);
        MainActivity main = login(activity, PASSWORD, MainActivity.class);
        waitFor("the pages", () -> main.findViewById(R.id.gv_manager) != null);
    }

    /** SMS code, new password; then the old password fails and the new one logs in. */
    @Test
    public void passwordIsResetWithAnSmsCode() {
        // The cached username becomes the reset form's device number.
        CacheUtils.cacheStringData("login_username", DEVICE_USER);
        LoginActivity activity = launch();
        click(activity, R.id.tv_reset_pwd);
        assertEquals(DEVICE_USER, text(activity, R.id.et_device_no2));
        type(activity, R.id.et_phone, PHONE);
        // the first request for a code is refused
        refuse("public/sendCode", "Too many codes");
        try {
            click(activity, R.id.btn_verify_code);
            waitFor("the refusal", () -> "Too many codes".equals(lastToast()));
        } finally {
            server.unregisterRaw("public/sendCode");
        }
        // After the refusal the button shows its original label again and can be pressed a second
        // time.
        assertEquals(activity.getString(R.string.query_verify_code), text(activity, R.id.btn_verify_code));
        click(activity, R.id.btn_verify_code);
        waitFor("the SMS code", () -> server.lastCode(PHONE) != null);
        type(activity, R.id.et_verify_code, server.lastCode(PHONE));
        // The same next button first checks the SMS code and later submits the new password.
        click(activity, R.id.btn_next);
        waitFor("the new password form", () -> activity.findViewById(R.id.ll_password).getVisibility() == View.VISIBLE);
        type(activity, R.id.et_password, "654321");
        type(activity, R.id.et_confirm_password, "654321");
        click(activity, R.id.btn_next);
        waitFor("the reset", () -> activity.getString(R.string.reset_success).equals(lastToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        // The server now holds the new password for user 3001.
        assertEquals("654321", State.str(server.state().user("3001"), "password"));

        // Back on the login panel, a fresh key exchange must finish before login works again.
        waitFor("the key exchange", () -> loginUsable(activity));
        type(activity, R.id.et_pwd, PASSWORD);
        click(activity, R.id.btn_login);
        waitFor("the refusal of the old password", () -> REFUSED.equals(lastToast()));
        login(activity, "654321", MainActivity.class);
        assertEquals("3001", UserCenter.getUid());
    }

    /**
     * Reads the ARGB pixels of the device-number image row by row (stride w) and decodes them with
     * ZXing. PURE_BARCODE tells the reader the image holds only the code. Decoding throws if no
     * code is found, and the cast fails if the image is not a BitmapDrawable; either one fails the
     * test.
     */
    private static String qrCode(Activity activity) throws Exception {
        ImageView image = activity.findViewById(R.id.iv_device_no);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
