/*
 * Holds integer handles for the collapsed and expanded panel header backgrounds.
 */
package tv.twitch.android.feature.stream.manager;

public final class R$drawable {
    public static int collapsed_collapsible_panel_header_background = 2131231142;
    public static int expanded_collapsible_panel_header_background = 2131231275;
}
