package tv.twitch.android.shared.privacy.legaclylocal

import javax.inject.Inject
import tv.twitch.android.models.gdpr.GdprConsentStatus

/**
 * The tracking consent the user gave on this device before consent moved to the server, read for
 * the logged-in user; ServerSideConsentProvider migrates it once.
 */
class LocalConsentProvider @Inject constructor(
    private val gdprPreferencesFile: GdprPreferencesFile
) {
    val trackingConsentStatus: GdprConsentStatus
        get() = gdprPreferencesFile.getGdprConsentStatus()
}
