/*
 * Renders the description overlay and turns clicks on the root, the text or the toggle button into
 * one toggle event for the presenter. Rendering runs in stages over pre-draw passes, so ellipsis
 * is measured on laid-out text before the toggle's visibility is decided.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.description

import android.view.View
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsDescriptionOverlayBinding

class CreatorBriefsPlayerOverlayDescriptionViewDelegate(
    private val binding: BriefsDescriptionOverlayBinding
) : RxViewDelegate<CreatorBriefsPlayerOverlayDescriptionPresenter.State, CreatorBriefsPlayerOverlayDescriptionViewDelegate.ViewEvent>(binding.root) {
    sealed class ViewEvent : ViewDelegateEvent {
        object DescriptionToggleClicked : ViewEvent()
    }

    internal val description = binding.descriptionText
    internal val toggleButton = binding.toggleButton

    init {
        binding.root.setOnClickListener {
            pushEvent(ViewEvent.DescriptionToggleClicked)
        }
        binding.toggleButton.setOnClickListener {
            pushEvent(ViewEvent.DescriptionToggleClicked)
        }
        binding.descriptionText.setOnClickListener {
            pushEvent(ViewEvent.DescriptionToggleClicked)
        }
    }

    /**
     * True when the last laid-out line was cut with an ellipsis. A layout with zero lines counts
     * as not ellipsized.
     */
    internal fun isEllipsized(view: TextView): Boolean {
        return view.layout.lineCount > 0 && view.layout.getEllipsisCount(view.layout.lineCount - 1) > 0
    }

    /**
     * Runs action once, just before this view's next draw, through a listener that removes itself.
     */
    private fun View.onPreDraw(action: () -> Unit) {
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver?.addOnPreDrawListener(OneShotPreDrawListener(this, action))
    }

    /**
     * Text is set on the toggle's next pre-draw, after the new maxLines and label apply. It is
     * then measured on the description's following pre-draw, when its layout reflects the line
     * limit. For example, a five-line text in the two-line truncated state is ellipsized, so the
     * toggle shows.
     */
    override fun render(state: CreatorBriefsPlayerOverlayDescriptionPresenter.State) {
        // Turn visibility off until we determine where to truncate the text (if needed)
        description.visibility = View.INVISIBLE
        description.maxLines = state.lineCount
        toggleButton.text = state.buttonLabel

        toggleButton.onPreDraw {
            description.text = state.descriptionText

            description.onPreDraw {
                // Toggle visibility is only updated while the toggle isn't gone, or when the state asks for a reset.
                if (toggleButton.visibility != View.GONE || state.resetVisibility) {
                    toggleButton.visibilityForBoolean(isEllipsized(description) || state is CreatorBriefsPlayerOverlayDescriptionPresenter.State.DescriptionExpanded)
                }
                // Blank text keeps the description hidden. Otherwise this undoes the INVISIBLE set
                // at the start of render.
                description.visibilityForBoolean(!description.text.isNullOrBlank())
            }
        }
    }
}
