package com.tencent.mmfacepay;

/**
 * 定义一些自定义的资源
 */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }


        public static final int loading_wrap = 2131296814;
        public static final int loading_brand = 2131296809;
        public static final int loading_icon = 2131296813;
        public static final int loading_dot1 = 2131296810;
        public static final int loading_dot2 = 2131296811;
        public static final int loading_dot3 = 2131296812;
    }

    public static final class layout {
        private layout() {
        }

        public static final int vs_main_loading = 2131493137;
    }

    public static final class style {
        private style() {
        }

        public static final int Loading = 2131951908;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int loading_bg = 2131231028;
        public static final int loading_round_dot = 2131231029;
        public static final int wechatpay = 2131231136;

    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886151;
    }
}
