/*
 * Decides which discovery feed features a user sees by combining binary and multi-variant
 * experiment groups, configuration values from the experiment helper, the user's IP country, a
 * locally stored override flag and the accessibility state. Eligibility and treatment checks feed
 * into the feed tab variant, which in turn decides whether the tab is shown and whether it is the
 * landing tab. Most other flags read one experiment each, and a few are gated on a related flag
 * such as the live feed or picture in picture. Every property is a getter or a function, so each
 * read queries the helper again and nothing is cached.
 */
package tv.twitch.android.shared.experiments.helpers

import android.content.Context
import android.view.accessibility.AccessibilityManager
import javax.inject.Inject
import kotlin.collections.listOfNotNull
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment.FeedTabExperimentVariant
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment.FeedType
import tv.twitch.android.provider.experiments.helpers.NudgeToEnterExperimentVariant
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider
import tv.twitch.android.shared.preferences.DiscoveryFeedSharedPreferences

class DiscoveryFeedExperimentImpl @Inject constructor(
    private val context: Context,
    private val experimentHelper: ExperimentHelperImpl,
    private val fusedLocaleProvider: FusedLocaleProvider,
    private val discoveryFeedSharedPreferences: DiscoveryFeedSharedPreferences
) : DiscoveryFeedExperiment {
    /**
     * Eligible unless the country code derived from the IP appears in the helper's list of
     * countries where the feed is disabled.
     */
    private fun isUserEligible(): Boolean {
        return !experimentHelper.mdfDisabledCountriesList.contains(fusedLocaleProvider.getCountryCodeFromIp())
    }

    /**
     * The override needs both the MDF_WIZARD_OVERRIDE on group and the stored preference flag;
     * either one alone does not count.
     */
    private fun isOverridenForTC2023() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_WIZARD_OVERRIDE) &&
                discoveryFeedSharedPreferences.isExperimentOverriddenForTC23

    private fun isClipsFeedEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DISCOVERY_FEED_CLIPS)

    private fun isLiveFeedEnabled(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DISCOVERY_FEED_LIVE)

    // Only eligible users who are overridden or in the "on" group of the discovery_feed experiment,
    // and who have at least one feed enabled, can see discovery feed
    fun isInTreatmentGroup(): Boolean {
        // Checked first, so a user in a disabled country is excluded even when overridden or in
        // the on group.
        if (!isUserEligible()) return false

        // Passes if either the override or the DISCOVERY_FEED on group holds.
        if (!isOverridenForTC2023() &&
            !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DISCOVERY_FEED)
        ) return false

        // Example: eligible, not overridden, DISCOVERY_FEED on, clips off and live on gives true;
        // with both feeds off it gives false.
        val clipsFeedEnabled = isClipsFeedEnabled()
        val liveFeedEnabled = isLiveFeedEnabled()
        return clipsFeedEnabled || liveFeedEnabled
    }

    /**
     * Users outside the treatment group are held at Control, so they never get the feed tab,
     * whatever their DISCOVERY_FEED_TAB group is.
     */
    private fun getFeedTabVariant() : FeedTabExperimentVariant {
        return if (isInTreatmentGroup()) {
            // Control's experiment value is passed to the group lookup along with the experiment,
            // and the returned group string is mapped through fromStr.
            FeedTabExperimentVariant.fromStr(
                experimentHelper.getGroupForExperiment(
                    Experiment.DISCOVERY_FEED_TAB,
                    FeedTabExperimentVariant.Control.minixperimentValue
                )
            )
        } else {
            FeedTabExperimentVariant.Control
        }
    }

    override val nudgeToEnterExperimentGroup: NudgeToEnterExperimentVariant
        get() = NudgeToEnterExperimentVariant.fromStr(experimentHelper.getGroupForExperiment(Experiment.MDF_NUDGE_TO_ENTER))

    /**
     * Lists feeds by their own flags only, without the eligibility or treatment check. Live comes
     * before Clips, so both on gives [Live, Clips] and only clips on gives [Clips].
     */
    override val activeFeedTypes: List<FeedType>
        get() {
            return listOfNotNull(
                FeedType.Live.takeIf { isLiveFeedEnabled() },
                FeedType.Clips.takeIf { isClipsFeedEnabled() }
            )
        }

    override val inactivityRefreshIntervalSeconds: Long
        get() = experimentHelper.mdfInactivityRefreshIntervalSeconds

    override val nudgeInitialIntervalSec: Long
        get() = experimentHelper.mdfNudgeInitialIntervalSeconds

    override val nudgeIntervalSec: Long
        get() = experimentHelper.mdfNudgeIntervalSeconds

    override val nudgeDurationSec: Long
        get() = experimentHelper.mdfNudgeDurationSeconds

    override val interactionBatchCapacity: Int
        get() = experimentHelper.mdfBatchInteractionCapacity

    override val interactionBatchInterval: Long
        get() = experimentHelper.mdfBatchInteractionInterval

    /**
     * The following filter needs the live feed on as well as its own experiment.
     */
    override val isLiveFeedFilterByFollowingEnabled: Boolean
        get() = isLiveFeedEnabled() &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DISCOVERY_FEED_LIVE_FILTER_BY_FOLLOWS)

    override val isMuteEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_MUTE)

    /**
     * Any nudge variant other than CONTROL counts as enabled.
     */
    override val isNudgeToEnterEnabled: Boolean
        get() = nudgeToEnterExperimentGroup != NudgeToEnterExperimentVariant.CONTROL

    override val isControlPillHidden: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_HIDE_CONTROL_PILL)

    override val isPipInFeedEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PIP_IN_FEED)

    override fun shouldLimitVideoSize(): Boolean = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_BUFFERING_CHANGES)

    /**
     * Prioritizing picture in picture audio needs picture in picture in feed to be on first.
     */
    override fun shouldPrioritizePipInFeed(): Boolean = isPipInFeedEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_PRIORITIZE_PIP_AUDIO)

    override val isPreviewTimerAutoNavEnabled: Boolean
        get() {
            return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_MAX_WATCH_TIME_AUTO_NAV)
        }

    override val isPreviewTimerEnabled: Boolean
        get() {
            return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_MAX_WATCH_TIME)
        }

    /**
     * Either explicit signals variant that includes likes turns the like control on.
     */
    override val isExplicitSignalsLikeEnabled: Boolean
        get() = experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.EXPLICIT_SIGNALS,
            "active_like_17_1"
        ) || experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.EXPLICIT_SIGNALS,
            "active_like_dislike_17_1"
        )

    /**
     * Only the combined variant turns dislike on, so whenever dislike is on, like is on too.
     */
    override val isExplicitSignalsDislikeEnabled: Boolean
        get() = experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.EXPLICIT_SIGNALS,
            "active_like_dislike_17_1"
        )

    /**
     * FeedTabEligible and FeedTabDefaultLanding both show the tab, and only Control hides it.
     */
    override val isFeedTabEnabled: Boolean
        get() = when (getFeedTabVariant()) {
            FeedTabExperimentVariant.FeedTabEligible,
            FeedTabExperimentVariant.FeedTabDefaultLanding -> true
            FeedTabExperimentVariant.Control -> false
        }

    /**
     * A default landing tab needs the FeedTabDefaultLanding variant and touch exploration turned
     * off.
     */
    override val isFeedTabDefault: Boolean
        get() {
            // The safe cast yields null if the service is missing or of another type, and that
            // case is treated as screen reader off.
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            val screenReaderEnabled = accessibilityManager?.isTouchExplorationEnabled ?: false
            // With touch exploration on, the feed tab is never the default landing, whatever the
            // variant.
            if(screenReaderEnabled) return false

            return getFeedTabVariant() == FeedTabExperimentVariant.FeedTabDefaultLanding
        }
}
