/*
 * Possible results of the WebView package check sent with recap errors.
 */
package tv.twitch.android.feature.annual.recaps.tracking

enum class RecapWebviewStatus {
    SUCCESS,
    NULL_PACKAGE,
    EXCEPTION_GETTING_PACKAGE,
    SDK_VERSION_TOO_LOW
}
