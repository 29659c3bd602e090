/*
 * Holds the Android view ids (the R.id convention) used by the stream info screens, one public
 * static int per view name. Code finds a view by passing one of these values to a view lookup, so
 * each value must match the id the layouts were built with.
 */
package tv.twitch.android.shared.creator.stream.info;

public final class R$id {
  /**
   * The values are opaque ids; changing one by hand makes lookups with that field miss the view
   * whose id it was meant to match.
   */
  public static int ad_break_container=2131427565;

  public static int ad_break_duration_dropdown=2131427566;

  public static int ad_preroll_countdown_text=2131427595;

  public static int add_stream_marker_button=2131427608;

  public static int bottom_sheet_behavior_coordinator_layout=2131427982;

  public static int category_box_art=2131428239;

  public static int category_name=2131428246;

  public static int edit_button=2131429002;

  public static int mature_content_selector_input=2131430019;

  public static int run_ad_button=2131431377;

  public static int share_stream_button=2131431557;

  /**
   * The sponsored stream checkbox, container and footnote ids are three separate views and are
   * looked up independently.
   */
  public static int sponsored_stream_checkbox=2131431690;

  public static int sponsored_stream_container=2131431691;

  public static int sponsored_stream_footnote=2131431692;

  public static int stream_info_category_picker=2131431816;

  public static int stream_info_notification_input=2131431820;

  public static int stream_info_selected_language=2131431822;

  public static int stream_info_tag_input=2131431823;

  public static int stream_info_title_input=2131431824;

  public static int stream_markers_input=2131431837;

  public static int stream_title=2131431859;
}
