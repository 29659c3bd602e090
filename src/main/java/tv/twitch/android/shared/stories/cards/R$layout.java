/*
 * Integer layout resource IDs for the story card and avatar layouts; most have a binding class in
 * the databinding package named after the layout.
 */
package tv.twitch.android.shared.stories.cards;

public final class R$layout {
    public static int stories_avatar = 2131624971;
    public static int stories_creator_card_layout = 2131624991;
    public static int stories_empty_shelf_card = 2131624992;
    public static int stories_empty_shelf_card_long = 2131624993;
    public static int stories_my_active_story_avatar = 2131624995;
    public static int stories_my_active_story_card = 2131624996;
    public static int stories_placeholder_card = 2131624997;
    public static int stories_viewer_avatar = 2131625006;
    public static int stories_viewer_preview_card = 2131625007;
}
