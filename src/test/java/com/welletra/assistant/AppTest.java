package com.welletra.assistant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welletra.assistant.module.base.LoginActivity;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.main.service.LineUpService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the job tests: the app runs under Robolectric against the server stand-in, which is
 * shared by the whole run (the app's Retrofit clients keep the first address they see) and reseeded
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String DEVICE_USER = "862100000001";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.shared();
        server.reset();
        pointAppAt(server);
    }

    /**
     * Robolectric hands a bound service's own binder to the app only when told which it is. The
     * service is created here, just before the screen that binds it, as binding would create it.
     */
    public static void hostBoundService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** The address setting of HttpConstants.getUri: a system property named after each tag. */
    public static void pointAppAt(StubServer server) {
        System.setProperty("base_url", server.baseUrl());
        System.setProperty("img_url", server.baseUrl());
        System.setProperty("web_stock_wait_ip", server.queueSocketUrl());
        System.setProperty("web_stock_print_id", server.printSocketUrl());
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the manifest's launcher activity as the home screen does. */
    public static LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    /** The login button is usable once the key exchange has turned it from grey to green. */
    public static boolean loginUsable(Activity login) {
        Button button = login.findViewById(R.id.btn_login);
        return button.getBackground().getConstantState()
                .equals(login.getDrawable(R.drawable.bg_btn).getConstantState());
    }

    /** Types the password on the login screen, presses Login and opens the screen it starts. */
    public <T extends Activity> T login(LoginActivity activity, String password, Class<T> next) {
        waitFor("the key exchange", () -> loginUsable(activity));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return open(next, waitForStarted(activity));
    }

    /**
     * Opens a screen the app has started. The main screen binds LineUpService (and, with a printer
     * configured, HeartbeatService: such a test hosts it first).
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (screen == MainActivity.class) {
            hostBoundService(LineUpService.class);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs the seeded device user in from the launcher and returns the main screen. */
    public MainActivity loginToMain() {
        LoginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.et_username)).setText(DEVICE_USER);
        return login(activity, PASSWORD, MainActivity.class);
    }

    /** The next activity the given one started, once it has. */
    public static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor("a new screen from " + activity.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
