/*
 * Each platform carries the label used for it in tracking.
 */
package tv.twitch.android.shared.share.panel

enum class SharePlatform(val trackingString: String) {
    THIRD_PARTY_APP("mobile_os_modal"),
    WHISPER("whisper"),
    COPY_LINK("copy_link");
}
