/*
 * Extra names under which screens pass values to each other through an Intent; sender and receiver
 * must use the same constant, and every value here is distinct, so no two extras overwrite each
 * other in one Intent. Values mix camelCase ("tableId") and snake_case ("table_status"), so copy
 * the constant rather than retyping the string.
 */
package com.welletra.assistant.module.utils;

/**
 * Holds only compile-time String constants and nothing checks them at runtime, so a mistyped
 * literal elsewhere just reads as a missing extra.
 */
public class IntentConstant {

    //订单类型
    public static final String INTENT_ORDER_TYPE = "intentOrderType";
    //订单操作类型
    public static final String ORDER_TYPE = "orderType";
    //是否挂单
    public static final String POSTPAID_FLAG = "postpaidFlag";

    //节省金额
    public static final String SAVE_AMOUNT = "saveAmount";
    //折扣率
    public static final String DISCOUNT_TATE = "discount_rate";

    //商品id
    public static final String SHOPPING_ID = "shoppingId";
    //桌台id
    public static final String TABLE_ID = "tableId";
    //桌台名称
    public static final String TABLE_NAME = "tableName";
    //消费人数
    public static final String CONSUMERS_NUM = "consumers_num";

    /**
     * Keys for the payment result screen; the pay type key's name and value differ
     * (PAY_RESULT_PAYTYPE holds "pay_result_type"), so match raw strings read elsewhere by value,
     * not by constant name.
     */
    public static final String PAY_RESULT_TITLE = "pay_result_title";
    public static final String PAY_RESULT_MSG = "pay_result_msg";
    public static final String PAY_RESULT_PAYTYPE = "pay_result_type";
    public static final String PAY_RESULT_SHOW_RELEASE_TABLE = "pay_result_show_release_table";

    //打印类型
    public static final String PRINTER_TYPE = "printer_type";

    //选择的数据
    public static final String CHOOSE_DATA = "choose_data";
    //商品的数据
    public static final String GOODS_DATA = "goods_data";
    //会员数据
    public static final String MEMBER_NAME = "member_name";
    public static final String CUSTOMER_DATA = "customer_data";
    //台位数据
    public static final String TABLE_STATUS = "table_status";
    //创建订单的数据
    public static final String CREATE_ORDER_DATA = "create_order_data";
    //确认订单的数据
    public static final String CONFIRM_ORDER_DATA = "confirm_order_data";
    //重新打印消费清单的数据
    public static final String PAY_ORDER_DATA = "pay_order_data";

    //是否成为会员
    public static final String IS_MEMBER = "is_member";

    //用户的操作
    public static final String CUSTOMER_ACTION = "customer_action";

    //进货单
    public static final String VENDOR_ACTION = "vendor_action";
    //出货单
    public static final String SELL_ACTION = "sell_action";

    //供应商的数据
    public static final String VENDOR_DATA = "vendor_data";
    /**
     * Vendor keys come as an id, a display name and a uniqid; the stock-in, stock-out and
     * stock-take groups below follow the same id and uniqid pattern, so a receiver must read the
     * key from the matching group.
     */
    public static final String VENDOR_ID = "vendor_id";
    public static final String VENDOR_NAME = "vendor_name";
    public static final String VENDOR_UNIQID = "vendor_uniqid";

    //进货单操作
    public static final String STOCK_IN_ACTION = "stock_in_action";
    /**
     * Each stock document kind has its own action, id and uniqid keys, so one Intent can carry
     * several kinds at once without the keys clashing.
     */
    public static final String STOCK_IN_ID = "stock_in_id";
    public static final String STOCK_IN_UNIQID = "stock_in_uniqid";

    //出货单操作
    public static final String STOCK_OUT_ACTION = "stock_out_action";
    public static final String STOCK_OUT_ID = "stock_out_id";
    public static final String STOCK_OUT_UNIQID = "stock_out_uniqid";

    //盘点单操作
    public static final String STOCK_TAKE_ACTION = "stock_take_action";
    public static final String STOCK_TAKE_ID = "stock_take_id";
    public static final String STOCK_TAKE_UNIQID = "stock_take_uniqid";

    //级别名称
    public static final String LEVEL_NAME = "level_name";
    //商品编码
    public static final String GOODS_CODE = "goods_code";
    //成本价
    public static final String COST_PRICE = "cost_price";
    //原价
    public static final String ORIGINAL_PRICE = "original_price";
    //优惠后的价格
    public static final String DISCOUNTED_PRICE = "discounted_price";
    //记录id
    public static final String GOODS_ID = "goods_id";
    //变种码
    public static final String GOODS_UNIQID = "goods_uniqid";
    //商品名
    public static final String GOODS_NAME = "goods_name";
    //商品类别码
    public static final String CATEGORY_UNIQID = "category_uniqid";
    //商品类别ID
    public static final String CATEGORY_ID = "category_id";
    //商品类别名称
    public static final String CATEGORY_NAME = "category_name";
    //商品图片
    public static final String CATEGORY_PIC = "category_pic";

    //用户输入的手机号
    public static final String PHONE = "phone";
    //用户输入的姓名
    public static final String CONTACT = "contact";
    //用户的ID
    public static final String CUSTOMER_ID = "customer_id";
    //用户名
    public static final String CUSTOMER_NAME = "customer_name";
    //用户变种码
    public static final String CUSTOMER_UNIQID = "customer_uniqid";

    /**
     * BOOK_UNIQID has no heading of its own; its value "book_uniqid" follows the same uniqid
     * pattern as the vendor, stock and customer keys.
     */
    public static final String BOOK_UNIQID = "book_uniqid";

    //打印机的id
    public static final String PRINTER_ID = "printer_id";

    //显示类型
    public static final String SHOW_MODE = "show_mode";
}
