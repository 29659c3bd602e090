/*
 * Holds the permission sets a PermissionRequestLauncher registers and requests.
 */
package tv.twitch.android.core.activities.permissions

data class PermissionRequestLauncherModel(val requestedPermissions: List<PermissionRequestLauncherPermission>)
