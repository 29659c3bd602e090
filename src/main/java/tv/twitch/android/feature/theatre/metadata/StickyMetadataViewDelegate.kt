/*
 * Shows a dismissable banner with a name, a metadata line and an action button, and reports taps
 * on the action and dismiss buttons as click events. Rendering a DismissableBanner state binds the
 * view model and makes the view visible; other states are ignored. A separate call,
 * showCustomLayout, swaps the banner frame for an expanded container that another delegate can
 * fill. The view is inflated without a parent, so whoever creates it decides where it is placed.
 */
package tv.twitch.android.feature.theatre.metadata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.theatre.R

class StickyMetadataViewDelegate private constructor(
    context: Context,
    inflater: LayoutInflater = LayoutInflater.from(context)
) : RxViewDelegate<StickyMetadataViewDelegate.State, StickyMetadataViewDelegate.StickyMetadataClickEvent>(
    context,
    inflater.inflate(R.layout.sticky_metadata_view_delegate, null, false)
) {
    private val nameText: TextView = contentView.findViewById(R.id.multi_stream_name)
    private val metadataText: TextView = contentView.findViewById(R.id.multi_stream_metadata)
    private val actionButton: TextView = contentView.findViewById(R.id.action_button)
    private val dismissButton: ImageView = contentView.findViewById(R.id.dismiss_button)
    private val stickyViewsFrame: View = findView(R.id.sticky_metadata_frame)
    /**
     * Public so another delegate can be placed here; it is only made visible by showCustomLayout.
     */
    val customLayoutContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.sticky_metadata_expanded_container).toContainer()

    /**
     * Listeners are set again on each bind, so the action click always reports the resource type
     * from the view model bound most recently.
     */
    private fun bindViewModel(stickyMetadataViewModel: StickyMetadataViewModel) {
        nameText.setTextAndVisibilityIfValid(stickyMetadataViewModel.nameText)
        metadataText.setTextAndVisibilityIfValid(stickyMetadataViewModel.metadataText)
        actionButton.setTextAndVisibilityIfValid(stickyMetadataViewModel.actionButtonText)
        actionButton.setOnClickListener {
            pushEvent(StickyMetadataClickEvent.Click(stickyMetadataViewModel.actionButtonResType))
        }
        dismissButton.setOnClickListener {
            pushEvent(StickyMetadataClickEvent.Dismiss)
        }
    }

    override fun render(state: State) {
        // Only DismissableBanner is handled, so a render with any other state leaves the view as
        // it was.
        if (state is State.DismissableBanner) {
            bindViewModel(
                stickyMetadataViewModel = state.stickyMetadataViewModel
            )
            show()
        }
    }

    /**
     * Hides the banner frame and shows the expanded container; the frame is not made visible again
     * by render, which only binds text and calls show.
     */
    fun showCustomLayout() {
        show()
        stickyViewsFrame.visibility = View.GONE
        customLayoutContainer.viewGroup.visibility = View.VISIBLE
    }

    sealed class State : ViewDelegateState {
        data class DismissableBanner(val stickyMetadataViewModel: StickyMetadataViewModel) : State()
    }

    sealed class StickyMetadataClickEvent : ViewDelegateEvent {
        /**
         * The resource defaults to null, so a Click can be pushed without any button resource.
         */
        data class Click(val buttonStringRes: StringResource? = null) : StickyMetadataClickEvent()
        object Dismiss : StickyMetadataClickEvent()
    }

    companion object {
        /**
         * Builds the delegate with an inflater from the context; no view is added to any parent in
         * this method.
         */
        fun createAndAddToContainer(context: Context): StickyMetadataViewDelegate {
            return StickyMetadataViewDelegate(context)
        }
    }
}
