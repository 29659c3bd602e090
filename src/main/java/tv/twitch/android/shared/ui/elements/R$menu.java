/*
 * Holds integer resource identifiers for menu resources used by action menus.
 */
package tv.twitch.android.shared.ui.elements;

public final class R$menu {
    public static int done_action_menu = 2131755022;
    public static int settings_activity_actions = 2131755028;
}
