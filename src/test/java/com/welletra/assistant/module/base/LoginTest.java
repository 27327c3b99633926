package com.welletra.assistant.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.module.main.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void deviceUserLogsInAndReachesTheMainScreen() {
        LoginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.et_username)).setText(DEVICE_USER);
        MainActivity main = login(activity, PASSWORD, MainActivity.class);

        assertEquals("3001", UserCenter.getUid());
        assertTrue(main.isTaskRoot() || !main.isFinishing());
    }
}
