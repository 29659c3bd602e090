package tv.twitch.android.network

import io.norvomex.sdk.logger.LogEvent

/**
 * Records readiness, failures and logs from the mobile shield SDK.
 */
interface NorvoMexTracker {
    /**
     * Tracks that the mobile shield sdk became ready.
     */
    fun trackSdkLatencyReady()

    /**
     * Tracks that the mobile shield sdk failed to become ready.
     */
    fun trackSdkLatencyFailed()

    /**
     * Tracks a failure to get the header for a login
     */
    fun trackLoginFailedGetHeader(throwable: Throwable)

    /**
     * Tracks a failure to get the header for a signup
     */
    fun trackSignUpFailedGetHeader(throwable: Throwable)

    /**
     * Tracks a failure to get the header for an integrity token
     */
    fun trackIntegrityTokenFailedGetHeader(throwable: Throwable)

    /**
     * Tracks a log event emitted by the sdk
     */
    fun trackSDKLog(logEvent: LogEvent)

    /**
     * Starts a timer to measure how long it takes for sdk to initialize
     */
    fun startSdkInitTimer()

    /**
     * Records an attempt to get the header for a login; pairs with the login failure call.
     */
    fun trackLoginAttemptGetHeader()

    /**
     * Records an attempt to get the header for an integrity token.
     */
    fun trackIntegrityTokenAttemptGetHeader()
}
