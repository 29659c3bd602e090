/*
 * View IDs for the overlay's apply, cancel and play/pause controls.
 */
package tv.twitch.android.shared.stories.video.trimmer;

public final class R$id {
    public static int apply_button = 2131427723;
    public static int cancel_button = 2131428154;
    public static int play_pause_button = 2131430686;
}
