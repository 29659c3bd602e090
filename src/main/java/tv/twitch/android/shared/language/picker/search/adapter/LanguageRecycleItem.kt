/*
 * One recycler row for a language. On bind it writes the model's display name into the row's text
 * view. It then wires a click that pushes LanguageSelected, carrying the model's language, into
 * the dispatcher handed in by the binder. The view holder is built by the generator for the layout
 * named in getViewHolderResId.
 */
package tv.twitch.android.shared.language.picker.search.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.language.picker.R

internal class LanguageRecycleItem(
    private val languageViewModel: LanguageViewModel,
    private val eventDispatcher: EventDispatcher<StreamLanguageSearchAdapterBinder.Event>,
) : RecyclerAdapterItem {

    class LanguageViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val language: TextView = view.findViewById(R.id.language)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? LanguageViewHolder)?.apply {
            language.text = languageViewModel.displayName
            // The listener is set again on every bind, so a recycled row reports the language of
            // whichever item was bound to it last.
            language.setOnClickListener {
                eventDispatcher.pushEvent(
                    StreamLanguageSearchAdapterBinder.Event.LanguageSelected(languageViewModel.language),
                )
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.adapter_item_language

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view -> LanguageViewHolder(view) }
}
