/*
 * Turns permission-flow events into tracking action strings. Launching the system request and
 * showing the settings dialog both count as "ask", and any other event gives null.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import tv.twitch.android.core.activities.permissions.PermissionEvent

fun PermissionEvent.getActionDetails(): String? {
    return when (this) {
        is PermissionEvent.PermissionRequestLaunched -> "ask"
        is PermissionEvent.SettingsDialogShown -> "ask"
        is PermissionEvent.GotoSettingsClicked -> "settings"
        is PermissionEvent.DenyClicked -> "deny"
        is PermissionEvent.AllowClicked -> "allow"
        else -> null
    }
}
