/*
 * Turns the verification entries of an ad pod into OM ad sessions. Both pod shapes, a parsed VAST
 * document or a VideoAdPod, are walked ad by ad. Each verification whose first JavaScript resource
 * is browser-optional becomes a VerificationParams holding one script resource and its
 * ViewabilityProperties; every other one becomes a VerificationNotExecuted with a reason code and
 * access to its tracking URLs. createAdSessionManager then groups the parsed entries by ad id and
 * registers one session factory per id in a new AdViewabilitySessionManager, reporting parse,
 * not-executed and error outcomes to ClientViewabilityTracker as they happen.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import android.net.Uri
import coil.base2.R
import com.iab.omid.library.amazon.adsession.AdSessionConfiguration
import com.iab.omid.library.amazon.adsession.AdSessionContext
import com.iab.omid.library.amazon.adsession.Partner
import com.iab.omid.library.amazon.adsession.VerificationScriptResource
import java.net.URI
import java.net.URL
import java.util.Locale
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.VideoAdPod
import tv.twitch.android.shared.ads.models.sdk.VAST
import tv.twitch.android.shared.ads.models.sdk.VerificationType
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.shared.ads.models.vast.JavaScriptResource
import tv.twitch.android.shared.ads.om.sdk.OmSdkFactory

/**
 * Adds the vendor name and parameters only when the data has parameters. The !! turns a null from
 * either factory into a NullPointerException, which the caller's catch reports as a load error.
 */
private fun createVerificationScriptResource(data: VerificationParamTransformer.VerificationData) =
    if (!data.hasParams()) {
        VerificationScriptResource.createVerificationScriptResourceWithoutParameters(data.url)!!
    } else {
        VerificationScriptResource.createVerificationScriptResourceWithParameters(
            data.vendorName,
            data.url,
            data.verificationParams
        )!!
    }

/**
 * Holds no per-pod state: each createAdSessionManager call builds a fresh result and manager, and
 * a new VerificationParamTransformer is made for each verification from allowedDomains.
 */
