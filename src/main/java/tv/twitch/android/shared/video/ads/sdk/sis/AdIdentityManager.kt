/*
 * Checks the ads setup and then hands off to SisDeviceRegistration. It also exposes the stored
 * advertising identifier and opt-out state read from SisPreferences. verifyRegistration checks the
 * app key and the INTERNET permission, writes the app key, passes the stored ad id to the cookie
 * manager and seeds a version marker. Only then does it return the registration Completable.
 */
package tv.twitch.android.shared.video.ads.sdk.sis

import android.content.Context
import android.content.pm.PackageManager
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.util.Optional

class AdIdentityManager @Inject constructor(
    private val appKey: String?,
    private val context: Context,
    private val sisPreferences: SisPreferences,
    private val sisDeviceRegistration: SisDeviceRegistration,
    private val adsCookieManager: AdsCookieManager
) {

    fun verifyRegistration(): Completable {
        // Both checks run when verifyRegistration is called, not on subscription, so a null or
        // blank key fails before any preference is written.
        return if (appKey.isNullOrBlank()) {
            Completable.error(IllegalArgumentException("app key cannot be blank"))
        } else if (PackageManager.PERMISSION_DENIED == context.checkCallingOrSelfPermission("android.permission.INTERNET")) {
            Completable.error(IllegalStateException("Missing network permission in manifest: android.permission.INTERNET"))
        } else {
            sisPreferences.appKey = appKey
            adsCookieManager.saveAdIdCookieToStore(sisPreferences.adId)
            // No version recorded yet: record 1.2.0 as the version in use.
            val versionInUse = sisPreferences.versionInUse
            if (versionInUse.isNullOrBlank()) {
                sisPreferences.versionInUse = "1.2.0"
                sisPreferences.isGooglePlayServicesAvailable = true
            }
            sisDeviceRegistration.verifyRegistration()
        }
    }

    val IDFA: String?
        get() = sisPreferences.idfa

    /**
     * Reads the stored value when this function runs, not when the Single is subscribed.
     */
    fun getIDFASingle(): Single<Optional<String>> = Single.just(Optional.of(sisPreferences.idfa))

    /**
     * Encodes the stored optOut flag as the string "1" or "0"; the default of false gives "0".
     */
    val limitAdTracking: String
        get() = if (sisPreferences.optOut) "1" else "0"
}
