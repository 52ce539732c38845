package com.quadetra.library;

public final class R {
  private R() {}

  public static final class color {
    public static final int background_progress_color = 0x7f060027;
    public static final int background_video_color = 0x7f060028;
    public static final int black_translucent = 0x7f06002f;
    public static final int colorAccent = 0x7f060050;
    public static final int colorBlack = 0x7f060051;
    public static final int colorBlackLt = 0x7f060052;
    public static final int colorDefaultBg = 0x7f060053;
    public static final int colorGreyLt = 0x7f060054;
    public static final int colorHint = 0x7f060055;
    public static final int colorPrimaryLt = 0x7f060056;
    public static final int colorSkyTheme = 0x7f060057;
    public static final int colorTheme = 0x7f060058;
    public static final int colorThemeRed = 0x7f060059;
    public static final int colorTrimmerPrimary = 0x7f06005a;
    public static final int colorTrimmerPrimaryDark = 0x7f06005b;
    public static final int colorTxt = 0x7f06005c;
    public static final int colorWhite = 0x7f06005d;
    public static final int colorWhiteLt = 0x7f06005e;
    public static final int line_button = 0x7f0600cd;
    public static final int line_color = 0x7f0600ce;
    public static final int progress_color = 0x7f060378;
    public static final int shadow_color = 0x7f060389;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_done = 0x7f080337;
    public static final int ic_launcher_background = 0x7f080339;
    public static final int ic_launcher_foreground = 0x7f08033a;
    public static final int ic_max_seek = 0x7f08033e;
    public static final int ic_min_seek = 0x7f08033f;
    public static final int ic_vertical_line = 0x7f080348;
    public static final int ic_video_play_lib = 0x7f080349;
    public static final int progress = 0x7f0803ef;
    public static final int shape_circle_lib = 0x7f080415;

    private drawable() {}
  }

  public static final class id {
    public static final int action_done = 0x7f0a0091;
    public static final int image_eight = 0x7f0a028b;
    public static final int image_five = 0x7f0a028c;
    public static final int image_four = 0x7f0a028e;
    public static final int image_one = 0x7f0a0290;
    public static final int image_play_pause = 0x7f0a0291;
    public static final int image_seven = 0x7f0a0292;
    public static final int image_six = 0x7f0a0293;
    public static final int image_three = 0x7f0a0294;
    public static final int image_two = 0x7f0a0295;
    public static final int player_view_lib = 0x7f0a0499;
    public static final int progress_trimmer = 0x7f0a04aa;
    public static final int range_seek_bar = 0x7f0a04dc;
    public static final int seekbar_controller = 0x7f0a0562;
    public static final int toolbar = 0x7f0a05ec;
    public static final int txt_cancel = 0x7f0a0706;
    public static final int txt_end_duration = 0x7f0a0707;
    public static final int txt_process = 0x7f0a0708;
    public static final int txt_start_duration = 0x7f0a0709;
    public static final int view_image = 0x7f0a072c;

    private id() {}
  }

  public static final class layout {
    public static final int act_video_trimmer = 0x7f0d001c;
    public static final int alert_convert = 0x7f0d005d;
    public static final int progress_dialog = 0x7f0d016b;
    public static final int view_video_controller = 0x7f0d017d;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_done = 0x7f0f0001;

    private menu() {}
  }

  public static final class string {
    public static final int edit_video = 0x7f130064;
    public static final int txt_cancel = 0x7f130173;
    public static final int txt_compress_video = 0x7f130174;
    public static final int txt_dlah = 0x7f130175;
    public static final int txt_done = 0x7f130176;
    public static final int txt_edt_video = 0x7f130177;
    public static final int txt_empty = 0x7f130178;
    public static final int txt_failed_to_trim = 0x7f130179;
    public static final int txt_msg_not_supported = 0x7f13017a;
    public static final int txt_smaller = 0x7f13017b;
    public static final int txt_title_not_supported = 0x7f13017c;
    public static final int txt_trimming_video = 0x7f13017d;

    private string() {}
  }

  public static final class style {
    public static final int FView = 0x7f140141;
    public static final int ImageTrim = 0x7f140148;
    public static final int LView = 0x7f140149;
    public static final int StyleRoot = 0x7f1401cc;
    public static final int TxtRgStyle22 = 0x7f140324;
    public static final int TxtSemiSmallStyle22 = 0x7f140325;
    public static final int VView = 0x7f140326;
    public static final int VWView = 0x7f140327;
    public static final int VideoTrimmerTheme = 0x7f140328;
    public static final int WView = 0x7f140329;

    private style() {}
  }
}
