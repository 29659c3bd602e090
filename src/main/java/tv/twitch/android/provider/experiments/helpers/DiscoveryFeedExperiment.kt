/*
 * Declares the discovery feed's experiment contract: flags, refresh and nudge intervals, batch
 * sizes and preview or picture-in-picture switches, all supplied by implementations. The nested
 * feed-tab variant enum turns a raw experiment group string into a variant with fromStr, and its
 * variants list gives every group string that can be assigned.
 */
package tv.twitch.android.provider.experiments.helpers

interface DiscoveryFeedExperiment {
    val isFeedTabEnabled: Boolean
    val isFeedTabDefault: Boolean
    val isLiveFeedFilterByFollowingEnabled: Boolean
    val activeFeedTypes: List<FeedType>
    val isExplicitSignalsLikeEnabled: Boolean
    val isExplicitSignalsDislikeEnabled: Boolean
    val inactivityRefreshIntervalSeconds: Long
    val interactionBatchCapacity: Int
    val interactionBatchInterval: Long
    val isNudgeToEnterEnabled: Boolean
    val nudgeInitialIntervalSec: Long
    val nudgeIntervalSec: Long
    val nudgeDurationSec: Long
    val nudgeToEnterExperimentGroup: NudgeToEnterExperimentVariant
    val isPreviewTimerEnabled: Boolean
    val isPreviewTimerAutoNavEnabled: Boolean
    fun shouldLimitVideoSize(): Boolean
    fun shouldPrioritizePipInFeed(): Boolean
    val isPipInFeedEnabled: Boolean
    val isMuteEnabled: Boolean
    val isControlPillHidden: Boolean

    enum class FeedType {
        Live,
        Clips
    }

    enum class FeedTabExperimentVariant(val minixperimentValue: String) {
        Control("control"),
        FeedTabEligible("feed_tab_eligible_v17.7"),
        FeedTabDefaultLanding("feed_tab_default_landing_v19.4");

        companion object {
            /**
             * Compares each variant in declaration order and ignores case, so
             * "FEED_TAB_ELIGIBLE_V17.7" yields FeedTabEligible. A string that matches no variant
             * falls back to Control, never null.
             */
            fun fromStr(strValue: String): FeedTabExperimentVariant {
                values().forEach { variant ->
                    if (variant.minixperimentValue.equals(strValue, ignoreCase = true)) {
                        return variant
                    }
                }
                return Control
            }

            /**
             * Built once, when the companion object initializes, in declaration order with
             * "control" first.
             */
            val variants: List<String> = values().map { it.minixperimentValue }
        }
    }

}
