/*
 * Declares the HTTP calls the app makes, as a Retrofit service interface in which each method maps
 * one POST path to an RxJava 3 Observable of a parsed response entity. Nearly every method is
 * form-encoded, so each @Field argument becomes one name=value pair of the request body, under the
 * annotation's name rather than the Java parameter's. Two methods take a caller-built map of
 * fields, and one sends a multipart body. Paths are relative, so Retrofit resolves them against
 * the base URL the service instance was built with. The interface holds no state and imposes no
 * call order; any sequencing between requests, and the threads they run on, is chosen by whoever
 * subscribes to the returned Observables.
 */
package com.welletra.assistant.net;

import com.tencent.entity.FacePayAuthInfoEntity;
import com.tencent.entity.WxpayConfigEntity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.base.GeneralResponseEntity;
import com.welletra.assistant.module.base.entity.AdEntity;
import com.welletra.assistant.module.base.entity.InfoEntity;
import com.welletra.assistant.module.base.entity.LoginResultEntity;
import com.welletra.assistant.module.base.entity.QueryKeyEntity;
import com.welletra.assistant.module.base.entity.VersionEntity;
import com.welletra.assistant.module.bigdata.entity.FoodTradeEntity;
import com.welletra.assistant.module.examine.entity.ExamineEntity;
import com.welletra.assistant.module.examine.entity.ExamineReserveEntity;
import com.welletra.assistant.module.food.entity.AesKeyEntity;
import com.welletra.assistant.module.food.entity.CouponEntity;
import com.welletra.assistant.module.food.entity.GoodsEntity;
import com.welletra.assistant.module.food.entity.IdentifyCodeEntity;
import com.welletra.assistant.module.food.entity.MemLevelEntity;
import com.welletra.assistant.module.food.entity.MemberLevelEntity;
import com.welletra.assistant.module.food.entity.OrderEntity;
import com.welletra.assistant.module.food.entity.PaymentTypeEntity;
import com.welletra.assistant.module.food.entity.PostPaidEntity;
import com.welletra.assistant.module.food.entity.PrepayEntity;
import com.welletra.assistant.module.food.entity.RemarkEntity;
import com.welletra.assistant.module.food.entity.ScanPayEntity;
import com.welletra.assistant.module.food.entity.TableEntity;
import com.welletra.assistant.module.food.entity.TableStatusEntity;
import com.welletra.assistant.module.food.entity.TransListEntity;
import com.welletra.assistant.module.food.entity.UpdateTransEntity;
import com.welletra.assistant.module.foodmanager.entity.FoodClassificationEntity;
import com.welletra.assistant.module.foodmanager.entity.FoodClassificationInitEntity;
import com.welletra.assistant.module.foodmanager.entity.FoodRemarkListEntity;
import com.welletra.assistant.module.foodmanager.entity.GoodsDetailEntity;
import com.welletra.assistant.module.foodmanager.entity.GoodsListEntity;
import com.welletra.assistant.module.foodmanager.entity.UploadImgEntity;
import com.welletra.assistant.module.main.entity.CallNumListEntity;
import com.welletra.assistant.module.main.entity.CallNumNextEntity;
import com.welletra.assistant.module.main.entity.ExpiryEntity;
import com.welletra.assistant.module.order.entity.AuthEntity;
import com.welletra.assistant.module.order.entity.CancelFoodResultEntity;
import com.welletra.assistant.module.order.entity.OrderDetailEntity;
import com.welletra.assistant.module.order.entity.OrderListEntity;
import com.welletra.assistant.module.print.entity.PrintContentEntity;
import com.welletra.assistant.module.setting.entity.BusinessModeEntity;
import com.welletra.assistant.module.setting.entity.OssParamsEntity;
import com.welletra.assistant.module.setting.entity.ShopDetailEntity;
import com.welletra.assistant.module.setting.entity.ShopReserveEntity;
import com.welletra.assistant.module.setting.entity.TipsEntity;
import com.welletra.assistant.module.stock.entity.BaseGoodsEntity;
import com.welletra.assistant.module.stock.entity.CategoryListEntity;
import com.welletra.assistant.module.stock.entity.CustomerListEntity;
import com.welletra.assistant.module.stock.entity.StockInDataEntity;
import com.welletra.assistant.module.stock.entity.StockInListEntity;
import com.welletra.assistant.module.stock.entity.StockManageEntity;
import com.welletra.assistant.module.stock.entity.StockOutDataEntity;
import com.welletra.assistant.module.stock.entity.StockOutListEntity;
import com.welletra.assistant.module.stock.entity.StockTakeDataEntity;
import com.welletra.assistant.module.stock.entity.StockTakeListEntity;
import com.welletra.assistant.module.stock.entity.VendorListEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit generates the implementation at runtime from these annotations. A malformed declaration
 * is rejected when its method is first used, or when the proxy is created with eager validation,
 * and not at compile time.
 */
