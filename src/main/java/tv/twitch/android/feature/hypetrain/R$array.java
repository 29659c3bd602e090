/*
 * Holds the integer resource id of one array resource.
 */
package tv.twitch.android.feature.hypetrain;

public final class R$array {
    public static int hype_train_debug_all_time_high_states = 2130903050;
}
