/*
 * Turns a list of paid pinned chat models into pill items on one shared adapter, choosing between
 * the cheer pill and the compact pill by the experiment.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import android.content.Context
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.util.CoreDateUtil
import javax.inject.Inject

class PaidPinnedChatPillAdapterBinder @Inject constructor(
    private val adapter: TwitchAdapter,
    private val context: Context,
    private val coreDateUtil: CoreDateUtil,
    private val pogcheerExperiment: PogcheerExperiment
) {
    fun bindPinnedChat(
        paidPinnedChatUiModels: List<PaidPinnedChatUiModel>,
        itemClickListener: (String) -> Unit,
        itemEndListener: (String) -> Unit
    ) {
        // The experiment is checked for each model on every call. Both pill types get the same
        // context, clock and listeners, and the mapped list is set in one call; an empty input
        // sets an empty list.
        adapter.setAdapterItems(paidPinnedChatUiModels.map { item: PaidPinnedChatUiModel ->
            if (pogcheerExperiment.enablePinnedCheers()) {
                PinnedCheerCompactPillRecyclerItem(
                    context,
                    item,
                    coreDateUtil,
                    itemClickListener,
                    itemEndListener
                )
            } else {
                PaidPinnedChatCompactPillRecyclerItem(
                    context,
                    item,
                    coreDateUtil,
                    itemClickListener,
                    itemEndListener
                )
            }
        })
    }

    /**
     * Returns the injected adapter that bindPinnedChat fills.
     */
    fun getAdapter() = adapter
}
