package tls.app.ads.stopwatch;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background_dark=0x7f020000;
        public static final int background_light=0x7f020001;
        public static final int background_settings_sound_dark=0x7f020002;
        public static final int background_settings_sound_light=0x7f020003;
        public static final int background_settings_theme_dark=0x7f020004;
        public static final int background_settings_theme_light=0x7f020005;
        public static final int button_add_dark=0x7f020006;
        public static final int button_add_light=0x7f020007;
        public static final int button_clear_dark=0x7f020008;
        public static final int button_clear_light=0x7f020009;
        public static final int button_del_dark=0x7f02000a;
        public static final int button_del_light=0x7f02000b;
        public static final int button_inc_dec_dark=0x7f02000c;
        public static final int button_inc_dec_light=0x7f02000d;
        public static final int button_lap_dark=0x7f02000e;
        public static final int button_lap_light=0x7f02000f;
        public static final int button_pause_dark=0x7f020010;
        public static final int button_pause_light=0x7f020011;
        public static final int button_play_dark=0x7f020012;
        public static final int button_play_light=0x7f020013;
        public static final int button_repeat_off_dark=0x7f020014;
        public static final int button_repeat_off_light=0x7f020015;
        public static final int button_repeat_on_dark=0x7f020016;
        public static final int button_repeat_on_light=0x7f020017;
        public static final int button_sound_bell_dark=0x7f020018;
        public static final int button_sound_bell_dark_sel=0x7f020019;
        public static final int button_sound_bell_light=0x7f02001a;
        public static final int button_sound_bell_light_sel=0x7f02001b;
        public static final int button_sound_whistle_dark=0x7f02001c;
        public static final int button_sound_whistle_dark_sel=0x7f02001d;
        public static final int button_sound_whistle_light=0x7f02001e;
        public static final int button_sound_whistle_light_sel=0x7f02001f;
        public static final int button_stop_dark=0x7f020020;
        public static final int button_stop_light=0x7f020021;
        public static final int button_theme_dark=0x7f020022;
        public static final int button_theme_dark_sel=0x7f020023;
        public static final int button_theme_light=0x7f020024;
        public static final int button_theme_light_sel=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int tab_interval_dark=0x7f020027;
        public static final int tab_interval_dark_sel=0x7f020028;
        public static final int tab_interval_light=0x7f020029;
        public static final int tab_interval_light_sel=0x7f02002a;
        public static final int tab_settings_dark=0x7f02002b;
        public static final int tab_settings_dark_sel=0x7f02002c;
        public static final int tab_settings_light=0x7f02002d;
        public static final int tab_settings_light_sel=0x7f02002e;
        public static final int tab_stopwatch_dark=0x7f02002f;
        public static final int tab_stopwatch_dark_sel=0x7f020030;
        public static final int tab_stopwatch_light=0x7f020031;
        public static final int tab_stopwatch_light_sel=0x7f020032;
        public static final int tab_timer_dark=0x7f020033;
        public static final int tab_timer_dark_sel=0x7f020034;
        public static final int tab_timer_light=0x7f020035;
        public static final int tab_timer_light_sel=0x7f020036;
    }
    public static final class id {
        public static final int adView=0x7f080001;
        public static final int menu_settings=0x7f080002;
        public static final int panel=0x7f080000;
    }
    public static final class layout {
        public static final int activity_stop_watch=0x7f030000;
    }
    public static final class menu {
        public static final int activity_stop_watch=0x7f070000;
    }
    public static final class raw {
        public static final int bell=0x7f040000;
        public static final int whistle=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int menu_settings=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
