/*
 * Sends audio ad errors to two places. Every error is turned into a VAST error and passed to the
 * ad event reporter. Fatal errors are also tracked through the theatre ad tracker under the audio
 * ads availability component. recordError and recordAudioAdCompanionError share the VAST step and
 * differ only in which tracker call they make. recordSpadeError can be called on its own to skip
 * the VAST step.
 */
package tv.twitch.android.shared.audio.ads

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent

class AudioAdErrorReporter @Inject constructor(
    private val adTracker: TheatreAdTracker,
    private val eventReporter: AdEventReporter,
) : LifecycleAware by eventReporter {

    override fun isActive(): Boolean = false

    fun recordError(
        error: AmazonVideoAdsError,
        message: String?,
    ) {
        // The VAST error goes out before any fatal check, so non-fatal errors reach the event
        // reporter too.
        sendErrorReportingPixels(error)
        recordSpadeError(error, message)
    }

    fun recordAudioAdCompanionError(
        error: AmazonVideoAdsError,
        message: String?,
    ) {
        sendErrorReportingPixels(error)
        recordCompanionAdSpadeError(error, message)
    }

    fun recordSpadeError(
        error: AmazonVideoAdsError,
        message: String?,
    ) {
        val formattedErrorMessage = getFormattedErrorMessage(error, message)
        // Non-fatal errors produce no tracker event.
        if (error.isFatal) {
            adTracker.trackAdError(
                errorCode = error.errorCode.toString(),
                errorType = error.errorType.toString(),
                message = formattedErrorMessage,
                availabilityComponent = AvailabilityComponent.AudioAds
            )
        }
    }

    private fun recordCompanionAdSpadeError(
        error: AmazonVideoAdsError,
        message: String?,
    ) {
        val formattedErrorMessage = getFormattedErrorMessage(error, message)
        if (error.isFatal) {
            adTracker.trackCompanionAdError(
                errorCode = error.errorCode.toString(),
                errorType = error.errorType.toString(),
                message = formattedErrorMessage,
                availabilityComponent = AvailabilityComponent.AudioAds
            )
        }
    }

    /**
     * A null message falls back to the error's string form, so the tracker always gets a non-null
     * message.
     */
    private fun getFormattedErrorMessage(
        error: AmazonVideoAdsError,
        message: String?,
    ) = message ?: error.toString()

    private fun sendErrorReportingPixels(
        error: AmazonVideoAdsError,
    ) {
        eventReporter.reportError(error.toVASTError())
    }
}
