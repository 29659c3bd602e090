package tv.twitch.android.shared.ads

import javax.inject.Inject
import tv.twitch.android.shared.privacy.TcDataSharedPreferenceFile

/**
 * Reads the IAB TCF data stored on the device for the consent parameters of ad requests.
 */
class TcfAdRequestParameterProvider @Inject constructor(
    private val tcDataSharedPreferenceFile: TcDataSharedPreferenceFile
) {
    /**
     * The stored TCF purpose consents, sent as "gdprl" (the same value the GDPR tracking
     * properties send as the GDPR logs). Ad requests require a value, so when nothing is stored
     * the purpose is sent as not consented.
     */
    val gdprl: String
        get() = tcDataSharedPreferenceFile.getString(TcDataSharedPreferenceFile.PRIVACY_KEY_PURPOSE_CONSENTS, null)
            ?.takeIf { it.isNotBlank() } ?: NO_PURPOSE_CONSENTS

    companion object {
        private const val NO_PURPOSE_CONSENTS = "0"
    }
}
