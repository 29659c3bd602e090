package tv.twitch.android.core.mvp.presenter

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

/**
 * Combination of a [BaseViewDelegate] and a [PresenterState] used by some RxPresenter
 */
data class ViewAndState<out VD : BaseViewDelegate, out S : PresenterState>(val view: VD, val state: S)
