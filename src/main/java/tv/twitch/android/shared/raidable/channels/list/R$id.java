/*
 * Holds the integer view ids for the raidable channels list container and its title.
 */
package tv.twitch.android.shared.raidable.channels.list;

public final class R$id {
    public static int list_container = 2131429926;
    public static int recommended_channels_list_title = 2131431190;
}
