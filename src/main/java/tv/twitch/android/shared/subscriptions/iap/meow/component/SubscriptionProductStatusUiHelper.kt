/*
 * Builds the localized status line for an active subscription, picking a string resource from how
 * the subscription was obtained and from the benefit's renewal and end dates. The public entry
 * point dispatches on each Subscribed variant to private builders. Each dated builder formats its
 * date through the injected date utility, and the CUSTOM tier gets a resource that leaves out the
 * tier number in most cases. It returns null when there is no benefit or a needed date is missing.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component

import android.content.Context
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.util.CoreDateUtil

class SubscriptionProductStatusUiHelper @Inject constructor(
    private val context: Context, private val coreDateUtil: CoreDateUtil
) {

    /**
     * All dated builders below call this, so every status text uses the same localized date
     * format.
     */
    fun formatDateForStatusText(date: Date) = coreDateUtil.getLocalizedDateString(date)

    private fun getExpiringGiftSubscriptionStatusText(date: Date, productTier: SubscriptionProductTier): String {
        val renewalDate = formatDateForStatusText(date)
        return if (productTier == SubscriptionProductTier.CUSTOM) {
            context.getString(R.string.subscription_renewal_date_custom_gift, renewalDate)
        } else {
            context.getString(R.string.subscription_renewal_date_gift, productTier.tierNumber, renewalDate)
        }
    }

    private fun getExpiringPrimeSubscriptionStatusText(date: Date): String {
        val date = formatDateForStatusText(date)
        return context.getString(R.string.subscription_renewal_date_prime_dnrd, date)
    }

    private fun getExpiringSubscriptionStatusText(date: Date, productTier: SubscriptionProductTier): String {
        val renewalDate = formatDateForStatusText(date)
        return if (productTier == SubscriptionProductTier.CUSTOM) {
            context.getString(R.string.subscription_renewal_date_custom_dnrd, renewalDate)
        } else {
            context.getString(R.string.subscription_renewal_date_dnrd, productTier.tierNumber, renewalDate)
        }
    }


    /**
     * A lifetime status has no date; the tier number is passed to both resources, and the custom
     * one may simply not use it.
     */
    private fun getLifetimeSubscriptionStatusText(productTier: SubscriptionProductTier): String {
        return context.getString(
            if (productTier == SubscriptionProductTier.CUSTOM) {
                R.string.subscription_renewal_date_custom_lifetime
            } else {
                R.string.subscription_renewal_date_lifetime
            },
            productTier.tierNumber
        )
    }

    private fun getRenewingSubscriptionStatusText(date: Date, productTier: SubscriptionProductTier): String {
        val date = formatDateForStatusText(date)
        return if (productTier == SubscriptionProductTier.CUSTOM) {
            context.getString(R.string.subscription_renewal_date_custom, date)
        } else {
            context.getString(R.string.subscription_renewal_date, productTier.tierNumber, date)
        }
    }

    /**
     * Returns null straight away when there is no benefit, so no status text is shown.
     */
    fun getSubscriptionStatusText(
        productSubscriptionStatus: ProductSubscriptionStatus.Subscribed,
        benefit: SubscriptionBenefitModel?,
        tier: SubscriptionProductTier
    ): String? {
        if (benefit == null) {
            return null
        }
        // The when is used as a value with no else branch, so it must cover every Subscribed
        // variant it is given.
        return when (productSubscriptionStatus) {
            // Gift and Prime statuses read only endsAt and ignore renewsAt, so a null endsAt gives
            // null text.
            ProductSubscriptionStatus.Subscribed.FromGift -> {
                benefit.endsAt?.let { date -> getExpiringGiftSubscriptionStatusText(date, tier) }
            }
            ProductSubscriptionStatus.Subscribed.WithPrime -> {
                benefit.endsAt?.let { date -> getExpiringPrimeSubscriptionStatusText(date) }
            }
            // renewsAt takes priority. If both dates are null the subscription reads as lifetime.
            // If renewsAt is null but endsAt is set, no text is shown.
            ProductSubscriptionStatus.Subscribed.WithAndroid -> {
                val renewalDate = benefit.renewsAt
                when {
                    renewalDate != null -> getRenewingSubscriptionStatusText(renewalDate, tier)
                    benefit.endsAt == null -> getLifetimeSubscriptionStatusText(tier)
                    else -> null
                }
            }
            ProductSubscriptionStatus.Subscribed.WithAndroidDNR -> {
                benefit.endsAt?.let { date -> getExpiringSubscriptionStatusText(date, tier) }
            }
            // The fallback order is renewing, then expiring, then lifetime, so once a benefit
            // exists this branch never returns null.
            ProductSubscriptionStatus.Subscribed.FromOtherPlatform -> {
                val renewalDate = benefit.renewsAt
                when {
                    renewalDate != null -> getRenewingSubscriptionStatusText(renewalDate, tier)
                    else -> benefit.endsAt?.let { date -> getExpiringSubscriptionStatusText(date, tier) }
                        ?: getLifetimeSubscriptionStatusText(tier)
                }
            }
        }
    }
}
