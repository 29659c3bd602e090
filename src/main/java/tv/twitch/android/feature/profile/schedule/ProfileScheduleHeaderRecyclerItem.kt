/*
 * Shows a plain string as a section header row in a recycler list: the item supplies the header
 * layout, the generator wraps each inflated view in the nested holder, and binding copies the
 * model string into that holder's text view.
 */
package tv.twitch.android.feature.profile.schedule

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.profile.R

class ProfileScheduleHeaderRecyclerItem(context: Context, model: String) :
    ModelRecyclerAdapterItem<String>(context, model) {

    override fun getViewHolderResId() = R.layout.profile_schedule_header_recycler_item

    override fun newViewHolderGenerator() = ViewHolderGenerator {
        ProfileScheduleHeaderItemViewHolder(it)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Holders of any other type are left as they are, so they keep whatever text they already
        // showed.
        if (viewHolder is ProfileScheduleHeaderItemViewHolder) {
            viewHolder.text.text = model
        }
    }

    class ProfileScheduleHeaderItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val text: TextView = view.findViewById(R.id.header_text)
    }
}
