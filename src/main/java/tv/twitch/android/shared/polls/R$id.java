/*
 * Holds Android view id constants for the polls screens, which views look up with findViewById.
 * Each field maps one name from the layout XML to its integer id. The ids cover the vote controls,
 * the progress views, the choice and place texts, the trophy icon and the containers for the poll
 * items and the switch button. The fields are static but not final, so their values can be
 * reassigned.
 */
package tv.twitch.android.shared.polls;

public final class R$id {
  public static int channel_points_top_contributor = 2131428317;

  public static int channel_points_vote_button = 2131428318;

  public static int choice_text = 2131428439;

  public static int count_progress = 2131428676;

  public static int custom_points_icon_placeholder_view = 2131428780;

  public static int dialog_toggle_button = 2131428870;

  public static int learn_more_layout = 2131429893;

  public static int place_text = 2131430684;

  public static int poll_items_container = 2131430724;

  public static int poll_progress_indicator = 2131430726;

  public static int report_layout = 2131431255;

  public static int switch_button_container = 2131431993;

  public static int trophy_icon = 2131432238;

  public static int vote_button = 2131432565;

  public static int vote_container = 2131432566;

  public static int vote_count_progress = 2131432567;

  public static int vote_radio_button = 2131432568;

  public static int vote_total_percent = 2131432569;
}
