/*
 * Holds the view ids for the search icon and the text input in the channel search row.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

public final class R$id {
    public static int search_icon = 2131431442;
    public static int search_input_view = 2131431447;
}
