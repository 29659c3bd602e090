/*
 * Holds Android layout resource ids for the polls screens: the switch button view, the vote
 * layout, the complete and voting list items, and the options bottom sheet.
 */
package tv.twitch.android.shared.polls;

public final class R$layout {
  public static int poll_switch_button_view = 2131624783;

  public static int poll_vote_layout = 2131624784;

  public static int polls_complete_item = 2131624785;

  public static int polls_options_bottom_sheet = 2131624786;

  public static int polls_voting_item = 2131624787;
}
