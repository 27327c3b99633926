// Part of the stand-in for the app's back-end server (stubs/server): the member area, finding a
// member by card or phone number and checking a coupon (state list "coupons": coupon_no,
// coupon_name, coupon_type "1" money off / "2" discount (coupon_value = tenths paid, 8.5 = 85%) /
// "3" voucher, coupon_value, bill_limit, remark, member_id, start_time and end_time in epoch
// seconds, status "unused" or "used"; a coupon is used up when an order is paid with it).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class MemberApi {

    private MemberApi() {
    }

    public static void register(StubServer server) {
        server.register("member/queryLevel", MemberApi::queryLevel);
        server.register("member/verifyCoupon", MemberApi::verifyCoupon);
    }

    /**
     * The member (MemLevelEntity: member_id, level, member_name) by the code the app read: type
     * "1" a member card (auth_code), "2" a phone number, "3" a card number (mem_card_no).
     */
    static JsonElement queryLevel(Call call) {
        String type = call.required("type");
        JsonObject member;
        if ("1".equals(type)) {
            member = call.state().find("members", "mem_card_no", call.required("auth_code"));
        } else if ("2".equals(type)) {
            member = call.state().find("members", "phone", call.required("phone"));
        } else if ("3".equals(type)) {
            member = call.state().find("members", "mem_card_no", call.required("mem_card_no"));
        } else {
            throw new Refusal("Unknown member code type " + type);
        }
        if (member == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No member with this number");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("member_id", State.str(member, "member_id"));
        reply.addProperty("level", State.str(member, "level_id"));
        reply.addProperty("member_name", State.str(member, "member_name"));
        return reply;
    }

    /** A coupon that can be used now (CouponEntity); a used, expired or unknown one is refused. */
    static JsonElement verifyCoupon(Call call) {
        JsonObject coupon = call.state().find("coupons", "coupon_no", call.required("coupon_no"));
        if (coupon == null) {
            throw new Refusal(Refusal.NOT_FOUND, "No such coupon");
        }
        if (!"unused".equals(State.str(coupon, "status"))) {
            throw new Refusal("This coupon has been used");
        }
        long now = System.currentTimeMillis() / 1000;
        if (Long.parseLong(State.str(coupon, "end_time")) < now || Long.parseLong(State.str(coupon, "start_time")) > now) {
            throw new Refusal("This coupon is not valid today");
        }
        return State.pick(coupon, "coupon_no", "coupon_name", "coupon_type", "coupon_value", "bill_limit",
                "remark", "member_id", "end_time");
    }
}
