/*
 * Renders the tier title, emote-count description, status line, title icon and manage-subscription
 * hint for one subscription product. All views are looked up once from the root, and every date is
 * formatted with the context's long locale date format. `bind` is the entry point and does the
 * work in order: it tints the title only when a benefit exists, then sets the description and
 * status. Next it hides the icon and manage text, and shows them again through the two setup
 * helpers only for a present benefit. That reset keeps a previous bind's icon or hint from staying
 * on screen.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.text.DateFormat
import java.util.Date
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.accessibility.headingForAccessibility
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel

class SubscriptionProductActionsSectionViewHolder(
    private val context: Context,
    root: View
) {
    private val titleTextView: TextView = root.findViewById(R.id.title_text)
    private val titleIconImageView: ImageView = root.findViewById(R.id.title_icon_image_view)
    private val statusTextView: TextView = root.findViewById(R.id.status_text)
    private val descriptionTextView: TextView = root.findViewById(R.id.description_text)
    private val manageTextView: TextView = root.findViewById(R.id.manage_text)
    private val dateFormat: DateFormat = android.text.format.DateFormat.getLongDateFormat(context)

    /**
     * Returns null when the benefit has no end date. Otherwise the string resource is parsed as
     * HTML, so any markup in it becomes styled spans.
     */
    private fun getCancelledSubscriptionText(nullableDate: Date?): CharSequence? {
        val date = nullableDate ?: return null
        val dateString = dateFormat.format(date)
        return Html.fromHtml(
            context.getString(StringsR.string.manage_dnr_subscription, dateString)
        )
    }

    private fun getNonAndroidSubscriptionText(platform: SubscriptionPlatform): CharSequence {
        // Any platform other than IOS, Android included, is shown as the web-browser text.
        val platformName = when (platform) {
            SubscriptionPlatform.IOS -> context.getString(StringsR.string.ios_device)
            else -> context.getString(StringsR.string.web_browser)
        }
        return Html.fromHtml(
            context.getString(StringsR.string.manage_non_android_subscription, platformName)
        )
    }

    private fun getSubscriptionStatusText(
        nullableBenefit: SubscriptionBenefitModel?,
        productTier: SubscriptionProductTier
    ): CharSequence? {
        // The checks run in this order: no benefit gives null, and a benefit without `endsAt` is
        // lifetime. Only after those does the renewal date matter.
        val benefit = nullableBenefit ?: return null
        val endsAtDate = benefit.endsAt
            ?: return context.getString(StringsR.string.subscription_status_lifetime)

        val nextBillingDate = benefit.renewsAt
        // A renewing benefit that has no `renewsAt` falls through to the end-date text.
        if (benefit.isRenewing && nextBillingDate != null) {
            val nextBillingDateString = dateFormat.format(nextBillingDate)
            return context.getString(StringsR.string.subscription_status_renews, nextBillingDateString)
        }
        val endsAtDateString = dateFormat.format(endsAtDate)
        val statusText = context.getString(StringsR.string.subscription_benefit_end, endsAtDateString)

        // For example, a non-renewing benefit that is neither a gift nor Prime, on a known tier,
        // shows the canceled label, a space, then the end text. A gift, a Prime benefit or an
        // UNKNOWN tier shows only the end text.
        val shouldDisplayAsCanceled =
            benefit.isGift.not() && benefit.isPrime.not() && productTier != SubscriptionProductTier.UNKNOWN
        if (shouldDisplayAsCanceled) {
            val canceledText = context.getString(StringsR.string.subscription_status_canceled)
            return "$canceledText $statusText"
        }

        return statusText
    }

    private fun getSubscriptionTitleText(
        productTier: SubscriptionProductTier,
        isSubscribed: Boolean,
        accentColorRes: Int
    ): CharSequence {
        // The color span runs from 0 to the full length, so the whole tier name takes the accent
        // color.
        val titleText = SpannableString(productTier.toReadableString(context))
        if (isSubscribed) {
            titleText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        accentColorRes
                    )
                ),
                0,
                titleText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return titleText
    }

    private fun setupManageSubscriptionTextAndButton(
        benefit: SubscriptionBenefitModel,
        isGiftOrWillEnd: Boolean
    ) {
        // The hint is hidden for gifts, and for renewing benefits that are Android subscriptions
        // or whose flag is false. A non-renewing Android subscription shows its end date. A
        // non-Android subscription shows its platform text, but Prime benefits get no text.
        val shouldHideManageSub =
            benefit.isGift || ((benefit.isAndroidSubscription || isGiftOrWillEnd.not()) && benefit.isRenewing)
        if (shouldHideManageSub.not()) {
            when {
                benefit.isAndroidSubscription -> {
                    manageTextView.setTextAndVisibilityIfValid(getCancelledSubscriptionText(benefit.endsAt))
                }
                benefit.isPrime.not() -> {
                    manageTextView.setTextAndVisibilityIfValid(getNonAndroidSubscriptionText(benefit.platform))
                }
            }
        }
    }

    private fun setupTitleIcon(iconRes: Int, colorRes: Int) {
        // The icon is a square sized to the `font_small` dimension and tinted with SRC_IN, which
        // replaces its colors with `colorRes`.
        val iconSize = context.resources.getDimensionPixelSize(ResourcesR.dimen.font_small)
        val icon = ContextCompat
            .getDrawable(context, iconRes)
            ?.apply {
                setBounds(0, 0, iconSize, iconSize)
                setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
            }
        // If the drawable can't be loaded, the image view keeps the GONE state that `bind` set.
        if (icon != null) {
            titleIconImageView.setImageDrawable(icon)
            titleIconImageView.visibility = View.VISIBLE
        }
    }

    fun bind(
        productViewModel: SubscriptionProductViewModel,
        emotes: List<ChannelEmoteUiModel>,
        @ColorRes colorResId: Int,
        iconResId: Int,
        shouldSetManageSubAction: Boolean
    ) {
        val product = productViewModel.model
        val benefit = product.benefit
        val isSubscribed = benefit != null

        titleTextView.text = getSubscriptionTitleText(product.tier, isSubscribed, colorResId)
        titleTextView.headingForAccessibility()

        // The count covers the emotes of every emote set combined and is passed as both the plural
        // quantity and the format argument. A null `emoteSets` yields null text.
        descriptionTextView.setTextAndVisibilityIfValid(product.emoteSets?.flatMap { it.emotes }?.run {
            context.resources.getQuantityString(StringsR.plurals.subscribe_benefits_description, size, size)
        })
        statusTextView.setTextAndVisibilityIfValid(getSubscriptionStatusText(benefit, product.tier))

        // Both views are hidden before the benefit check so a previous bind can't leave them
        // showing.
        titleIconImageView.visibility = View.GONE
        manageTextView.visibility = View.GONE

        if (benefit != null) {
            setupTitleIcon(iconRes = iconResId, colorRes = colorResId)
            // `shouldSetManageSubAction` arrives in the helper as `isGiftOrWillEnd`.
            setupManageSubscriptionTextAndButton(benefit, shouldSetManageSubAction)
        }
    }
}
