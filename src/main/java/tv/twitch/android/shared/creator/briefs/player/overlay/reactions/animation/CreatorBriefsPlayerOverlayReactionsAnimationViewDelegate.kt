/*
 * Renders the presenter's state by playing a Lottie reaction animation for Animating and hiding
 * the view for Idle. The end of playback is reported to the presenter as AnimationEnded.
 * Compositions load asynchronously, so compositionRequest works as a generation counter. Each new
 * load and each Idle render increments it, and a finished load is applied only if the number it
 * captured is still current.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.animation

import android.animation.Animator
import android.graphics.Bitmap
import android.view.View
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsAnimationOverlayBinding

class CreatorBriefsPlayerOverlayReactionsAnimationViewDelegate(
    private val binding: BriefsReactionsAnimationOverlayBinding
) : RxViewDelegate<CreatorBriefsPlayerOverlayReactionsAnimationPresenter.State, ViewDelegateEvent>(
    contentView = binding.root,
) {
    sealed class ViewEvent : ViewDelegateEvent {
        object AnimationEnded : ViewEvent()
    }

    /**
     * Sets the composition and bitmap for each reaction, plays it, and is shown or hidden on state
     * changes.
     */
    private val animationView: LottieAnimationView = binding.reactionsAnimationView

    private var compositionRequest = 0

    init {
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }

            override fun onAnimationEnd(animation: Animator) {
                pushEvent(ViewEvent.AnimationEnded)
            }

            override fun onAnimationCancel(animation: Animator) { }

            override fun onAnimationRepeat(animation: Animator) { }

        })
    }

    private fun hideAnimationView() {
        // Bumping the counter invalidates any pending load, so a composition that arrives late
        // cannot make the view visible again after Idle.
        compositionRequest++
        animationView.cancelAnimation()
        animationView.visibility = View.GONE
    }

    private fun showAnimation(@RawRes animationFileResId: Int, bitmap: Bitmap) {
        startAnimationComposition(animationFileResId, bitmap)
    }

    /**
     * The composition loads asynchronously; if another state is rendered before it finishes, this
     * listener ignores the stale result.
     */
    private fun startAnimationComposition(animationFileResId: Int, bitmap: Bitmap) {
        // For example, a load captures 3; an Idle render raises the counter to 4; when load 3
        // finishes, 3 != 4 and it is ignored.
        val request = ++compositionRequest
        LottieCompositionFactory.fromRawRes(
            context,
            animationFileResId
        )
            .addListener {
                if (request != compositionRequest) return@addListener
                animationView.setComposition(it)
                // Replaces the composition's image asset with id "image_0" with the reaction's
                // bitmap before playback.
                animationView.updateBitmap("image_0" , bitmap)
                animationView.visibility = View.VISIBLE
                animationView.playAnimation()
            }
    }

    override fun render(state: CreatorBriefsPlayerOverlayReactionsAnimationPresenter.State) {
        when (state) {
            CreatorBriefsPlayerOverlayReactionsAnimationPresenter.State.Idle -> hideAnimationView()
            is CreatorBriefsPlayerOverlayReactionsAnimationPresenter.State.Animating -> showAnimation(state.animationFileResId, state.bitmap)
        }
    }
}
