/*
 * Holds static integer resource identifiers for an action bar, a loading indicator, a web view and
 * two menu items.
 */
package tv.twitch.android.shared.webview;

public final class R$id {
    public static int actionBar = 2131427505;
    public static int loading_indicator = 2131429947;
    public static int open_in_browser_menu_item = 2131430466;
    public static int share_menu_item = 2131431555;
    public static int web_view = 2131432605;
}
