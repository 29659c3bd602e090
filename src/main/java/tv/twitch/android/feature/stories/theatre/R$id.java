/*
 * Integer view identifiers that the binding classes pass to ViewBindings.findChildViewById to find
 * required children. When a lookup fails, the binding prints the resource name of the identifier
 * it was looking for.
 */
package tv.twitch.android.feature.stories.theatre;

public final class R$id {
    public static int base_content_image = 2131427879;
    public static int blur_background = 2131427939;
    public static int bottom_banner_container = 2131427954;
    public static int clip_player_container = 2131428477;
    public static int content_layers_container = 2131428607;
    public static int down_arrow = 2131428935;
    public static int interactive_view_container = 2131429807;
    public static int live_indicator = 2131429930;
    public static int loading_view = 2131429950;
    public static int mentioned_username = 2131430045;
    /**
     * Two different bindings look up this identifier, and each searches only inside its own root.
     * So the same identifier is cast to a drag-dismiss layout in the theatre binding and to a
     * plain FrameLayout in the clip player binding.
     */
    public static int player_container = 2131430698;
    public static int stories_composition_container = 2131431785;
    public static int stories_view_pager = 2131431793;
    public static int story_overlay_container = 2131431799;
    public static int theatre_background = 2131432105;
    public static int tool_tip_arrow = 2131432170;
    public static int touch_area = 2131432218;
    public static int up_arrow = 2131432309;
    public static int user_avatar = 2131432325;
    public static int video_player_container = 2131432433;
}
