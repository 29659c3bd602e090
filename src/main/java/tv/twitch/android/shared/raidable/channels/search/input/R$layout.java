/*
 * Holds the layout resource id for the raidable channel search input row.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

public final class R$layout {
    public static int raidable_channel_search_input_layout = 2131624883;
}
