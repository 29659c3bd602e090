/*
 * Holds the integer resource identifiers of this module's layouts; each binding class passes one
 * of these to LayoutInflater.inflate to build its view tree.
 */
package tv.twitch.android.stories.composer.background;

public final class R$layout {
    public static int stories_composer_background = 2131624984;
    public static int stories_composer_clip_player = 2131624986;
    public static int stories_composer_color_background = 2131624987;
    public static int stories_composer_photo_background = 2131624988;
    public static int stories_composer_player_view_delegate = 2131624989;
    public static int stories_composer_video_player = 2131624990;
}
