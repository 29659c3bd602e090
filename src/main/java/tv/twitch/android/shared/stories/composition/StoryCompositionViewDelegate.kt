/*
 * Wraps the story composition layout. It turns canvas callbacks into presenter view events and
 * applies presenter state to the noise overlay, the prompt text and the interactive canvas. It
 * also gives canvas geometry to callers through the canvas info provider interface. State flows in
 * through render, and user gestures flow out through the event dispatcher hooked up in init.
 */
package tv.twitch.android.shared.stories.composition

import android.graphics.PointF
import androidx.core.view.isVisible
import kotlin.Unit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.stories.composition.databinding.StoryCompositionViewBinding
import tv.twitch.android.shared.stories.interactive.InteractiveItem

class StoryCompositionViewDelegate(
    private val viewBinding: StoryCompositionViewBinding,
) : RxViewDelegate<StoryCompositionPresenter.State, StoryCompositionPresenter.Event.View>(viewBinding.root),
    StoryCompositionCanvasInfoProvider {

    /**
     * Container for the background area, exposed inside the module so that another view delegate
     * can be placed into it.
     */
    internal val backgroundContainer = viewBinding.storyBackgroundWrapper.toContainer()
    /**
     * Container for the delete area, typed explicitly as a ViewDelegateContainer for module
     * callers.
     */
    internal val deleteContainer: ViewDelegateContainer = viewBinding.deleteContainer.toContainer()

    /**
     * Hands the action handler straight to the composition canvas, which owns it from then on.
     */
    fun addInteractiveActionItem(item: StoryCompositionInteractiveActionHandler) {
        viewBinding.composition.addInteractiveActionItem(item)
    }

    /*
     * Provider methods
     */

    override fun canvasCenter(): PointF = viewBinding.composition.centerPoint()

    /**
     * Canvas width comes from the composition view's current width, so before layout it may not
     * yet reflect the final size.
     */
    override fun canvasWidth() = viewBinding.composition.width

    /**
     * Lets an outside dispatcher receive the canvas's interaction signals, which carry no payload
     * (Unit).
     */
    fun setInteractionEventDispatcher(eventDispatcher: SharedEventDispatcher<Unit>) {
        viewBinding.composition.setInteractionEventDispatcher(eventDispatcher)
    }

    /**
     * The animation is stopped before the overlay is hidden, so a hidden overlay is not left
     * animating.
     */
    private fun hideStaticNoiseView() {
        viewBinding.staticNoiseOverlay.stopAnimation()
        viewBinding.staticNoiseOverlay.isVisible = false
    }

    /**
     * The overlay is made visible before its animation starts, the reverse of the hide order.
     */
    private fun showStaticNoiseView() {
        viewBinding.staticNoiseOverlay.isVisible = true
        viewBinding.staticNoiseOverlay.startAnimation()
    }

    /**
     * Forwards every canvas gesture as a presenter view event. Activate and tap carry the touched
     * item.
     */
    init {
        viewBinding.composition.setOnCompositionEventListener(object : StoryComposition.OnCompositionEventListener {

            override fun onCompositionDoubleTapped() {
                eventDispatcher.pushEvent(StoryCompositionPresenter.Event.View.CompositionDoubleTapped)
            }

            override fun onCompositionTapped() {
                eventDispatcher.pushEvent(StoryCompositionPresenter.Event.View.CompositionTapped)
            }

            override fun onItemActivated(interactiveItem: InteractiveItem) {
                eventDispatcher.pushEvent(StoryCompositionPresenter.Event.View.ItemActivated(interactiveItem))
            }

            override fun onItemDeactivated(interactiveItem: InteractiveItem) {
                // Unlike activation, deactivation sends no item, so the presenter cannot tell
                // which item was released.
                eventDispatcher.pushEvent(StoryCompositionPresenter.Event.View.ItemDeactivated)
            }

            override fun onItemTapped(interactiveItem: InteractiveItem) {
                eventDispatcher.pushEvent(StoryCompositionPresenter.Event.View.ItemTapped(interactiveItem))
            }

        })
    }

    /**
     * Runs on every state. The noise overlay is shown or hidden first, then the prompt is updated,
     * then the canvas.
     */
    override fun render(state: StoryCompositionPresenter.State) {
        if (state.noiseOverlayIsVisible) {
            showStaticNoiseView()
        } else {
            hideStaticNoiseView()
        }

        // The prompt text is set even when the prompt is hidden, so it is already current when it
        // becomes visible.
        viewBinding.promptText.text = state.textPromptString
        viewBinding.promptText.visibilityForBoolean(state.textPromptIsVisible)

        // The base layer is updated on every render, whether or not the canvas is locked.
        viewBinding.composition.setInteractiveBaseLayer(state.interactiveBaseLayer)
        // While the canvas is locked, new item lists are ignored and the canvas keeps the items it
        // last received; they are applied again once the lock is released.
        if (!state.isCanvasLocked) {
            viewBinding.composition.setInteractiveItems(state.compositionItems)
        }
        // Touch is the inverse of the lock: with isCanvasLocked true, gestures are disabled.
        viewBinding.composition.setTouchEnabled(!state.isCanvasLocked)
    }
}
