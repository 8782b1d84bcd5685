package com.garlevel.backgammon;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher=2131165331;
        public static int login=2131165336;
        public static int login_button=2131165337;
        public static int login_down=2131165338;
        public static int logout=2131165339;
        public static int logout_button=2131165340;
        public static int logout_down=2131165341;
    }

    public static final class string {
        private string() {}

        public static int app_name=2131558428;
        public static int fb_ID=2131558481;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme=2131623941;
        public static int AppTheme=2131623942;
        public static int Theme_MyTheme=2131624228;
    }
}
