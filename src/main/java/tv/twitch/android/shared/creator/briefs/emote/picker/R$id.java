/*
 * Integer resource identifiers for the emote picker's views, used by the picker, grid wrapper and
 * search input bindings to find each child view.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker;

public final class R$id {
    public static int dismiss_button = 2131428911;
    public static int emotes_container = 2131429119;
    public static int header_container = 2131429624;
    public static int header_title = 2131429630;
    public static int list_container = 2131429926;
    public static int search_input_container = 2131431445;
    public static int search_input_field = 2131431446;
}
