/*
 * Reports whether Google Play services can be used and, if so, its installed version code. Amazon
 * and Meta VR builds always report unavailable, and getPlayServicesVersion returns null whenever
 * arePlayServicesAvailable is false.
 */
package tv.twitch.android.app.core

import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil

class GooglePlayServicesHelper @Inject constructor(private val applicationContext: ApplicationContext) {
    fun arePlayServicesAvailable(): Boolean {
        if (BuildConfigUtil.isAmazonBuild() || BuildConfigUtil.isMetaVrBuild()) {
            return false
        }
        var resultCode: Int
        try {
            resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(applicationContext.context)
        } catch (e: NoSuchMethodError) {
            return false
        }
        // Any result other than SUCCESS, such as an update being required, counts as unavailable.
        return resultCode == ConnectionResult.SUCCESS
    }

    fun getPlayServicesVersion(): Long? {
        if (!arePlayServicesAvailable()) {
            return null
        }
        return PackageInfoCompat.getLongVersionCode(
            applicationContext.context.packageManager
                .getPackageInfo("com.google.android.gms", 0)
        )
    }

}
