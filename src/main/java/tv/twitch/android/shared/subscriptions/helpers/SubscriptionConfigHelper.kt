/*
 * Builds the display configuration for a subscription section from a product's subscription
 * status, the selected offer, a Prime flag and the pager's view style. getSectionConfig computes
 * all five parts in one pass: the offer selector, subscribe button, cancel button, Prime block and
 * bottom padding. The two update methods copy an existing SubscriptionSectionConfig and replace
 * only the subscribe button, so a new offer selection needs no full rebuild. Every value is a
 * resource id or StringResource picked from the arguments, except the Prime linking flag, which is
 * read from the experiment at build time.
 */
package tv.twitch.android.shared.subscriptions.helpers

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.Interval
import tv.twitch.android.provider.experiments.helpers.PrimeLinkingExperiment
import tv.twitch.android.shared.subscriptions.R.drawable
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.models.config.CancelButtonConfig
import tv.twitch.android.shared.subscriptions.models.config.OfferSelectorConfig
import tv.twitch.android.shared.subscriptions.models.config.PrimeConfig
import tv.twitch.android.shared.subscriptions.models.config.SubscribeButtonConfig
import tv.twitch.android.shared.subscriptions.models.config.SubscriptionSectionConfig
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer

/**
 * Stateless apart from its injected dependencies, so the same arguments give the same config apart
 * from the experiment flag and the default locale.
 */
