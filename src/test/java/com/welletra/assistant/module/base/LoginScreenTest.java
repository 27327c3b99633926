/*
 * Launches the app from its launcher intent and checks the login form as first shown. The
 * Application must be MyApplication, the username field must hold the device id and not be empty,
 * and the form, password, save-password, register, reset-password and exit views must be visible.
 */
package com.welletra.assistant.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.DeviceIdUtils;

import org.junit.Test;

public class LoginScreenTest extends AppTest {

    @Test
    public void launcherOpensTheLoginFormThroughTheApplication() {
        LoginActivity activity = launch();

        // Confirms the launch went through the application class the manifest names and not a bare
        // Application.
        assertTrue(activity.getApplication() instanceof MyApplication);
        EditText username = activity.findViewById(R.id.et_username);
        assertEquals(DeviceIdUtils.getDeviceId(activity), username.getText().toString());
        // Without this check, an empty device id and an empty field would still pass the equality
        // above.
        assertFalse(username.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_pwd).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cb_save_password).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_register).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_reset_pwd).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_exit).getVisibility());
    }
}
