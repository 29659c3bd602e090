/*
 * Hosts the picture-by-picture player in one of two side frames, one for landscape and one for
 * portrait, picked through Experience.isPortraitMode. render shows or hides the frames: it hides
 * both for Inactive or Hidden, and for PbypEnabled it shows both and moves the player into the
 * frame matching the current orientation. It then forwards every state to eventDispatcher. The
 * player view delegate is created lazily, in whichever frame matches the orientation at first
 * access.
 */
package tv.twitch.android.feature.pbyp

import android.content.Context
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.feature.pbyp.PbypPresenter.ViewState
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class PbypViewDelegate(
    context: Context,
    private val sideLandscapePlayerFrame: ViewGroup,
    private val sidePortraitPlayerFrame: ViewGroup,
    internal val transitionHelper: TransitionHelper,
    private val experience: Experience = Experience.getInstance()
) : AbstractPbypViewDelegate(sideLandscapePlayerFrame) {

    /**
     * Evaluated on each access, so it follows orientation changes.
     */
    val pbypPlayerFrame: ViewGroup
        get() = if (experience.isPortraitMode(context)) sidePortraitPlayerFrame else sideLandscapePlayerFrame

    /**
     * Created only once, so later orientation changes move its view between frames instead of
     * recreating it.
     */
    override val sureStreamPbypViewDelegate: Lazy<DefaultPlayerViewDelegate> = lazy {
        DefaultPlayerViewDelegate.createAndAddToContainer(context, pbypPlayerFrame, transitionHelper)
    }

    init {
        // Both frames start hidden until render receives PbypEnabled.
        hideSidePlayerFrames()
    }

    private fun hideSidePlayerFrames() {
        sideLandscapePlayerFrame.visibility = View.GONE
        sidePortraitPlayerFrame.visibility = View.GONE
    }

    /**
     * Moves the player view into the side frame that matches the current orientation.
     */
    private fun showInSecondaryPlayerPbypMode() {
        if (experience.isPortraitMode(context)) {
            // Only the first child is moved, and only when one exists. If the player already sits
            // in the right frame, nothing changes.
            if (sideLandscapePlayerFrame.childCount > 0) {
                // In portrait, move the player from the landscape frame into the portrait frame
                sideLandscapePlayerFrame.getChildAt(0).removeFromParentAndAddTo(sidePortraitPlayerFrame)
            }
        } else {
            if (sidePortraitPlayerFrame.childCount > 0) {
                // In landscape, move the player from the portrait frame into the landscape frame
                sidePortraitPlayerFrame.getChildAt(0).removeFromParentAndAddTo(sideLandscapePlayerFrame)
            }
        }
    }

    private fun showSidePlayerFrames() {
        sideLandscapePlayerFrame.visibility = View.VISIBLE
        sidePortraitPlayerFrame.visibility = View.VISIBLE
    }

    override fun render(state: ViewState) {
        when (state) {
            is ViewState.Inactive, is ViewState.Hidden -> {
                hideSidePlayerFrames()
            }
            is ViewState.PbypEnabled -> {
                // Both frames become visible, including the empty one, before the player is moved
                // into the matching frame.
                showSidePlayerFrames()
                showInSecondaryPlayerPbypMode()
            }
            else -> Unit
        }

        // Pushed for every state, including those the when leaves unhandled.
        eventDispatcher.pushEvent(state)
    }

    override fun show() {
        // Visibility is driven by render, so a direct show call is reported through
        // CrashReporterUtil instead of showing anything.
        CrashReporterUtil.throwDebugAndLogProd(R.string.pbyp_view_delegate_show)
    }

    override fun hide() {
        CrashReporterUtil.throwDebugAndLogProd(R.string.pbyp_view_delegate_hide)
    }

    fun isShowingPbyP(): Boolean {
        return (sideLandscapePlayerFrame.visibility and sidePortraitPlayerFrame.visibility) == View.VISIBLE
    }

    override fun prepareTransitions(transitionId: Int) {
        transitionHelper.beginDelayedTransition(contentView, transitionId)
    }
}
