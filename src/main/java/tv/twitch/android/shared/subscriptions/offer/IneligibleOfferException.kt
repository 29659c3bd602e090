package tv.twitch.android.shared.subscriptions.offer

/**
 * The offer picked for a purchase is not one the user may buy.
 */
class IneligibleOfferException : Exception()
