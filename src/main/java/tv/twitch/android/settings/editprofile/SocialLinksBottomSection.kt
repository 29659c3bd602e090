/*
 * Draws the last row of the social links list: an add-link button that pushes AddLink when tapped.
 * Whether the button is enabled is fixed per item when the item is constructed. When it is
 * disabled, binding makes the button unclickable and tints both its text and icon in the disabled
 * menu colour. When it is enabled, both take the link colour.
 */
package tv.twitch.android.settings.editprofile

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.settings.R
import tv.twitch.android.settings.editprofile.SocialLinksListAdapterBinder.SocialLinksListEvent

class SocialLinksBottomSection(
    private val eventDispatcher: EventDispatcher<SocialLinksListAdapterBinder.SocialLinksListEvent>,
    private val isAddButtonClickable: Boolean
) : RecyclerAdapterItem {

    override fun getViewHolderResId() = R.layout.edit_social_links_bottom_section

    override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        SocialLinksBottomSectionViewHolder(view)
    }

    private class SocialLinksBottomSectionViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val addLinkButton: ViewGroup = view.findViewById(R.id.add_link_button)
        private val addLinkText: TextView = view.findViewById(R.id.add_text)
        private val addLinkIcon: ImageView = view.findViewById(R.id.ic_add)

        init {
            addLinkButton.setOnClickListener {
                // The bound item is looked up at tap time, so the dispatcher always belongs to the
                // most recently bound section. With no matching item, nothing is pushed.
                getBindingDataItem(SocialLinksBottomSection::class.java)?.let { sectionItem ->
                    sectionItem.eventDispatcher?.pushEvent(SocialLinksListEvent.AddLink)
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, SocialLinksBottomSection::class.java)?.let { typedItem ->
                addLinkButton.isClickable = typedItem.isAddButtonClickable

                // For example, isAddButtonClickable false picks text_menu_disabled for both the
                // label and the icon tint below.
                val textColor = ContextCompat.getColor(
                    itemView.context,
                    if (typedItem.isAddButtonClickable) color.text_link else color.text_menu_disabled
                )
                addLinkText.setTextColor(textColor)
                // The icon is tinted with the same colour as the text, so the two always match.
                addLinkIcon.setColorFilter(textColor)
            }
        }
    }
}