public interface NetService {

    /**
     * Each returned Observable is cold: nothing is sent until it is subscribed, and subscribing
     * twice sends the request twice. A retry by resubscription therefore repeats the server call.
     */
    @FormUrlEncoded
    @POST("user/authorize")
    Observable<BaseResponseEntity> authorize(@Field("username") String username, @Field("password") String password);

    /**
     * Sends the same two fields as authorize. The two differ only in path and in the entity the
     * reply is parsed into.
     */
    @FormUrlEncoded
    @POST("user/auth")
    Observable<AuthEntity> auth(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResultEntity> login(@Field("merchant_id") String merchant_id, @Field("password") String password,
                                        @Field("username") String username, @Field("sub_uid") String sub_uid,
                                        @Field("req_serial_no") String req_serial_no);

    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<BaseResponseEntity> changePassword(@Field("old_pwd") String old_pwd, @Field("new_pwd") String new_pwd);

    /**
     * The req_serial_no field name also appears in login. Nothing in this interface ties the two
     * calls together, so any link between their values is kept by callers.
     */
    @FormUrlEncoded
    @POST("user/queryKey")
    Observable<QueryKeyEntity> queryKey(@Field("req_serial_no") String req_serial_no, @Field("public_key") String public_key);

    /**
     * Form encoding percent-escapes the token, so characters such as + or = in it arrive intact
     * rather than being read as separators or spaces.
     */
    @FormUrlEncoded
    @POST("gateway/getkey")
    Observable<AesKeyEntity> getKey(@Field("app_token") String app_token);

    /**
     * The wire name tableId is camel case, unlike the table_id used by most table calls below, so
     * the two spellings must not be swapped when editing.
     */
    @FormUrlEncoded
    @POST("qr/identifyCode")
    Observable<IdentifyCodeEntity> identifyCode(@Field("code") String code, @Field("tableId") String tableId);

    @FormUrlEncoded
    @POST("public/printerGZH")
    Observable<BaseResponseEntity> printerGZH(@Field("prt_num") String prt_num, @Field("device_no") String device_no, @Field("prt_status") String prt_status);

    /**
     * Every heartbeat is a fresh POST. The interface keeps no timer, so how often it is sent
     * depends only on how often callers subscribe.
     */
    @FormUrlEncoded
    @POST("public/machineHeartbeat")
    Observable<BaseResponseEntity> machineHeartbeat(@Field("network") String network, @Field("priority") String priority);

    @FormUrlEncoded
    @POST("shop/postPaidInit")
    Observable<PostPaidEntity> postPaidInit(@Field("ordertype") String ordertype);

    /**
     * Takes eighteen String fields whose order must match exactly; the compiler cannot catch two
     * swapped arguments of the same type. Amounts such as reduce_amount and service_charge travel
     * as text, so formatting them is the caller's job. Parameters such as deviceNo and memberId
     * are sent as device_no and member_id.
     */
    @FormUrlEncoded
    @POST("trans/createTrans")
    Observable<OrderEntity> createOrder(@Field("order_type") String order_type, @Field("goods_list") String goods_list,
                                        @Field("receive_id") String receive_id, @Field("table_num") String table_num,
                                        @Field("cashier") String cashier, @Field("consumers_num") String consumers_num,
                                        @Field("reduce_amount") String reduce_amount, @Field("remark") String remark,
                                        @Field("table_id") String table_id, @Field("business_mode") String business_mode, @Field("postpaid_flag") String postpaid_flag, @Field("device_no") String deviceNo, @Field("paper_type") String paperType, @Field("label_chars_per_line") String label_chars_per_line, @Field("member_id") String memberId,
                                        @Field("member_name") String memberName, @Field("service_charge") String service_charge, @Field("service_charge_rate") String service_charge_rate);

    /**
     * Posts to trans/updateTrans despite the method name. shopping_id_list is a single string, so
     * several ids must be joined by the caller before the call.
     */
    @FormUrlEncoded
    @POST("trans/updateTrans")
    Observable<UpdateTransEntity> editOrder(@Field("type") String type, @Field("shopping_id_list") String shopping_id_list,
                                            @Field("count_rate") String count_rate, @Field("order_pay_amount") String order_pay_amount, @Field("goods_list") String goods_list,
                                            @Field("cashier") String cashier, @Field("is_member") String is_member);

    /**
     * cancel_json and add_json are plain strings that form encoding escapes for transport. Callers
     * pass the raw text; escaping it themselves would escape it twice.
     */
    @FormUrlEncoded
    @POST("service/common/cancelGoods")
    Observable<CancelFoodResultEntity> cancelGoods(@Field("shopping_id") String shopping_id, @Field("cancel_json") String cancel_json, @Field("add_json") String add_json, @Field("paper_type") String paperType, @Field("cashier") String cashier, @Field("remark") String remark);

    /**
     * The Java parameter is named shopping_id, but the field sent is shopping_id_list. Only the
     * annotation decides the wire name, so renaming the parameter changes nothing in the request.
     */
    @FormUrlEncoded
    @POST("trans/createPrepayOrder")
    Observable<PrepayEntity> createPrepayOrder(@Field("shopping_id_list") String shopping_id, @Field("device_no") String device_no,
                                               @Field("paper_type") String paper_type, @Field("label_chars_per_line") String label_chars_per_line);

    /**
     * pay_amount is sent as text exactly as the caller formats it. No parsing or rounding happens
     * on this side.
     */
    @FormUrlEncoded
    @POST("trans/paymentMethod")
    Observable<PaymentTypeEntity> queryPaymentMethod(@Field("request_source") String request_source, @Field("shopping_id") String shopping_id,
                                                     @Field("order_type") String order_type, @Field("pay_amount") String pay_amount, @Field("payment_type") String payment_type);

    /**
     * Because the Observable is cold, resubscribing after an error such as a timeout sends this
     * payment request again. Whether a repeat is harmless is decided by the server, not by
     * anything here.
     */
    @FormUrlEncoded
    @POST("pay/codePay")
    Observable<ScanPayEntity> codePay(@Field("shopping_id") String shopping_id, @Field("barcode") String barcode,
                                      @Field("paid_data") String paid_data, @Field("cashier") String cashier,
                                      @Field("prepay_id") String prepay_id, @Field("pmt_tag") String pmt_tag,
                                      @Field("pay_type_name") String pay_type_name, @Field("face_flag") String face_flag);

    /**
     * The reply is parsed into an entity from the com.tencent.entity package rather than into one
     * of the app's module entities, so changes to that type's fields change how this response is
     * read.
     */
    @FormUrlEncoded
    @POST("pay/getWxpayFaceAuthInfo")
    Observable<FacePayAuthInfoEntity> getWxpayFaceAuthInfo(@Field("rawdata") String rawdata, @Field("type") String type);

    @FormUrlEncoded
    @POST("pay/merchantConfirmPay")
    Observable<BaseResponseEntity> merchantConfirmPay(@Field("shopping_id") String shopping_id,
                                                      @Field("paid_data") String paid_data, @Field("cashier") String cashier, @Field("prepay_id") String prepay_id);

    /**
     * Sends only shopping_id. Unlike merchantConfirmPay, it sends no paid_data, cashier or
     * prepay_id.
     */
    @FormUrlEncoded
    @POST("pay/merchantConfirmPostpaidOrder")
    Observable<BaseResponseEntity> merchantConfirmPostpaidOrder(@Field("shopping_id") String shopping_id);

    @FormUrlEncoded
    @POST("trans/returnTempStock")
    Observable<BaseResponseEntity> returnTempStock(@Field("shopping_id") String shopping_id);

    /**
     * Carries six fields, of which rec_trade_no and inv_num appear on no other call here. Like the
     * other confirm calls, it returns only the base response.
     */
    @FormUrlEncoded
    @POST("pay/merchantConfirmThirdPay")
    Observable<BaseResponseEntity> merchantConfirmThirdPay(@Field("shopping_id") String shopping_id,
                                                           @Field("paid_data") String paid_data, @Field("rec_trade_no") String rec_trade_no,
                                                           @Field("cashier") String cashier, @Field("inv_num") String inv_num, @Field("prepay_id") String prepay_id);

    /**
     * limit_start and limit are ints, so they are always sent: an int cannot be null, and Retrofit
     * writes its decimal text, so 20 and 10 go out as limit_start=20&limit=10. The String filters,
     * such as pay_type or order_no, drop out when null.
     */
    @FormUrlEncoded
    @POST("trans/transList")
    Observable<OrderListEntity> transList(@Field("order_type_list") String order_type_list, @Field("pay_type")String pay_type, @Field("start_time") String start_time, @Field("end_time") String end_time,
                                          @Field("limit_start") int limit_start, @Field("limit") int limit, @Field("order_no") String orderNo, @Field("type") String type);

    @FormUrlEncoded
    @POST("trans/detail")
    Observable<OrderDetailEntity> detail(@Field("shopping_id") String shopping_id);

    @FormUrlEncoded
    @POST("pay/wxpayConfig")
    Observable<WxpayConfigEntity> wxpayConfig(@Field("idT") String idT);

    /**
     * The packageName argument is sent as package, a name a Java parameter cannot have because
     * package is a reserved word.
     */
    @FormUrlEncoded
    @POST("public/checkVersion")
    Observable<VersionEntity> checkVersion(@Field("package") String packageName, @Field("sn") String sn, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("ad/showAd")
    Observable<AdEntity> getAd(@Field("adPageId") String adPageId);

    /**
     * start_time is the only field. It is not formatted here, so it goes out exactly as the caller
     * built it.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsList")
    Observable<GoodsEntity> queryGoodsList(@Field("start_time") String start_time);

    @FormUrlEncoded
    @POST("public/getBusinessMode")
    Observable<BusinessModeEntity> queryBusinessMode(@Field("idT") String idT);

    /**
     * All four fields are sent whenever they are non-null. A caller that fills only one of
     * auth_code, phone or mem_card_no can pass null for the rest to keep them out of the body
     * instead of sending them empty.
     */
    @FormUrlEncoded
    @POST("member/queryLevel")
    Observable<MemLevelEntity> queryLevel(@Field("type") String type, @Field("auth_code") String auth_code,
                                          @Field("phone") String phone, @Field("mem_card_no") String mem_card_no);

    @FormUrlEncoded
    @POST("member/queryMemberLevel")
    Observable<MemberLevelEntity> queryMemberLevel(@Field("Tid") String Tid);

    @FormUrlEncoded
    @POST("public/sendCode")
    Observable<BaseResponseEntity> sendCode(@Field("type") String type, @Field("phone") String phone);

    /**
     * Posts to the same user/resetPassword path as resetPassword below. The two differ in the
     * fields sent (phone, auth_code and username here; new_pwd and id there) and in parsing the
     * reply as GeneralResponseEntity rather than BaseResponseEntity.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<GeneralResponseEntity> verifyAccount(@Field("type") String type, @Field("phone") String phone, @Field("auth_code") String auth_code, @Field("username") String username);

    /**
     * Nothing here checks that verifyAccount was called first or links its result to id. Any such
     * order is kept by callers.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseResponseEntity> resetPassword(@Field("type") String type, @Field("new_pwd") String new_pwd, @Field("id") String id);

    /**
     * The argument named all is sent as the field is_all.
     */
    @FormUrlEncoded
    @POST("service/common/queryCategory")
    Observable<FoodClassificationEntity> queryCategory(@Field("is_all") String all);

    @FormUrlEncoded
    @POST("public/getRemarkList")
    Observable<RemarkEntity> queryRemarkList(@Field("idT") String idT);

    @FormUrlEncoded
    @POST("member/verifyCoupon")
    Observable<CouponEntity> verifyCoupon(@Field("type") String type, @Field("coupon_no") String coupon_no,
                                          @Field("start_time") String start_time, @Field("end_time") String end_time);

    @FormUrlEncoded
    @POST("shop/info")
    Observable<InfoEntity> queryInfo(@Field("key") String key);

    @FormUrlEncoded
    @POST("shop/detail")
    Observable<ShopDetailEntity> shopDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("service/mchapi/shopService")
    Observable<BaseResponseEntity> shopOp(@FieldMap Map<String, String> params);

    /****************************************** upload *********************************************/

    @Multipart
    @POST("public/uploadImg")
    Observable<UploadImgEntity> uploadImg(@Part MultipartBody.Part file);

    /**
     * Despite its name, this sends a form-encoded map, not a multipart body like uploadImg above.
     * Any content must already be held as string values in the map, and the same null rules as
     * shopOp apply.
     */
    @FormUrlEncoded
    @POST("public/uploadFile")
    Observable<UploadImgEntity> uploadFile(@FieldMap Map<String, String> map);

    /**
     * device_no, paper_type and label_chars_per_line recur in createOrder, createPrepayOrder and
     * refundResultAndPrint. A change to how callers build these values affects all of those calls.
     */
    @FormUrlEncoded
    @POST("public/transPrint")
    Observable<PrintContentEntity> queryPrintContent(@Field("shopping_id") String shopping_id, @Field("prepay_id") String prepay_id, @Field("device_no") String device_no, @Field("paper_type") String paper_type, @Field("label_chars_per_line") String label_chars_per_line);

    @FormUrlEncoded
    @POST("merchant/codeAuth")
    Observable<BaseResponseEntity> checkCode(@Field("code") String code);
    /****************************************** 小助手 *********************************************/

    @FormUrlEncoded
    @POST("service/assistant/userArrive")  //用户到店
    Observable<BaseResponseEntity> userArrive(@Field("id") String id);

    /**
     * Returns the same CancelFoodResultEntity as cancelGoods, tradePrint and refundResultAndPrint.
     * phone and auth_code ride in the same request; a caller without them passes null to omit
     * those fields.
     */
    @FormUrlEncoded
    @POST("service/common/cancelOrder")  //退单
    Observable<CancelFoodResultEntity> cancelOrder(@Field("shopping_id") String shopping_id,
                                                   @Field("cashier") String cashier, @Field("phone") String phone, @Field("auth_code") String auth_code, @Field("paper_type") String paper_type, @Field("employee_name") String employee_name);

    /**
     * consumers_num is a string, so a count of 4 must be passed as "4". cover_charge_goods_uniqid
     * is sent with it in the same request.
     */
    @FormUrlEncoded
    @POST("service/common/updateConsumersNum")  //更新就餐人数
    Observable<BaseResponseEntity> updateConsumersNum(@Field("table_id") String table_id, @Field("consumers_num") String consumers_num, @Field("cover_charge_goods_uniqid") String cover_charge_goods_uniqid);

    @FormUrlEncoded
    @POST("service/assistant/classifyLabelSet")
    Observable<TipsEntity> classifyLabelSet(@Field("id") String id);

    /**
     * label_str is one string field, so several labels must be combined into it by the caller.
     * Each of the id fields is dropped when null.
     */
    @FormUrlEncoded
    @POST("service/assistant/classifyLabelSetService")
    Observable<BaseResponseEntity> classifyLabelSetService(@Field("set_id") String set_id, @Field("type_id") String type_id,
                                                           @Field("classify_id") String classify_id, @Field("taste_id") String taste_id, @Field("label_str") String label_str);

    @FormUrlEncoded
    @POST("service/assistant/shopBookInfo")
    Observable<ShopReserveEntity> shopBookInfo(@Field("id") String id);  //餐厅预约信息

    /**
     * useful_time_list is a single string field, so any list is serialized by the caller.
     * book_open_time and book_close_time are plain text, and their format is not checked here.
     */
    @FormUrlEncoded
    @POST("service/assistant/bookDataOp")
    Observable<BaseResponseEntity> bookDataOp(@Field("book_table_flag") String book_table_flag, @Field("book_open_time") String book_open_time,
                                              @Field("book_close_time") String book_close_time, @Field("useful_time_list") String useful_time_list,
                                              @Field("auto_lock_flag") String auto_lock_flag, @Field("book_base") String book_base);

    /**
     * The int paging fields are always present in the body. The string filters table_num,
     * start_time, end_time and flag are omitted when null.
     */
    @FormUrlEncoded
    @POST("service/assistant/userBookTableList")
    Observable<ExamineReserveEntity> userBookTableList(@Field("table_num") String table_num, @Field("start_time") String start_time, @Field("end_time") String end_time,
                                                       @Field("limit_start") int limit_start, @Field("limit") int limit, @Field("flag") String flag);

    /**
     * Unlike userBookTableList above, limit_start and limit are strings here, so passing null
     * drops them from the body instead of always sending a number.
     */
    @FormUrlEncoded
    @POST("service/assistant/bookTableList")  //餐厅预定台位管理
    Observable<TableEntity> bookTableList(@Field("table_status") String table_status, @Field("limit_start") String limit_start, @Field("limit") String limit);

    /**
     * The method name differs from the postpaidTransList path it posts to. Paging here is also
     * String-typed.
     */
    @FormUrlEncoded
    @POST("service/assistant/postpaidTransList")  //后付订单列表
    Observable<ExamineEntity> examineList(@Field("order_num") String order_num, @Field("start_time") String start_time, @Field("end_time") String end_time,
                                          @Field("limit_start") String limit_start, @Field("limit") String limit);

    /**
     * Sends shoppingId in camel case, as closeOrder and tradePrint do, while most other calls use
     * shopping_id. The spelling must match each endpoint.
     */
    @FormUrlEncoded
    @POST("trans/userOrderPostpaid")
    Observable<BaseResponseEntity> userOrderPostpaid(@Field("shoppingId") String shoppingId);  //后付订单受理

    @FormUrlEncoded
    @POST("service/assistant/closeOrder")
    Observable<BaseResponseEntity> closeOrder(@Field("shoppingId") String shoppingId);

    @FormUrlEncoded
    @POST("service/assistant/tableService")
    Observable<BaseResponseEntity> tableService(@Field("table_id") String table_id,
                                                @Field("category_uniqid") String category_uniqid, @Field("table_num") String table_num, @Field("type") String type);

    /**
     * discount_rate travels as text. Nothing here parses or range-checks it, so its format is set
     * entirely by callers.
     */
    @FormUrlEncoded
    @POST("service/common/updateTableMember")
    Observable<BaseResponseEntity> updateTableMember(@Field("table_id") String table_id,
                                                     @Field("book_uniqid") String book_uniqid, @Field("member_id") String member_id,
                                                     @Field("member_name") String member_name, @Field("member_level") String member_level,
                                                     @Field("discount_rate") String discount_rate, @Field("cashier") String cashier);

    /**
     * min_num and max_num are separate strings. No check here keeps min_num at or below max_num,
     * so any such rule is enforced by callers or the server.
     */
    @FormUrlEncoded
    @POST("service/assistant/tableCategoryService")
    Observable<BaseResponseEntity> tableCategoryService(@Field("category_id") String category_id,
                                                        @Field("category_name") String category_name, @Field("category_ext") String category_ext,
                                                        @Field("min_num") String min_num, @Field("max_num") String max_num, @Field("sequence") String sequence);

    /**
     * One method sends every category field for each value of type. Fields a caller leaves null
     * are omitted from the body.
     */
    @FormUrlEncoded
    @POST("service/assistant/categoryOp")
    Observable<BaseResponseEntity> categoryOp(@Field("type") String type, @Field("id") String id, @Field("category_name") String category_name, @Field("category_pic") String category_pic, @Field("sequence") String sequence);

    @FormUrlEncoded
    @POST("service/assistant/categoryInit")
    Observable<FoodClassificationInitEntity> categoryInit(@Field("category_id") String category_id, @Field("line_of_business") String line_of_business);

    @FormUrlEncoded
    @POST("service/assistant/goodsList")
    Observable<GoodsListEntity> goodsList(@Field("category_uniqid") String category_uniqid);

    @FormUrlEncoded
    @POST("service/assistant/goodsDetail")
    Observable<GoodsDetailEntity> goodsDetail(@Field("id") String id, @Field("uniqid") String uniqid, @Field("price_mode") String price_mode);

    /**
     * Uses the same map-based form as shopOp, with the same rejection of null keys and values.
     */
    @FormUrlEncoded
    @POST("service/assistant/goodsDetailOp")
    Observable<BaseResponseEntity> goodsDetailOp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("service/assistant/remarkList")
    Observable<FoodRemarkListEntity> remarkList(@Field("id") String id);

    @FormUrlEncoded
    @POST("service/assistant/childRemarkOp")
    Observable<BaseResponseEntity> childRemarkOp(@Field("type") String type, @Field("child_id") String child_id,
                                                 @Field("child") String child,
                                                 @Field("parent_uniqid") String parent_uniqid);

    /**
     * All nine fields, including the is_ flags and max_number, are strings. A flag left null is
     * omitted rather than sent as false or empty.
     */
    @FormUrlEncoded
    @POST("service/assistant/remarkOptionOp")
    Observable<BaseResponseEntity> remarkOptionOp(@Field("type") String type, @Field("parent_id") String parent_id,
                                                  @Field("parent_uniqid") String parent_uniqid, @Field("is_must_choose") String is_must_choose,
                                                  @Field("is_multi_choose") String is_multi_choose, @Field("is_limited") String is_limited,
                                                  @Field("max_number") String max_number, @Field("is_bill_remark") String is_bill_remark,
                                                  @Field("title") String title);

    @FormUrlEncoded
    @POST("service/assistant/tableTransList")
    Observable<TransListEntity> tableTransList(@Field("table_id") String table_id);

    @FormUrlEncoded
    @POST("service/assistant/orderCommentOp")
    Observable<GeneralResponseEntity> orderCommentOp(@Field("shopping_id") String shopping_id,
                                                     @Field("type") String type, @Field("comment") String comment,
                                                     @Field("employee_name") String employee_name);

    /**
     * Takes the same flag fields as remarkOptionOp but names the title parent_title and adds
     * add_child, one string that carries every child in the single request.
     */
    @FormUrlEncoded
    @POST("service/assistant/addNewRemark")
    Observable<BaseResponseEntity> addNewRemark(@Field("parent_title") String parent_title, @Field("is_must_choose") String is_must_choose, @Field("is_multi_choose") String is_multi_choose, @Field("is_limited") String is_limited, @Field("max_number") String max_number, @Field("is_bill_remark") String is_bill_remark, @Field("add_child") String add_child);

    @FormUrlEncoded
    @POST("service/assistant/lineUpList")
    Observable<CallNumListEntity> lineUpList(@Field("id") String id);

    @FormUrlEncoded
    @POST("service/assistant/lineUpNext")
    Observable<CallNumNextEntity> lineUpNext(@Field("category_uniqid") String category_uniqid, @Field("calling_id") String calling_id);

    /**
     * line_up_code travels with table_id and op_type. Passing null omits it for calls that have no
     * code.
     */
    @FormUrlEncoded
    @POST("service/common/setTableStatus")
    Observable<TableStatusEntity> setTableStatus(@Field("table_id") String table_id,
                                                 @Field("op_type") String op_type, @Field("line_up_code") String line_up_code);

    /**
     * All four settings are sent as strings in one request, so even unchanged flags should be
     * passed if they are to reach the server.
     */
    @FormUrlEncoded
    @POST("service/common/updateBusinessMode")
    Observable<BaseResponseEntity> updateBusinessMode(@Field("business_mode") String business_mode,
                                                      @Field("is_auto_clear") String is_auto_clear, @Field("front_desk_table_flag") String front_desk_table_flag,
                                                      @Field("is_zero_stock_sale") String is_zero_stock_sale);

    //商品交易分析
    @FormUrlEncoded
    @POST("merchant/goodsTradeList")
    Observable<FoodTradeEntity> goodsTradeList(@Field("startTime") String start_time, @Field("endTime") String end_time, @Field("boothNum") String boothNum, @Field("timeType") String timeType);

    /**
     * These field names are camel case (updateShopId, bookTimeDay, bookTimeHour), unlike the
     * snake-case names of the bookDataOp settings above.
     */
    @FormUrlEncoded
    @POST("merchant/setBookTime")
    Observable<BaseResponseEntity> setBookTime(@Field("updateShopId") String updateShopId,
                                               @Field("bookTimeDay") String bookTimeDay, @Field("bookTimeHour") String bookTimeHour);

    /**
     * Returns PrintContentEntity, the same type as queryPrintContent, and sends employee_name and
     * print settings alongside both table ids.
     */
    @FormUrlEncoded
    @POST("service/common/updateTableNum")
    Observable<PrintContentEntity> updateTableNum(@Field("old_table_id") String old_table_id,
                                                  @Field("new_table_id") String new_table_id, @Field("employee_name") String employee_name,
                                                  @Field("paper_type") String paper_type, @Field("label_chars_per_line") String label_chars_per_line);

    @FormUrlEncoded
    @POST("service/psi/categoryList")
    Observable<CategoryListEntity> categoryList(@Field("idT") String idT);

    /**
     * The paging ints are always sent, while goods_code, goods_name and shop_id are filters that
     * drop out when null.
     */
    @FormUrlEncoded
    @POST("service/psi/stockList")
    Observable<StockManageEntity> stockList(@Field("goods_code") String goods_code,
                                            @Field("goods_name") String goods_name, @Field("shop_id") String shop_id,
                                            @Field("limit_start") int limit_start, @Field("limit") int limit);

    /**
     * One method sends the full set of vendor fields for every type value. Callers may pass null
     * for any field they leave out, and it is then absent from the body.
     */
    @FormUrlEncoded
    @POST("service/psi/vendorService")
    Observable<BaseResponseEntity> vendorOp(@Field("type") String type, @Field("id") String id,
                                            @Field("vendor_id") String vendor_id, @Field("vendor_name") String vendor_name,
                                            @Field("contact") String contact, @Field("phone") String phone,
                                            @Field("address") String address);

    @FormUrlEncoded
    @POST("service/psi/vendorList")
    Observable<VendorListEntity> vendorList(@Field("vendor_name") String vendor_name,
                                            @Field("limit_start") int limit_start, @Field("limit") int limit);

    /**
     * Mirrors vendorOp with customer fields in place of vendor fields, keeping the same
     * null-omission behaviour.
     */
    @FormUrlEncoded
    @POST("service/psi/customerService")
    Observable<BaseResponseEntity> customerOp(@Field("type") String type, @Field("id") String id, @Field("customer_id") String customer_id, @Field("customer_name") String customer_name, @Field("contact") String contact,
                                              @Field("phone") String phone, @Field("address") String address);

    @FormUrlEncoded
    @POST("service/psi/customerList")
    Observable<CustomerListEntity> customerList(@Field("customer_name") String customer_name, @Field("limit_start") int start, @Field("limit") int limit);

    /**
     * details and deleted_rows are each a single string, so row data must be serialized by the
     * caller. The reply is parsed as GeneralResponseEntity, not the base response.
     */
    @FormUrlEncoded
    @POST("service/psi/stockInService")
    Observable<GeneralResponseEntity> stockInOp(@Field("type") String type, @Field("shop_id") String shop_id,
                                                @Field("id") String id, @Field("uniqid") String uniqid, @Field("supply_type") String supply_type,
                                                @Field("vendor_id") String vendor_id, @Field("vendor_uniqid") String vendor_uniqid,
                                                @Field("vendor_name") String vendor_name, @Field("ord_no") String ord_no,
                                                @Field("employee") String employee, @Field("details") String details,
                                                @Field("deleted_rows") String deleted_rows);

    /**
     * Mirrors stockInOp with customer_id, customer_uniqid and customer_name in place of the vendor
     * fields. The remaining field names are the same.
     */
    @FormUrlEncoded
    @POST("service/psi/stockOutService")
    Observable<GeneralResponseEntity> stockOutOp(@Field("type") String type, @Field("shop_id") String shop_id,
                                                 @Field("id") String id, @Field("uniqid") String uniqid, @Field("supply_type") String supply_type,
                                                 @Field("customer_id") String customer_id, @Field("customer_uniqid") String customer_uniqid,
                                                 @Field("customer_name") String customer_name, @Field("ord_no") String ord_no,
                                                 @Field("employee") String employee, @Field("details") String details,
                                                 @Field("deleted_rows") String deleted_rows);

    /**
     * The field is detail, singular, while stockInOp and stockOutOp send details. Copying a call
     * between them without adjusting this would send the wrong name.
     */
    @FormUrlEncoded
    @POST("service/psi/stockTakeService")
    Observable<GeneralResponseEntity> stockTakeOp(@Field("type") String type, @Field("shop_id") String shop_id,
                                                  @Field("id") String id, @Field("uniqid") String uniqid, @Field("stock_take_type") String stock_take_type,
                                                  @Field("stock_take_desc") String stock_take_desc, @Field("ord_no") String ord_no,
                                                  @Field("employee") String employee, @Field("detail") String detail,
                                                  @Field("category_uniqid") String category_uniqid);

    /**
     * The parameter named start is sent as limit_start. Being an int, it is always present.
     */
    @FormUrlEncoded
    @POST("service/psi/stockInList")
    Observable<StockInListEntity> stockInList(@Field("vendor_name") String vendor_name, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("limit_start") int start, @Field("limit") int limit);

    /**
     * Sends both id and uniqid. Either may be null and is then left out of the body.
     */
    @FormUrlEncoded
    @POST("service/psi/stockInDetails")
    Observable<StockInDataEntity> stockInDetails(@Field("id") String id, @Field("uniqid") String uniqid);

    @FormUrlEncoded
    @POST("service/psi/stockOutList")
    Observable<StockOutListEntity> stockOutList(@Field("customer_name") String customer_name, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("limit_start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("service/psi/stockOutDetails")
    Observable<StockOutDataEntity> stockOutDetails(@Field("id") String id, @Field("uniqid") String uniqid);

    @FormUrlEncoded
    @POST("service/psi/stockTakeList")
    Observable<StockTakeListEntity> stockTakeList(@Field("stock_take_desc") String stock_take_desc, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("limit_start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("service/psi/stockTakeDetails")
    Observable<StockTakeDataEntity> stockTakeDetails(@Field("id") String id, @Field("uniqid") String uniqid);

    /**
     * Lives under the goods/ path rather than service/psi like the stock calls around it.
     * category_uniqid narrows the search when non-null.
     */
    @FormUrlEncoded
    @POST("goods/searchGoodsList")
    Observable<BaseGoodsEntity> searchGoodsList(@Field("goods_name") String goods_name, @Field("limit_start") int start, @Field("limit") int limit, @Field("category_uniqid") String category_uniqid);

    @FormUrlEncoded
    @POST("service/charge/queryExpiry")
    Observable<ExpiryEntity> queryShopExpiry(@Field("idT") String idT);

    /**
     * data is one string field, so any structured payload is serialized by the caller before
     * sending.
     */
    @FormUrlEncoded
    @POST("service/swoole/notifyRoute")
    Observable<BaseResponseEntity> notifyRoute(@Field("data") String data);

    @FormUrlEncoded
    @POST("mgmt/activateProduct")
    Observable<BaseResponseEntity> activateProduct(@Field("product_id") String product_id, @Field("product_key") String product_key);

    @FormUrlEncoded
    @POST("service/oss/getParams")
    Observable<OssParamsEntity> getParams(@Field("idT") String idT);

    /**
     * errorMsg is sent in the POST body rather than the URL, so a long message is not limited by
     * URL length.
     */
    @FormUrlEncoded
    @POST("index/clientLog")
    Observable<BaseResponseEntity> clientLog(@Field("errorMsg") String errorMsg);

    @FormUrlEncoded
    @POST("public/tradePrint")
    Observable<CancelFoodResultEntity> tradePrint(@Field("shoppingId") String shoppingId);

    /**
     * Sends six fields, including refund_status and trade_no, together with the print settings.
     * Any left null are omitted.
     */
    @FormUrlEncoded
    @POST("public/refundResultAndPrint")
    Observable<CancelFoodResultEntity> refundResultAndPrint(@Field("shopping_id") String shopping_id, @Field("device_no") String device_no, @Field("paper_type") String paper_type, @Field("refund_status") String refund_status, @Field("trade_no") String trade_no, @Field("label_chars_per_line") String label_chars_per_line);

}
