/*
 * Shows or hides a single side-player frame according to the picture-by-picture presenter's view
 * state, and forwards every state to the event dispatcher. The player view delegate inside the
 * frame is created lazily, and transitions start on the content view through the shared
 * TransitionHelper.
 */
package tv.twitch.android.feature.pbyp.vd

import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.feature.pbyp.AbstractPbypViewDelegate
import tv.twitch.android.feature.pbyp.PbypPresenter
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SingleFramePbypViewDelegate(
    private val pbypFrame: ViewGroup,
    private val transitionHelper: TransitionHelper
) : AbstractPbypViewDelegate(pbypFrame) {
    /**
     * Inflated and added into pbypFrame only when first read, so the frame holds no player until
     * something asks for it.
     */
    override val sureStreamPbypViewDelegate = lazy {
        DefaultPlayerViewDelegate.createAndAddToContainer(
            context = context,
            container = pbypFrame,
            transitionHelper = transitionHelper
        )
    }

    private fun hideSidePlayerFrames() {
        pbypFrame.visibility = View.GONE
    }

    private fun showSidePlayerFrames() {
        pbypFrame.visibility = View.VISIBLE
    }

    /**
     * hide and show do not change visibility here; each reports to CrashReporterUtil with a string
     * resource, and render is the only path that changes the frame.
     */
    override fun hide() {
        CrashReporterUtil.throwDebugAndLogProd(R.string.pbyp_view_delegate_hide)
    }

    override fun prepareTransitions(transitionId: Int) {
        transitionHelper.beginDelayedTransition(contentView, transitionId)
    }

    override fun show() {
        CrashReporterUtil.throwDebugAndLogProd(R.string.pbyp_view_delegate_show)
    }

    override fun render(state: PbypPresenter.ViewState) {
        // Inactive and Hidden collapse the frame with GONE and PbypEnabled makes it visible. Any
        // other state leaves visibility unchanged, but it is still pushed to eventDispatcher
        // below.
        when (state) {
            is PbypPresenter.ViewState.Inactive, is PbypPresenter.ViewState.Hidden -> hideSidePlayerFrames()
            is PbypPresenter.ViewState.PbypEnabled -> showSidePlayerFrames()
            else -> Unit
        }
        eventDispatcher.pushEvent(state)
    }
}
