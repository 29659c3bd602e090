/*
 * Shows the grid of emote choices for a channel points reward. The caller supplies the adapter
 * that fills the grid, and render marks the list loaded and picks the header text from the
 * reward's type. Configuration changes go to the base class first and are then passed on to the
 * list delegate.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.core.strings.R as StringsR

class CommunityPointsEmoteGridViewDelegate(context: Context,
                                           root: View,
                                           private val listViewDelegate: ContentListViewDelegate)
    : RxViewDelegate<CommunityPointsEmoteGridViewDelegate.State, CommunityPointsEmoteGridViewDelegate.ViewEvent>(context, root) {
    sealed class State : ViewDelegateState {
        data class ShowEmotes(val reward: CommunityPointsReward, val emoteSet: List<EmoteVariant>) : State()
    }

    sealed class ViewEvent : ViewDelegateEvent {
        /**
         * Carries the chosen emote together with its reward and a transaction id, so a receiver
         * can tie the selection to one reward and transaction.
         */
        data class SelectEmoteEvent(val emoteModel: EmoteVariant, val reward: CommunityPointsReward, val transactionId: String) : ViewEvent()
    }

    private val headerText = findView<TextView>(R.id.emote_grid_description)

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        listViewDelegate.onConfigurationChanged()
    }

    fun setAdapter(adapter: TwitchAdapter) {
        listViewDelegate.setAdapter(adapter)
    }

    override fun render(state: State) {
        // render does not read emoteSet; the grid's items come only from the adapter passed to
        // setAdapter.
        if (state is State.ShowEmotes) {
            listViewDelegate.render(ListViewState.Loaded)

            // Only CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK gets the modify description. Every other
            // reward type, including any added to the enum later, falls through to the
            // single-unlock message.
            when (state.reward.type) {
                CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> {
                    headerText.text = context.getString(StringsR.string.modify_emote_grid_description)
                }
                else -> {
                    headerText.text = context.getString(StringsR.string.single_emote_unlock_message)
                }
            }
        }
    }
}