class AdViewabilitySessionParser(private val omSdkFactory: OmSdkFactory, private val partner: Partner, private val allowedDomains: List<String>,
                                 private val clientViewabilityTracker: ClientViewabilityTracker) {

    /**
     * Accumulator for one parse pass; the add methods append to its two lists in pod order.
     */
    class VerificationParseResult {
        val verificationParams = mutableListOf<VerificationParams>()
        val verificationsNotExecuted = mutableListOf<VerificationNotExecuted>()
    }

    data class VerificationParams(val adId: String,
                                  val verificationScriptResource: List<VerificationScriptResource>,
                                  val viewabilityProperties: ViewabilityProperties)

    /**
     * reason holds one of the VerificationErrors codes as a string.
     */
    data class VerificationNotExecuted(val verificationErrorTrackable: VerificationErrorTrackable, val reason: String)

    /**
     * Lets callers fetch a failed verification's tracking URLs for an event type without knowing
     * which ad model it came from.
     */
    interface VerificationErrorTrackable {
        fun getTrackingUrlsForType(type: String): List<Uri>
    }

    class VideoAdVerificationErrorTrackable(private val adVerification: AdVerification) : VerificationErrorTrackable {
        override fun getTrackingUrlsForType(type: String): List<Uri> {
            // Event names are lowercased in the English locale before comparing, so type must be
            // given in lowercase to match any entry.
            return adVerification.trackingEvents.filter { it.event.lowercase(Locale.ENGLISH) == type }.map { Uri.parse(it.value) }
        }
    }

    class VastVerificationErrorTrackable(private val verificationType: VerificationType) : VerificationErrorTrackable {
        override fun getTrackingUrlsForType(type: String): List<Uri> {
            return verificationType.trackingEvents.tracking.filter { it.event.lowercase(Locale.ENGLISH) == type }.map { Uri.parse(it.value) }
        }
    }

    /**
     * Reasons reported when a verification is not executed:
     *
     * "1" the verification resource was rejected
     *
     * "2" the verification is not supported
     *
     * "3" the verification resource could not be loaded
     */
    enum class VerificationErrors(private val errorValue: String) {
        VERIFICATION_RESOURCE_REJECTED("1"),
        VERIFICATION_NOT_SUPPORTED("2"),
        RESOURCE_LOAD_ERROR("3");

        /**
         * Returns the bare code, which is what the not-executed results store as their reason.
         */
        override fun toString(): String {
            return errorValue
        }
    }

    /**
     * Extract verification resources and parameters from a video ad pod
     * Returns the parsed verifications and those that were not executed
     */
    private fun extractVerificationResourcesFromVast(pod: VideoAdPod): VerificationParseResult {
        val result = VerificationParseResult()
        // index + 1 is the ad's one-based place in the pod and becomes adPosition in the
        // properties.
        pod.ads.forEachIndexed { index, ad ->
            ad.adVerifications.forEach { adVerificationType ->
                val params = adVerificationType.verificationParameters
                // Only the first JavaScript resource of a verification is considered; having none
                // gives a null resource, which ends up reported as not supported.
                val resource = adVerificationType.javaScriptResources.firstOrNull()

                addVerificationTypeToParseResult(
                    index + 1,
                    ad,
                    ad.id,
                    resource,
                    params,
                    adVerificationType,
                    result
                )
            }
        }

        return result
    }

    private fun addVerificationTypeToParseResult(
        adIndex: Int,
        ad: VideoAd,
        adId: String,
        resource: JavaScriptResource?,
        params: String?,
        adVerificationType: AdVerification,
        result: VerificationParseResult
    ) {
        // The pod info supplies the context; its adId is what createAdSessionManager later matches
        // when collecting properties per ad.
        val savedAdContext = ClientViewabilityTracker.AdVerificationContext.fromVideoAd(ad)

        // Only resources flagged browser-optional are run. A null resource, or any flag value
        // other than true, falls to the not-supported branch with reason 2.
        if (resource?.isBrowserOptional == true) {
            try {
                // A malformed URI throws URISyntaxException and a non-absolute one throws from
                // toURL; both are caught below as a load error, reason 3.
                val url = URI(resource.value).toURL()
                val verificationParamTransformer = VerificationParamTransformer(allowedDomains)
                val verificationData =
                    verificationParamTransformer.getVerificationDataForVerificationResource(
                        url = url,
                        vendor = adVerificationType.vendor,
                        verificationParams = params
                    )

                // Null parameters are stored as an empty string. adPosition is the one-based loop
                // index, while totalAds comes from the ad's pod info.
                val viewabilityProperties = ViewabilityProperties(
                    vendorName = verificationData.vendorName,
                    verificationScript = verificationData.url.toString(),
                    verificationParams = verificationData.verificationParams ?: "",
                    adVerificationContext = savedAdContext,
                    adPosition = adIndex,
                    totalAds = ad.adPodInfo.podSize
                )

                // Parsed is reported before the domain check, so a swapped resource gets both a
                // parsed and a domain-swap event.
                clientViewabilityTracker.trackAdVerificationParsed(adVerificationContext = viewabilityProperties)

                // This check only sends the domain-swap event; the verification data used below
                // was already built.
                if (verificationParamTransformer.shouldReplaceVendorUrl(url = url)) {
                    clientViewabilityTracker.trackAdVerificationDomainSwapped(
                        adVerificationContext = viewabilityProperties
                    )
                }

                result.verificationParams.add(
                    VerificationParams(
                        adId,
                        listOf(createVerificationScriptResource(verificationData)),
                        viewabilityProperties
                    )
                )
            } catch (e: Exception) {
                // Any exception while building the entry lands here, including one from the
                // tracking calls above. No entry is added to verificationParams, though the parsed
                // event may already have gone out.
                result.verificationsNotExecuted.add(
                    VerificationNotExecuted(
                        verificationErrorTrackable = VideoAdVerificationErrorTrackable(adVerificationType),
                        reason = VerificationErrors.RESOURCE_LOAD_ERROR.toString()
                    )
                )
                clientViewabilityTracker.trackAdVerificationNotExecuted(adVerification = adVerificationType)
            }
        } else {
            // Unsupported verifications are recorded with reason 2 and reported, and no session
            // resource is created for them.
            result.verificationsNotExecuted.add(
                VerificationNotExecuted(
                    verificationErrorTrackable = VideoAdVerificationErrorTrackable(adVerificationType),
                    reason = VerificationErrors.VERIFICATION_NOT_SUPPORTED.toString()
                )
            )
            clientViewabilityTracker.trackAdVerificationNotExecuted(adVerification = adVerificationType)
        }
    }

    /**
     * Extract verification resources and parameters from VAST
     * Returns the parsed verifications and those that were not executed
     */
    private fun extractVerificationResourcesFromVast(vast: VAST): VerificationParseResult {
        val result = VerificationParseResult()
        vast.ads.forEachIndexed { index, ad ->
            val verificationTypesInAd = mutableListOf<VerificationType>()
            // Inline and wrapper verifications of an ad are handled together, inline first; an ad
            // with neither yields nothing.
            verificationTypesInAd.addAll(ad.inLine?.adVerifications?.verification ?: emptyList())
            verificationTypesInAd.addAll(ad.wrapper?.adVerifications?.verification ?: emptyList())

            verificationTypesInAd.forEach { adVerificationType ->
                val params = adVerificationType.verificationParameters
                val resource = adVerificationType.javaScriptResource.firstOrNull()

                // Ads are keyed by inlineAdId, the same id fromVastAd puts into the context, so
                // grouping and context filtering in createAdSessionManager line up.
                addVerificationTypeToParseResult(
                    vast,
                    index + 1,
                    ad,
                    ad.inlineAdId,
                    resource,
                    params,
                    adVerificationType,
                    result
                )
            }
        }

        return result
    }

    private fun addVerificationTypeToParseResult(
        vast: VAST,
        adIndex: Int,
        ad: VAST.Ad,
        adId: String,
        resource: VerificationType.JavaScriptResource?,
        params: String?,
        adVerificationType: VerificationType,
        result: VerificationParseResult
    ) {
        // The context takes its position from the ad's sequence when present, while adPosition
        // below is always the loop index.
        val savedAdContext =
            ClientViewabilityTracker.AdVerificationContext.fromVastAd(ad, vast = vast)
        if (resource?.isBrowserOptional == true) {
            try {
                val url = URI(resource.value).toURL()
                val verificationParamTransformer = VerificationParamTransformer(allowedDomains)
                val verificationData =
                    verificationParamTransformer.getVerificationDataForVerificationResource(
                        url = url,
                        vendor = adVerificationType.vendor,
                        verificationParams = params
                    )

                // totalAds counts every ad in the document, the same count the context uses.
                val viewabilityProperties = ViewabilityProperties(
                    vendorName = verificationData.vendorName,
                    verificationScript = verificationData.url.toString(),
                    verificationParams = verificationData.verificationParams ?: "",
                    adVerificationContext = savedAdContext,
                    adPosition = adIndex,
                    totalAds = vast.ads.size
                )

                clientViewabilityTracker.trackAdVerificationParsed(adVerificationContext = viewabilityProperties)

                if (verificationParamTransformer.shouldReplaceVendorUrl(url = url)) {
                    clientViewabilityTracker.trackAdVerificationDomainSwapped(
                        adVerificationContext = viewabilityProperties
                    )
                }

                result.verificationParams.add(
                    VerificationParams(
                        adId,
                        listOf(createVerificationScriptResource(verificationData)),
                        viewabilityProperties
                    )
                )
            } catch (e: Exception) {
                // Same outcomes as the VideoAdPod path, but the tracking URLs come from the
                // VerificationType's tracking list.
                result.verificationsNotExecuted.add(
                    VerificationNotExecuted(
                        verificationErrorTrackable = VastVerificationErrorTrackable(adVerificationType),
                        reason = VerificationErrors.RESOURCE_LOAD_ERROR.toString()
                    )
                )
                clientViewabilityTracker.trackAdVerificationNotExecuted(verification = adVerificationType)
            }
        } else {
            result.verificationsNotExecuted.add(
                VerificationNotExecuted(
                    verificationErrorTrackable = VastVerificationErrorTrackable(adVerificationType),
                    reason = VerificationErrors.VERIFICATION_NOT_SUPPORTED.toString()
                )
            )
            clientViewabilityTracker.trackAdVerificationNotExecuted(verification = adVerificationType)
        }
    }

    /**
     * Creates a session manager with one ad session per ad id that has verification resources
     * Returns the manager together with the verifications that were not executed
     */
    fun createAdSessionManager(
        adPod: AdPod,
        jsContent: String
    ): Pair<AdViewabilitySessionManager, MutableList<VerificationNotExecuted>> {
        // Picks the overload for the pod's payload; as an expression, this when must cover every
        // AdPod case.
        val result = when (adPod) {
            is AdPod.Vast -> {
                extractVerificationResourcesFromVast(adPod.vast)
            }

            is AdPod.VideoAdPod -> {
                extractVerificationResourcesFromVast(adPod.videoAdPod)
            }
        }

        val adViewabilitySessionManager = AdViewabilitySessionManager()

        // Entries without script resources are left out of grouping, so an id gets a session only
        // if one of its entries carries a resource. groupBy keeps pod order within each id.
        val containsResources = result.verificationParams.filterNot { it.verificationScriptResource.isEmpty() }
        val verificationParamsMapById = containsResources.groupBy { it.adId }

        // Each id is handled on its own; a failure for one id is reported and the loop goes on to
        // the next.
        verificationParamsMapById.keys.forEach { id ->
            // have to map all to find all vendors that should be applied for each adId
            val allSavedAdContextsMapById =
                result.verificationParams.map { it.viewabilityProperties }
                    .filter { it.adVerificationContext.adId == id }
            // These URLs are stored with the session; the factory below builds the same resource
            // list again when it runs.
            val verificationScriptResources =
                verificationParamsMapById[id]?.flatMap { it.verificationScriptResource }
                    ?: emptyList()
            // If the configuration fails, createAdSessionConfiguration has already reported code
            // 106 for each property, and the else branch below also reports code 105.
            val adSessionConfiguration = createAdSessionConfiguration(allSavedAdContextsMapById)
            if (adSessionConfiguration != null) {
                try {
                    // The factory captures the configuration and jsContent. It builds the OM
                    // session from this id's resources, plus one extra resource with vendor name
                    // twitch-debug when debug params are passed in.
                    adViewabilitySessionManager.createAdSession(
                        id,
                        adSessionLazy = { debugParams ->
                            val debugScriptResource = if (debugParams != null) {
                                // URL() throws MalformedURLException if the debug URL string is
                                // malformed.
                                listOf(
                                    VerificationScriptResource
                                        .createVerificationScriptResourceWithParameters(
                                            "twitch-debug",
                                            URL(debugParams.resourceUrl),
                                            debugParams.verificationParams
                                        )
                                )
                            } else {
                                emptyList()
                            }
                            val verificationScriptResources =
                                verificationParamsMapById[id]?.flatMap { it.verificationScriptResource }
                                    ?: emptyList()
                            val debugJsContent = jsContent
                            val adSessionContext =
                                createAdSessionContext(
                                    debugJsContent,
                                    verificationScriptResources.plus(debugScriptResource)
                                )

                            omSdkFactory.createAdSession(
                                adSessionConfiguration,
                                adSessionContext
                            )
                        },
                        verificationScriptResources,
                        allSavedAdContextsMapById
                    )
                } catch (e: IllegalArgumentException) {
                    // Reported once per property of this id with code 203; no session is stored
                    // for the id, since the map is written only after construction succeeds.
                    clientViewabilityTracker.trackAdVerificationErrorForEach(
                        viewabilityProperties = allSavedAdContextsMapById,
                        errorCode = 203,
                        messageResId = R.string.failed_to_instantiate_ad_session,
                        e = e
                    )
                }
            } else {
                clientViewabilityTracker.trackAdVerificationErrorForEach(
                    viewabilityProperties = allSavedAdContextsMapById,
                    errorCode = 105,
                    messageResId = R.string.failed_to_instantiate_ad_session_context,
                    e = IllegalStateException("failed To Instantiate Ad Session Context")
                )
            }
        }

        // The not-executed list is returned as built, in pod order; session creation failures go
        // only to the tracker.
        return adViewabilitySessionManager to result.verificationsNotExecuted
    }

    /**
     * Returns null instead of throwing on IllegalArgumentException, after reporting code 106 once
     * per property.
     */
    private fun createAdSessionConfiguration(properties: List<ViewabilityProperties>): AdSessionConfiguration? {
        return try {
            omSdkFactory.createAdSessionConfiguration()
        } catch (e: IllegalArgumentException) {
            clientViewabilityTracker.trackAdVerificationErrorForEach(
                viewabilityProperties = properties,
                errorCode = 106,
                messageResId = R.string.failed_to_instantiate_ad_session_configuration,
                e = e
            )

            null
        }
    }

    /**
     * Builds a native session context for the partner with the given JS content and resources; it
     * is called only from the factory lambda.
     */
    private fun createAdSessionContext(jsContent: String, verificationScriptResource: List<VerificationScriptResource>): AdSessionContext {
        return omSdkFactory.createNativeAdSessionContext(
            partner,
            jsContent,
            verificationScriptResource
        )
    }
}
