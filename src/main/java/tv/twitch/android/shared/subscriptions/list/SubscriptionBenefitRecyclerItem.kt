/*
 * Binds one subscription benefit model into a list row. The row has an avatar, a title, a status
 * line and a platform line. The owner decides the title and avatar: a channel shows its name and
 * image, and Turbo shows a fixed label and drawable. The end and renew dates decide the status
 * text, and the prime and gift flags or the platform decide the platform line. The private view
 * holder looks up the four views once, the generator creates it for the item layout, and each bind
 * points the row's click at the bound model.
 */
package tv.twitch.android.shared.subscriptions.list

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitNodeModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitOwner
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class SubscriptionBenefitRecyclerItem(
    context: Context,
    model: SubscriptionBenefitNodeModel,
    private val clickListener: (SubscriptionBenefitNodeModel) -> Unit
) : ModelRecyclerAdapterItem<SubscriptionBenefitNodeModel>(context, model) {

    /**
     * One medium-style formatter is kept for the item and shared by the renew and end branches of
     * the status text.
     */
    private val dateFormat =
        DateFormat.getDateInstance(
            DateFormat.MEDIUM
        )

    /**
     * Only iOS, Android and web map to a label; any other platform yields null, and then the
     * platform line is not written.
     */
    private val SubscriptionPlatform.string: String?
        get() = when (this) {
            SubscriptionPlatform.IOS -> context.getString(
                StringR.string.apple_subscriptions
            )
            SubscriptionPlatform.ANDROID -> context.getString(
                StringR.string.google_play
            )
            SubscriptionPlatform.WEB -> context.getString(
                StringR.string.twitch_tv
            )
            else -> null
        }

    /**
     * A holder of any other type is ignored. Views are reused, so a branch that sets nothing
     * leaves the old text or image from an earlier row, for example an owner that is neither a
     * channel nor Turbo.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SubscriptionBenefitViewHolder)?.apply {
            (model.owner as? SubscriptionBenefitOwner.Channel)?.let { channel ->
                title.text = if (model.tier.isCustomOrUnknownTier()) {
                    channel.channelDisplayName
                } else {
                    context.getString(
                        StringR.string.subscription_benefit_title,
                        channel.channelDisplayName,
                        model.tier.tierNumber
                    )
                }
                profileAvatar.setImageURL(channel.channelImageUrl)
            } ?: run {
                // This is reached only when the owner is not a channel, because the let block
                // returns Unit, which is non-null.
                if (model.owner == SubscriptionBenefitOwner.Turbo) {
                    title.text = context.getString(StringR.string.turbo)
                    profileAvatar.setImageResource(R.drawable.turbo_benefit_avatar)
                }
            }
            val endDate = model.endsAt
            val renewDate = model.renewsAt
            // The branches are checked in order. A null end date means lifetime even if a renew
            // date exists. If both dates are set, the renew date wins. The end date is used only
            // when there is no renew date.
            status.text = when {
                endDate == null -> context.getString(StringR.string.subscription_status_lifetime)
                renewDate != null -> context.getString(
                    StringR.string.subscription_status_renews,
                    dateFormat.format(renewDate)
                )
                else -> {
                    var dateText = context.getString(
                        StringR.string.subscription_benefit_end,
                        endDate.let(dateFormat::format)
                    )
                    if (!model.giftSubInfo.isGift && !model.purchasedWithPrime && model.tier != SubscriptionProductTier.UNKNOWN) {
                        // not a gift, not prime and a known tier: prefix with the canceled label
                        dateText = "${context.getString(StringR.string.subscription_status_canceled)} $dateText"
                    }
                    dateText
                }
            }
            // Prime is checked before gift, so a prime row never shows the gifter.
            if (model.purchasedWithPrime) {
                platform.text = context.getString(StringR.string.prime_subscription)
            } else if (model.giftSubInfo.isGift) {
                // A gift with no gifter name is shown as from an anonymous user.
                platform.text = context.getString(StringR.string.gifted_from, model.giftSubInfo.gifterDisplayName ?: context.getString(StringR.string.anonymous_user))
            } else {
                model.platform.string?.let {
                    platform.text = context.getString(StringR.string.subscribed_via, it)
                }
            }

            // The listener is set again on every bind, so a reused view reports the model it
            // currently shows.
            itemView.setOnClickListener {
                clickListener.invoke(model)
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.subscription_benefit_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator {
            SubscriptionBenefitViewHolder(it)
        }

    /**
     * The views are found once when the holder is created, which saves looking them up on each
     * bind.
     */
    private class SubscriptionBenefitViewHolder constructor(root: View) :
        AbstractTwitchRecyclerViewHolder(root) {

        val profileAvatar: NetworkImageWidget =
            root.findViewById(R.id.profile_avatar)
        val title: TextView = root.findViewById(R.id.subscription_title)
        val status: TextView = root.findViewById(R.id.subscription_status)
        val platform: TextView = root.findViewById(R.id.subscription_platform)
    }
}
