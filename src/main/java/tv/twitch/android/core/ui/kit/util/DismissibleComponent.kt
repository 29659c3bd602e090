package tv.twitch.android.core.ui.kit.util

/**
 * A component that can be dismissed.
 */
interface DismissibleComponent {
    /**
     * Each implementing component decides what dismissing it does.
     */
    fun dismiss()
}
