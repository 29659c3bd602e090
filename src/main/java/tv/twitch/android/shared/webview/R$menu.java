/*
 * Holds the static integer resource identifier of one menu resource.
 */
package tv.twitch.android.shared.webview;

public final class R$menu {
    public static int fragment_web_view_actions = 2131755024;
}
