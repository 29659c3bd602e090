/*
 * Shows one social media link as a list row with its type icon, text and URL. A tap on the row
 * becomes an EditLink event carrying that link, sent to the dispatcher the whole list shares. A
 * view holder can be rebound to other items, so the click listener looks up the currently bound
 * item at tap time instead of capturing one.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.profile.SocialMediaLink
import tv.twitch.android.settings.R
import tv.twitch.android.settings.editprofile.SocialLinksListAdapterBinder.SocialLinksListEvent
import tv.twitch.android.shared.socialmedia.pub.getDrawableRes

class SocialLinkAdapterItem(
    context: Context,
    item: SocialMediaLink,
    private val eventDispatcher: EventDispatcher<SocialLinksListAdapterBinder.SocialLinksListEvent>
) : ModelRecyclerAdapterItem<SocialMediaLink>(context, item) {

    override fun getViewHolderResId() = R.layout.social_link_list_item

    override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        SocialLinkListViewHolder(view)
    }

    class SocialLinkListViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val root: View = view.rootView
        private val icon: ImageView = view.findViewById(R.id.social_link_icon)
        private val name: TextView = view.findViewById(R.id.social_link_name)
        private val url: TextView = view.findViewById(R.id.social_link_url)

        init {
            root.setOnClickListener {
                // If nothing of this type is bound, the lookup gives null and the tap is ignored.
                getBindingDataItem(SocialLinkAdapterItem::class.java)?.let { sectionItem ->
                    sectionItem.eventDispatcher.pushEvent(
                        SocialLinksListEvent.EditLink(sectionItem.model)
                    )
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // If the item is not a SocialLinkAdapterItem, `to` gives null and the row keeps its
            // old content.
            to(item, SocialLinkAdapterItem::class.java)?.let { typedItem ->
                typedItem.model.let {
                    name.text = it.text
                    url.text = it.url
                    // The icon comes from the link's type, while the two texts come straight from
                    // the model.
                    icon.setImageResource(it.type.getDrawableRes())
                }
            }
        }
    }
}
