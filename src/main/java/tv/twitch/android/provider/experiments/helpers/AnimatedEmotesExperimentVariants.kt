/*
 * Ties each animated-emotes bucket name to an on/off flag and an optional chat duration, and
 * converts between names and entries.
 */
package tv.twitch.android.provider.experiments.helpers

enum class AnimatedEmotesExperimentVariants(
    val bucketName: String,
    val isAnimatedEmotesEnabled: Boolean,
    val chatAnimationDuration: Int? = null
) {
    DISABLED(
        bucketName = "control",
        isAnimatedEmotesEnabled = false
    ),
    ENABLED(
        bucketName = "active_11.5",
        isAnimatedEmotesEnabled = true
    ),
    /**
     * This is the only entry with a duration; the others keep the null default.
     */
    ENABLED_WITH_CHAT_LIMIT_MILLISECONDS_5000(
        bucketName = "active_11.5_chat_limit_sec_5",
        isAnimatedEmotesEnabled = true,
        chatAnimationDuration = 5000
    );

    companion object {
        /**
         * An unmatched name returns null rather than throwing; for example, "active_11.5" gives
         * ENABLED.
         */
        fun fromStr(bucketName: String) = values().firstOrNull {
            it.bucketName == bucketName
        }

        /**
         * Returns the names in declaration order, with "control" first.
         */
        fun getVariants() = values().map {
            it.bucketName
        }
    }
}
