/*
 * Builds and shows the community points onboarding card for a logged-in viewer. The broadcaster's
 * display name and the channel's points name are combined into an Onboarding state, which is
 * rendered once a view is attached. The view is registered with the delegate factory, so
 * showOnboarding and hideOnboarding only inflate or detach it through that factory. Clicks on the
 * attached view either open a help page in a web view, or announce CloseOnboarding to the shared
 * onboarding observer and detach the view.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.points.core.CommunityOnboardingStateObserver
import tv.twitch.android.shared.community.points.core.OnboardingState
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsOnboardingViewDelegate
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsOnboardingViewDelegateFactory
import tv.twitch.android.util.flow
import javax.inject.Inject

class CommunityPointsOnboardingPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val communityOnboardingStateObserver: CommunityOnboardingStateObserver,
    private val webViewRouter: WebViewRouter,
    private val communityPointsOnboardingViewDelegateFactory: CommunityPointsOnboardingViewDelegateFactory,
    chatPropertiesProvider: IChatPropertiesProvider,
    communityPointsDataProvider: CommunityPointsDataProvider,
    twitchAccountManager: TwitchAccountManager
) : RxPresenter<CommunityPointsOnboardingPresenter.CommunityPointsOnboardingState, CommunityPointsOnboardingViewDelegate>() {

    sealed class CommunityPointsOnboardingState : PresenterState {
        /**
         * Holds both names that render needs; it is the only state subtype.
         */
        data class Onboarding(val streamerName: String, val rewardName: String) : CommunityPointsOnboardingState()
    }

    init {
        registerWithContainer(communityPointsOnboardingViewDelegateFactory)

        // For a logged-out viewer no state is pushed here, so the render subscription below has
        // nothing to draw.
        if (twitchAccountManager.isLoggedIn()) {
            val streamerChannelFlow = chatPropertiesProvider.chatBroadcaster().map { it.channelInfo.displayName }

            val rewardNameFlow = communityPointsDataProvider
                .observeModelChanges()
                .map { model ->
                    model.pointsName ?: activity.getString(R.string.default_currency_name)
                }.flow()

            directSubscribe(
                Flowable.combineLatest(streamerChannelFlow, rewardNameFlow, BiFunction { streamerName: String, rewardName: String ->
                    CommunityPointsOnboardingState.Onboarding(
                        streamerName = streamerName,
                        rewardName = rewardName
                    )
                })
            ) {
                pushState(it)
            }
        }

        // Pairs the latest view with the latest state, so a state pushed before attach is still
        // rendered when a view arrives.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            if (state is CommunityPointsOnboardingState.Onboarding) {
                viewDelegate.render(CommunityPointsOnboardingViewDelegate.State.Onboarding(state.streamerName, state.rewardName))
            }
        }
    }

    fun hideOnboarding() {
        communityPointsOnboardingViewDelegateFactory.detach()
    }

    fun showOnboarding() {
        communityPointsOnboardingViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: CommunityPointsOnboardingViewDelegate) {
        // Tied to VIEW_DETACHED, so the handlers of a detached view do not stack up when a new
        // view is attached.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is CommunityPointsOnboardingViewDelegate.Event.OnLearnMoreButtonClicked -> {
                    webViewRouter.showWebViewActivity(
                        activity,
                        tv.twitch.android.shared.community.points.R.string.community_points_help_url,
                        R.string.learn_more
                    )
                }
                is CommunityPointsOnboardingViewDelegate.Event.ConfirmButtonPressed -> {
                    // Unlike hideOnboarding, confirming also tells the shared observer that
                    // onboarding is closed.
                    communityOnboardingStateObserver.pushState(OnboardingState.CloseOnboarding)
                    communityPointsOnboardingViewDelegateFactory.detach()
                }
            }
        }

        // Passes the view to the base presenter, which feeds the view-and-state subscription set
        // up in init.
        super.attach(viewDelegate)
    }
}
