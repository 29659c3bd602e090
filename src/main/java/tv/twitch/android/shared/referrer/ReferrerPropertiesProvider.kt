/*
 * Works out where an Activity launch came from and, once per install, fetches Play install
 * referrer data so the app install can be tracked. updateProperties builds ReferrerProperties from
 * the launching intent and pushes them to a StateObserver, which observeProperties exposes as a
 * Flowable. maybeFetchInstallReferrerInBackground connects an InstallReferrerClient, reads the
 * details on a background coroutine, and routes them to onInstallReferrerFetched or
 * onInstallReferrerError. Every listener path ends in onInstallReferrerProcessEnd, which signals
 * redirectStateSubject and clears the fetch flag. The persisted isTracked and errorCount values
 * carry state across launches.
 */
package tv.twitch.android.shared.referrer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.analytics.appbasic.AppInstallTracker
import tv.twitch.android.shared.preferences.UpgradeChecker
import tv.twitch.android.shared.referrer.model.CampaignParameters
import tv.twitch.android.util.LogArg

@Singleton
class ReferrerPropertiesProvider @Inject constructor(
    private val backgroundCoroutineScope: CoroutineScope,
    private val installReferrerPreference: InstallReferrerSharedPreference,
    private val crashReporterUtil: CrashReporterUtil,
    private val upgradeChecker: UpgradeChecker,
    private val appInstallTracker: AppInstallTracker,
) {

    companion object {
        /**
         * Once the persisted error count reaches this value, the install is tracked without
         * referrer data and no further fetches are attempted.
         */
        private const val MAX_ERRORS = 3
    }

    private val propertiesStateObserver = StateObserver<ReferrerProperties>()
    /**
     * Set by compareAndSet before connecting and cleared in onInstallReferrerProcessEnd, so only
     * one fetch is in flight at a time.
     */
    private val atomicIsFetchingInstallReferrer = AtomicBoolean(false)

    private fun buildProperties(activity: Activity): ReferrerProperties {
        return ReferrerProperties(
            getReferrerLauncherString(activity),
            activity.intent?.data
        )
    }

    private fun getReferrerLauncherString(activity: Activity): String? {
        var referrer = activity.intent?.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
        val referrerString: String? = activity.intent?.getStringExtra(Intent.EXTRA_REFERRER_NAME)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            referrer = activity.referrer
        } else if (referrer == null && referrerString != null) {
            referrer = Uri.parse(referrerString)
        }

        return when (referrer?.scheme) {
            "android-app" -> {
                try {
                    val referrerHost: String? = referrer.authority
                    // don't set AppCrawler as a referrer
                    if (referrerHost == "com.google.appcrawler") {
                        null
                    } else {
                        referrerHost
                    }
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            "http", "https" -> referrer.host
            else -> null
        }
    }

    /**
     * The persisted count is incremented before it is reported, so the first failure reports 1 and
     * the third reports 3 and triggers the fallback.
     */
    internal fun onInstallReferrerError(errorMessage: String) {
        installReferrerPreference.errorCount++
        appInstallTracker.trackInstallReferrerError(
            errorMessage,
            installReferrerPreference.errorCount
        )

        // Tracking the install and setting isTracked here stops
        // maybeFetchInstallReferrerInBackground from retrying on later launches.
        if (installReferrerPreference.errorCount >= MAX_ERRORS) {
            appInstallTracker.trackAppInstall()

            installReferrerPreference.isTracked = true
        }
    }

    /**
     * Called from the background coroutine. It records the install with the raw referrer details,
     * the parsed campaign properties and the launching referrer, then marks the install as
     * tracked.
     */
    internal fun onInstallReferrerFetched(
        referrerDetails: ReferrerDetails,
        isSimpleOpenAfterFreshInstall: Boolean,
        activity: Activity
    ) {
        val campaignParameters =
            CampaignParameters(referrerDetails.installReferrer)
        val referringPackageName = getReferrerLauncherString(activity)

        appInstallTracker.trackAppInstall(
            referrerDetails,
            campaignParameters.properties,
            referringPackageName
        )

        installReferrerPreference.isTracked = true

        // Logic to handle deferred deep link
        if (isSimpleOpenAfterFreshInstall && campaignParameters.isInstallReferrerUrlValid) {
            // The intent is rewritten only on a plain first launch with a valid referrer URL.
            // Because redirectStateSubject has not emitted yet for that case, code that waits on
            // it sees the deferred link as the intent data.
            activity.intent.putExtra("url", referrerDetails.installReferrer)
            activity.intent.putExtra("fromDeferredDeepLink", true)
            activity.intent.data = campaignParameters.installReferrerAsUri
        }
    }

    /**
     * isConnectionSetup is false only when the service has disconnected, so endConnection is
     * skipped for a connection that is already gone.
     */
    private fun onInstallReferrerProcessEnd(
        redirectStateSubject: BehaviorSubject<Unit>,
        installReferrerClient: InstallReferrerClient,
        isConnectionSetup: Boolean = true
    ) {
        // May emit a second time when the caller already emitted at the start. Subscribers of the
        // BehaviorSubject see only a Unit signal.
        redirectStateSubject.onNext(Unit)
        if (isConnectionSetup) {
            installReferrerClient.endConnection()
        }
        atomicIsFetchingInstallReferrer.set(false)
    }

    /**
     * If the install referrer data has not yet been tracked for this app install, fetch it now in the background.
     * After 3 errors the install is tracked without install referrer data.
     */
    fun maybeFetchInstallReferrerInBackground(activity: Activity, redirectStateSubject: BehaviorSubject<Unit>) {
        // A fresh install opened without intent data is the only case that can receive a deferred
        // deep link from the referrer.
        val isSimpleOpenAfterFreshInstall =
            upgradeChecker.isFreshInstall && activity.intent.data == null
        // Other launches unblock the redirect right away. A plain first launch waits for
        // onInstallReferrerProcessEnd, so the deferred link can be written to the intent first.
        if (!isSimpleOpenAfterFreshInstall) {
            redirectStateSubject.onNext(Unit)
        }

        // If the Install Referrer data was already tracked for this install or is currently being fetched
        // on a different thread, do not fetch the install referrer data again.
        if (!installReferrerPreference.isTracked && atomicIsFetchingInstallReferrer.compareAndSet(false, true)) {
            // The listener captures this client, and every outcome hands it to
            // onInstallReferrerProcessEnd.
            val referrerClient = InstallReferrerClient.newBuilder(activity).build()

            referrerClient.startConnection(
                object : InstallReferrerStateListener {

                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // Any response other than OK is logged as non-fatal and counted toward
                        // MAX_ERRORS.
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            // Just before we query the Install Referrer API offload this work from the main thread
                            backgroundCoroutineScope.launch {
                                // This stays null when the read throws RemoteException, and the
                                // null is then counted as an install referrer error.
                                var referrerDetails: ReferrerDetails? = null
                                try {
                                    referrerDetails = referrerClient.installReferrer
                                } catch (e: RemoteException) {
                                    crashReporterUtil.throwDebugAndLogProd(e, R.string.get_install_referrer_data_error)
                                }
                                if (referrerDetails != null) {
                                    onInstallReferrerFetched(
                                        referrerDetails,
                                        isSimpleOpenAfterFreshInstall,
                                        activity
                                    )
                                } else {
                                    onInstallReferrerError(CrashReporter.getUnsafeLogMessage(R.string.get_install_referrer_data_error))
                                }
                                onInstallReferrerProcessEnd(redirectStateSubject, referrerClient)
                            }
                        } else {
                            // The numeric response code is the only argument passed to the log
                            // message.
                            val errorMessageArg = LogArg.Safe(responseCode.toString())
                            val errorMessage = CrashReporter.getUnsafeLogMessage(
                                R.string.connect_to_install_referrer_service_error,
                                errorMessageArg
                            )

                            crashReporterUtil.logNonFatal(
                                R.string.connect_to_install_referrer_service_error,
                                errorMessageArg
                            )

                            onInstallReferrerError(errorMessage)
                            onInstallReferrerProcessEnd(redirectStateSubject, referrerClient)
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        // Try to reconnect in the next call to this method, or use the fallback to unblock the UI
                        onInstallReferrerProcessEnd(redirectStateSubject, referrerClient, false)
                    }
                }
            )
        }
    }

    /**
     * Emits the properties most recently pushed by updateProperties.
     */
    fun observeProperties(): Flowable<ReferrerProperties> = propertiesStateObserver.stateObserver()

    /**
     * Rebuilds the properties from the activity's current intent on each call, publishes them, and
     * returns the same instance.
     */
    fun updateProperties(activity: Activity): ReferrerProperties {
        val properties = buildProperties(activity)
        propertiesStateObserver.pushState(properties)
        return properties
    }
}
