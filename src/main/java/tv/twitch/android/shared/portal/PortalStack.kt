package tv.twitch.android.shared.portal

/**
 * Indicates which "stack" the portal belongs to.
 */
enum class PortalStack {
    /**
     * Stored by ordinal in fragment arguments, so new values go at the end.
     */
    TWILIGHT,
    TACHYON,
}
