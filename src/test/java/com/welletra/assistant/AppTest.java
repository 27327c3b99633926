package com.welletra.assistant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.base.LoginActivity;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.main.service.LineUpService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ComponentController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.State;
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

    /** What a test started, closed again after it, as leaving the app would close it. */
    private static final List<ComponentController<?, ?>> started = new ArrayList<>();
    private static final List<ServiceController<?>> hosted = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.shared();
        server.reset();
        pointAppAt(server);
    }

    /** The server refuses the app's path with this message, until server.unregisterRaw(path). */
    protected void refuse(String path, String message) {
        server.registerRaw(path, exchange -> {
            String refusal = "{\"status\":\"400\",\"statusMsg\":\"" + message + "\"}";
            byte[] reply = refusal.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    /** Screens and services keep timers and sockets running: they end with the test. */
    @After
    public void closeApp() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ComponentController<?, ?> controller = started.get(i);
            if (controller instanceof ActivityController && !((Activity) controller.get()).isDestroyed()) {
                ((ActivityController<?>) controller).pause().stop().destroy();
            } else if (controller instanceof ServiceController) {
                ((ServiceController<?>) controller).destroy();
            }
        }
        started.clear();
        hosted.clear();
    }

    /** The address setting of HttpConstants.getUri: a system property named after each tag. */
    public static void pointAppAt(StubServer server) {
        System.setProperty("base_url", server.baseUrl());
        System.setProperty("img_url", server.baseUrl());
        System.setProperty("web_stock_wait_ip", server.queueSocketUrl());
        System.setProperty("web_stock_print_id", server.printSocketUrl());
    }

    /**
     * Robolectric hands a bound service's own binder to the app only when told which it is. The
     * service is created once the main screen has bound it, as binding creates a service: its
     * timer's first tick (2 s on) then finds the listener the screen set on connecting.
     */
    public static void hostBoundService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, type), controller.get().onBind(intent));
        hosted.add(controller);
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
        return start(Robolectric.buildActivity(LoginActivity.class, launcher));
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
        if (screen != MainActivity.class) {
            return start(Robolectric.buildActivity(screen, intent));
        }
        hostBoundService(LineUpService.class);
        T main = start(Robolectric.buildActivity(screen, intent));
        waitFor("the main screen's queue tab", () -> main.findViewById(R.id.lv_call_num) != null);
        for (ServiceController<?> service : hosted) {
            started.add(service.create());
        }
        hosted.clear();
        return main;
    }

    private static <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** The controller of a screen this test started, e.g. to bring it to the front again. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controllerOf(T screen) {
        for (ComponentController<?, ?> controller : started) {
            if (controller.get() == screen) {
                return (ActivityController<T>) controller;
            }
        }
        throw new AssertionError(screen + " was not started by this test");
    }

    /**
     * Logs the seeded device user in from the launcher and returns the main screen. The device
     * number is that user's: DeviceIdUtils keeps it in the prefs, where the login screen reads it.
     */
    public MainActivity loginToMain() {
        CacheUtils.cacheStringData("login_username", DEVICE_USER);
        return login(launch(), PASSWORD, MainActivity.class);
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

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The view of the newest showing dialog that has it. */
    public static View inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (dialogs.get(i).isShowing() && view != null) {
                return view;
            }
        }
        throw new AssertionError("no showing dialog has " + id);
    }

    /** Presses the right-hand (OK) button of the confirmation dialog on screen (SingleDialog, CommonDialog). */
    public static void confirm() {
        inDialog(R.id.btn_right).performClick();
    }

    /** The calls of this path the stand-in has had. */
    public long calls(String path) {
        return server.log().stream().filter(l -> l.startsWith("call " + path + " ")).count();
    }

    public JsonObject order(String shoppingId) {
        return server.state().find("orders", "shopping_id", shoppingId);
    }

    /** The record's fields, space-separated. */
    public static String fields(JsonObject record, String... names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(text.length() == 0 ? "" : " ").append(State.str(record, name));
        }
        return text.toString();
    }
}
