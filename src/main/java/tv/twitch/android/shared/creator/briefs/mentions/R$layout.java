/*
 * Integer layout IDs. The binding classes below inflate three of these four layouts by name.
 */
package tv.twitch.android.shared.creator.briefs.mentions;

public final class R$layout {
    public static int creator_briefs_mentions_editor_navigation_layout = 2131624196;
    public static int creator_briefs_mentions_search_result_list_item = 2131624197;
    public static int creator_briefs_mentions_search_results_layout = 2131624198;
    public static int creator_briefs_mentions_sticker_editor_layout = 2131624199;
}
