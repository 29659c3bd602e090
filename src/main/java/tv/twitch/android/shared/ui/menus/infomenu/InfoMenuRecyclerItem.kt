/*
 * Adapts an InfoMenuModel to a recycler row. The adapter takes the layout id and a generator, the
 * generator builds an InfoMenuViewHolder for each view, and onBindMenuItem copies the model's
 * fields into that view. Click handling is wired once per holder and reads whichever item is bound
 * at the time of the click.
 */
package tv.twitch.android.shared.ui.menus.infomenu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.shared.ui.menus.MenuItemViewHolder
import tv.twitch.android.shared.ui.menus.R

class InfoMenuRecyclerItem(private val model: InfoMenuModel) :
    tv.twitch.android.core.adapters.RecyclerAdapterItem {

    override fun getViewHolderResId(): Int = R.layout.info_menu_recycler_item

    override fun newViewHolderGenerator(): tv.twitch.android.core.adapters.ViewHolderGenerator {
        return tv.twitch.android.core.adapters.ViewHolderGenerator { view -> InfoMenuViewHolder(view) }
    }

    private class InfoMenuViewHolder(itemView: View) :
        MenuItemViewHolder<InfoMenuRecyclerItem>(itemView) {

        private val auxiliaryText = itemView.findViewById<TextView>(R.id.auxiliary_text)
        private val icon = itemView.findViewById<ImageView>(R.id.icon)

        init {
            // This is registered once in init, so each click looks up the currently bound item
            // instead of capturing a model. A missing item or a null listener makes the click do
            // nothing.
            getRootView().setOnClickListener { v ->
                val listItem = getBindingDataItem(InfoMenuRecyclerItem::class.java)
                listItem?.model?.clickListener?.onClick(v)
            }
        }

        override fun getItemTypeClass(): Class<InfoMenuRecyclerItem> {
            return InfoMenuRecyclerItem::class.java
        }

        override fun onBindMenuItem(item: InfoMenuRecyclerItem) {
            val model = item.model

            setTitleAndDescriptionForModel(model)

            if (model.infoText != null) {
                auxiliaryText.visibility = View.VISIBLE
                auxiliaryText.text = model.infoText
                // When textColor is null this falls back to text_alt, so a recycled row never
                // keeps the color of an earlier item.
                auxiliaryText.setTextColor(
                    model.textColor
                        ?: ContextCompat.getColor(itemView.context, tv.twitch.android.core.resources.R.color.text_alt)
                )
            } else {
                auxiliaryText.visibility = View.GONE
            }

            icon.setImageDrawable(model.icon)
            icon.visibilityForBoolean(model.icon != null)

            // Rows with no listener are made non-clickable, so they do not respond to taps.
            getRootView().isClickable = model.clickListener != null
            // The transparent fallback clears any background color left on the recycled view by an
            // earlier bind.
            getRootView()
                .setBackgroundColor(
                    model.backgroundColor
                        ?: ContextCompat.getColor(
                            itemView.context,
                            tv.twitch.android.core.ui.kit.resources.R.color.transparent
                        )
                )
        }
    }
}
