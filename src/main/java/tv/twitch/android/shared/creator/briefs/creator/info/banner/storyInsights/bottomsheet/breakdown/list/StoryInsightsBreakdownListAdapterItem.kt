/*
 * Defines a recycler row for one reactor, built from the story_insights_reactor_row layout. The
 * generator creates a ReactorItemViewHolder for each inflated row. onBindDataItem casts the
 * generic item back to this type, then fills in the avatar and name, and shows or hides the
 * reaction emote.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown.list

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R
import tv.twitch.android.shared.creator.reactions.network.ReactorInfoModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil

class StoryInsightsBreakdownListAdapterItem(context: Context, model: ReactorInfoModel) :
    ModelRecyclerAdapterItem<ReactorInfoModel>(context, model) {

    @LayoutRes
    override fun getViewHolderResId(): Int = R.layout.story_insights_reactor_row

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { view ->
            ReactorItemViewHolder(view, context)
        }

    class ReactorItemViewHolder(view: View, private val context: Context) : AbstractTwitchRecyclerViewHolder(view) {

        /**
         * The views are looked up once, when the holder is built, and are reused on every bind.
         */
        private val avatar: Avatar = view.findViewById(R.id.avatar)
        private val icon: NetworkImageWidget = view.findViewById(R.id.icon)
        private val name: TitleSmall = view.findViewById(R.id.name)

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // All binding happens inside let, so if to yields null nothing is updated and the row
            // keeps its earlier content.
            to(item, StoryInsightsBreakdownListAdapterItem::class.java)?.let {
                avatar.setAvatarUrl(it.model.avatarUrl)
                val reactionId = it.model.reactionId
                // Rows are recycled, so the else branch is needed: without it, a row that once
                // showed an emote would keep it for a reactor with no reactionId.
                if (reactionId != null) {
                    showReactionEmote(context, reactionId)
                } else {
                    hideReactionEmote()
                }
                name.text = it.model.displayName
            }
        }

        private fun showReactionEmote(context: Context, reactionId: String) {
            icon.visibility = View.VISIBLE

            // The emote URL is built from the reaction id by EmoteUrlUtil, using the holder's
            // context.
            val reactionUrl = EmoteUrlUtil.getEmoteUrl(context, reactionId)
            icon.setImageURL(reactionUrl)
        }

        private fun hideReactionEmote() {
            // GONE removes the icon's space from the row's layout.
            icon.visibility = View.GONE
        }
    }
}
