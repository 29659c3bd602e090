/*
 * Holds layout IDs that LayoutInflater.inflate turns into view hierarchies.
 */
package tv.twitch.android.core.resources;

public final class R$layout {
  public static int nested_recycler_view = 2131624692;
  public static int twitch_spinner_dropdown_item = 2131625145;
}
