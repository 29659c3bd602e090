/*
 * Holds the int layout IDs for the tips panel and its feedback dialog.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel;

public final class R$layout {
  public static int creator_home_feed_tips_panel_feedback_dialog_layout = 2131624227;

  public static int creator_home_feed_tips_panel_layout = 2131624228;
}
