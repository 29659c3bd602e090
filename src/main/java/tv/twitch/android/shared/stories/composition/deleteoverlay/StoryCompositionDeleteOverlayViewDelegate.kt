/*
 * Animates the delete button's scale for each presenter state and reports the button's bounds back
 * as DeleteButtonLayout events. Hidden shrinks the button to zero, Inactive shows it at normal
 * size and Hovering enlarges it by half. The last two states also request fresh bounds.
 * `listenForNextLayout` reads the bounds at once if the layout is current, and otherwise waits for
 * one layout change.
 */
package tv.twitch.android.shared.stories.composition.deleteoverlay

import android.graphics.RectF
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.stories.composition.databinding.StoryCompositionDeleteOverlayBinding

class StoryCompositionDeleteOverlayViewDelegate(
    private val viewBinding: StoryCompositionDeleteOverlayBinding,
) : RxViewDelegate<
    StoryCompositionDeleteOverlayPresenter.State,
    StoryCompositionDeleteOverlayPresenter.Event.View,
    >(
    viewBinding.root,
) {
    override fun render(state: StoryCompositionDeleteOverlayPresenter.State) {
        when (state) {
            is StoryCompositionDeleteOverlayPresenter.State.Hidden -> {
                // Scaling to zero hides the button visually while it keeps its layout box.
                viewBinding.deleteButton.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(200)
                    .start()
            }
            is StoryCompositionDeleteOverlayPresenter.State.Inactive -> {
                viewBinding.deleteButton.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .start()

                // Scale animations leave x, y, width and height unchanged, so the reported rect is
                // always the unscaled layout box, not the enlarged one.
                listenForNextLayout()
            }
            is StoryCompositionDeleteOverlayPresenter.State.Hovering -> {
                viewBinding.deleteButton.animate()
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .setDuration(200)
                    .start()

                listenForNextLayout()
            }
        }
    }

    /**
     * A laid-out button with no pending layout request has valid geometry. For example, x = 100, y
     * = 800 and a 100 by 100 size give RectF(100, 800, 200, 900), where x and y include
     * translation.
     */
    internal fun listenForNextLayout() {
        val deleteButton = viewBinding.deleteButton
        if (deleteButton.isLaidOut && !deleteButton.isLayoutRequested) {
            pushEvent(
                StoryCompositionDeleteOverlayPresenter.Event.View.DeleteButtonLayout(
                    location = RectF(
                        viewBinding.deleteButton.x,
                        viewBinding.deleteButton.y,
                        viewBinding.deleteButton.x + viewBinding.deleteButton.width,
                        viewBinding.deleteButton.y + viewBinding.deleteButton.height,
                    ),
                ),
            )
        } else {
            // One-shot wait for the next layout change when the current geometry cannot be
            // trusted.
            deleteButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // Removing the listener first makes it fire once. Without this, every later
                    // layout would push again, and each render call would add another listener
                    // that never goes away.
                    view.removeOnLayoutChangeListener(this)

                    pushEvent(
                        StoryCompositionDeleteOverlayPresenter.Event.View.DeleteButtonLayout(
                            location = RectF(
                                viewBinding.deleteButton.x,
                                viewBinding.deleteButton.y,
                                viewBinding.deleteButton.x + viewBinding.deleteButton.width,
                                viewBinding.deleteButton.y + viewBinding.deleteButton.height,
                            ),
                        ),
                    )
                }
            })
        }
    }
}
