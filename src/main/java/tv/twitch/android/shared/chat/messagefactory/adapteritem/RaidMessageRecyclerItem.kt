/*
 * Renders a raid notice as a chat row with a colored accent strip, the raiding user's logo, and a
 * pluralized message. All values are fixed at construction and applied to the view holder on each
 * bind.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR

class RaidMessageRecyclerItem(
    private val raidingUserDisplayName: String,
    private val userLogoUrl: String,
    private val viewerCount: Int,
    private val channelCreatorColor: Int?
) : RecyclerAdapterItem, ChatAdapterItem {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is RaidMessageViewHolder) {
            viewHolder.apply {
                // When the channel creator color is set, it is used as is. Otherwise the special
                // user notice accent color is resolved from the item view's context.
                val accentBackgroundColor = channelCreatorColor?.let {
                    it
                } ?: run {
                    ContextCompat.getColor(
                        itemView.context,
                        CoreR.color.special_user_notice_accent
                    )
                }
                accent.setBackgroundColor(accentBackgroundColor)
                userLogo.setImageURL(userLogoUrl)
                // viewerCount appears twice: first it selects the plural form, then it fills the
                // format argument after the display name. With English rules, 1 selects the
                // singular form and 5 the plural one. The formatted string is then turned into
                // spanned text by toHtmlSpanned.
                text.text = itemView.context.resources.getQuantityString(
                    StringsR.plurals.raid_inline_message,
                    viewerCount,
                    raidingUserDisplayName,
                    viewerCount
                ).toHtmlSpanned()
            }
        }
    }

    /**
     * Raid rows report no stable id.
     */
    override fun getItemId() = null

    override fun getViewHolderResId() = R.layout.raid_chat_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> RaidMessageViewHolder(view) }
    }

    /**
     * Looks up the three views once, when the holder is created, so that bind only sets their
     * content.
     */
    class RaidMessageViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val accent: FrameLayout = itemView.findViewById(R.id.accent_frame_layout)
        val userLogo: NetworkImageWidget = itemView.findViewById(R.id.user_logo)
        val text: TextView = itemView.findViewById(R.id.chat_message)
    }
}
