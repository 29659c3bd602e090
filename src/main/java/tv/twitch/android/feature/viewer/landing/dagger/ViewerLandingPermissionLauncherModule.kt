/*
 * Adds the viewer landing screen's runtime permission needs to a multibound set that the
 * permission request launcher collects.
 */
package tv.twitch.android.feature.viewer.landing.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import tv.twitch.android.core.activities.permissions.ApplicationPermission
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncherPermission

@Module
class ViewerLandingPermissionLauncherModule {

    @IntoSet
    @Provides
    fun bindViewerLandingActivityPermissions(): List<PermissionRequestLauncherPermission> {
        // Because the set holds lists, this call adds one element, a single-item list, alongside
        // any lists other modules add.
        return listOf(ApplicationPermission.GENERIC_DOWNLOAD)
    }
}
