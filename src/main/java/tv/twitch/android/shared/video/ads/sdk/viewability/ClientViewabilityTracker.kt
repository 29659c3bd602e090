/*
 * Sends viewability analytics events and non-fatal crash reports for OM verification. Every event
 * goes through trackEvent, which starts from properties of the current trackingVideoAdType and
 * marks the context as client. It then adds the verification's vendor, script and parameters, and
 * lets extras override the rest. The AdVerificationContext companions derive an ad's id, position
 * and pod size from either ad model.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import android.content.Context
import androidx.annotation.StringRes
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.sdk.VAST
import tv.twitch.android.shared.ads.models.sdk.VerificationType
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.shared.ads.tracking.TrackingVideoAdType
import tv.twitch.android.shared.ads.tracking.VideoAdTrackingUtil
import tv.twitch.android.util.LogTag
import javax.inject.Inject

class ClientViewabilityTracker @Inject constructor(
    private val videoAdTrackingUtil: VideoAdTrackingUtil,
    private val analyticsTracker: AnalyticsTracker,
    private val crashReporterUtil: CrashReporterUtil,
    private val context: Context,
) {
    /**
     * Set from outside. When null, the base map is empty and the session tracker skips debug
     * verification params.
     */
    var trackingVideoAdType: TrackingVideoAdType? = null

    private fun trackEvent(
        eventName: String,
        adVerificationContext: ViewabilityProperties?,
        extras: Map<String, Any?>? = null
    ) {
        val properties = when (val type = trackingVideoAdType) {
            is TrackingVideoAdType.Client -> {
                videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(
                    type.adRequestInfo,
                ).apply {
                    type.adMetadata?.let { videoAdTrackingUtil.addMetedataProperties(this, it) }
                }
            }
            is TrackingVideoAdType.SureStream -> {
                mutableMapOf<String, Any?>().apply {
                    videoAdTrackingUtil.attachSureStreamMetadataProperties(
                        this,
                        type.sureStreamAdMetadata,
                    )
                }
            }
            null -> {
                mutableMapOf()
            }
        }
        // Keys from the verification context overwrite base keys of the same name, except
        // ad_position and total_ads, where a value already in the base map is kept.
        properties["context"] = "client"
        adVerificationContext?.let {
            properties["vendor"] = it.vendorName
            properties["verification_script"] = it.verificationScript
            properties["verification_params"] = it.verificationParams
            if (!properties.containsKey("ad_position")) {
                properties["ad_position"] = it.adPosition
            }

            if (!properties.containsKey("total_ads")) {
                properties["total_ads"] = it.totalAds
            }
        }
        // Extras are applied last, so their keys win over everything above.
        extras?.let {
            properties.putAll(it)
        }

        analyticsTracker.trackEvent(eventName, properties)
    }

    fun trackAdVerificationDomainSwapped(adVerificationContext: ViewabilityProperties) {
        trackEvent("ad_verification_domain_swap", adVerificationContext)
    }

    fun trackAdVerificationError(
        adVerificationContext: ViewabilityProperties?,
        errorCode: Int,
        @StringRes messageResId: Int,
        e: Throwable? = null
    ) {
        // Only a present throwable goes to the crash reporter; the analytics event is sent either
        // way, with its message resolved from the string resource.
        e?.let { throwable ->
            crashReporterUtil.logTaggedNonFatalException(
                LogTag.ADS,
                throwable,
                messageResId
            )
        }
        trackEvent(
            "ad_verification_error",
            adVerificationContext,
            mutableMapOf<String, Any?>().apply {
                set("error_code", errorCode)
                set("error_message", context.resources.getString(messageResId))
            }
        )
    }

    /**
     * Sends one error event per property, plus one crash report each when e is present; an empty
     * list sends nothing.
     */
    fun trackAdVerificationErrorForEach(
        viewabilityProperties: List<ViewabilityProperties>,
        errorCode: Int,
        @StringRes messageResId: Int,
        e: Throwable?
    ) {
        viewabilityProperties.forEach { verificationContext ->
            trackAdVerificationError(
                adVerificationContext = verificationContext,
                errorCode = errorCode,
                messageResId = messageResId,
                e = e
            )
        }
    }

    /**
     * No context is passed, so only the extras describe the verification; verification_script
     * holds the first JavaScriptResource object itself, or null when there is none.
     */
    fun trackAdVerificationNotExecuted(verification: VerificationType) {
        trackEvent(
            "ad_verification_not_executed",
            null,
            mutableMapOf<String, Any?>().apply {
                set("vendor", verification.vendor)
                set("verification_params", verification.verificationParameters)
                set("verification_script", verification.javaScriptResource.firstOrNull())
            }
        )
    }

    /**
     * Same event for the VideoAdPod model, reading its javaScriptResources list.
     */
    fun trackAdVerificationNotExecuted(adVerification: AdVerification) {
        trackEvent(
            "ad_verification_not_executed",
            null,
            mutableMapOf<String, Any?>().apply {
                set("vendor", adVerification.vendor)
                set("verification_params", adVerification.verificationParameters)
                set("verification_script", adVerification.javaScriptResources.firstOrNull())
            }
        )
    }

    fun trackAdVerificationParsed(adVerificationContext: ViewabilityProperties) {
        trackEvent("ad_verification_parsed", adVerificationContext)
    }

    fun trackAdVerificationStarted(adVerificationContext: ViewabilityProperties) {
        trackEvent("ad_verification_start", adVerificationContext)
    }

    /**
     * Identifies an ad within its pod. The parser stores one on each ViewabilityProperties and
     * matches its adId when collecting properties per ad.
     */
    data class AdVerificationContext(
        val adId: String,
        val adPosition: Int,
        val totalAds: Int,
    ) {
        companion object {
            /**
             * Position and pod size come straight from the ad's pod info.
             */
            fun fromVideoAd(videoAd: VideoAd): AdVerificationContext {
                val totalAds = videoAd.adPodInfo.podSize
                return AdVerificationContext(
                    adId = videoAd.id,
                    adPosition = videoAd.adPodInfo.positionInPod,
                    totalAds = totalAds
                )
            }

            fun fromVastAd(vastAd: VAST.Ad, vast: VAST): AdVerificationContext {
                // With no sequence, position is the index of the first ad sharing this id, counted
                // from one, or 0 if none matches; e.g. the third of three ads gives 3 and total
                // 3.
                return AdVerificationContext(
                    adId = vastAd.inlineAdId,
                    adPosition = vastAd.sequence ?: (vast.ads.indexOfFirst { it.inlineAdId == vastAd.inlineAdId } + 1),
                    totalAds = vast.ads.size
                )
            }
        }
    }

    companion object
}
