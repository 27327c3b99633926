/*
 * Tests each screen of the shop settings reached from the manager grid. Covered are the basic
 * details with their pictures, the tips, the reservations and the business mode, plus screens
 * whose loads the server refuses. openRow opens shop settings, keeps it in the shop field and
 * opens one row's screen. Later steps use backTo(shop) to return and open another row. Each check
 * reads what the app sent from the server's state, its call counts or its log.
 */
package com.welletra.assistant.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lvfq.pickerview.lib.WheelView;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.main.ManagerGrid;

import org.junit.Test;

import stubserver.State;

/** The shop settings (manager grid "Shop"); logout is in LeaveSessionTest. */
public class ShopSettingsTest extends ManagerGrid {

    /**
     * Set by openRow and used later with backTo and further row taps, so each test calls openRow
     * first.
     */
    private ShopManagerActivity shop;

    /** Opens the shop settings and, from there, the screen of the row. */
    private <T extends Activity> T openRow(int row, Class<T> screen) {
        shop = openTile(3, ShopManagerActivity.class);
        shop.findViewById(row).performClick();
        return open(screen, waitForStarted(shop));
    }

    @Test
    public void theBasicSettingsAreSavedWithTheirPictures() throws Exception {
        ShopBaseSettingActivity basic = openRow(R.id.ll_basic, ShopBaseSettingActivity.class);
        GridView pictures = basic.findViewById(R.id.gv_img_list);
        waitFor("the shop's details", () -> pictures.getAdapter() != null);
        assertEquals("Harbour Noodle House", text(basic, R.id.tv_shop_name));

        // The name is edited in a dialog that has its own save, separate from the screen's save at
        // tv_right.
        basic.findViewById(R.id.ll_shop_name).performClick();
        type(R.id.et_name, "Harbour Noodle Bar");
        inDialog(R.id.btn_save).performClick();
        type(basic, R.id.et_phone, "02087654321");
        ((CheckBox) basic.findViewById(R.id.cb_open_choose_table)).setChecked(false);
        String done = basic.getString(R.string.save_success);
        // upload returns the value that is then matched against the saved logo and the first
        // intro_pic.
        String logo = UploadImgTest.upload(server, basic, basic.findViewById(R.id.iv_shop_icon), done);
        String picture = UploadImgTest.upload(server, basic, cell(pictures, 0).findViewById(R.id.iv_pic), done);
        assertEquals(2, pictures.getAdapter().getCount());
        // The adapter is kept so the wait below can tell when the form is rebuilt with a new
        // adapter after the save.
        ListAdapter form = pictures.getAdapter();
        basic.findViewById(R.id.tv_right).performClick();
        JsonObject saved = server.state().shop();
        waitFor("the saved shop", () -> "Harbour Noodle Bar".equals(State.str(saved, "shop_name")));
        assertEquals("02087654321", State.str(saved, "phone"));
        assertEquals(logo, State.str(saved, "logo"));
        assertEquals("2", State.str(saved, "assistant_table_flag"));
        JsonArray intro = saved.getAsJsonArray("intro_pics");
        assertEquals(picture, State.str(intro.get(0).getAsJsonObject(), "intro_pic"));

        // the form comes back from the server; a picture tapped there is removed on the next save
        waitFor("the form again", () -> pictures.getAdapter() != form);
        assertEquals(2, pictures.getAdapter().getCount());
        // Tapping a picture only marks it. The removal is sent with the next save, which leaves
        // intro_pics empty.
        cell(pictures, 0).findViewById(R.id.iv_pic).performClick();
        basic.findViewById(R.id.tv_right).performClick();
        waitFor("the picture removed", () -> intro.size() == 0);
        assertTrue(server.log().contains("shop saved Harbour Noodle Bar pictures 0"));
    }

