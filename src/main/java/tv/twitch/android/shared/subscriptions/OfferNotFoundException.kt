package tv.twitch.android.shared.subscriptions

/**
 * No offer could be shown for the product.
 */
class OfferNotFoundException : Exception()
