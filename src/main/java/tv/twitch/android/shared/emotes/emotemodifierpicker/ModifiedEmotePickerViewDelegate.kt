/*
 * Hosts a horizontal RecyclerView of modified emotes, inflated from the modified_emote_picker
 * layout through create. The presenter supplies the adapter with bindAdapter after attaching.
 * render does nothing, because all content arrives through that adapter.
 */
package tv.twitch.android.shared.emotes.emotemodifierpicker

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.decoration.HorizontalListEmptyDividerDecoration
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.shared.emotes.R

class ModifiedEmotePickerViewDelegate(context: Context, rootView: View)
    : RxViewDelegate<ModifiedEmotePickerPresenter.State, ViewDelegateEvent>(context, rootView) {
    private val modifiedEmotes: RecyclerView = findView(R.id.modified_emotes_recycler_view)

    init {
        modifiedEmotes.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Spaces the items with the large default margin, which getDimensionPixelSize converts to
        // pixels.
        modifiedEmotes.addItemDecoration(HorizontalListEmptyDividerDecoration(context.resources.getDimensionPixelSize(dimen.default_margin_large)))
    }

    /**
     * Left empty because State carries nothing to draw.
     */
    override fun render(state: ModifiedEmotePickerPresenter.State) {
    }

    fun bindAdapter(adapter: TwitchAdapter) {
        // Setting a new adapter replaces the old one, which drops the views the old one had bound.
        modifiedEmotes.adapter = adapter
    }

    companion object {
        fun create(context: Context, group: ViewGroup?): ModifiedEmotePickerViewDelegate {
            // attachToRoot is false, so group only supplies layout params and the caller adds the
            // view itself.
            val view : View = LayoutInflater.from(context).inflate(R.layout.modified_emote_picker, group, false)
            return ModifiedEmotePickerViewDelegate(context, view)
        }
    }
}
