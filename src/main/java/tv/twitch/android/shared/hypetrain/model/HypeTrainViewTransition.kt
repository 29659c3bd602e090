/*
 * Models, as a closed set of immutable data classes, each change a hype train view can be asked to
 * show: start, level up, progress, large contribution, conductor change, completion, rewards,
 * expiry, a default state and a style refresh. Because the class is sealed, a `when` over it can
 * be exhaustive, so a new subclass must be handled wherever one is used. Most cases carry the
 * ongoing event they came from.
 */
package tv.twitch.android.shared.hypetrain.model

import tv.twitch.android.shared.hypetrain.HypeTrainStyle

sealed class HypeTrainViewTransition {
    /**
     * The bits, subs and hype chat totals are nullable, so a completion can be built when any of
     * them is absent.
     */
    data class Completed(
        val calloutEmoteId: String,
        val lastCompletedLevel: Int,
        val totalBits: Int?,
        val totalSubs: Int?,
        val totalHypeChatsSummary: String?,
        val event: HypeTrainEvent.Ongoing,
        val successRes: Int,
    ) : HypeTrainViewTransition()

    data class ConductorUpdate(
        val event: HypeTrainEvent.Ongoing
    ) : HypeTrainViewTransition()

    data class LargeContribution(
        val contributionViewModel: LargeContributionViewModel,
        val progress: ProgressViewModel,
        val event: HypeTrainEvent.Ongoing,
        private val hypeTrainStyle: HypeTrainStyle,
        val subscribeButtonIconRes: Int?,
    ) : HypeTrainViewTransition()

    data class Rewards(
        val rewardEmoteIds: List<String>
    ) : HypeTrainViewTransition()

    /**
     * Private properties cannot be read from outside, but they still take part in equals, hashCode
     * and copy, so two starts that differ only in progress or style are unequal.
     */
    data class Start(
        val emoteId: String,
        private val progress: ProgressViewModel,
        val event: HypeTrainEvent.Ongoing,
        private val hypeTrainStyle: HypeTrainStyle,
        val startedRes: Int,
        val startedInstructionsRes: Int,
    ) : HypeTrainViewTransition()

    data class LevelUp(
        val previousLevel: Int,
        val emoteId: String,
        private val progress: ProgressViewModel,
        val event: HypeTrainEvent.Ongoing,
        private val hypeTrainStyle: HypeTrainStyle,
    ) : HypeTrainViewTransition()

    data class ProgressUpdate(
        val newProgress: ProgressViewModel,
        val event: HypeTrainEvent.Ongoing,
        private val hypeTrainStyle: HypeTrainStyle,
        val subscribeButtonIconRes: Int?
    ) : HypeTrainViewTransition()

    data class Default(
        val currentProgress: ProgressViewModel,
        private val hypeTrainStyle: HypeTrainStyle,
        val subscribeButtonIconResource: Int?
    ) : HypeTrainViewTransition()

    /**
     * Wraps the transition to redraw; the type allows it to wrap another StyleUpdated.
     */
    data class StyleUpdated(
        val activeViewTransition: HypeTrainViewTransition
    ) : HypeTrainViewTransition()

    data class Expired(
        val event: HypeTrainEvent.Ongoing
    ) : HypeTrainViewTransition()
}
