package com.aldavik.driverappgosafey;

public final class R {

    public static final class color {
        public static int accent = 2131099673;
        public static int black = 2131099683;
        public static int error = 2131099751;
        public static int gray_dark = 2131099756;
        public static int gray_light = 2131099757;
        public static int loading_bar = 2131099760;
        public static int primary = 2131100588;
        public static int primary_dark = 2131100589;
        public static int purple_200 = 2131100598;
        public static int purple_500 = 2131100599;
        public static int purple_700 = 2131100600;
        public static int success = 2131100607;
        public static int teal_200 = 2131100614;
        public static int teal_700 = 2131100615;
        public static int white = 2131100618;

        private color() {
        }
    }

    private R() {
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230890;
        public static int ic_launcher_foreground = 2131230891;
        public static int ic_notification = 2131230900;

        private drawable() {
        }
    }

    public static final class id {
        public static int horizontalProgress = 2131296487;
        public static int loaderLogo = 2131296517;
        public static int loadingOverlay = 2131296518;
        public static int logoContainer = 2131296519;
        public static int main = 2131296521;
        public static int splash_logo = 2131296693;
        public static int swipeRefresh = 2131296716;
        public static int tvFcmToken = 2131296769;
        public static int webView = 2131296787;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_splash = 2131492893;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int alert = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int gcm_defaultSenderId = 2131820623;
        public static int google_api_key = 2131820627;
        public static int google_app_id = 2131820628;
        public static int google_crash_reporting_api_key = 2131820629;
        public static int google_storage_bucket = 2131820630;
        public static int project_id = 2131820746;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_DriverAppGosafey = 2131886168;
        public static int Theme_DriverAppGosafey = 2131886700;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int custom_progress_bar = 2132017153;
        public static int data_extraction_rules = 2132017154;
        public static int file_paths = 2132017155;

        private xml() {
        }
    }
}
