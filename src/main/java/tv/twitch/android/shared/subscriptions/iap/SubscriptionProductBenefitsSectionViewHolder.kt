/*
 * Shows or hides the badge, emote and ad-free benefit rows of a subscription product. Each row is
 * a ConstraintLayout Group toggled by whether its data is present. Only the first badge image and
 * the first emote image are displayed, while the emote caption states the full emote count. `bind`
 * also marks the benefits title as an accessibility heading.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.accessibility.headingForAccessibility
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class SubscriptionProductBenefitsSectionViewHolder(
    private val context: Context,
    root: View,
) {
    private val benefitsTitle: TextView = root.findViewById(R.id.benefits_title_text)

    // Benefit groups
    private val badgeGroup: Group = root.findViewById(R.id.badge)
    private val emoteGroup: Group = root.findViewById(R.id.emote)
    private val adGroup: Group = root.findViewById(R.id.ad)

    // Widgets
    private val badgeImage: NetworkImageWidget = root.findViewById(R.id.badge_image)
    private val emoteText: TextView = root.findViewById(R.id.emote_text)
    private val emoteImage: NetworkImageWidget = root.findViewById(R.id.emote_image)

    /**
     * The URL is loaded only when a badge exists, so a missing badge just hides the group.
     */
    private fun setBadgeVisibility(badgeImageUrl: String?, group: Group, image: NetworkImageWidget) {
        val hasBadge = badgeImageUrl != null
        group.visibilityForBoolean(hasBadge)
        if (hasBadge) {
            image.setImageURL(badgeImageUrl)
        }
    }

    private fun setEmoteVisibility(
        emotes: List<ChannelEmoteUiModel>,
        group: Group,
        image: NetworkImageWidget,
        text: TextView,
    ) {
        // Visibility depends only on the first emote's URL. An empty list, or a first emote with a
        // null URL, hides the row even if later emotes have URLs.
        val firstEmoteUrl = emotes.firstOrNull()?.url
        val hasEmotes = firstEmoteUrl != null
        group.visibilityForBoolean(hasEmotes)
        if (hasEmotes) {
            image.setImageURL(firstEmoteUrl)
            // The count comes from the whole list, so three emotes display one image with a
            // caption for 3.
            text.text = context.resources.getQuantityString(
                StringsR.plurals.subscriber_benefits_emotes,
                emotes.size,
                emotes.size,
            )
        }
    }

    fun bind(product: SubscriptionProductModel, emotes: List<ChannelEmoteUiModel>) {
        benefitsTitle.headingForAccessibility()

        // Only the first subscriber badge's image URL is used. With no badges it is null and the
        // badge row is hidden.
        val subBadge = product.subscriberBadges.firstOrNull()?.imageUrl
        val hasAdFree = product.hasAdFree

        // Visibility
        setBadgeVisibility(subBadge, badgeGroup, badgeImage)
        setEmoteVisibility(emotes, emoteGroup, emoteImage, emoteText)
        adGroup.visibilityForBoolean(hasAdFree)
    }
}
