/*
 * One debug row: holds a VideoDebugData model, tells the adapter which row layout to inflate and
 * how to build its holder, then copies the label and value into that holder's two text views.
 */
package tv.twitch.android.feature.theatre.debug

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.theatre.R

class VideoDebugRecyclerItem(
    context: Context,
    model: VideoDebugData
) : ModelRecyclerAdapterItem<VideoDebugData>(context, model) {
    /**
     * If the holder is not a VideoDebugRowHolder, the cast yields null and nothing is bound.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) = (viewHolder as? VideoDebugRowHolder)?.bind(model) ?: Unit

    override fun getViewHolderResId(): Int = R.layout.video_debug_row

    /**
     * The generator builds a holder from the view inflated for video_debug_row.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view ->
        VideoDebugRowHolder(view)
    }

    class VideoDebugRowHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        /**
         * Both views are looked up once per holder, not on every bind.
         */
        private val label = view.findViewById<TextView>(R.id.row_label)
        private val value = view.findViewById<TextView>(R.id.row_value)

        fun bind(model: VideoDebugData) {
            label.text = model.label
            value.text = model.value
        }
    }
}
