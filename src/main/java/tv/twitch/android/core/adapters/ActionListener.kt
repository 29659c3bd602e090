package tv.twitch.android.core.adapters

/**
 * Handles the action of a section header, such as "see more".
 */
fun interface ActionListener {
    fun onActionRequested()
}
