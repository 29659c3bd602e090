/*
 * Describes whether multi-month subscription offers appear and which colour and background
 * resources style them. Hide pairs false with null resources, while Show sets the flag to true and
 * forwards its non-null ids to the base properties.
 */
package tv.twitch.android.shared.subscriptions.models.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The open properties let Show narrow them to non-null Int, but code reading through the base type
 * must still handle null.
 */
sealed class OfferSelectorConfig(
    val showMultiMonthOffers: Boolean,
    @ColorRes open val textColorRes: Int?,
    @DrawableRes open val intervalSelectorBackgroundRes: Int?
) {

    /**
     * Hide all multimonth states
     */
    object Hide : OfferSelectorConfig(
        showMultiMonthOffers = false,
        textColorRes = null,
        intervalSelectorBackgroundRes = null
    )

    /**
     * Show the multimonth offers with the given text colour and interval selector background
     */
    data class Show(
        @ColorRes override val textColorRes: Int,
        @DrawableRes override val intervalSelectorBackgroundRes: Int
    ) : OfferSelectorConfig(
        showMultiMonthOffers = true,
        textColorRes = textColorRes,
        intervalSelectorBackgroundRes = intervalSelectorBackgroundRes
    )

}
