/*
 * Holds static integer resource identifiers of two array resources that list options for a debug
 * form.
 */
package tv.twitch.android.shared.watch.streaks.impl;

public final class R$array {
    public static int watch_streaks_debug_fake_pubsub_milestone_reset_state_options = 2130903058;
    public static int watch_streaks_debug_fake_pubsub_milestone_share_status_options = 2130903059;
}
