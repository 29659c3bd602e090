package tv.twitch.android.core.mvp.presenter

import tv.twitch.android.core.mvp.viewdelegate.RxMenuDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * Combination of an attached menu delegate and the latest state of an [RxMenuPresenter].
 */
data class MenuAndState<S : PresenterState, VDS : ViewDelegateState, VDE : ViewDelegateEvent, MD : RxMenuDelegate<VDS, VDE>>(
    val menu: MD,
    val state: S
)