    /** Pictures removed before and after a refused save all go with the next save. */
    @Test
    public void picturesRemovedAroundARefusedSaveAreAllRemoved() {
        JsonArray intro = server.state().shop().getAsJsonArray("intro_pics");
        // Two pictures are added to the server's shop, and the screen shows them as 3 cells.
        for (String id : new String[]{"71", "72"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("id", id);
            picture.addProperty("intro_pic", "picture" + id + ".png");
            intro.add(picture);
        }
        ShopBaseSettingActivity basic = openRow(R.id.ll_basic, ShopBaseSettingActivity.class);
        GridView pictures = basic.findViewById(R.id.gv_img_list);
        waitFor("the shop's pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 3);
        // The first picture is removed before a refused save, so that removal has not yet reached
        // the server.
        cell(pictures, 0).findViewById(R.id.iv_pic).performClick();
        refuse("service/mchapi/shopService", "Try again later");
        try {
            basic.findViewById(R.id.tv_right).performClick();
            waitFor("the refusal", () -> "Try again later".equals(lastToast()));
        } finally {
            // Removing the refusal in finally means later steps reach the normal handler even if
            // the wait fails.
            server.unregisterRaw("service/mchapi/shopService");
        }
        // Cell 0 is now the other picture. The next save must send both removals, before and after
        // the refusal, leaving intro_pics empty.
        cell(pictures, 0).findViewById(R.id.iv_pic).performClick();
        basic.findViewById(R.id.tv_right).performClick();
        waitFor("both pictures removed", () -> intro.size() == 0);
    }

    @Test
    public void theTipsAndTheReservationsAreSaved() {
        TipsSettingActivity tips = openRow(R.id.ll_tips, TipsSettingActivity.class);
        ViewGroup types = tips.findViewById(R.id.tfl_type_tag);
        // Tags are tapped by child position, so the wait makes sure all 3 type tags are drawn
        // first.
        waitFor("the tips", () -> types.getChildCount() == 3);
        types.getChildAt(1).performClick();
        ((ViewGroup) tips.findViewById(R.id.tfl_classify_tag)).getChildAt(0).performClick();
        ((ViewGroup) tips.findViewById(R.id.tfl_taste_tag)).getChildAt(1).performClick();
        ViewGroup labels = tips.findViewById(R.id.tfl_label_tag);
        labels.getChildAt(1).performClick();
        type(R.id.et_name, "Outdoor seats");
        inDialog(R.id.btn_save).performClick();
        // The label added through the dialog is drawn at position 0, tapped, and saved as the
        // single label.
        labels.getChildAt(0).performClick();
        assertEquals("Outdoor seats", ((TextView) labels.getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());
        tips.findViewById(R.id.tv_ok).performClick();
        waitFor("the saved tips", tips::isFinishing);
        JsonObject saved = server.state().object("shop_tips");
        // Positions 1, 0 and 1 tapped above are saved as ids 2, 1 and 2; with this data each id is
        // one more than its position.
        assertEquals("2 1 2", State.str(saved, "type_id") + " " + State.str(saved, "classify_id") + " " + State.str(saved, "taste_id"));
        assertEquals(1, saved.getAsJsonArray("labels").size());
        assertEquals("Outdoor seats", State.str(saved.getAsJsonArray("labels").get(0).getAsJsonObject(), "label_name"));

        backTo(shop);
        shop.findViewById(R.id.ll_reservations).performClick();
        ShopRecerveSettingActivity book = open(ShopRecerveSettingActivity.class, waitForStarted(shop));
        GridView morning = book.findViewById(R.id.gv_morning);
        waitFor("the reservation settings", () -> morning.getAdapter() != null);
        // The lock time starts at 30 and reads 45 after the wheel is dragged and OK is tapped.
        assertEquals("30" + book.getString(R.string.minutes), text(book, R.id.tv_advance_lock_time));
        book.findViewById(R.id.tv_advance_lock_time).performClick();
        dragWheel((WheelView) inDialog(R.id.wv_printer), 22, -9);
        inDialog(R.id.tv_ok).performClick();
        assertEquals("45" + book.getString(R.string.minutes), text(book, R.id.tv_advance_lock_time));
        // a range of the morning: its first and last slot
        morning.performItemClick(null, 2, 0);
        morning.performItemClick(null, 4, 0);
        book.findViewById(R.id.tv_right).performClick();
        JsonObject shopRecord = server.state().shop();
        waitFor("the saved reservations", () -> "45".equals(State.str(shopRecord, "book_open_time")));
        assertEquals("09:00,09:30,10:00,12:00,12:30,18:00,18:30", State.str(shopRecord, "useful_time_list"));
        assertEquals("15", State.str(shopRecord, "book_close_time"));
    }

    @Test
    public void aScreenWhoseSettingsWereRefusedSavesNothing() {
        // Each refused load answers with its own path as the message, so the toast waited for
        // tells which load failed.
        String[] loads = {"service/assistant/shopBookInfo", "service/assistant/classifyLabelSet", "shop/detail"};
        for (String path : loads) {
            refuse(path, path);
        }
        try {
            // each screen saved with nothing loaded (the reservations after ticking all of the morning)
            ShopRecerveSettingActivity book = openRow(R.id.ll_reservations, ShopRecerveSettingActivity.class);
            waitFor("the refused reservations", () -> loads[0].equals(lastToast()));
            ((CheckBox) book.findViewById(R.id.cb_all_morning)).setChecked(true);
            book.findViewById(R.id.tv_right).performClick();
            backTo(shop);
            shop.findViewById(R.id.ll_tips).performClick();
            TipsSettingActivity tips = open(TipsSettingActivity.class, waitForStarted(shop));
            waitFor("the refused tips", () -> loads[1].equals(lastToast()));
            tips.findViewById(R.id.tv_ok).performClick();
            backTo(shop);
            shop.findViewById(R.id.ll_basic).performClick();
            ShopBaseSettingActivity basic = open(ShopBaseSettingActivity.class, waitForStarted(shop));
            waitFor("the refused details", () -> loads[2].equals(lastToast()));
            basic.findViewById(R.id.tv_right).performClick();
        } finally {
            for (String path : loads) {
                server.unregisterRaw(path);
            }
        }
        // The sum of the three save endpoints' call counts shows in one assert that none of the
        // screens sent a save.
        assertEquals(0, calls("service/assistant/bookDataOp") + calls("service/assistant/classifyLabelSetService")
                + calls("service/mchapi/shopService"));
    }

    @Test
    public void theBusinessModeIsSavedAndTheNextStartFollowsIt() {
        SystemSettingActivity mode = openRow(R.id.ll_mode_setting, SystemSettingActivity.class);
        // Waits for the shop's mode to load, which shows as normal mode checked, before anything
        // is changed.
        waitFor("the shop's mode", () -> ((CompoundButton) mode.findViewById(R.id.rb_normal_mode)).isChecked());
        assertTrue(((CompoundButton) mode.findViewById(R.id.cb_automatic_clear)).isChecked());
        mode.findViewById(R.id.rb_retail_mode).performClick();
        mode.findViewById(R.id.cb_zero_stock_sale).performClick();
        mode.findViewById(R.id.btn_ok).performClick();
        waitFor("the saved mode", mode::isFinishing);
        JsonObject saved = server.state().shop();
        // Retail mode is saved as business_mode "3". Auto clear stays "1", and the zero-stock tap
        // turns that setting on as "1".
        assertEquals("3 1 1", State.str(saved, "business_mode") + " " + State.str(saved, "is_auto_clear")
                + " " + State.str(saved, "is_zero_stock_sale"));

        // the next start reads the shop anew (shop/info): a retail shop's home has only Checkout,
        // and a shop whose line of business has none of 0, 1, 2 has no tips, reservations or mode
        saved.addProperty("line_of_business", "3,4");
        MainActivity next = loginToMain();
        // Waits until the cached show_mode reaches "8" before checking which home tiles are
        // visible.
        waitFor("the retail home", () -> "8".equals(CacheUtils.getStringData("show_mode", "")));
        assertEquals(View.VISIBLE, next.findViewById(R.id.rl_checkout).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.rl_opening).getVisibility());
        assertEquals("1", CacheUtils.getStringData("is_zero_stock_sale", ""));
        ShopManagerActivity again = open(ShopManagerActivity.class, LeaveSessionTest.tile(next, R.string.shop_setting));
        for (int row : new int[]{R.id.ll_tips, R.id.ll_reservations, R.id.ll_mode_setting}) {
            assertEquals(View.GONE, again.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_basic).getVisibility());
    }

    /** The grid's cell as its adapter draws it. */
    private static View cell(GridView grid, int position) {
        // Returns a freshly drawn cell from the adapter, whose child views are then tapped.
        return grid.getAdapter().getView(position, null, grid);
    }
}
