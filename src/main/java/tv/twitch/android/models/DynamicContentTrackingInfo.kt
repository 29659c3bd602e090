package tv.twitch.android.models

/**
 * What every piece of discovery content carries for tracking: its item and model tracking ids,
 * the reason it was recommended, the stream's viewer count when live, and where it was shown.
 */
interface DynamicContentTrackingInfo {
    val itemTrackingId: String
    val modelTrackingId: String?
    val reasonTarget: String?
    val streamCcu: Int?
    val navTag: NavTag
}
