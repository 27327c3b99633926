package com.welletra.assistant.module.main;

import static com.welletra.assistant.AppTest.DEVICE_USER;
import static com.welletra.assistant.AppTest.PASSWORD;
import static com.welletra.assistant.AppTest.launch;
import static com.welletra.assistant.AppTest.loginUsable;
import static com.welletra.assistant.AppTest.waitFor;
import static com.welletra.assistant.AppTest.waitForStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.welletra.assistant.R;
import com.welletra.assistant.module.base.LoginActivity;
import com.welletra.assistant.module.main.service.LineUpService;

import androidx.fragment.app.Fragment;

import org.java_websocket.client.WebSocketClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * The screens and bound services a socket test opens, destroyed after it so that no socket or
 * timer of theirs outlives the test. The services are created once the main screen (and its queue
 * tab) has bound them, as binding creates a service: their timers' first tick (2 s on) then finds
 * the listener the screen set on connecting. (AppTest.open creates them before the screen starts,
 * and a slow start lets that tick come first and stop the timer.)
 */
final class Screens {

    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    /** Logs the device user in from the launcher and opens the main screen. */
    @SafeVarargs
    final MainActivity loginToMain(Class<? extends Service>... more) {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.et_username)).setText(DEVICE_USER);
        waitFor("the key exchange", () -> loginUsable(login));
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = waitForStarted(login);
        host(LineUpService.class);
        for (Class<? extends Service> type : more) {
            host(type);
        }
        MainActivity main = open(MainActivity.class, next);
        waitFor("the queue tab", () -> main.findViewById(R.id.lv_call_num) != null);
        services.forEach(ServiceController::create);
        return main;
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        activities.add(0, controller);
        return controller.get();
    }

    private void host(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, type), service.get().onBind(intent));
        services.add(service);
    }

    /**
     * Waits until the server has the registration (the log line) of the main screen's own socket,
     * known by its port: sockets of screens that earlier tests left open may register too.
     */
    static void waitForRegistration(StubServer server, String line, Supplier<WebSocketClient> socket) {
        waitFor(line, () -> {
            WebSocketClient client = socket.get();
            InetSocketAddress local = client == null ? null : client.getLocalSocketAddress();
            return local != null && server.log().contains(line + " port " + local.getPort());
        });
    }

    /** The queue tab's socket. */
    static WebSocketClient queueSocket(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallNumFragment) {
                return ((CallNumFragment) fragment).mWebSocketClient;
            }
        }
        return null;
    }

    void close() {
        activities.forEach(a -> a.pause().stop().destroy());
        services.forEach(ServiceController::destroy);
    }
}