class SubscriptionConfigHelper @Inject constructor(
    private val context: Context,
    private val primeLinkingExperiment: PrimeLinkingExperiment
) {

    /**
     * The button is shown only for NotSubscribed statuses (any subtype) and only when a label
     * exists; when no label can be built the button is hidden rather than left blank.
     */
    private fun getSubscribeButtonConfig(
        isPrime: Boolean,
        selectedOffer: GoogleOfferModel<Offer.Subscription>?,
        status: ProductSubscriptionStatus
    ): SubscribeButtonConfig {
        return if (status is ProductSubscriptionStatus.NotSubscribed) {
            getSubscribeTextForOffer(isPrime, selectedOffer)?.let {
                SubscribeButtonConfig.Show.WithIcon(it)
            } ?: SubscribeButtonConfig.Hide
        } else {
            SubscribeButtonConfig.Hide
        }
    }

    /**
     * When isPrime is true the Prime label is returned even if selectedOffer is null. Otherwise
     * the label is chosen from the offer's interval, with displayPrice as its format argument. For
     * example, a MONTH offer with duration 3 gets the three-months text, while a YEAR offer with
     * duration 2 matches no branch and returns null, as does a null offer.
     */
    private fun getSubscribeTextForOffer(
        isPrime: Boolean,
        selectedOffer: GoogleOfferModel<Offer.Subscription>?
    ): StringResource? {
        return if (isPrime) {
            StringResource.fromStringId(string.prime_subscribe)
        } else {
            selectedOffer?.let { offer ->
                if (offer.interval.unit == Interval.IntervalUnit.MONTH &&
                    offer.interval.duration == 1
                ) {
                    StringResource.fromStringId(
                        string.subscribe_for_money,
                        offer.price.displayPrice
                    )
                } else if (offer.interval.unit == Interval.IntervalUnit.MONTH &&
                    offer.interval.duration == 3
                ) {
                    StringResource.fromStringId(
                        string.subscribe_for_money_three_months,
                        offer.price.displayPrice
                    )
                } else if (offer.interval.unit == Interval.IntervalUnit.MONTH &&
                    offer.interval.duration == 6
                ) {
                    StringResource.fromStringId(
                        string.subscribe_for_money_six_months,
                        offer.price.displayPrice
                    )
                } else if (offer.interval.unit == Interval.IntervalUnit.YEAR &&
                    offer.interval.duration == 1
                ) {
                    StringResource.fromStringId(
                        string.subscribe_for_money_per_year,
                        offer.price.displayPrice
                    )
                } else if (offer.interval.unit == Interval.IntervalUnit.ONE_TIME) {
                    StringResource.fromStringId(
                        string.subscribe_one_time,
                        offer.price.displayPrice
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * Returns a dimension resource id, not a pixel size. Both statuses are matched by equality,
     * and every other status gets the double margin.
     */
    private fun getBottomPadding(status: ProductSubscriptionStatus): Int {
        return if (status == ProductSubscriptionStatus.Subscribed.WithAndroidDNR ||
            status == ProductSubscriptionStatus.Subscribed.FromOtherPlatform
        ) {
            dimen.margin_none
        } else {
            dimen.default_margin_double
        }
    }

    /**
     * Gift subscriptions get the disable-gift label and WithAndroid subscriptions get the cancel
     * label; every other status hides the button. The boolean is true only for the OVERLAY style.
     */
    private fun getCancelButtonConfig(
        status: ProductSubscriptionStatus,
        pagerViewStyle: ViewStyle
    ): CancelButtonConfig {
        return if (status is ProductSubscriptionStatus.Subscribed.FromGift) {
            // Each ViewStyle constant is listed instead of using else, so adding a style breaks
            // compilation here until a value is chosen for it.
            when (pagerViewStyle) {
                ViewStyle.OVERLAY -> {
                    CancelButtonConfig.Show(
                        string.disable_gift_subscription,
                        true
                    )
                }

                ViewStyle.DEFAULT,
                ViewStyle.MEOW_PORTRAIT,
                ViewStyle.MEOW_LANDSCAPE_FULL,
                ViewStyle.MEOW_LANDSCAPE_TABLET,
                ViewStyle.MEOW_PORTRAIT_TABLET,
                ViewStyle.MEOW_LANDSCAPE_HALF -> {
                    CancelButtonConfig.Show(
                        string.disable_gift_subscription,
                        false
                    )
                }
            }
        } else if (status is ProductSubscriptionStatus.Subscribed.WithAndroid) {
            when (pagerViewStyle) {
                ViewStyle.OVERLAY -> {
                    CancelButtonConfig.Show(
                        string.cancel_subscription,
                        true
                    )
                }

                ViewStyle.DEFAULT,
                ViewStyle.MEOW_PORTRAIT,
                ViewStyle.MEOW_LANDSCAPE_FULL,
                ViewStyle.MEOW_LANDSCAPE_TABLET,
                ViewStyle.MEOW_PORTRAIT_TABLET,
                ViewStyle.MEOW_LANDSCAPE_HALF -> {
                    CancelButtonConfig.Show(
                        string.cancel_subscription,
                        false
                    )
                }
            }
        } else {
            CancelButtonConfig.Hide
        }
    }

    /**
     * OVERLAY uses a grey text colour and every other style uses the base text colour; these are
     * colour resource ids.
     */
    private fun getTextColorResForPageStyle(pagerViewStyle: ViewStyle) =
        when (pagerViewStyle) {
            ViewStyle.OVERLAY -> {
                tv.twitch.android.core.ui.kit.resources.R.color.hinted_grey_14
            }

            ViewStyle.DEFAULT,
            ViewStyle.MEOW_PORTRAIT,
            ViewStyle.MEOW_LANDSCAPE_FULL,
            ViewStyle.MEOW_LANDSCAPE_TABLET,
            ViewStyle.MEOW_PORTRAIT_TABLET,
            ViewStyle.MEOW_LANDSCAPE_HALF -> {
                color.text_base
            }
        }

    private fun getIntervalSelectorBackgroundResForPageStyle(pagerViewStyle: ViewStyle) =
        when (pagerViewStyle) {
            ViewStyle.OVERLAY ->
                drawable.bg_offer_interval_selector_overlay

            ViewStyle.DEFAULT,
            ViewStyle.MEOW_PORTRAIT,
            ViewStyle.MEOW_LANDSCAPE_FULL,
            ViewStyle.MEOW_LANDSCAPE_TABLET,
            ViewStyle.MEOW_PORTRAIT_TABLET,
            ViewStyle.MEOW_LANDSCAPE_HALF ->
                drawable.bg_offer_interval_selector
        }

    /**
     * The checks run in order, and any status not matched, such as PrimeNotEligible or a non-Prime
     * subscription, gives Hide. WithPrime is compared by equality, the NotSubscribed subtypes by
     * type.
     */
    private fun getPrimeConfig(
        status: ProductSubscriptionStatus,
        pagerViewStyle: ViewStyle
    ): PrimeConfig {
        return if (status is ProductSubscriptionStatus.NotSubscribed.PrimeConnectedAndAvailable) {
            PrimeConfig.ConnectedAndAvailable(pagerViewStyle)
        } else if (status is ProductSubscriptionStatus.NotSubscribed.PrimeConnectedAndUsed) {
            PrimeConfig.ConnectedAndUsed(
                getConnectedAndUsedStringResource(status.primeRenewalDate),
                pagerViewStyle
            )
        } else if (status is ProductSubscriptionStatus.NotSubscribed.PrimeNotConnected) {
            // The experiment is queried on every build, so a rebuilt config picks up its current
            // value.
            PrimeConfig.NotConnected(
                primeLinkingExperiment.isPrimeLinkingEnabled(),
                pagerViewStyle
            )
        } else if (status == ProductSubscriptionStatus.Subscribed.WithPrime) {
            PrimeConfig.SubscribedWithPrime(pagerViewStyle)
        } else {
            PrimeConfig.Hide
        }
    }

    /**
     * A null date gives the not-yet-available text. Otherwise the date is shown as month and day
     * in the device locale's preferred order for the "MMM d" skeleton, for example "Mar 5" in an
     * English locale. UserProductSubscriptionStatusHelper passes null when the Prime credit will
     * not renew.
     */
    fun getConnectedAndUsedStringResource(
        primeRenewalDate: Date?
    ): StringResource {
        if (primeRenewalDate == null) {
            return StringResource.fromStringId(
                string.prime_credit_not_yet_available
            )
        } else {
            // A new formatter is created on every call, so no SimpleDateFormat instance is shared
            // between calls.
            val simpleDate = SimpleDateFormat(
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d"),
                Locale.getDefault()
            ).format(primeRenewalDate)
            return StringResource.fromStringId(
                string.prime_credit_will_be_available,
                simpleDate
            )
        }
    }

    private fun getSelectorConfig(
        status: ProductSubscriptionStatus,
        product: SubscriptionProductViewModel,
        pagerViewStyle: ViewStyle
    ): OfferSelectorConfig {
        // The interval selector is only shown when both multi-month offers exist
        return if (status is ProductSubscriptionStatus.NotSubscribed &&
            product.offerModels["three_months_offer"] != null &&
            product.offerModels["six_months_offer"] != null
        ) {
            // Text colour and selector background both follow the pager style, so OVERLAY pairs
            // the grey text with the overlay background.
            OfferSelectorConfig.Show(
                getTextColorResForPageStyle(pagerViewStyle),
                getIntervalSelectorBackgroundResForPageStyle(pagerViewStyle)
            )
        } else OfferSelectorConfig.Hide
    }

    /**
     * Arguments are passed by position, so their order must match the SubscriptionSectionConfig
     * constructor: selector, subscribe button, cancel button, Prime, padding.
     */
    fun getSectionConfig(
        productSubscriptionStatus: ProductSubscriptionStatus,
        product: SubscriptionProductViewModel,
        isPrime: Boolean,
        selectedOffer: GoogleOfferModel<Offer.Subscription>?,
        pagerViewStyle: ViewStyle
    ): SubscriptionSectionConfig = SubscriptionSectionConfig(
        getSelectorConfig(productSubscriptionStatus, product, pagerViewStyle),
        getSubscribeButtonConfig(isPrime, selectedOffer, productSubscriptionStatus),
        getCancelButtonConfig(productSubscriptionStatus, pagerViewStyle),
        getPrimeConfig(productSubscriptionStatus, pagerViewStyle),
        getBottomPadding(productSubscriptionStatus)
    )

    /**
     * Recomputes the button in full, so a status change can switch it between shown and hidden;
     * every other field is kept from currentConfig.
     */
    fun updateSubscribeButtonConfig(
        currentConfig: SubscriptionSectionConfig,
        isPrime: Boolean,
        selectedOffer: GoogleOfferModel<Offer.Subscription>?,
        productSubscriptionStatus: ProductSubscriptionStatus
    ): SubscriptionSectionConfig = currentConfig.copy(
        subscribeButtonConfig = getSubscribeButtonConfig(
            isPrime,
            selectedOffer,
            productSubscriptionStatus
        )
    )

    /**
     * Only the label changes here: a hidden button stays hidden, and a shown one keeps its icon
     * variant. Use updateSubscribeButtonConfig when visibility may need to change.
     */
    fun updateTextInSubscribeButtonConfig(
        currentConfig: SubscriptionSectionConfig,
        isPrime: Boolean,
        selectedOffer: GoogleOfferModel<Offer.Subscription>?
    ): SubscriptionSectionConfig =
        currentConfig.copy(
            subscribeButtonConfig =
            if (currentConfig.subscribeButtonConfig == SubscribeButtonConfig.Hide) {
                SubscribeButtonConfig.Hide
            } else {
                // NoIcon and WithIcon are separate data types, so each needs its own copy call to
                // keep its variant.
                if (currentConfig.subscribeButtonConfig is SubscribeButtonConfig.Show.NoIcon) {
                    (currentConfig.subscribeButtonConfig as SubscribeButtonConfig.Show.NoIcon).copy(
                        subscribeButtonText = getSubscribeTextForOffer(isPrime, selectedOffer)
                    )
                } else {
                    (currentConfig.subscribeButtonConfig as SubscribeButtonConfig.Show.WithIcon).copy(
                        subscribeButtonText = getSubscribeTextForOffer(isPrime, selectedOffer)
                    )
                }
            }
        )
}
