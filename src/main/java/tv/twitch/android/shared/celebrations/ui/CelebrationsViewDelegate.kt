/*
 * Shows celebration animations over a player container and reports their lifecycle as view
 * delegate events. A Running state fades in a tinted overlay, starts an animation from the
 * animator, and records it in ongoingAnimations and animationStates until its completion listener
 * removes it. The idle, unbound and disabled states fade the overlay out and detach it. At most
 * ten animations are tracked at once, and the oldest inserted is evicted first. After a
 * configuration change, each tracked animation is notified once the next layout pass runs.
 */
package tv.twitch.android.shared.celebrations.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.celebrations.R
import tv.twitch.android.shared.celebrations.animations.CelebrationsAnimator
import tv.twitch.android.shared.celebrations.animations.CelebrationsAssetFetcher
import tv.twitch.android.shared.celebrations.data.CelebrationConfigManager
import tv.twitch.android.shared.celebrations.debug.DebugCelebrationsViewDelegate
import tv.twitch.android.shared.celebrations.model.CelebrationEvent
import tv.twitch.android.shared.celebrations.ui.CelebrationsPresenter.State

class CelebrationsViewDelegate constructor(
    context: Context,
    root: View,
    private val container: ViewGroup,
    private val celebrationsAnimator: CelebrationsAnimator,
    private val debugViewDelegate: DebugCelebrationsViewDelegate?
) : RxViewDelegate<CelebrationsPresenter.State, CelebrationsViewDelegate.Event>(context, root) {

    sealed class Event : ViewDelegateEvent {
        data class OnAnimationDispatched(
            val celebrationEvent: CelebrationEvent,
            private val assets: CelebrationsAssetFetcher.AssetResult
        ) : Event()
        data class OnCelebrationCompleted(
            val celebrationEvent: CelebrationEvent,
            val assets: CelebrationsAssetFetcher.AssetResult,
            val isLastPlayingCelebration: Boolean
        ) : Event()
    }

    /**
     * Inflates the overlay layout without attaching it, since showOverlay attaches it later; when
     * debugEnabled is set, the debug delegate's view is moved into the container at creation time.
     */
    class Factory @Inject constructor() {
        fun create(
            activity: FragmentActivity,
            container: ViewGroup,
            debugEnabled: Boolean,
            configManager: CelebrationConfigManager
        ): CelebrationsViewDelegate {
            val contentView: View = LayoutInflater.from(activity).inflate(R.layout.celebrations_container, container, false)
            val debugDelegate: DebugCelebrationsViewDelegate? = if (debugEnabled) {
                DebugCelebrationsViewDelegate(activity, container)
                    .apply {
                        this.contentView.removeFromParentAndAddTo(container)
                    }
            } else {
                null
            }
            val celebrationsAnimator = CelebrationsAnimator(contentView as ViewGroup, configManager)
            return CelebrationsViewDelegate(activity, contentView, container, celebrationsAnimator, debugDelegate)
        }
    }

    /**
     * mutableSetOf keeps insertion order, so first() in render returns the oldest tracked
     * animation.
     */
    internal val ongoingAnimations = mutableSetOf<CelebrationsAnimator.CelebrationAnimation>()

    /**
     * Maps each running animation to the state that started it, so an evicted animation can report
     * its own event and assets instead of the new state's.
     */
    private val animationStates = mutableMapOf<CelebrationsAnimator.CelebrationAnimation, State.Running>()

    private fun getOverlayColor(celebrationGroup: String?) : Int {
        if (celebrationGroup == null) return Color.TRANSPARENT

        // Prefixes the hex with the alpha, e.g. "FF0000" becomes "#40FF0000", about 25% opaque
        // red; any string parseColor rejects falls back to transparent.
        return try {
            val color = "#$OVERLAY_OPACITY${celebrationGroup}"
            Color.parseColor(color)
        } catch (e: Throwable) {
            Color.TRANSPARENT
        }
    }

    private fun hideOverlay() {
        // Fades out over 200 ms and detaches the view only after the fade ends.
        contentView.animate()
            .setDuration(200L)
            .alpha(0f)
            .withEndAction {
                contentView.removeFromParent()
            }
            .start()
    }

    private fun showOverlay(
        overlayColor: Int,
        animateCelebration: () -> Unit
    ) {
        // Sets the tint and attaches the view, then posts so the fade starts after attachment; the
        // start action resets alpha to 0 and launches the celebration alongside the fade-in.
        contentView.setBackgroundColor(overlayColor)
        contentView.removeFromParentAndAddTo(container)
        contentView.post {
            contentView.animate()
                .setDuration(300L)
                .withStartAction {
                    contentView.alpha = 0f
                    animateCelebration.invoke()
                }
                .alpha(1f)
                .start()
        }
    }

    fun getDebugViewDelegate(): DebugCelebrationsViewDelegate? {
        return debugViewDelegate
    }

    override fun onConfigurationChanged() {
        // Waits for the next layout after the change and removes itself so it runs only once, then
        // notifies every ongoing animation.
        contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                contentView.removeOnLayoutChangeListener(this)
                for (animation in ongoingAnimations) {
                    animation.onConfigurationChanged()
                }
            }
        })
    }

    override fun render(state: State) {
        container.visibilityForBoolean(state.isParentContainerVisible)

        when (state) {
            is State.Running -> {
                // Evicts before adding a new animation: with ten tracked, the oldest is removed,
                // killed and reported complete, falling back to the new state if none was stored
                // for it. The flag is computed after the removal, so with 9 left it is false.
                if (ongoingAnimations.size >= MAX_CELEBRATION_ANIMATIONS) {
                    val animation = ongoingAnimations.first()
                    ongoingAnimations.remove(animation)
                    val evicted = animationStates.remove(animation) ?: state
                    animation.killAnimation()
                    // This event carries the event and assets of the killed animation.
                    eventDispatcher.pushEvent(
                        Event.OnCelebrationCompleted(
                            evicted.celebrationEvent,
                            evicted.loadedAssetResult,
                            ongoingAnimations.size == 0
                        )
                    )
                }

                // Alert sets tint the overlay from their primary colour, while power-ups always
                // get a transparent overlay.
                val overlayColor = when (val celebrationEvent = state.celebrationEvent) {
                    is CelebrationEvent.AlertSetsCelebrationEvent -> {
                        getOverlayColor(celebrationEvent.celebrationData.primaryColorHex)
                    }
                    is CelebrationEvent.PowerUpsCelebrationEvent -> {
                        getOverlayColor(null)
                    }
                }
                // The animation is only generated, dispatched and tracked inside the fade's start
                // action, so a Running state rendered before then will not yet count it.
                showOverlay(
                    overlayColor,
                    animateCelebration = {
                        val animation = celebrationsAnimator.generateAnimation(state.celebrationEvent, state.loadedAssetResult.bitmaps)
                        animation.animate()
                        eventDispatcher.pushEvent(Event.OnAnimationDispatched(state.celebrationEvent, state.loadedAssetResult))
                        ongoingAnimations.add(animation)
                        animationStates[animation] = state
                        animation.registerAnimationCompletedListener {
                            // The animation leaves both collections before the flag is computed,
                            // so the last one to finish reports true.
                            ongoingAnimations.remove(animation)
                            animationStates.remove(animation)
                            eventDispatcher.pushEvent(
                                Event.OnCelebrationCompleted(
                                    state.celebrationEvent,
                                    state.loadedAssetResult,
                                    ongoingAnimations.size == 0
                                )
                            )
                        }
                    }
                )
            }
            is State.LoadingImageAssets -> {
                // Keep the current overlay while assets are loading
            }
            is State.ChannelIdUnbound,
            is State.Idle,
            is State.Disabled -> {
                // Loading keeps the overlay as it is, while these three states fade it out and
                // detach it.
                hideOverlay()
            }
        }
    }

    companion object {
        /**
         * With this limit, the eleventh concurrent Running state evicts the oldest animation.
         */
        private const val MAX_CELEBRATION_ANIMATIONS = 10
        private const val OVERLAY_OPACITY = "40"
    }
}
