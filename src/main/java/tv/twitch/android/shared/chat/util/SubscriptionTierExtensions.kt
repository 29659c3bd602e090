package tv.twitch.android.shared.chat.util

import tv.twitch.android.models.subscriptions.SubscriptionProductTier

/**
 * The tier as its bare number ("1", "2", "3") for inline use in chat texts; custom and unknown
 * tiers have no number and give an empty string.
 */
fun SubscriptionProductTier.toShortenedReadableString(): String =
    if (isCustomOrUnknownTier()) "" else tierNumber.toString()
