/*
 * Hosts the video ad overlay presenter in a view container, either the player's own ad overlay
 * frame or any frame a caller passes in. SureStream uses the second route. Each call wraps the
 * frame in a new ViewDelegateContainer and hands it to the presenter.
 */
package tv.twitch.android.feature.theatre.ads.coordinators

import android.view.ViewGroup
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.feature.theatre.ads.VideoAdOverlayPresenter
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

@FragmentScoped
class AdOverlayCoordinator @Inject constructor(
    private val adOverlayPresenter: VideoAdOverlayPresenter
) : BasePresenter() {

    init {
        // Registering the presenter at construction hooks it to lifecycle events before any frame
        // is attached.
        registerSubPresentersForLifecycleEvents(adOverlayPresenter)
    }

    fun attachAdOverlay(playerViewDelegate: PlayerViewDelegate) {
        attachOrReparentAdOverlayViewDelegate(playerViewDelegate.adOverlayFrame)
    }

    fun attachOrReparentAdOverlayViewDelegate(adOverlayFrame: ViewGroup) {
        adOverlayPresenter.setViewDelegateContainer(ViewDelegateContainer(adOverlayFrame))
    }
}
