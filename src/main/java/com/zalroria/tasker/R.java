package com.zalroria.tasker;

/** Wrapper class for com/zalroria/tasker resources lookup. */
@SuppressWarnings("unused")
public final class R {
  private R() {}

  /** <p>Identifiers for each color resource.</p> */
  public static final class color {
    private color() {}

    public static int ic_launcher2_background = 2131099762;

    public static int ic_launcher_background = 2131099763;

    public static int ic_wear_background = 2131099764;
  }

  /** <p>Identifiers for each drawable resource.</p> */
  public static final class drawable {
    private drawable() {}

    public static int baseline_app_white = 2131230899;

    public static int baseline_apps = 2131230900;

    public static int baseline_http = 2131230901;

    public static int baseline_qr = 2131230902;

    public static int baseline_refresh = 2131230903;

    public static int baseline_settings = 2131230904;

    public static int baseline_today = 2131230905;

    public static int baseline_yesterday = 2131230907;

    public static int ic_launcher2_foreground = 2131230970;

    public static int ic_launcher_foreground = 2131230971;

    public static int ic_wear_foreground = 2131230986;

    public static int rounded_delete = 2131231061;

    public static int sharp_info = 2131231062;

    public static int sharp_task_alt = 2131231063;

    public static int sharp_tomorrow = 2131231064;

    public static int splash_background = 2131231065;
  }

  /** <p>Identifiers for each id resource.</p> */
  public static final class id {
    private id() {}

    public static int BoxInsetLayout = 2131361795;

    public static int button_1 = 2131361897;

    public static int button_2 = 2131361898;

    public static int button_3 = 2131361899;

    public static int button_4 = 2131361900;

    public static int button_done = 2131361901;

    public static int card_view = 2131361903;

    public static int image = 2131362033;

    public static int imageView = 2131362034;

    public static int layout_menu = 2131362047;

    public static int layout_title = 2131362048;

    public static int main_layout = 2131362061;

    public static int progress_bar = 2131362176;

    public static int recycle_view = 2131362183;

    public static int textView = 2131362280;

    public static int textView1 = 2131362281;

    public static int text_bank = 2131362288;

    public static int text_bank_value = 2131362289;

    public static int text_title = 2131362294;

    public static int text_value = 2131362295;
  }

  /** <p>Identifiers for each layout resource.</p> */
  public static final class layout {
    private layout() {}

    public static int activity_bezel_select = 2131558428;

    public static int activity_main = 2131558429;

    public static int activity_settings = 2131558430;

    public static int activity_unlock = 2131558431;

    public static int activity_value_select = 2131558432;

    public static int activity_view = 2131558433;

    public static int item_hideapps = 2131558487;

    public static int item_wearmenu = 2131558489;

    public static int item_wearmenu_classic = 2131558490;

    public static int item_wearmenu_classic_square = 2131558491;

    public static int item_wearmenu_compact = 2131558492;
  }

  /** <p>Identifiers for each mipmap resource.</p> */
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755009;

    public static int ic_launcher2 = 2131755010;

    public static int ic_launcher2_round = 2131755011;

    public static int ic_launcher_round = 2131755012;

    public static int ic_wear = 2131755013;

    public static int ic_wear_round = 2131755014;
  }

  /** <p>Identifiers for strings defined in a resource file.</p> */
  public static final class string {
    private string() {}

    public static int app_information = 2131951645;

    public static int app_name = 2131951646;

    public static int bank_value_more_than_2000vnd = 2131951649;

    public static int bezel_range = 2131951651;

    public static int check_update = 2131951670;

    public static int click_to_select_or_delete = 2131951673;

    public static int custom_text_clickable = 2131951705;

    public static int custom_text_only = 2131951706;

    public static int done = 2131951709;

    public static int download_data_from_phone = 2131951710;

    public static int hide = 2131951722;

    public static int hide_show_app = 2131951724;

    public static int icon = 2131951784;

    public static int import_default_demo_data = 2131951787;

    public static int import_demo = 2131951788;

    public static int large = 2131951795;

    public static int launcher_custom_text = 2131951796;

    public static int load_data = 2131951806;

    public static int only_text = 2131951913;

    public static int open_settings = 2131951915;

    public static int rebuild_apps = 2131951923;

    public static int reload_app_list = 2131951925;

    public static int rotate_range = 2131951926;

    public static int select_icon_to_hide = 2131951933;

    public static int set_bezel_rotate_range = 2131951935;

    public static int set_complication_symbol = 2131951936;

    public static int set_default_value = 2131951937;

    public static int settings = 2131951938;

    public static int show = 2131951939;

    public static int small = 2131951942;

    public static int symbol = 2131951947;

    public static int sync_from_phone = 2131951948;

    public static int today = 2131951953;

    public static int tomorrow = 2131951954;

    public static int value_from_100_to_1_000_000 = 2131951962;

    public static int version_avaiable_please_check_from_zalroria_com_or_play_store = 2131951963;

    public static int yesterday = 2131951970;

    public static int your_app_is_updated = 2131951971;
  }

  /** <p>Identifiers for style resources.</p> */
  public static final class style {
    private style() {}

    public static int Splash = 2132017600;

    public static int WearDark = 2132017938;

    public static int WearWhite = 2132017939;
  }
}
