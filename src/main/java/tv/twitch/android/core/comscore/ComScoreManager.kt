/*
 * Turns GDPR consent changes into ComScore analytics state. The public consent callback routes to
 * enable or disable. On first use, each path starts the library with a consent label; after that
 * it only rewrites that persistent label. The isInitialized flag, shared by both paths, decides
 * which happens, so start runs at most once per instance. In debug builds with the analytics toast
 * enabled, every change also shows a toast.
 */
package tv.twitch.android.core.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsDebugToaster
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil

/**
 * Manager for ComScore analytics, handling initialization and enabling/disabling (based on GDPR
 * consent status).
 */
@Singleton
class ComScoreManager @Inject constructor(
    private val analyticsDebugToaster: AnalyticsDebugToaster,
    private val context: Context,
    private val toastUtil: ToastUtil
) {
    /**
     * Set to true by initialize and never reset, so every later consent change only updates the
     * "cs_ucfr" label.
     */
    private var isInitialized: Boolean = false

    private fun disableComScore() {
        Logger.d(LogTag.COM_SCORE, "Disable ComScore Library")

        if (isInitialized) {
            Analytics.getConfiguration().setPersistentLabel("cs_ucfr", getConsentValue(false))
        } else {
            initialize(false)
        }

        maybeShowComScoreToast(false)
    }

    private fun enableComScore() {
        Logger.d(LogTag.COM_SCORE, "Enable ComScore library")

        if (isInitialized) {
            Analytics.getConfiguration().setPersistentLabel("cs_ucfr", getConsentValue(true))
        } else {
            initialize(true)
        }

        maybeShowComScoreToast(true)
    }

    /**
     * Encodes consent as the "cs_ucfr" label value: true gives "1", false gives "0".
     */
    private fun getConsentValue(consentValue: Boolean): String {
        return if (consentValue) {
            "1"
        } else {
            "0"
        }
    }

    private fun initialize(consentValue: Boolean) {
        isInitialized = true

        // The consent label goes into the client at build time, so the very first start already
        // carries the user's choice.
        val configuration = PublisherConfiguration.Builder()
            .persistentLabels(mutableMapOf("cs_ucfr" to getConsentValue(consentValue)))
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
            .build()

        Analytics.getConfiguration().setApplicationName("Streaming App for Android")
        Analytics.getConfiguration().setApplicationVersion(BuildConfigUtil.getVersionNumber())
        // The publisher client is registered before start so the session begins with it attached.
        Analytics.getConfiguration().addClient(configuration)
        Analytics.start(context)
    }

    private fun maybeShowComScoreToast(consentValue: Boolean) {
        if (BuildConfigUtil.isDebugConfigEnabled() && analyticsDebugToaster.isDebugAnalyticsToastEnabled) {
            toastUtil.showToast("Is ComScore Enabled: $consentValue")
        }
    }

    fun onGdprConsentStatusChanged(isConsentingToTrackingDataCollection: Boolean) {
        if (isConsentingToTrackingDataCollection) {
            enableComScore()
        } else {
            disableComScore()
        }
    }

    companion object
}
