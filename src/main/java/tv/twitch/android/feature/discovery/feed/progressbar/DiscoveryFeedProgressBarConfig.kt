/*
 * Holds a clip's playback position and total length in whole seconds, with equality and hashing
 * built from both fields, so two configs with the same numbers compare equal.
 */
package tv.twitch.android.feature.discovery.feed.progressbar

class DiscoveryFeedProgressBarConfig(val currentPositionSeconds: Int, val totalDurationSeconds: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoveryFeedProgressBarConfig) return false

        if (currentPositionSeconds != other.currentPositionSeconds) return false
        if (totalDurationSeconds != other.totalDurationSeconds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentPositionSeconds
        // Both fields feed the hash; for example, position 5 and duration 30 give 31 * 5 + 30 =
        // 185.
        result = 31 * result + totalDurationSeconds
        return result
    }

    override fun toString(): String {
        return "DiscoveryFeedProgressBarConfig(currentPositionSeconds=$currentPositionSeconds, totalDurationSeconds=$totalDurationSeconds)"
    }
}
