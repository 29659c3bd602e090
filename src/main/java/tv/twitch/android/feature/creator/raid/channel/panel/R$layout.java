/*
 * Holds the single layout id for the raid channel panel.
 */
package tv.twitch.android.feature.creator.raid.channel.panel;

public final class R$layout {
    public static int raid_channel_panel_layout = 2131624880;
}
