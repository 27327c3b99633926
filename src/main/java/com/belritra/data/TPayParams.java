package com.belritra.data;

public class TPayParams {

    /**
     * 标识请求T-Linx支付 activity
     */
    public static final int REQUEST_FOR_BELRITRA = 0x1221;
    /**
     * 子模块跳转 T-Linx时所用 Action
     * 线上控件
     */
    public static final String T_LINX_ACCESS = "belritra_pay";
    /**
     * 子模块跳转 T-Linx时所用 Action
     * 线下控件
     */
    public static final String T_LINX_PHONE_ACCESS = "belritra_phone_pay";

    /**
     * 应用分配key
     */
    public static final String APP_ID = "appid";

    /**
     * 统一自定义数据 AES加密KEY
     */
    public static final String APP_DATA = "appdata";

    /**
     * 请求类型key
     *
     * @see this#REQUEST_TYPE_PAY
     * @see this#REQUEST_TYPE_CANCEL
     * @see this#REQUEST_TYPE_PRINT
     * @see this#REQUEST_TYPE_QUERY
     */
    public static final String REQ_TYPE = "reqType";

    /**
     * 支付
     */
    public static final int REQUEST_TYPE_PAY = 0x1123;

    /**
     * 撤单 （退货）
     */
    public static final int REQUEST_TYPE_CANCEL = 0x1125;

    /**
     * 打印
     */
    public static final int REQUEST_TYPE_PRINT = 0x1126;

    /**
     * 查询
     */
    public static final int REQUEST_TYPE_QUERY = 0x1128;

    /**
     * type为消费
     */
    public static final String TYPE_CONSUME = "1";

    /**
     * type为撤单
     */
    public static final String TYPE_CANCEL = "2";

    /**
     * type为打印
     */
    public static final String TYPE_PRINT = "3";


    /**
     * 返回data k=data json data={"ret":"true","resultStatus":"is_security_code","resultOrderNo":"","resultTradeNo":"","extra1":"","data":""}
     */
    public static final String DATA = "data";
    /**
     * 返回data key ret
     */
    public static final String RET = "ret";

    /**
     * 返回data key msg
     */
    public static final String MSG = "msg";

    /*返回数据类型*/
    public static final String RESULT_STATUS = "resultStatus";
    /**
     * Further keys in the returned data JSON shown above, next to RESULT_STATUS.
     */
    public static final String RESULT_ORDER_NO = "resultOrderNo";
    public static final String RESULT_TRADE_NO = "resultTradeNo";
    public static final String EXTRA1 = "extra1";
    public static final String reqMode="reqMode";

}
