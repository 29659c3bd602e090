/*
 * Shows a MenuMessageModel as one text row in a RecyclerView: the adapter inflates the layout
 * named by getViewHolderResId, and the generator builds a holder that looks up the message
 * TextView once. bindToViewHolder then copies the model's text, gravity, optional style and click
 * listener onto that view.
 */
package tv.twitch.android.shared.ui.menus.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.ui.menus.R

class MessageRecyclerItem(context: Context, model: MenuMessageModel) :
    ModelRecyclerAdapterItem<MenuMessageModel>(context, model) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? MessageRecyclerItemViewHolder)?.apply {
            message.text = model.primaryText
            // Without this, link spans inside primaryText would show but not respond to taps.
            message.movementMethod = LinkMovementMethod.getInstance()
            message.gravity = model.gravity
            // With no style resource, the TextView keeps the appearance the layout gave it.
            model.styleResId?.let {
                TextViewCompat.setTextAppearance(message,
                    it
                )
            }
            message.setOnClickListener(model.textClickListener)
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.message_recycler_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator {
            MessageRecyclerItemViewHolder(
                it
            )
        }
    }

    internal class MessageRecyclerItemViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val message: TextView = itemView.findViewById(R.id.message)
    }

}
