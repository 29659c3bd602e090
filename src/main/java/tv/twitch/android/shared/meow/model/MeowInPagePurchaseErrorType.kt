/*
 * Lists the kinds of in-page purchase failure that are told apart.
 */
package tv.twitch.android.shared.meow.model

enum class MeowInPagePurchaseErrorType {
    ERROR_OPENING_GOOGLE_PLAY, ERROR_IN_GOOGLE_PLAY, ERROR_SUBSCRIBING_WITH_PRIME, ERROR_IN_PROCESS_ANDROID_PAYMENT,
}
