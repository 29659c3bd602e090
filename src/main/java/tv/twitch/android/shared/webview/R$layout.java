/*
 * Holds the static integer resource identifier of one layout.
 */
package tv.twitch.android.shared.webview;

public final class R$layout {
    public static int web_view_fragment = 2131625220;
}
