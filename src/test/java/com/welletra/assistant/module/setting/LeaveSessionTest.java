/*
 * Checks the two ways a logged-in session ends on the login screen: changing the password from its
 * manager-grid tile, and logging out from shop settings. Each test logs in with loginToMain and
 * opens its screen through tile. It then checks the Intent that is started, the cleared UserCenter
 * values and the finishing activities, and for the password also the server's stored record and
 * log. tile is package-visible and is reused by ShopSettingsTest.
 */
package com.welletra.assistant.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.module.base.LoginActivity;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.setting.entity.ManagerEntity;

import org.junit.Test;

import stubserver.State;

/** The Password tile and logout (shop settings) both end the session on the login screen. */
public class LeaveSessionTest extends AppTest {

    @Test
    public void changedPasswordLogsOutAndTheNewOneLogsIn() {
        MainActivity main = loginToMain();
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, tile(main, R.string.change_password));
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(PASSWORD);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("654321");
        click(screen, R.id.btn_ok);
        LoginActivity login = open(LoginActivity.class, waitForStarted(screen));

        // The server stores the new password for user 3001 and logs the change under DEVICE_USER.
        assertEquals("654321", State.str(server.state().user("3001"), "password"));
        assertTrue(server.log().contains("password changed " + DEVICE_USER));
        // The uid is already empty, and the main screen is finishing, so the session ended when
        // the change was saved.
        assertEquals("", UserCenter.getUid());
        assertTrue(main.isFinishing());
        // Logging in again with 654321 shows that the new password works, and it restores uid
        // 3001.
        login(login, "654321", MainActivity.class);
        assertEquals("3001", UserCenter.getUid());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        MainActivity main = loginToMain();
        ShopManagerActivity shop = open(ShopManagerActivity.class, tile(main, R.string.shop_setting));
        click(shop, R.id.btn_logout);
        Intent next = waitForStarted(shop);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserCenter.getUid());
        assertEquals("", UserCenter.getAppKey());
        assertTrue(main.isFinishing());
        assertTrue(shop.isFinishing());
    }

    /** Taps the manager grid's tile with that name and returns the screen it starts. */
    static Intent tile(MainActivity main, int name) {
        // Waits until the grid is inflated, then taps settings to show it before searching it.
        waitFor("the manager grid", () -> main.findViewById(R.id.gv_manager) != null);
        click(main, R.id.rl_setting);
        GridView grid = main.findViewById(R.id.gv_manager);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Tiles are matched by their shown name, so the test does not depend on where the tile
            // sits in the grid.
            if (main.getString(name).equals(((ManagerEntity) grid.getAdapter().getItem(i)).name)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return waitForStarted(main);
            }
        }
        // Fails with the missing tile's name if no tile matches.
        throw new AssertionError("no tile " + main.getString(name));
    }
}
