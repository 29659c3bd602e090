/*
 * Builds the two view delegates the polls feature shows: the voting view and the highlight banner.
 * Each is exposed as a ViewDelegateFactory whose lambda calls a private creator. The creators pass
 * in the injected activity and, for voting, the alert dialog factory, preferences file and points
 * util. PollBannerPresenter takes bannerViewDelegateFactory from here.
 */
package tv.twitch.android.shared.polls

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.mvp.viewfactory.viewDelegateFactory
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.polls.voting.PollsVotingViewDelegate
import tv.twitch.android.shared.preferences.PollsPreferencesFile

class PollsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val pollsAlertDialogFactory: PollsAlertDialogFactory,
    private val pollsPreferencesFile: PollsPreferencesFile,
    private val communityPointsUtil: CommunityPointsUtil
) {
    /**
     * The lambda can call a creator declared further down because creators are methods, so
     * declaration order does not matter here.
     */
    val votingViewDelegateFactory: ViewDelegateFactory<PollsVotingViewDelegate> = viewDelegateFactory {
        createVotingViewDelegate()
    }

    private fun createPollBanner(): DefaultCommunityHighlightViewDelegate {
        return DefaultCommunityHighlightViewDelegate(activity)
    }

    private fun createVotingViewDelegate() = PollsVotingViewDelegate.createPollsVoteViewDelegate(
        activity,
        pollsAlertDialogFactory,
        pollsPreferencesFile,
        communityPointsUtil
    )

    val bannerViewDelegateFactory: ViewDelegateFactory<DefaultCommunityHighlightViewDelegate> = viewDelegateFactory {
        createPollBanner()
    }
}
