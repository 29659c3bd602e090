/*
 * Picks one leaderboards implementation at construction, based on the web view experiment flag,
 * and forwards every interface call to it. Only the chosen Provider's get() is called, so the
 * other implementation is never built. The chosen presenter is registered in init for this
 * presenter's lifecycle events, so it follows the host's lifecycle without the host knowing which
 * one is in use.
 */
package tv.twitch.android.shared.leaderboards

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.provider.experiments.helpers.LeaderboardsWebViewSourceExperiment
import tv.twitch.android.shared.leaderboards.model.LeaderboardsChatViewContainers
import tv.twitch.android.shared.leaderboards.pager.LeaderboardsPagerDisplay
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPresenter

class LeaderboardsExperimentPresenter @Inject constructor(
    leaderboardsWebViewExperiment: LeaderboardsWebViewSourceExperiment,
    leaderboardsPresenter: Provider<LeaderboardsPresenter>,
    leaderboardsWebViewPresenter: Provider<LeaderboardsWebViewPresenter>,
) : BasePresenter(), ILeaderboardsPresenter {
    // Delegates to the web view implementation when the experiment is active
    private var presenter: ILeaderboardsPresenter =
        if (leaderboardsWebViewExperiment.isActive) leaderboardsWebViewPresenter.get() else leaderboardsPresenter.get()

    init {
        // The cast throws ClassCastException if the chosen implementation is not LifecycleAware,
        // so both injected presenters must implement it for construction to succeed.
        registerInternalObjectForLifecycleEvents(presenter as LifecycleAware)
    }

    override fun attachLeaderboardPagerDisplayer(pagerDisplay: LeaderboardsPagerDisplay) {
        presenter.attachLeaderboardPagerDisplayer(pagerDisplay)
    }

    override fun attachLeaderboardsHeaderContainer(containers: LeaderboardsChatViewContainers) {
        presenter.attachLeaderboardsHeaderContainer(containers)
    }

    override fun observeLeaderboardEvents(): Flowable<ILeaderboardsPresenter.Event> {
        return presenter.observeLeaderboardEvents()
    }

    override fun onPictureInPictureModeRequested() {
        presenter.onPictureInPictureModeRequested()
    }

    override fun hide() {
        presenter.hide()
    }
}
