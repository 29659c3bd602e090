/*
 * Renders a brief player's reactions overlay in three modes by switching which bound views are
 * visible for each State given to render: a loading placeholder, an expanded reaction list, and a
 * closed button showing the selected reaction. Clicks on the button, the emote image and the
 * closed background all push ViewEvents. Long clicks are wired only when one-tap is enabled. In
 * one-tap mode the selected emote is shown in emoteContainer rather than reactionsButton, and an
 * AnimationSet built once in init pops it up and back, suspending its click handling while it
 * plays.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner
import tv.twitch.android.core.ui.kit.principles.typography.Footnote
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsReactionsOverlayBinding
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.CreatorBriefsPlayerOverlayReactionsPresenter.State
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.list.CreatorBriefsReactionsListAdapterBinder
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.util.NumberFormatUtil

class CreatorBriefsPlayerOverlayReactionsViewDelegate(
    private val binding: BriefsReactionsOverlayBinding
) : RxViewDelegate<State, ViewDelegateEvent>(binding.root) {

    private val reactionsButton: ImageView = binding.reactionsButton
    private val emoteContainer: ImageView = binding.emoteContainer
    private val closedReactionsBackground: FrameLayout = binding.closedReactionsBackground
    private val closeButton: ImageView = binding.closeButton
    private val recyclerView: RecyclerView = binding.recyclerView
    private val loadingSpinner: LoadingSpinner = binding.loadingSpinner
    private val reactionCount: Footnote = binding.totalReactionCount
    private val totalReactionsCountContainer: CardView = binding.totalReactionsCountContainer
    private val openReactionsBackground: FrameLayout = binding.openReactionsBackground
    /**
     * Built once by setOneTapAnimation and replayed on every one-tap reaction; the true argument
     * makes the child animations share the set's interpolator.
     */
    private var animationSet: AnimationSet = AnimationSet(true)

    sealed class ViewEvent : ViewDelegateEvent {
        object ReactionButtonClicked : ViewEvent()
        object ReactionButtonLongClicked : ViewEvent()
        object CloseButtonClicked : ViewEvent()
    }

    init {
        // Keeps layout-change animations on the root from also animating its ancestors when
        // visibilities flip; the safe call makes this a no-op if the root has no LayoutTransition.
        binding.root.layoutTransition?.setAnimateParentHierarchy(false)

        reactionsButton.setOnClickListener {
            pushEvent(ViewEvent.ReactionButtonClicked)
        }

        // The button, the closed background and the emote image all push the same event, so a tap
        // anywhere on the closed control behaves the same.
        closedReactionsBackground.setOnClickListener {
            pushEvent(ViewEvent.ReactionButtonClicked)
        }

        emoteContainer.setOnClickListener {
            pushEvent(ViewEvent.ReactionButtonClicked)
        }

        closeButton.setOnClickListener {
            pushEvent(ViewEvent.CloseButtonClicked)
        }

        loadingSpinner.setOnClickListener {
            // consumes clicks so they don't pass through to views below
        }
        setOneTapAnimation()
    }

    /**
     * Restarts the shared set on the emote image; it only runs when the caller asks for it.
     */
    private fun animateOneTapReaction(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            binding.emoteContainer.startAnimation(animationSet)
        }
    }

    /**
     * Hides the spinner and list and sets the button's image, leaving
     * updateSelectedReactionOnButton to decide whether reactionsButton or emoteContainer shows;
     * the open background goes INVISIBLE, so it keeps its layout space.
     */
    private fun closeReactions(
        currentReaction: ReactionModel?,
        reactionIconResId: Int,
        isOneTapEnabled: Boolean,
        shouldAnimate: Boolean
    ) {
        loadingSpinner.visibility = View.GONE
        updateSelectedReactionOnButton(currentReaction, reactionIconResId, isOneTapEnabled, shouldAnimate)
        closeButton.visibility = View.GONE
        recyclerView.visibility = View.GONE
        openReactionsBackground.visibility = View.INVISIBLE
        closedReactionsBackground.visibility = View.VISIBLE
    }

    /**
     * Only attaches listeners and never clears them, so once an Initial state with one-tap enabled
     * has set them, they stay for later renders.
     */
    private fun maybeSetLongClickListeners(isOneTapEnabled: Boolean) {
        if (isOneTapEnabled) {
            reactionsButton.setOnLongClickListener {
                pushEvent(ViewEvent.ReactionButtonLongClicked)
                // Returning true consumes the long press so no click event follows it.
                true
            }

            emoteContainer.setOnLongClickListener {
                pushEvent(ViewEvent.ReactionButtonLongClicked)
                true
            }

            closedReactionsBackground.setOnLongClickListener {
                pushEvent(ViewEvent.ReactionButtonLongClicked)
                true
            }
        }
    }

    /**
     * The list is shown and the closed-state visuals are hidden: the button is removed from layout
     * (GONE), while the emote image keeps its space (INVISIBLE).
     */
    private fun openReactions() {
        reactionsButton.visibility = View.GONE
        closeButton.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        openReactionsBackground.visibility = View.VISIBLE
        closedReactionsBackground.visibility = View.INVISIBLE
        emoteContainer.visibility = View.INVISIBLE
    }

    /**
     * Two 500 ms phases run in one set: scale 0→2 and rise 50 px, then scale 1→0.5 and drop 25 px.
     * The transforms compose, so at the end the scale is 2 × 0.5 = 1 and the net offset is −25 px;
     * without fillAfter, the view then snaps back.
     */
    private fun setOneTapAnimation() {
        val zoomInAnimation = ScaleAnimation(
            0f,
            2f,
            0f,
            2f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        zoomInAnimation.duration = ANIMATION_DURATION_MS

        zoomInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // remove click listeners during animation
                emoteContainer.setOnClickListener(null)
                // During the animation, long presses are swallowed without pushing an event.
                emoteContainer.setOnLongClickListener { true }
            }

            // Nothing is restored here because zoom-in ends at 500 ms while the set is still
            // running.
            override fun onAnimationEnd(animation: Animation) { }

            override fun onAnimationRepeat(animation: Animation) { }
        })

        val moveUpAnimation = TranslateAnimation(0f, 0f, 0f, -50f)
        moveUpAnimation.duration = ANIMATION_DURATION_MS

        val zoomOutAnimation = ScaleAnimation(
            1f,
            0.5f,
            1f,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        zoomOutAnimation.duration = ANIMATION_DURATION_MS
        // Starts when zoom-in ends, so its end callback fires at about 1000 ms, when the whole set
        // finishes.
        zoomOutAnimation.startOffset = ANIMATION_DURATION_MS

        zoomOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) { }

            // Both listeners are restored unconditionally, but the set is only ever started on the
            // one-tap path.
            override fun onAnimationEnd(animation: Animation) {
                // After animation ends, add click listeners back
                emoteContainer.setOnClickListener {
                    pushEvent(ViewEvent.ReactionButtonClicked)
                }
                emoteContainer.setOnLongClickListener {
                    pushEvent(ViewEvent.ReactionButtonLongClicked)
                    true
                }
            }

            override fun onAnimationRepeat(animation: Animation) { }
        })

        // Moves the view down 25 px during the second phase, partly undoing the 50 px rise.
        val scaleDownAnimation = TranslateAnimation(0f, 0f, 0f, 25f)
        scaleDownAnimation.duration = ANIMATION_DURATION_MS
        scaleDownAnimation.startOffset = ANIMATION_DURATION_MS

        animationSet.addAnimation(zoomInAnimation)
        animationSet.addAnimation(moveUpAnimation)
        animationSet.addAnimation(zoomOutAnimation)
        animationSet.addAnimation(scaleDownAnimation)
    }

    /**
     * The closed background stays visible behind the spinner, while the button and emote image
     * keep their space as INVISIBLE so the layout does not shift when loading ends.
     */
    private fun showReactionsLoading() {
        loadingSpinner.visibility = View.VISIBLE
        closedReactionsBackground.visibility = View.VISIBLE
        reactionsButton.visibility = View.INVISIBLE
        emoteContainer.visibility = View.INVISIBLE
        closeButton.visibility = View.GONE
        recyclerView.visibility = View.GONE
        openReactionsBackground.visibility = View.GONE
    }

    private fun updateCurrentReaction(
        currentReaction: ReactionModel,
        isOneTapEnabled: Boolean,
        shouldAnimate: Boolean
    ) {
        // When the reaction has no bitmap, the generic emotes icon tinted white is shown in
        // whichever view one-tap mode uses.
        if (currentReaction.bitmap == null) {
            emoteContainer.setImageResource(R.drawable.emotes)
            emoteContainer.drawable.setTint(ContextCompat.getColor(context, R.color.white))

            if (isOneTapEnabled) {
                reactionsButton.visibility = View.INVISIBLE
                emoteContainer.visibility = View.VISIBLE
            } else {
                reactionsButton.setImageResource(R.drawable.emotes)
                reactionsButton.drawable.setTint(ContextCompat.getColor(context, R.color.white))
                reactionsButton.visibility = View.VISIBLE
            }
        } else {
            if (isOneTapEnabled) {
                emoteContainer.setImageBitmap(currentReaction.bitmap)
                // The pop animation plays only when a bitmap exists, one-tap is on and the state
                // asks for animation.
                animateOneTapReaction(shouldAnimate)
                reactionsButton.visibility = View.INVISIBLE
                emoteContainer.visibility = View.VISIBLE
            } else {
                reactionsButton.setImageBitmap(currentReaction.bitmap)
                reactionsButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When no reaction is selected, the state's icon is shown on reactionsButton; in non-one-tap
     * mode the emote image's visibility is left as it was.
     */
    private fun updateSelectedReactionOnButton(
        currentReaction: ReactionModel?,
        reactionIconResId: Int,
        isOneTapEnabled: Boolean,
        shouldAnimate: Boolean
    ) {
        if (currentReaction != null) {
            updateCurrentReaction(currentReaction, isOneTapEnabled, shouldAnimate)
        } else {
            reactionsButton.setImageResource(reactionIconResId)
            reactionsButton.drawable.setTint(ContextCompat.getColor(context, R.color.white))

            if (isOneTapEnabled) {
                reactionsButton.visibility = View.VISIBLE
                emoteContainer.visibility = View.INVISIBLE
            } else {
                reactionsButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both the count and its card are visible only when counts are allowed and the total is above
     * zero, so a total of 0 hides them. The text is still set either way.
     */
    private fun updateTotalReactionCount(canShowReactionCount: Boolean, totalReactions: Int) {
        reactionCount.visibilityForBoolean(
            canShowReactionCount && totalReactions > 0
        )
        totalReactionsCountContainer.visibilityForBoolean(
            canShowReactionCount && totalReactions > 0
        )
        reactionCount.text = NumberFormatUtil.api24PlusLocalizedAbbreviation(totalReactions)
    }

    /**
     * Must be called before an expanded state is rendered, or the visible list has no adapter.
     */
    fun setupListView(adapterBinder: CreatorBriefsReactionsListAdapterBinder) {
        recyclerView.run {
            adapter = adapterBinder.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun render(state: State) {
        // States updated from playback are ignored entirely, leaving the current views untouched.
        if (state.lastUpdatedFromPlayback) return
        when (state) {
            is State.Initial -> {
                showReactionsLoading()
                // Long-click wiring happens only on Initial, so one-tap changes in later states do
                // not add listeners.
                maybeSetLongClickListeners(state.isOneTapEnabled)
                updateTotalReactionCount(state.canShowReactionCount, state.totalReactions)
            }
            is State.ReactionsExpanded -> openReactions()
            is State.ReactionsClosed -> {
                closeReactions(
                    state.currentReaction,
                    state.reactionIconResId,
                    state.isOneTapEnabled,
                    state.shouldAnimate
                )
                updateTotalReactionCount(state.canShowReactionCount, state.totalReactions)
            }
        }
    }

    companion object {
        /**
         * Length of each animation phase, giving a full one-tap animation of 1000 ms.
         */
        private const val ANIMATION_DURATION_MS = 500L
    }
}
