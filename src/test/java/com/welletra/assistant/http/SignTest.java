package com.welletra.assistant.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.common.UserKey;
import com.welletra.assistant.common.utils.AESUtil;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.base.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Crypto;
import stubserver.State;

/** The MD5 sign both ways (HttpCommonInterceptor): a key the other side does not hold fails. */
public class SignTest extends AppTest {

    /**
     * A sixteen-character key that only this test knows.
     */
    private static final String OTHER_KEY = "NotTheSharedKey0";

    @Test
    public void requestSignedWithAKeyTheServerDoesNotHoldIsRefused() {
        // A session key left over that the stand-in does not know.
        CacheUtils.cacheStringData(UserKey.TEMP_KEY, "0123456789abcdef");
        CacheUtils.cacheStringData(UserKey.APP_KEY, AESUtil.encrypt(OTHER_KEY, "0123456789abcdef"));
        LoginActivity activity = launch();

        waitFor("the refusal", () -> "Sign check failed".equals(lastToast()));
        assertTrue(server.log().contains("refused user/queryKey 401 Sign check failed"));
        assertFalse(loginUsable(activity));
    }

    @Test
    public void replySignedWithAnotherKeyIsRejected() {
        // A reply without a timestamp has its sign checked too.
        for (boolean stamped : new boolean[] {true, false}) {
            // Replaces the queryKey handler for this pass only; the finally block removes it even
            // when an assertion fails, so the next pass and the next test get the default handler.
            server.registerRaw("user/queryKey", exchange -> {
                // LinkedHashMap keeps the keys in the order they were put, and Gson writes them in
                // that order.
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("status", "200");
                reply.put("statusMsg", "success");
                if (stamped) {
                    reply.put("timestamp", State.nowSeconds());
                }
                // The sign covers status, statusMsg and, on the stamped pass only, timestamp.
                reply.put("sign", Crypto.sign(reply, OTHER_KEY));
                byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            // Clears earlier toasts so the first pass's rejection cannot satisfy the second pass's
            // wait.
            ShadowToast.reset();
            try {
                LoginActivity activity = launch();
                // The expected text comes from the app's own string resource, not from the server
                // reply.
                waitFor("the rejection", () -> activity.getString(R.string.response_check_sign_fail).equals(lastToast()));
                assertFalse(loginUsable(activity));
            } finally {
                server.unregisterRaw("user/queryKey");
            }
        }
    }
}
