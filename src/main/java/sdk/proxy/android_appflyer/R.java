package sdk.proxy.android_appflyer;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorBackground = 0x7f02006f;

        private color() {
        }
    }

    public static final class id {
        public static final int ft_tipsdialog_divide_ngandpt = 0x7f05009c;
        public static final int ft_tipsdialog_no_back_content = 0x7f05009d;
        public static final int ft_tipsdialog_no_back_message = 0x7f05009e;
        public static final int ft_tipsdialog_no_back_negativeButton = 0x7f05009f;
        public static final int ft_tipsdialog_no_back_positiveButton = 0x7f0500a0;
        public static final int ft_tipsdialog_no_back_title = 0x7f0500a1;

        private id() {
        }
    }

    public static final class layout {
        public static final int ft_tipsdialog_base_dialog = 0x7f060038;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f080000;
        /**
         * 中国  退出对话框 内容
         */
        public static final int cn_exit_cancel = 0x7f0800ac;
        /**
         * 中国  退出对话框 内容
         */
        public static final int cn_exit_confirm = 0x7f0800ad;
        /**
         * 中国  退出对话框 内容
         */
        public static final int cn_exit_message = 0x7f0800ae;
        /**
         * 中国  退出对话框 内容
         */
        public static final int cn_exit_title = 0x7f0800af;
        public static final int kr_before_permission_button_ok = 0x7f08034b;
        public static final int kr_before_permission_msg = 0x7f08034c;
        public static final int kr_before_permission_title = 0x7f08034d;
        public static final int kr_exit_cancel = 0x7f08035a;
        public static final int kr_exit_confirm = 0x7f08035b;
        public static final int kr_exit_message = 0x7f08035c;
        public static final int kr_exit_title = 0x7f08035d;
        public static final int kr_over_permission_button_cancel = 0x7f08036a;
        public static final int kr_over_permission_button_setting = 0x7f08036b;
        public static final int kr_over_permission_msg = 0x7f08036c;
        public static final int kr_over_permission_title = 0x7f08036d;
        public static final int permission_msg_ja = 0x7f0803ae;
        public static final int permission_msg_ko = 0x7f0803af;
        public static final int permission_msg_th = 0x7f0803b0;
        public static final int permission_msg_tw = 0x7f0803b1;
        public static final int permission_msg_us = 0x7f0803b2;
        public static final int permission_msg_vi = 0x7f0803b3;
        public static final int permission_msg_zh = 0x7f0803b4;
        /**
         * 圆桌版本
         */
        public static final int roundtable_version = 0x7f0803b9;
        /**
         * 泰国  退出对话框 内容
         */
        public static final int th_exit_cancel = 0x7f0803f4;
        /**
         * 泰国  退出对话框 内容
         */
        public static final int th_exit_confirm = 0x7f0803f5;
        /**
         * 泰国  退出对话框 内容
         */
        public static final int th_exit_message = 0x7f0803f6;
        /**
         * 泰国  退出对话框 内容
         */
        public static final int th_exit_title = 0x7f0803f7;
        /**
         * 台湾  退出对话框 内容
         */
        public static final int tw_exit_cancel = 0x7f080441;
        /**
         * 台湾  退出对话框 内容
         */
        public static final int tw_exit_confirm = 0x7f080442;
        /**
         * 台湾  退出对话框 内容
         */
        public static final int tw_exit_message = 0x7f080443;
        /**
         * 台湾  退出对话框 内容
         */
        public static final int tw_exit_title = 0x7f080444;
        /**
         * 美国  退出对话框 内容
         */
        public static final int us_exit_cancel = 0x7f080486;
        /**
         * 美国  退出对话框 内容
         */
        public static final int us_exit_confirm = 0x7f080487;
        /**
         * 美国  退出对话框 内容
         */
        public static final int us_exit_message = 0x7f080488;
        /**
         * 美国  退出对话框 内容
         */
        public static final int us_exit_title = 0x7f080489;
        /**
         * 越南  退出对话框 内容
         */
        public static final int vn_exit_cancel = 0x7f0804cc;
        /**
         * 越南  退出对话框 内容
         */
        public static final int vn_exit_confirm = 0x7f0804cd;
        /**
         * 越南  退出对话框 内容
         */
        public static final int vn_exit_message = 0x7f0804ce;
        /**
         * 越南  退出对话框 内容
         */
        public static final int vn_exit_title = 0x7f0804cf;

        private string() {
        }
    }

    public static final class style {
        public static final int common_theme = 0x7f090182;
        public static final int ft_tipsdialog_basestyle_Dialog = 0x7f090185;
        public static final int roundtable_splashDialog = 0x7f090186;

        private style() {
        }
    }
}
