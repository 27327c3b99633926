// Part of the stand-in for the app's back-end server (stubs/server): the login area. The RSA/AES
// key exchange and login as the app's LoginActivity does them, the SMS code, password reset and
// password change.
package stubserver;

import java.security.KeyPair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class LoginApi {

    private LoginApi() {
    }

    public static void register(StubServer server) {
        server.register("user/queryKey", LoginApi::queryKey);
        server.register("user/login", LoginApi::login);
        server.register("public/sendCode", LoginApi::sendCode);
        server.register("user/resetPassword", LoginApi::resetPassword);
        server.register("user/changePassword", LoginApi::changePassword);
    }

    /**
     * public_key is the app's RSA public key in full PEM form, AES-encrypted with the default key.
     * The reply: aes_key = a new 16-char temp key RSA-encrypted with the app's key, public_key =
     * this exchange's own public key in full form, AES-encrypted with the temp key. Both sides of
     * the exchange are kept under req_serial_no for user/login.
     */
    static JsonElement queryKey(Call call) {
        String serialNo = call.required("req_serial_no");
        String fullKey = Crypto.aesDecrypt(call.required("public_key"), Crypto.DEFAULT_KEY);
        if (fullKey == null) {
            throw new Refusal("The public key could not be read");
        }
        String appPublicKey = Crypto.purePublicKey(fullKey);
        String tempKey = Crypto.randomKey(16);
        KeyPair pair = Crypto.rsaKeyPair();
        String serverPublicKey = Crypto.base64(pair.getPublic());
        String aesKey;
        try {
            aesKey = Crypto.rsaEncrypt(tempKey, appPublicKey);
        } catch (IllegalArgumentException e) {
            throw new Refusal("The public key could not be read");
        }
        JsonObject exchange = new JsonObject();
        exchange.addProperty("app_public_key", appPublicKey);
        exchange.addProperty("temp_key", tempKey);
        exchange.addProperty("public_key", serverPublicKey);
        exchange.addProperty("private_key", Crypto.base64(pair.getPrivate()));
        exchange.addProperty("time", State.nowSeconds());
        call.state().object("key_exchanges").add(serialNo, exchange);

        JsonObject reply = new JsonObject();
        reply.addProperty("aes_key", aesKey);
        reply.addProperty("public_key", Crypto.aesEncrypt(Crypto.fullPublicKey(serverPublicKey), tempKey));
        return reply;
    }

    /**
     * password is RSA-encrypted with the exchange's public key. The reply holds the
     * LoginResultEntity fields, app_key RSA-encrypted with the app's public key.
     */
    static JsonElement login(Call call) {
        JsonObject exchange = exchange(call.str("req_serial_no"), call);
        JsonObject user = call.state().userByName(call.str("username"));
        String password = Crypto.rsaDecrypt(call.str("password"), State.str(exchange, "private_key"));
        if (user == null || password == null || !password.equals(State.str(user, "password"))) {
            throw new Refusal("Wrong device number or password");
        }
        user.addProperty("token", Crypto.randomKey(32));
        call.log("login " + State.str(user, "username") + " uid " + State.str(user, "id"));

        JsonObject reply = new JsonObject();
        reply.addProperty("nickname", State.str(user, "nickname"));
        reply.addProperty("username", State.str(user, "username"));
        reply.addProperty("uid", State.str(user, "id"));
        reply.addProperty("token", State.str(user, "token"));
        reply.addProperty("user_type", State.str(user, "user_type"));
        reply.addProperty("app_key", Crypto.rsaEncrypt(State.str(user, "app_key"), State.str(exchange, "app_public_key")));
        reply.addProperty("shop_id", State.str(user, "shop_id"));
        reply.addProperty("merchant_id", State.str(user, "merchant_id"));
        reply.addProperty("role_id", State.str(user, "role_id"));
        reply.addProperty("is_activated", State.str(user, "is_activated"));
        return reply;
    }

    private static JsonObject exchange(String serialNo, Call call) {
        JsonObject exchanges = call.state().object("key_exchanges");
        if (serialNo.isEmpty() || !exchanges.has(serialNo)) {
            throw new Refusal("The login key has expired, please open the login screen again");
        }
        return exchanges.getAsJsonObject(serialNo);
    }

    /** type: the purpose ("4" password reset, "3" refund authorisation); the code goes to the log. */
    static JsonElement sendCode(Call call) {
        call.server().sendCode(call.required("phone"), call.required("type"));
        return null;
    }

    /**
     * type "1": device number (username), phone and the code sent for type "4" are checked; the
     * reply's code is the user id. type "2": new_pwd (AES-encrypted with the key the request was
     * signed with) becomes the password of the user id that was verified.
     */
    static JsonElement resetPassword(Call call) {
        String type = call.str("type");
        JsonObject verified = call.state().object("password_resets");
        if ("1".equals(type)) {
            String phone = call.required("phone");
            JsonObject user = call.state().userByName(call.required("username"));
            if (user == null || !phone.equals(State.str(user, "phone"))) {
                throw new Refusal("The device number and phone number do not match");
            }
            if (!call.server().useCode(phone, "4", call.str("auth_code"))) {
                throw new Refusal("Wrong verification code");
            }
            String id = State.str(user, "id");
            verified.addProperty(id, State.nowSeconds());
            JsonObject reply = new JsonObject();
            reply.addProperty("code", id);
            return reply;
        }
        if ("2".equals(type)) {
            String id = call.required("id");
            JsonObject user = call.state().user(id);
            if (user == null || !verified.has(id)) {
                throw new Refusal("Please verify the phone number first");
            }
            String password = Crypto.aesDecrypt(call.required("new_pwd"), call.key());
            if (password == null || password.isEmpty()) {
                throw new Refusal("The new password could not be read");
            }
            user.addProperty("password", password);
            verified.remove(id);
            call.log("password reset " + State.str(user, "username"));
            return null;
        }
        throw new Refusal("Unknown type: " + type);
    }

    /** old_pwd and new_pwd are AES-encrypted with the key the request was signed with. */
    static JsonElement changePassword(Call call) {
        JsonObject user = call.requireUser();
        String oldPassword = Crypto.aesDecrypt(call.required("old_pwd"), call.key());
        String newPassword = Crypto.aesDecrypt(call.required("new_pwd"), call.key());
        if (oldPassword == null || !oldPassword.equals(State.str(user, "password"))) {
            throw new Refusal("The old password is wrong");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new Refusal("The new password could not be read");
        }
        user.addProperty("password", newPassword);
        call.log("password changed " + State.str(user, "username"));
        return null;
    }
}
