/*
 * Turns reaction requests into a two-state machine, Idle or Animating, that the view delegate
 * renders as a Lottie overlay. A request from the animation dispatcher whose reaction has a bitmap
 * becomes Animating, carrying the raw animation file chosen for its type. When the view reports
 * that the animation ended, the reaction and its flag are forwarded to the FTUE dispatcher and the
 * state returns to Idle. Cancel events and going inactive also force Idle. show and hide attach or
 * detach the view through the factory.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.animation

import android.graphics.Bitmap
import androidx.annotation.RawRes
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.player.overlay.R
import tv.twitch.android.shared.creator.reactions.network.ReactionModel

class CreatorBriefsPlayerOverlayReactionsAnimationPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsPlayerOverlayReactionsAnimationViewDelegateFactory,
    @Named("reactions_animation") private val animationRequestEventDispatcher: SharedEventDispatcher<Pair<ReactionModel, Boolean>>,
    @Named("reactions_ftue") private val ftueRequestEventDispatcher: SharedEventDispatcher<Pair<ReactionModel, Boolean>>,
    @Named("cancel_reactions") private val cancelReactionsOverlayEventDispatcher: SharedEventDispatcher<Boolean>,
) : RxPresenter<CreatorBriefsPlayerOverlayReactionsAnimationPresenter.State, CreatorBriefsPlayerOverlayReactionsAnimationViewDelegate>() {
    sealed class State : PresenterState, ViewDelegateState {
        object Idle : State()
        /**
         * Keeps the reaction model and flag so the end-of-animation handler can forward them
         * unchanged to the FTUE dispatcher.
         */
        data class Animating(
            val animationFileResId: Int,
            val bitmap: Bitmap,
            val shouldPlayAfterwards: Boolean,
            val reactionModel: ReactionModel
        ) : State()
    }

    /**
     * The when is an expression with no else branch, so every reaction type needs its own branch
     * here or the code will not compile.
     */
    @RawRes
    private fun getAnimationFileForReaction(reactionModel: ReactionModel): Int = when (reactionModel.type) {
        is ReactionModel.ReactionType.Sad -> R.raw.reaction_oh_no
        is ReactionModel.ReactionType.Hype -> R.raw.reaction_hype
        is ReactionModel.ReactionType.Laugh -> R.raw.reaction_funny
        is ReactionModel.ReactionType.Praise -> R.raw.reaction_support
        is ReactionModel.ReactionType.Love -> R.raw.reaction_love
    }

    private fun getImageBitmapForReaction(reactionModel: ReactionModel) = reactionModel.bitmap

    /**
     * Idle is pushed last, so the first render hides the animation view.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeReactionsClickEvents()
        observeViewEvent()
        observeCancelEvents()
        pushState(State.Idle)
    }

    private fun observeCancelEvents() {
        cancelReactionsOverlayEventDispatcher.dataObserver().directSubscribe {
            pushState(State.Idle)
        }
    }

    private fun observeReactionsClickEvents() {
        animationRequestEventDispatcher.dataObserver().directSubscribe {
            val bitmap = getImageBitmapForReaction(it.first)
            // A reaction without a bitmap is dropped and the current state stays as it was, so no
            // animation and no FTUE request follow.
            bitmap ?: return@directSubscribe

            pushState(
                State.Animating(
                    animationFileResId = getAnimationFileForReaction(it.first),
                    bitmap = bitmap,
                    shouldPlayAfterwards = it.second,
                    reactionModel = it.first
                )
            )
        }
    }

    private fun observeViewEvent() {
        viewEventObserver()
            .ofType(CreatorBriefsPlayerOverlayReactionsAnimationViewDelegate.ViewEvent.AnimationEnded::class.java)
            .withLatestFromStateObserver()
            .directSubscribe {
                requestFtue(it.second)
                pushState(State.Idle)
            }
    }

    private fun requestFtue(state: State) {
        (state as? State.Animating)?.let {
            ftueRequestEventDispatcher.pushUpdate(
                Pair(it.reactionModel, it.shouldPlayAfterwards)
            )
        }
    }

    /**
     * Resetting to Idle makes the view cancel playback and invalidate any composition still
     * loading.
     */
    override fun onInactive() {
        pushState(State.Idle)
        super.onInactive()
    }

    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }
}
