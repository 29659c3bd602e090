/*
 * Maps names of chat debug views to integer view identifiers, so code reaches each view through a
 * named field. The fields are public, static and not final, so any code could reassign them.
 */
package tv.twitch.android.shared.chat.pub;

public final class R$id {
  public static int chat_spammer_debug_view = 2131428405;

  public static int creator_goals_debug_view = 2131428722;

  public static int guest_star_debug_view = 2131429573;

  public static int highlights_debug_view = 2131429674;

  public static int hype_train_debug_view = 2131429702;

  public static int multi_option_predictions_debug_view = 2131430269;

  public static int predictions_debug_view = 2131430774;

  public static int private_callouts_debug_view = 2131431005;

  public static int theatre_overlay_subscribe_button_debug_view = 2131432111;

  public static int user_notice_debug_view = 2131432333;
}
