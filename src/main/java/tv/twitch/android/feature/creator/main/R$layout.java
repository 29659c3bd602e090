/*
 * Integer layout resource ids for the creator mode transition and the two swap action layouts.
 */
package tv.twitch.android.feature.creator.main;

public final class R$layout {
  public static int creator_mode_transition = 2131624235;

  public static int swap_to_creator_mode_action_layout = 2131625092;

  public static int swap_to_viewer_mode_action_layout = 2131625094;
}
