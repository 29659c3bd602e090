/*
 * Declares the fixed permission requests the app can launch. Each request pairs one or more
 * Android permission names with the string resource shown as the rationale. Array-typed groups are
 * turned into ordered sets by a private helper. Single permissions use the constructor's
 * permission parameter.
 */
package tv.twitch.android.core.activities.permissions

import android.Manifest
import tv.twitch.android.core.strings.R

object ApplicationPermission {
    val GENERIC_DOWNLOAD = PermissionRequestLauncherPermission(
        permissions = PermissionHelper.DOWNLOAD_PERMISSION,
        rationaleString = R.string.download_need_permissions
    )
    /**
     * The camera group is an array, so it is converted to a set that keeps the array's order.
     */
    val STORIES_CAMERA = PermissionRequestLauncherPermission(
        permissions = PermissionHelper.CAMERA_PERMISSION.toLinkedSet(),
        rationaleString = R.string.briefs_take_photo_need_permissions_settings,
    )
    val STORIES_MICROPHONE = PermissionRequestLauncherPermission(
        permissions = PermissionHelper.MIC_PERMISSION.toLinkedSet(),
        rationaleString = R.string.stories_microphone_need_permissions_settings,
    )
    val STORIES_SAVE_EXTERNAL_STORAGE = PermissionRequestLauncherPermission(
        permissions = PermissionHelper.DOWNLOAD_PERMISSION,
        rationaleString = R.string.stories_save_external_storage_permissions_settings,
    )
    val GUEST_STAR_CAMERA = PermissionRequestLauncherPermission(
        permission = Manifest.permission.CAMERA,
        rationaleString = R.string.guest_star_camera_permissions_rationale,
    )
    val GUEST_STAR_RECORD_AUDIO = PermissionRequestLauncherPermission(
        permission = Manifest.permission.RECORD_AUDIO,
        rationaleString = R.string.guest_star_microphone_permissions_rationale,
    )

    /**
     * Adds elements in array order, so a repeated element keeps only its first position, and an
     * empty array gives an empty set.
     */
    private fun <T> Array<T>.toLinkedSet(): LinkedHashSet<T> {
        val result = linkedSetOf<T>()
        this.forEach {
            result.add(it)
        }
        return result
    }
}
