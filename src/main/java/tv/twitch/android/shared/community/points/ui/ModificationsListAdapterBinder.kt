/*
 * Builds one ModificationRecyclerItem per emote variant, hands the items to the adapter and keeps
 * them so a selection can later be pushed into each one. All items share one dispatcher, and
 * getEventObserver exposes its stream, so a tap on any row arrives on a single Flowable.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.communitypoints.EmoteVariantModel
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardFlowViewDelegate

class ModificationsListAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<CommunityPointsRewardFlowViewDelegate.Event.ModificationSelected>
) {
    private var recyclerItems: List<ModificationRecyclerItem> = emptyList()

    /**
     * Replaces every item, and each new item starts unselected, so call updateSelectedState after
     * bind to show a selection again.
     */
    fun bind(context: Context,
             models: List<EmoteVariantModel>,
             state: CommunityPointsRewardFlowViewDelegate.State.ModifySelectedEmote) {
        val newRecyclerItems: MutableList<ModificationRecyclerItem> =
            ArrayList<ModificationRecyclerItem>(models.size)
        models.forEach { model ->
            newRecyclerItems.add(
                ModificationRecyclerItem(
                    context = context,
                    model = model,
                    state = state,
                    eventDispatcher = eventDispatcher
                )
            )
        }
        adapter.setAdapterItems(newRecyclerItems)
        recyclerItems = newRecyclerItems
    }

    fun getEventObserver(): Flowable<CommunityPointsRewardFlowViewDelegate.Event.ModificationSelected> =
        eventDispatcher.eventObserver()

    /**
     * Only reaches the items from the latest bind, and notifyDataSetChanged then rebinds every row
     * so the new flags appear.
     */
    fun updateSelectedState(selectedItem: EmoteVariantModel?) {
        recyclerItems.forEach {
            it.updateSelectedState(selectedItem)
        }
        adapter.notifyDataSetChanged()
    }
}
