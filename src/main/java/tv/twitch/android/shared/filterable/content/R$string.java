/*
 * Integer resource identifier for the string used by the sort method toggle transition.
 */
package tv.twitch.android.shared.filterable.content;

public final class R$string {
  public static int transition_toggle_sort_method = 2132087242;
}
