/*
 * Layout resource ids for the background picker screen, its grid wrapper and each grid item.
 */
package tv.twitch.android.shared.stories.background.canvas.picker;

public final class R$layout {
    public static int stories_background_grid_item = 2131624972;
    public static int stories_canvas_background_picker = 2131624981;
    public static int stories_canvas_backgrounds_grid_wrapper = 2131624982;
}
