package tv.twitch.android.feature.pbyp

import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate

/**
 * Implemented to provide a view delegate for use in Pbyp playback.
 */
abstract class AbstractPbypViewDelegate(pbypPlayerFrame: ViewGroup) : RxViewDelegate<PbypPresenter.ViewState, PbypPresenter.ViewState>(pbypPlayerFrame) {

    /**
     * Receives the same duration the presenter uses, so view transitions and state timing stay
     * aligned.
     */
    abstract fun prepareTransitions(transitionDurationMs: Int)
    abstract val sureStreamPbypViewDelegate: Lazy<DefaultPlayerViewDelegate>
}
