/*
 * Turns taps on the overflow menu's not-interested, block, report and cancel buttons into
 * presenter view events, and renders labels naming the broadcaster. The init block registers each
 * click listener once, and each listener pushes its own event through pushEvent. Because render
 * only sets text and content descriptions, it can be called again with each new State without
 * adding more listeners.
 */
package tv.twitch.android.feature.discovery.feed.overflow

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedOverflowMenuBinding

class DiscoveryFeedOverflowMenuViewDelegate(private val binding: DiscoveryFeedOverflowMenuBinding) :
    RxViewDelegate<
        DiscoveryFeedOverflowMenuViewDelegate.State,
        DiscoveryFeedOverflowMenuPresenter.Event.View
        >
    (binding.root) {

    data class State(val broadcasterDisplayName: String) : ViewDelegateState

    init {
        binding.notInterestedButton.setOnClickListener {
            pushEvent(DiscoveryFeedOverflowMenuPresenter.Event.View.NotInterestedButtonClicked)
        }

        binding.blockButton.setOnClickListener {
            pushEvent(DiscoveryFeedOverflowMenuPresenter.Event.View.BlockButtonClicked)
        }

        binding.reportButton.setOnClickListener {
            pushEvent(DiscoveryFeedOverflowMenuPresenter.Event.View.ReportButtonClicked)
        }

        binding.cancelButton.setOnClickListener {
            pushEvent(DiscoveryFeedOverflowMenuPresenter.Event.View.CancelButtonClicked)
        }
    }

    override fun render(state: State) {
        // Both titles are format strings that take the display name as their argument. Each title
        // also becomes its button's content description, so screen readers announce the same label
        // that is shown.
        val blockButtonTitle = context.getString(R.string.block_username, state.broadcasterDisplayName)
        val reportButtonTitle = context.getString(R.string.report_username, state.broadcasterDisplayName)
        binding.apply {
            blockBroadcasterText.text = blockButtonTitle
            blockButton.contentDescription = blockButtonTitle
            reportBroadcasterText.text = reportButtonTitle
            reportButton.contentDescription = reportButtonTitle
        }
    }
}
