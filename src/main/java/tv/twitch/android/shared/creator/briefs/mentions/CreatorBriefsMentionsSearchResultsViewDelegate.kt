package tv.twitch.android.shared.creator.briefs.mentions

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.mentions.databinding.CreatorBriefsMentionsSearchResultsLayoutBinding

/**
 * The horizontal row of mention search results; rows report taps through the adapter, so the view
 * itself pushes no events.
 */
class CreatorBriefsMentionsSearchResultsViewDelegate(
    private val binding: CreatorBriefsMentionsSearchResultsLayoutBinding
) : RxViewDelegate<CreatorBriefsMentionsSearchResultsViewDelegate.State, ViewDelegateEvent>(binding.root) {

    /**
     * The results live in the adapter, so the view has no state of its own to render.
     */
    object State : PresenterState, ViewDelegateState

    var adapter: TwitchAdapter? = null
        set(value) {
            field = value
            value?.let { binding.horizontalList.updateAdapter(it) }
        }
}
