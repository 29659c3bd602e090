/*
 * Integer layout resource ids for the creator content screens, covering the clips list, the clip
 * manager with its header, the sort menu item row and the top-level fragment and layout.
 */
package tv.twitch.android.feature.creator.content;

public final class R$layout
{
    public static int creator_content_clip_manager_header = 2131624207;
    public static int creator_content_clip_manager_layout = 2131624208;
    public static int creator_content_clips_fragment = 2131624209;
    public static int creator_content_clips_layout = 2131624210;
    public static int creator_content_clips_sort_menu_item_layout = 2131624211;
    public static int creator_content_fragment = 2131624212;
    public static int creator_content_layout = 2131624213;
}
