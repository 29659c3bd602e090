/*
 * Lists the view ids used by the clip editor's layouts, such as the trim bar, player, title
 * containers, share rows and error views, each as a public static int. The fields are not final,
 * so they are not compile-time constants and cannot appear as switch case labels; code that uses
 * them reads the current value at run time.
 */
package tv.twitch.android.feature.clip.editor;

public final class R$id {
  /**
   * Like every field here, its value is read from the field on each use instead of being inlined
   * into calling code.
   */
  public static int actionBar = 2131427505;

  public static int background = 2131427824;

  public static int bottom_clip_edit_container = 2131427958;

  public static int clip_edit_publish = 2131428472;

  public static int clip_title = 2131428486;

  public static int close_button = 2131428494;

  public static int creating_clip_progress_view = 2131428693;

  public static int current_position = 2131428761;

  public static int error_container = 2131429175;

  public static int error_text = 2131429185;

  public static int horizontal_title_container = 2131429687;

  public static int image_bottom = 2131429734;

  public static int image_container = 2131429735;

  public static int image_left = 2131429737;

  public static int image_right = 2131429738;

  public static int image_top = 2131429739;

  public static int imageView = 2131429732;

  public static int loading_background = 2131429944;

  public static int player_container = 2131430698;

  public static int player_thumbnail = 2131430710;

  public static int player_trim_bar_space_top = 2131430711;

  public static int player_trim_container = 2131430712;

  public static int play_image_container = 2131430685;

  public static int player_widget_container = 2131430714;

  public static int progress_bar = 2131431055;

  public static int recyclerView = 2131431200;

  public static int retry_button = 2131431312;

  public static int share_to_row = 2131431561;

  public static int share_with_link_row = 2131431565;

  public static int share_with_whisper_row = 2131431566;

  public static int thumbnail = 2131432123;

  public static int vertical_title_container = 2131432412;
}
