/*
 * Adapts one tip model to a RecyclerView row: it names the row layout, creates the row's holder
 * and fills its two text views from the model's resource ids.
 */
package tv.twitch.android.broadcast.onboarding.streamtips

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.broadcast.R
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator

class GameBroadcastStreamTipRecycleItem constructor(
    context: Context,
    model: GameBroadcastStreamTipModel
) : ModelRecyclerAdapterItem<GameBroadcastStreamTipModel>(context, model) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Holders of any other type are left untouched instead of being cast.
        if (viewHolder !is GameBroadcastStreamTipViewHolder) return

        // getText keeps any styling in the string resource, unlike getString.
        viewHolder.primaryText.text = context.getText(model.primaryText)
        viewHolder.secondaryText.text = context.getText(model.secondaryText)
    }

    override fun getViewHolderResId() = R.layout.game_broadcast_stream_tip_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { view -> GameBroadcastStreamTipViewHolder(view) }
}
