/*
 * Reasons the parser gives when no offline banner URL comes back.
 */
package tv.twitch.android.shared.creator.stream.preview.network

enum class OfflineBannerErrorType {
    BannerNotAvailable,
    Unknown
}
