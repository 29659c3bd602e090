package tv.twitch.android.models.player

/**
 * The UI element that triggered a seek.
 */
enum class SeekTrigger(val trackingValue: String?) {
    /**
     * No tracking value is sent when the trigger is unknown.
     */
    UNSPECIFIED(null),
    SEEKBAR("seekbar"),
    SEEK_MODAL("seek_modal"),
    FORWARD_BUTTON("forward_button"),
    BACK_BUTTON("back_button")
}
