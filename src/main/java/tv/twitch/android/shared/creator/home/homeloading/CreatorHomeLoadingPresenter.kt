/*
 * Chooses which creator home to display for the current user. While it is being constructed, it
 * looks up the user's creator cluster. A lookup error is treated as the default cluster. When a
 * result arrives, it hides the progress spinner and then shows either the pre-affiliate or the
 * default home presenter. Both home presenters follow this presenter's lifecycle and receive the
 * same view container on attach. A back press switches the bottom navigation to the viewer
 * destination.
 */
package tv.twitch.android.shared.creator.home.homeloading

import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.navigator.BottomNavDestinationType
import tv.twitch.android.shared.creator.home.creatorcluster.CreatorCluster
import tv.twitch.android.shared.creator.home.creatorcluster.CreatorClusterProvider
import tv.twitch.android.shared.creator.home.home.CreatorHomePresenter
import tv.twitch.android.shared.creator.home.homev2.CreatorHomePresenterV2

class CreatorHomeLoadingPresenter @Inject constructor(
    accountManager: TwitchAccountManager,
    creatorClusterProvider: CreatorClusterProvider,
    backPressManager: BackPressManager,
    private val creatorHomeDefaultPresenter: CreatorHomePresenter,
    private val creatorHomePreAffiliatePresenter: CreatorHomePresenterV2,
    private val requestBottomNavChangeEvents: SharedEventDispatcher<BottomNavDestinationType>,
) : RxPresenter<CreatorHomeLoadingPresenter.State, CreatorHomeLoadingViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        object HideProgress : State()
    }

    init {
        registerSubPresentersForLifecycleEvents(
            creatorHomeDefaultPresenter,
            creatorHomePreAffiliatePresenter
        )
        renderViewOnStateChange()
        backPressManager.enableBackPressFor(lifecycleAware = this, onBackPress = ::handleBackPress)

        // The lookup starts in init, not on attach. onErrorReturn means a failed fetch still hides
        // the spinner and shows the default home. doOnSuccess runs before the subscribe callback,
        // so HideProgress is pushed before a home is shown.
        creatorClusterProvider.observeCreatorCluster(accountManager.getUserId())
            .onErrorReturn { CreatorCluster.Default }
            .doOnSuccess { pushState(State.HideProgress) }
            .directSubscribe { goToCreatorHome(it) }
    }

    private fun goToCreatorHome(creatorCluster: CreatorCluster) {
        // Only these two clusters show a home. Any other value leaves the container empty after
        // the spinner is hidden.
        if (creatorCluster == CreatorCluster.PreAffiliate) {
            showPreAffiliateHome()
        } else if (creatorCluster == CreatorCluster.Default) {
            showDefaultHome()
        }
    }

    private fun handleBackPress() {
        // Back press does not pop the screen. It asks the bottom navigation to switch to the
        // Viewer destination.
        requestBottomNavChangeEvents.pushUpdate(BottomNavDestinationType.Viewer)
    }

    private fun showDefaultHome() {
        creatorHomeDefaultPresenter.show()
    }

    private fun showPreAffiliateHome() {
        creatorHomePreAffiliatePresenter.show()
    }

    override fun attach(viewDelegate: CreatorHomeLoadingViewDelegate) {
        super.attach(viewDelegate)
        // Both presenters get the same container, and only the one whose show() is called fills
        // it.
        creatorHomePreAffiliatePresenter.setViewDelegateContainer(viewDelegate.container)
        creatorHomeDefaultPresenter.setViewDelegateContainer(viewDelegate.container)
    }
}
