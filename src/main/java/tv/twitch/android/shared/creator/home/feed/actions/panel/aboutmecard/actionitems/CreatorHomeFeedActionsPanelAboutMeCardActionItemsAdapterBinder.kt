/*
 * Feeds action item models into the adapter and exposes taps on its rows. The binder creates one
 * dispatcher and hands it to every adapter item. As a result, observeItemClicks streams the model
 * of whichever row was tapped, across all bind calls.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorHomeFeedActionsPanelAboutMeCardActionItemsAdapterBinder @Inject constructor(
    val twitchAdapter: TwitchAdapter,
    private val context: Context
) {
    private val selectedActionItemDispatcher: EventDispatcher<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel> = EventDispatcher()

    fun bind(actionItemModels: List<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel>) {
        // Every model becomes a new adapter item that shares the binder's single click dispatcher.
        twitchAdapter.setAdapterItems(actionItemModels.map(::toAdapterItem))
    }

    fun observeItemClicks(): Flowable<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel> {
        return selectedActionItemDispatcher.eventObserver()
    }

    private fun toAdapterItem(model: CreatorHomeFeedActionsPanelAboutMeCardActionItemModel) =
        CreatorHomeFeedActionsPanelAboutMeCardActionItemAdapterItem(
            context,
            model,
            selectedActionItemDispatcher
        )
}
