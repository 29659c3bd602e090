package tv.twitch.android.core.activities

/**
 * Events passed through [ActivityResultEventDispatcher].
 */
enum class ActivityResultEvent {
    /**
     * The only event so far, so every listener receives this value.
     */
    PHONE_VERIFICATION_COMPLETE
}
