/*
 * Holds one FragmentActivity so callers can check and request the overlay permission without
 * passing it each time.
 */
package tv.twitch.android.core.activities.permissions

import androidx.fragment.app.FragmentActivity

class PermissionHelperWrapper (private val mActivity: FragmentActivity) {

    fun requestDrawOverlayPermission() = PermissionHelper.requestDrawOverlayPermission(mActivity)

    fun shouldRequestOverlayPermission(): Boolean = PermissionHelper.shouldRequestOverlayPermission(mActivity)

}
