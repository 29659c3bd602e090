/*
 * Holds static integer resource identifiers for views of a debug menu. They cover input fields for
 * a milestone's id, reset state, reward, share status, threshold and value, a button that sends
 * the fake event, and three buttons that trigger streak notices. The fields are non-final, so
 * readers see their values at run time.
 */
package tv.twitch.android.shared.watch.streaks.impl;

public final class R$id {
    public static int watch_streaks_debug_fake_pubsub_milestone_id = 2131432579;
    public static int watch_streaks_debug_fake_pubsub_milestone_reset_state = 2131432580;
    public static int watch_streaks_debug_fake_pubsub_milestone_reward = 2131432581;
    public static int watch_streaks_debug_fake_pubsub_milestone_share_status = 2131432582;
    public static int watch_streaks_debug_fake_pubsub_milestone_threshold = 2131432583;
    public static int watch_streaks_debug_fake_pubsub_milestone_value = 2131432584;
    public static int watch_streaks_debug_fake_pubsub_send_event = 2131432585;
    public static int watch_streaks_debug_trigger_streak_notice_oneoff_button = 2131432598;
    public static int watch_streaks_debug_trigger_streak_notice_reset_button = 2131432600;
    public static int watch_streaks_debug_trigger_streak_notice_shareable_button = 2131432602;
}
