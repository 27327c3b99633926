/*
 * Checks the main screen after login against the stub server. It covers start-up caching of shop
 * data, which tiles and pages each shop type shows, the activation prompt with its key check, and
 * a refused shop/info. Each test edits server.state() before loginToMain, so the seeded shop or
 * user answers differently. It then waits in pages(), which polls for the manager grid that exists
 * only once shop/info has built the pages. dialogWith picks the latest shown dialog holding a
 * view. grid and visible turn the adapter and tile visibility into lists for assertEquals.
 */
package com.welletra.assistant.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.base.LoginActivity;
import com.welletra.assistant.module.main.service.LineUpService;
import com.welletra.assistant.module.setting.entity.ManagerEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

public class MainScreenTest extends AppTest {

    /**
     * Tile order used by visible(): opening, check, eat-in, takeaway, checkout.
     */
    private static final int[] TILES = {R.id.rl_opening, R.id.rl_check, R.id.rl_eat_in, R.id.rl_takeaway, R.id.rl_checkout};

    /** The main screen for the seeded normal shop (business_mode "2" gives show_mode "0"). */
    @Test
    public void startUpCachesTheShopAndBuildsTheNormalPages() {
        server.state().shop().addProperty("line_of_business", "4,0"); // unsorted: food, and goods
        MainActivity main = loginToMain();
        ViewPager pager = pages(main);
        // The three caches come from separate start-up answers, so all must be present before the
        // assertions read them.
        waitFor("the start-up caches", () -> CacheUtils.getStringData("member_level", null) != null
                && CacheUtils.getStringData("payment_type", null) != null
                && CacheUtils.getStringData("bill_remark_list", null) != null);
        assertTrue(CacheUtils.getStringData("shop_remark_list", "").contains("Spiciness"));
        assertTrue(CacheUtils.getStringData("payment_type", "").contains("Voucher"));
        assertTrue(CacheUtils.getStringData("member_level", "").contains("Gold"));
        assertEquals("1,2,3,4,6", CacheUtils.getStringData("pay_type_list", ""));
        assertEquals("0", CacheUtils.getStringData("show_mode", ""));

        // The activation prompt: "ignore" closes it.
        Dialog prompt = dialogWith(R.id.tv_dialog_msg);
        // The seeded user is not activated, so the prompt speaks of the user.
        assertEquals(main.getString(R.string.user_in_activated_and_activate_options), text(prompt, R.id.tv_dialog_msg));
        prompt.findViewById(R.id.btn_left).performClick();
        assertFalse(prompt.isShowing());

        // The normal shop shows only the first two tiles: opening and check.
        assertEquals(Arrays.asList(true, true, false, false, false), visible(main, TILES));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_call_num).getVisibility());
        click(main, R.id.rl_call_num);
        // The bottom tabs map to pager pages: call number 1, setting 2, report 0.
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.rl_setting);
        assertEquals(2, pager.getCurrentItem());
        click(main, R.id.rl_report);
        assertEquals(0, pager.getCurrentItem());
        List<String> grid = grid(main);
        // The normal user's grid has 13 tiles, with tables first and menu settings third.
        assertEquals(13, grid.size());
        assertEquals(main.getString(R.string.tables), grid.get(0));
        assertEquals(main.getString(R.string.menu_setting), grid.get(2));
    }

    /** A retail shop's main screen (show_mode "8"), a user of role 4, and the activation prompt. */
    @Test
    public void retailShopShowsCheckoutAndRoleFourSeesOnlyPassword() {
        // Business mode "3" leads to show_mode "8", asserted below.
        server.state().shop().addProperty("business_mode", "3");
        server.state().user("3001").addProperty("user_type", "4");
        // With the user activated, the prompt now speaks of the shop.
        server.state().user("3001").addProperty("is_activated", "1");
        MainActivity main = loginToMain();
        pages(main);

        assertEquals("8", CacheUtils.getStringData("show_mode", ""));
        // Only checkout is shown, the greeting changes, and the queue tab is gone.
        assertEquals(Arrays.asList(false, false, false, false, true), visible(main, TILES));
        assertEquals(main.getString(R.string.enjoin_your_shopping), ((TextView) main.findViewById(R.id.tv_hello)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.rl_call_num).getVisibility());
        // Role 4 leaves a single tile: change password.
        assertEquals(Arrays.asList(main.getString(R.string.change_password)), grid(main));
        assertEquals(main.getString(R.string.shop_in_activated_and_activate_options),
                text(dialogWith(R.id.tv_dialog_msg), R.id.tv_dialog_msg));
    }

    /** Activation: the app checks the key's form; the licence stand-in refuses a well-formed key. */
    @Test
    public void activationKeyIsCheckedAndRefused() {
        MainActivity main = loginToMain();
        pages(main);
        Dialog prompt = dialogWith(R.id.tv_dialog_msg);
        // The right button closes the prompt and opens the key dialog.
        prompt.findViewById(R.id.btn_right).performClick();
        assertFalse(prompt.isShowing());
        Dialog activate = dialogWith(R.id.et_product_key);
        assertTrue(activate.isShowing());

        EditText key = activate.findViewById(R.id.et_product_key);
        // Eleven characters fail the length check.
        key.setText("ABCDE-FGHIJ");
        activate.findViewById(R.id.btn_save).performClick();
        assertEquals(main.getString(R.string.product_key_length_incorrect), lastToast());
        // Twenty-nine characters, the accepted length, but a six-letter first group fails the
        // format check; neither attempt reaches the server.
        key.setText("ABCDEF-GHIJ-KLMNO-PQRST-UVWXY");
        activate.findViewById(R.id.btn_save).performClick();
        assertEquals(main.getString(R.string.product_key_format_incorrect), lastToast());
        assertEquals(0, calls("mgmt/activateProduct"));

        key.setText("abcde-fghij-klmno-pqrst-uvwxy");
        // The field turns typed lowercase into uppercase.
        assertEquals("ABCDE-FGHIJ-KLMNO-PQRST-UVWXY", key.getText().toString());
        activate.findViewById(R.id.btn_save).performClick();
        // On refusal the description starts with the failure text, the save button becomes
        // "previous step", and activation stays "0" in the cache and on the server.
        waitFor("the refusal", () -> text(activate, R.id.tv_product_desc).startsWith(main.getString(R.string.activate_fail)));
        assertTrue(server.log().contains("activation refused product 1 key ABCDE-FGHIJ-KLMNO-PQRST-UVWXY"));
        assertEquals(main.getString(R.string.previous_step), text(activate, R.id.btn_save));
        assertEquals("0", CacheUtils.getStringData("user_is_activated", ""));
        assertEquals("0", State.str(server.state().user("3001"), "is_activated"));
    }

    /** A refused shop/info is told, not left as a main screen without pages. */
    @Test
    public void refusedShopInfoIsShown() {
        refuse("shop/info", "Shop closed");
        // Only the password is typed below, so the user name is cached beforehand.
        CacheUtils.cacheStringData("login_username", DEVICE_USER);
        LoginActivity login = launch();
        // The password is typed only once the login screen is usable after its key exchange.
        waitFor("the key exchange", () -> loginUsable(login));
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        // Started here, as open() waits for the pages this screen does not get.
        hostBoundService(LineUpService.class);
        // Builds the main screen from the intent the login started; setup runs it through create,
        // start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, waitForStarted(login)).setup();
        try {
            waitFor("the refusal", () -> "Shop closed".equals(lastToast()));
        } finally {
            // Tears the screen down and removes the refusal registered at the start, even when the
            // wait fails.
            main.pause().stop().destroy();
            server.unregisterRaw("shop/info");
        }
    }

    /** The last dialog shown that holds the view. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog, so a later dialog wins over an earlier one holding
        // the same view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The pager, once shop/info has built its pages. */
    static ViewPager pages(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager exists from the start, but the grid appears only once the pages are built.
        waitFor("the pages", () -> main.findViewById(R.id.gv_manager) != null);
        return pager;
    }

    /** The manager grid's tile names. */
    static List<String> grid(Activity main) {
        GridView grid = main.findViewById(R.id.gv_manager);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((ManagerEntity) grid.getAdapter().getItem(i)).name);
        }
        return names;
    }

    private static List<Boolean> visible(Activity activity, int... ids) {
        List<Boolean> shown = new ArrayList<>();
        for (int id : ids) {
            // True only for VISIBLE; INVISIBLE and GONE both give false.
            shown.add(activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
        return shown;
    }
}
