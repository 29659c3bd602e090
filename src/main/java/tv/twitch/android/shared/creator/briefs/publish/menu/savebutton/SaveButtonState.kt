/*
 * Models the save button as idle with an enabled flag, saving with progress, or saved.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu.savebutton

sealed class SaveButtonState {
    data class Idle(val enabled: Boolean) : SaveButtonState()
    data class Saving(val progress: Float) : SaveButtonState()
    object Saved : SaveButtonState()
}
