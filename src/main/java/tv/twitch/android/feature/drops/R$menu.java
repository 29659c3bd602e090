/*
 * Holds one static int identifier for the drops toolbar menu resource.
 */
package tv.twitch.android.feature.drops;

public final class R$menu {
  public static int drops_toolbar_menu=2131755023;
}
