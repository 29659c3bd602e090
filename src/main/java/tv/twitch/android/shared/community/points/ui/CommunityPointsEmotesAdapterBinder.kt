/*
 * Fills a TwitchAdapter with one CommunityPointsEmoteItem per emote variant and exposes that
 * adapter and the event stream behind it. Every item shares the same activity, reward, transaction
 * id and EventDispatcher, so a subscriber to getEventObserver hears from all rows.
 */
package tv.twitch.android.shared.community.points.ui

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsEmoteGridViewDelegate

class CommunityPointsEmotesAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val emotesAdapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<CommunityPointsEmoteGridViewDelegate.ViewEvent>
) {
    fun bind(models: List<EmoteVariant>, reward: CommunityPointsReward, transactionId: String) {
        // The old rows are dropped before the new ones are added, so each bind replaces the list
        // and an empty models list leaves it empty.
        emotesAdapter.clear()
        emotesAdapter.addItems(models.map { emote ->
            CommunityPointsEmoteItem(activity, emote, reward, transactionId, eventDispatcher)
        })
        emotesAdapter.notifyDataSetChanged()
    }

    fun getEmotesAdapter(): TwitchAdapter {
        return emotesAdapter
    }

    fun getEventObserver(): Flowable<CommunityPointsEmoteGridViewDelegate.ViewEvent> {
        return eventDispatcher.eventObserver()
    }
}
