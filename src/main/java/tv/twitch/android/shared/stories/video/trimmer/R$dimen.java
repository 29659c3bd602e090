/*
 * Resource IDs for the trimmer's sizes: grabber width, playhead bar dimensions, trimmer height and
 * paddings.
 */
package tv.twitch.android.shared.stories.video.trimmer;

public final class R$dimen {
    public static int grabber_width = 2131165802;
    public static int playhead_bar_height = 2131166645;
    public static int playhead_bar_width = 2131166646;
    public static int video_trimmer_height = 2131166896;
    public static int video_trimmer_strip_vertical_padding = 2131166897;
    public static int video_trimmer_vertical_padding = 2131166898;
}
