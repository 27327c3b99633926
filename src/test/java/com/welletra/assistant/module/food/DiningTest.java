package com.welletra.assistant.module.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;
import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.module.base.LoginActivity;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.order.adapter.GoodsFragmentPagerAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** What the tests of the dining jobs share: the home tiles, the scanner's answer, lists, dialogs. */
public abstract class DiningTest extends AppTest {

    /**
     * Logs the device user in from the launcher (the camera allowed) and waits for the home tiles,
     * which come with shop/info.
     */
    protected MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.et_username)).setText(DEVICE_USER);
        MainActivity main = login(login, PASSWORD, MainActivity.class);
        waitFor("the home tiles", () -> main.findViewById(R.id.rl_opening) != null);
        return main;
    }

    /** The scanner the activity opened reads the code (CaptureActivity's result 161). */
    protected static void scan(Activity activity, String code) {
        Intent capture = waitForStarted(activity);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(activity).receiveResult(capture, 161, new Intent().putExtra("qr_scan_result", code));
    }

    /** Taps a row of a list or grid once it is laid out. */
    protected static void tapItem(AdapterView<?> list, int position) {
        waitFor("the rows of a list", () -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Types into the open number dialog (InputNumberDialog) and presses its OK key. */
    protected static void typeNumber(String number) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_num)).setText(number);
        dialog.findViewById(R.id.kbv).findViewById(R.id.btn_ok).performClick();
    }

    /** The dialog on screen once it shows the view. */
    protected static Dialog dialogWith(int id) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the right-hand (OK) button of a SingleDialog or CommonDialog. */
    protected static void confirmDialog() {
        dialogWith(R.id.btn_right).findViewById(R.id.btn_right).performClick();
    }

    protected JsonObject table(String id) {
        return server.state().find("tables", "table_id", id);
    }

    /** The newest order on the stand-in. */
    protected JsonObject lastOrder() {
        return server.state().list("orders").get(server.state().list("orders").size() - 1).getAsJsonObject();
    }

    protected static String str(JsonObject record, String field) {
        return State.str(record, field);
    }

    /** The order's first line. */
    protected static JsonObject firstLine(JsonObject order) {
        return order.getAsJsonArray("goods").get(0).getAsJsonObject();
    }

    /** Whether the app has called the endpoint (one the stand-in answers or not). */
    protected boolean called(String path) {
        return server.log().stream().anyMatch(line -> line.startsWith("call " + path + " ")
                || line.startsWith("refused " + path + " "));
    }

    /** Opens the ordering screen from a button (a home tile) once its menu pages are there. */
    protected static ChooseFoodActivity menu(Activity screen, int button) {
        click(screen, button);
        ChooseFoodActivity menu = open(ChooseFoodActivity.class, waitForStarted(screen));
        ViewPager pages = menu.findViewById(R.id.vp_choose_food);
        waitFor("the menu", () -> pages.getAdapter() != null
                && ((GoodsFragmentPagerAdapter) pages.getAdapter()).getItem(0).getView() != null);
        return menu;
    }

    /** The dishes of a menu page. */
    protected static GridView page(ChooseFoodActivity menu, int index) {
        ViewPager pages = menu.findViewById(R.id.vp_choose_food);
        return ((GoodsFragmentPagerAdapter) pages.getAdapter()).getItem(index).getView().findViewById(R.id.gv_food);
    }

    /** Orders a dish through its detail dialog: a spec, one option of one remark group. */
    protected static void dish(ChooseFoodActivity menu, int page, int position, int spec, int group, int option) {
        tapItem(page(menu, page), position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.gv_spec)).performItemClick(null, spec, spec);
        ViewGroup remarks = dialog.findViewById(R.id.ll_remark);
        ((GridView) remarks.getChildAt(2 * group + 1)).performItemClick(null, option, option);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** OK on the ordering screen opens the order to confirm. */
    protected static CreateOrderActivity confirm(ChooseFoodActivity menu) {
        click(menu, R.id.btn_ok);
        return open(CreateOrderActivity.class, waitForStarted(menu));
    }

    /** The pay result screen the screen opens on success. */
    protected static PayResultActivity payResult(Activity screen) {
        Intent next = waitForStarted(screen);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        return open(PayResultActivity.class, next);
    }

    /** Picks table A1 for the order (ChooseTableActivity's result). */
    protected static void onTableA1(CreateOrderActivity order) {
        click(order, R.id.ll_select_table);
        shadowOf(order).receiveResult(waitForStarted(order), Activity.RESULT_OK,
                new Intent().putExtra("tableId", "21").putExtra("tableName", "A1"));
    }

    /** Picks the pay type at this position of the screen's pay type list. */
    protected static void payType(Activity screen, int position) {
        click(screen, R.id.ll_pay_type);
        tapItem(dialogWith(R.id.lv_pay_type).findViewById(R.id.lv_pay_type), position);
    }
}
