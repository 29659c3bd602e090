/*
 * Holds the resource id of the creator home options menu.
 */
package tv.twitch.android.shared.creator.home;

public final class R$menu {
    public static int creator_home_menu = 2131755017;
}
