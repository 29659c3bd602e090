/*
 * Shows the tooltip for the discovery feed's following drawer: an optional title, a body text and
 * a close button whose click reaches listeners as a dismiss event. The view is inflated from the
 * context unless a binding is passed in.
 */
package tv.twitch.android.feature.discovery.feed.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedFollowingDrawerTooltipBinding

class DiscoveryFeedFollowingDrawerTooltipViewDelegate(
    context: Context,
    private val viewBinding: DiscoveryFeedFollowingDrawerTooltipBinding = DiscoveryFeedFollowingDrawerTooltipBinding.inflate(
        LayoutInflater.from(context)
    )
) : RxViewDelegate<DiscoveryFeedFollowingDrawerTooltipViewDelegate.State, DiscoveryFeedFollowingDrawerTooltipViewDelegate.Event>(
    contentView = viewBinding.root
) {

    data class State(
        val title: StringResource? = null,
        val body: StringResource,
        private val isCloseButtonVisible: Boolean = false
    ) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        data object DismissButtonClicked: Event()
    }

    /**
     * The listener is set once at construction, so each tap on the close button pushes one dismiss
     * event.
     */
    init {
        viewBinding.tooltipCloseButton.setOnClickListener {
            pushEvent(Event.DismissButtonClicked)
        }
    }

    override fun render(state: State) {
        // A null title hides the title view with GONE, so the body moves up. The body text is set
        // on every render.
        state.title?.let {
            viewBinding.tooltipTitle.text = it.getString(context)
            viewBinding.tooltipTitle.visibility = View.VISIBLE
        } ?: run {
            viewBinding.tooltipTitle.visibility = View.GONE
        }

        viewBinding.toolTipBodyText.text = state.body.getString(context)
    }
}
