// Part of the stand-in for the app's back-end server (stubs/server): the payment area. The merchant
// confirms cash, coupon, card and custom payments, pay-later orders and payments made in an outside
// payment app; code payments (a scanned or face-pay code) are charged here, standing in for the
// payment channels: a code names its channel by its digits, and each code pays once (state list
// "pay_codes"). A table's unpaid orders are paid together, by one trade (trans/createPrepayOrder).
// Also the face-pay device's configuration and authorisation, and the outside payment app's key
// (state objects "wxpay_config", "belritra").
package stubserver;

import java.math.BigDecimal;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class PayApi {

    private PayApi() {
    }

    public static void register(StubServer server) {
        server.register("trans/createPrepayOrder", PayApi::createPrepayOrder);
        server.register("pay/merchantConfirmPostpaidOrder", PayApi::confirmPostpaid);
        server.register("pay/merchantConfirmPay", PayApi::confirmPay);
        server.register("pay/merchantConfirmThirdPay", PayApi::confirmThirdPay);
        server.register("pay/codePay", PayApi::codePay);
        server.register("pay/wxpayConfig", PayApi::wxpayConfig);
        server.register("pay/getWxpayFaceAuthInfo", PayApi::faceAuthInfo);
        server.register("gateway/getkey", PayApi::belritraKey);
    }

    /**
     * One trade for unpaid orders paid together (shopping_id_list, comma-separated: a table's
     * bill): its trade number becomes the orders' prepay_id, which the payment then names. Reply
     * (PrepayEntity): shopping_id, prepay_id, trade_amt (the orders' total_amount),
     * service_charge, pay_amt (what is collected).
     */
    static JsonElement createPrepayOrder(Call call) {
        String ids = call.required("shopping_id_list");
        List<JsonObject> orders = Orders.requireAll(call, ids);
        String prepayId = "PP" + State.now().substring(0, 10).replace("-", "") + call.state().newId();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal service = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            Orders.checkUnpaid(order);
            order.addProperty("prepay_id", prepayId);
            order.addProperty("trade_no", prepayId);
            total = total.add(Orders.money(State.str(order, "total_amount")));
            service = service.add(Orders.money(State.str(order, "service_charge")));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("shopping_id", ids);
        reply.addProperty("prepay_id", prepayId);
        reply.addProperty("trade_amt", Orders.fmt(total));
        reply.addProperty("service_charge", Orders.fmt(service));
        reply.addProperty("pay_amt", Orders.fmt(Orders.due(orders)));
        call.log("prepay " + prepayId + " " + ids + " " + State.str(reply, "pay_amt"));
        return reply;
    }

    /** The merchant lets the order be paid after the meal; it stays unpaid on its table. */
    static JsonElement confirmPostpaid(Call call) {
        JsonObject order = Orders.require(call, call.required("shopping_id"));
        Orders.checkUnpaid(order);
        order.addProperty("postpaid_confirmed", "1");
        order.addProperty("trade_status_desc", "Pay later");
        call.log("order pay later " + State.str(order, "shopping_id"));
        return null;
    }

    /** Payments the merchant took (paid_data: PaymentListService list) pay the order. */
    static JsonElement confirmPay(Call call) {
        List<JsonObject> orders = ordersFor(call);
        JsonArray payments = payments(call);
        checkCoupons(call, payments);
        Orders.pay(call, orders, payments, "", "");
        return null;
    }

    /** A payment made in the outside payment app (its trade number rec_trade_no) pays the order. */
    static JsonElement confirmThirdPay(Call call) {
        Orders.pay(call, ordersFor(call), payments(call), call.required("rec_trade_no"), call.str("inv_num"));
        return null;
    }

    /**
     * Charges what is left of the order (after the paid_data part payments) to the payer's code
     * (barcode; face_flag "1": a face-pay code, a WeChat Pay one). A code that names no channel, or
     * another channel than the chosen one (pmt_tag), is refused; a code that has paid before is
     * declined (pay_status "805"); else the order is paid (pay_status "804", ScanPayEntity).
     */
    static JsonElement codePay(Call call) {
        List<JsonObject> orders = ordersFor(call);
        for (JsonObject order : orders) {
            Orders.checkUnpaid(order);
        }
        String code = call.required("barcode");
        String tag = "1".equals(call.str("face_flag")) ? "Weixin" : channel(code);
        if (tag == null) {
            throw new Refusal("Not a payment code: " + code);
        }
        if (!call.str("pmt_tag").isEmpty() && !call.str("pmt_tag").startsWith(tag)) {
            throw new Refusal(code + " is not a " + call.str("pay_type_name") + " code");
        }
        JsonArray payments = payments(call);
        BigDecimal due = Orders.due(orders).subtract(Orders.sum(payments));
        JsonObject reply = new JsonObject();
        reply.addProperty("pay_amount", Orders.fmt(due));
        if (call.state().find("pay_codes", "code", code) != null) {
            reply.addProperty("pay_status", "805");
            reply.addProperty("statusMsg", "This payment code has been used");
            call.log("code declined " + code);
            return reply;
        }
        JsonObject method = call.state().find("payment_methods", "pmt_tag", tag);
        JsonObject payment = new JsonObject();
        payment.addProperty("pay_type", State.str(method, "pay_type"));
        payment.addProperty("pay_name", State.str(method, "pay_name"));
        payment.addProperty("pmt_tag", tag);
        payment.addProperty("amount", Orders.fmt(due));
        payment.addProperty("change", "0");
        payment.addProperty("buyer_uid", "");
        payments.add(payment);
        checkCoupons(call, payments);
        String tradeNo = "42" + State.now().replaceAll("[^0-9]", "") + call.state().newId();
        Orders.pay(call, orders, payments, tradeNo, "");
        for (JsonObject order : orders) {
            order.addProperty("pay_code", code);
        }
        JsonObject used = new JsonObject();
        used.addProperty("code", code);
        used.addProperty("shopping_id", call.str("shopping_id"));
        used.addProperty("time", State.now());
        call.state().list("pay_codes").add(used);
        reply.addProperty("pay_status", Orders.TRADE_PAID);
        reply.addProperty("rec_trade_no", tradeNo);
        reply.addProperty("is_pay_result_print", "1");
        return reply;
    }

    /**
     * The channel a payer's code belongs to, by its digits: WeChat Pay 18 digits from 10-15,
     * Alipay 16-24 digits from 25-30, UnionPay 16-25 digits from 62; null for none.
     */
    static String channel(String code) {
        if (!code.matches("[0-9]+")) {
            return null;
        }
        int head = Integer.parseInt(code.substring(0, 2));
        if (code.length() == 18 && head >= 10 && head <= 15) {
            return "Weixin";
        }
        if (code.length() >= 16 && code.length() <= 24 && head >= 25 && head <= 30) {
            return "Alipay";
        }
        if (code.length() >= 16 && code.length() <= 25 && head == 62) {
            return "Unionpay";
        }
        return null;
    }

    /** The face-pay merchant configuration (WxpayConfigEntity). */
    static JsonElement wxpayConfig(Call call) {
        JsonObject config = call.state().object("wxpay_config");
        if (!config.has("appid")) {
            throw new Refusal("Face pay is not configured for this shop");
        }
        JsonObject reply = State.pick(config, "appid", "mchid", "sub_mchid");
        reply.addProperty("status", "200");
        return reply;
    }

    /** Authorises a face-pay session of the device's raw data (FacePayAuthInfoEntity). */
    static JsonElement faceAuthInfo(Call call) {
        JsonObject config = call.state().object("wxpay_config");
        if (!config.has("appid")) {
            throw new Refusal("Face pay is not configured for this shop");
        }
        String authinfo = "AUTH" + call.state().newUniqid();
        JsonObject session = new JsonObject();
        session.addProperty("rawdata", call.required("rawdata"));
        session.addProperty("authinfo", authinfo);
        session.addProperty("time", State.now());
        call.state().list("face_sessions").add(session);
        JsonObject reply = new JsonObject();
        reply.addProperty("appid", State.str(config, "appid"));
        reply.addProperty("mch_id", State.str(config, "mchid"));
        reply.addProperty("sub_appid", State.str(config, "sub_appid"));
        reply.addProperty("sub_mch_id", State.str(config, "sub_mchid"));
        reply.addProperty("authinfo", authinfo);
        reply.addProperty("status", "200");
        return reply;
    }

    /** The outside payment app's app id and AES key for the shop's app token (AesKeyEntity). */
    static JsonElement belritraKey(Call call) {
        JsonObject belritra = call.state().object("belritra");
        if (!call.required("app_token").equals(State.str(belritra, "app_token"))) {
            throw new Refusal(Refusal.DENIED, "Unknown app token");
        }
        return State.pick(belritra, "app_id", "aes_key");
    }

    /**
     * The orders named by shopping_id (one, or a comma-separated list paid by one trade), whose
     * prepay_id must match when one is sent.
     */
    private static List<JsonObject> ordersFor(Call call) {
        List<JsonObject> orders = Orders.requireAll(call, call.required("shopping_id"));
        String prepayId = call.str("prepay_id");
        for (JsonObject order : orders) {
            if (!prepayId.isEmpty() && !prepayId.equals(State.str(order, "prepay_id"))) {
                throw new Refusal("prepay_id " + prepayId + " is not the order's");
            }
        }
        return orders;
    }

    /** paid_data as a list of payments ({pay_type, pay_name, pmt_tag, amount, change, buyer_uid}). */
    private static JsonArray payments(Call call) {
        String text = call.str("paid_data");
        if (text.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("paid_data is not a JSON list");
        }
    }

    /** A coupon payment (pay_type "6", pmt_tag "kind,coupon_no,limit...") needs an unused coupon. */
    private static void checkCoupons(Call call, JsonArray payments) {
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            if (!"6".equals(State.str(p, "pay_type"))) {
                continue;
            }
            String[] tag = State.str(p, "pmt_tag").split(",");
            JsonObject coupon = tag.length > 1 ? call.state().find("coupons", "coupon_no", tag[1]) : null;
            if (coupon == null || !"unused".equals(State.str(coupon, "status"))) {
                throw new Refusal("Coupon " + (tag.length > 1 ? tag[1] : "") + " cannot be used");
            }
        }
    }
}
