/*
 * Layout id for the vertical selector recycler item.
 */
package tv.twitch.android.shared.verticals;

public final class R$layout {
  public static int vertical_selector_recycler_item = 2131625173;
}
