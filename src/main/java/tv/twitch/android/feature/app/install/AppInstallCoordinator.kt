package tv.twitch.android.feature.app.install

import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.player.BottomSheetInterface

/**
 * Wires the app install ad banner into the live player: the banner goes into the given container and its
 * overflow menu into the player's bottom sheet.
 */
class AppInstallCoordinator @Inject constructor(
    private val appInstallPresenter: AppInstallPresenter
) : BasePresenter() {

    init {
        registerSubPresentersForLifecycleEvents(appInstallPresenter)
    }

    fun attachAppInstallComponentsForRx(container: ViewGroup, bottomSheetInterface: BottomSheetInterface) {
        appInstallPresenter.setRxViewDelegateContainer(container)
        appInstallPresenter.attachBottomSheetInterface(bottomSheetInterface)
    }
}
