/*
 * Models the steps of a permission request flow: the launch, the result, the settings dialog being
 * shown, and clicks on allow, deny and go-to-settings. Each step carries the ordered set of
 * permission names it concerns.
 */
package tv.twitch.android.core.activities.permissions

sealed class PermissionEvent {
    abstract val permissions: LinkedHashSet<String>

    data class PermissionRequestLaunched(override val permissions: LinkedHashSet<String>) :
        PermissionEvent()

    sealed class PermissionResult : PermissionEvent() {
        // Because the sealed class has only these two subclasses, this when is exhaustive without
        // an else branch.
        fun isPermissionGranted(): Boolean = when (this) {
            is Granted -> true
            is Denied -> false
        }

        data class Granted(override val permissions: LinkedHashSet<String>) : PermissionResult()
        // doNotAskAgainRequested is nullable, so a denial can carry no true or false value for it.
        data class Denied(
            override val permissions: LinkedHashSet<String>,
            val doNotAskAgainRequested: Boolean?,
        ) : PermissionResult()
    }

    data class SettingsDialogShown(override val permissions: LinkedHashSet<String>) :
        PermissionEvent()

    data class AllowClicked(override val permissions: LinkedHashSet<String>) : PermissionEvent()
    data class DenyClicked(override val permissions: LinkedHashSet<String>) : PermissionEvent()
    data class GotoSettingsClicked(override val permissions: LinkedHashSet<String>) :
        PermissionEvent()
}
