/*
 * Layout resource ID for the share panel widget view.
 */
package tv.twitch.android.shared.share.panel;

public final class R$layout {
    public static int share_panel_widget = 2131624948;
}
