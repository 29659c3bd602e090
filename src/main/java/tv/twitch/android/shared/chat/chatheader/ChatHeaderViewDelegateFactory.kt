/*
 * Creates the chat header view delegate, using the activity as its context.
 */
package tv.twitch.android.shared.chat.chatheader

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment
import tv.twitch.android.shared.subscriptions.experiments.SubsCtaExperiment

/**
 * View delegate factory creates a view delegate instance for the chat header.
 */
class ChatHeaderViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val subsCtaExperiment: SubsCtaExperiment,
    private val subsCtaLeaderboardExperiment: SubsCtaLeaderboardExperiment
) : ViewDelegateFactory<ChatHeaderViewDelegate>() {
    override fun createViewDelegate(): ChatHeaderViewDelegate {
        // Both experiment flags are read when this method runs, so each delegate keeps the values
        // from its own creation and does not follow later changes.
        return ChatHeaderViewDelegate(activity, subsCtaExperiment.isInAnyVariant, subsCtaLeaderboardExperiment.isExperimentEnabled)
    }
}
