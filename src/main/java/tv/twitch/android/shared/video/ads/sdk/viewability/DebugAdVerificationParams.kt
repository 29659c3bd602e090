/*
 * Holds a debug verification script URL and its parameter string.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

class DebugAdVerificationParams(
    val resourceUrl: String,
    val verificationParams: String
)
