/*
 * Integer resource ids for the views of the IRL broadcast screen. They cover the overflow menu and
 * its dismiss area, the activity feed containers (plain, collapsed and expanded), chat, controls,
 * preview, stream info and stats, plus the microphone, camera swap and scene switch buttons. The
 * fields are public static but not final, so they are not compile-time constants. That means they
 * cannot be used as switch case labels, and callers read them at run time.
 */
package tv.twitch.android.feature.broadcast.irl;

public final class R$id {
    public static int action_overflow_button = 2131427536;
    public static int action_overflow_dismiss_area = 2131427537;
    public static int action_overflow_menu_container = 2131427538;
    public static int activity_feed_container = 2131427552;
    public static int broadcast_button_container = 2131428013;
    public static int broadcast_feedback_layout = 2131428026;
    public static int chat_container = 2131428357;
    public static int chat_message_recycler_view = 2131428380;
    public static int chat_more_messages_below_text = 2131428384;
    public static int collapsed_activity_feed_container = 2131428507;
    public static int controls_container = 2131428635;
    public static int dismiss_button = 2131428911;
    public static int expanded_activity_feed_container = 2131429204;
    public static int irl_preview_container = 2131429817;
    public static int microphone_button = 2131430112;
    public static int stream_info_preview_container = 2131431821;
    public static int stream_stats_container = 2131431848;
    public static int swap_camera_button = 2131431987;
    public static int switch_scene_button = 2131431994;
}
