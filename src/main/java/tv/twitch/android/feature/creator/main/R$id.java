/*
 * Integer view ids for the creator mode swap button, icon and title and the two labeled swap
 * actions, held as public static non-final fields.
 */
package tv.twitch.android.feature.creator.main;

public final class R$id {
  public static int action_swap_to_creator_mode_labeled = 2131427542;

  public static int action_swap_to_viewer_mode_labeled = 2131427543;

  public static int swap_to_creator_mode_button = 2131431988;

  public static int swap_to_creator_mode_icon = 2131431989;

  public static int swap_to_creator_mode_title = 2131431990;
}
