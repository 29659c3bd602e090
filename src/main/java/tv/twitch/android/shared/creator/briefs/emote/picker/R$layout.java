/*
 * Resource identifiers of the three emote picker layouts, each inflated by its matching binding
 * class.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker;

public final class R$layout {
    public static int creator_briefs_emote_picker = 2131624193;
    public static int creator_briefs_emotes_grid_wrapper = 2131624194;
    public static int creator_briefs_emotes_search_input = 2131624195;
}
