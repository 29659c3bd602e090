/*
 * Holds the integer resource ID of the clips sort popup menu.
 */
package tv.twitch.android.shared.creator.clips.list;

public final class R$menu {
    public static int creator_clips_sort_popup_menu = 2131755015;
}
