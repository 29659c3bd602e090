package tv.twitch.android.models.dialog

/**
 * A shown view that its own click handlers can close.
 */
interface IDismissableView {
    fun dismiss()
}
