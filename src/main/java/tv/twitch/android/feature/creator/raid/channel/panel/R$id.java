/*
 * Lists the int ids of the five child views that the raid channel panel binding requires.
 */
package tv.twitch.android.feature.creator.raid.channel.panel;

public final class R$id {
    public static int header_dismiss_button = 2131429626;
    public static int header_title = 2131429630;
    public static int raidable_channels_container = 2131431131;
    public static int raidable_channels_search_input_container = 2131431133;
    public static int start_raid_button = 2131431729;
}
