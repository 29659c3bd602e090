/*
 * Resource IDs for the left and right grab handle images.
 */
package tv.twitch.android.shared.stories.video.trimmer;

public final class R$drawable {
    public static int left_grab_handle = 2131232237;
    public static int right_grab_handle = 2131232630;
}
