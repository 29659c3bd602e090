/*
 * Menu resource ids for the creator and viewer mode swap menus.
 */
package tv.twitch.android.feature.creator.main;

public final class R$menu {
  public static int creator_mode_swap = 2131755019;

  public static int viewer_mode_swap = 2131755034;
}
