package tv.twitch.android.shared.portal

/**
 * Which progress indicators are shown while a portal loads.
 */
enum class PortalProgressType(internal val horizontalVisible: Boolean, internal val centerVisible: Boolean) {
    /**
     * NONE shows no indicator; each other value shows exactly one.
     */
    NONE(horizontalVisible = false, centerVisible = false),
    HORIZONTAL(horizontalVisible = true, centerVisible = false),
    CENTER(horizontalVisible = false, centerVisible = true),
}
