/*
 * Holds Android resource IDs for the raid views. Code looks each view up through these fixed int
 * values.
 */
package tv.twitch.android.shared.raids;

public final class R$id {
    public static int raid_action = 2131431119;
    public static int raid_action_progress_bar = 2131431120;
    public static int raid_container = 2131431122;
    public static int raid_subtitle_text = 2131431127;
    public static int raid_target_image = 2131431128;
    public static int raid_title_text = 2131431130;
}
