package tv.twitch.android.shared.creator.briefs.creator.info.banner

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

/**
 * The base presenter for showing / hiding / handling click events from the content and creator info
 * bottom banner
 */
abstract class CreatorBriefsBottomBannerPresenter<S: PresenterState, VD: BaseViewDelegate>:
    RxPresenter<S, VD>() {

    /**
     * Show the banner
     */
    open fun show() {}

    /**
     * Hide the banner
     */
    open fun hide() {}

    /**
     * Handle a click event on the banner
     */
    open fun handleClick() {}
}
