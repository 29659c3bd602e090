/*
 * Resource ID for the trimmer editor overlay layout.
 */
package tv.twitch.android.shared.stories.video.trimmer;

public final class R$layout {
    public static int video_trimmer_editor_overlay = 2131625187;
}
