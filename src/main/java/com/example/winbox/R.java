package com.example.winbox;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034881;

        private color() {
        }
    }

    public static final class drawable {
        public static int _62305408950 = 2131165225;
        public static int backgrround = 2131165307;
        public static int ic_launcher_background = 2131165325;
        public static int ic_launcher_foreground = 2131165326;
        public static int logo_n_image = 2131165335;
        public static int signin_btn = 2131165407;
        public static int signup_btn = 2131165408;
        public static int supp_btn = 2131165409;
        public static int updated_btn = 2131165413;
        public static int web_btn = 2131165414;
        public static int winboxmy_1_257x300 = 2131165415;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnsignin = 2131230818;
        public static int btnsignup = 2131230819;
        public static int btnsupp = 2131230820;
        public static int btnupdated = 2131230821;
        public static int btnweb = 2131230822;
        public static int btnwhatsapp = 2131230823;
        public static int imageView = 2131230944;
        public static int imageView2 = 2131230945;
        public static int signinview = 2131231121;
        public static int signupview = 2131231122;
        public static int tableRow = 2131231156;
        public static int tableRow2 = 2131231157;
        public static int whatsappbtn = 2131231218;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_signin = 2131427357;
        public static int activity_signup = 2131427358;
        public static int activity_splash = 2131427359;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int image_chooser = 2131689519;
        public static int todo = 2131689633;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Winbox = 2131755128;
        public static int Theme_Winbox = 2131755634;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int file_paths = 2131886082;

        private xml() {
        }
    }
}
