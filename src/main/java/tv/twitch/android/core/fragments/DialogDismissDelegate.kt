package tv.twitch.android.core.fragments

/**
 * Lets a presenter close the dialog that hosts it; dialog fragments implement it with their own
 * dismiss().
 */
interface DialogDismissDelegate {
    fun dismiss()
}
