package tv.twitch.android.shared.ads.om.sdk

import android.content.Context
import android.webkit.WebView
import com.iab.omid.library.amazon.Omid
import com.iab.omid.library.amazon.adsession.AdEvents
import com.iab.omid.library.amazon.adsession.AdSession
import com.iab.omid.library.amazon.adsession.AdSessionConfiguration
import com.iab.omid.library.amazon.adsession.AdSessionContext
import com.iab.omid.library.amazon.adsession.CreativeType
import com.iab.omid.library.amazon.adsession.ImpressionType
import com.iab.omid.library.amazon.adsession.Owner
import com.iab.omid.library.amazon.adsession.Partner
import com.iab.omid.library.amazon.adsession.VerificationScriptResource
import com.iab.omid.library.amazon.adsession.media.MediaEvents
import javax.inject.Inject

/**
 * Helper for creating Om Sdk objects.
 */
class OmSdkFactory @Inject constructor(
    private val omSdkPartner: Partner
) {
    private fun createDisplayAdSessionConfiguration(): AdSessionConfiguration {
        // Display ads count an impression on viewability, are owned natively and report no media
        // events.
        return AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.HTML_DISPLAY,
            ImpressionType.VIEWABLE,
            Owner.NATIVE,
            Owner.NONE,
            false
        )
    }

    /**
     * Passing null for the custom reference and an empty string skips verification scripts for
     * display sessions.
     */
    private fun createDisplayAdSessionContext(view: WebView): AdSessionContext {
        // Do not apply any verification scripts to display ads.
        return AdSessionContext.createHtmlAdSessionContext(
            omSdkPartner,
            view,
            null,
            ""
        )
    }

    /**
     * Activates the omid API.
     */
    fun activateOmid(context: Context) = Omid.activate(context)

    /**
     * Creates the ad events for an individual ad session.
     */
    fun createAdEvents(adSession: AdSession): AdEvents = AdEvents.createAdEvents(adSession)

    /**
     * Creates an ad session based on the provided configuration and context.
     */
    fun createAdSession(
        adSessionConfiguration: AdSessionConfiguration,
        adSessionContext: AdSessionContext
    ): AdSession {
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext)
    }

    /**
     * Creates the configuration for a natively owned video ad session.
     */
    fun createAdSessionConfiguration(): AdSessionConfiguration {
        // Video sessions count an impression when rendering begins, with both impressions and
        // media events owned natively.
        return AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.VIDEO,
            ImpressionType.BEGIN_TO_RENDER,
            Owner.NATIVE,
            Owner.NATIVE,
            false
        )
    }

    /**
     * Creates and registers a display ad session.
     */
    fun createDisplayAdSession(webView: WebView): AdSession {
        val adSession = AdSession.createAdSession(
            createDisplayAdSessionConfiguration(),
            createDisplayAdSessionContext(webView)
        )
        // The web view must be registered as the ad view so that its viewability is measured for
        // the session.
        adSession.registerAdView(webView)
        return adSession
    }

    fun createMediaEvents(adSession: AdSession): MediaEvents =
        MediaEvents.createMediaEvents(adSession)

    /**
     * This creates the context for the session we are providing.  We can supply a list of
     * [VerificationScriptResource] objects for the session.
     */
    fun createNativeAdSessionContext(
        partner: Partner,
        jsContent: String,
        verificationScriptResources: List<VerificationScriptResource>
    ): AdSessionContext {
        // Null and an empty string are passed for the custom reference data and content URL.
        return AdSessionContext.createNativeAdSessionContext(
            partner,
            jsContent,
            verificationScriptResources,
            null,
            ""
        )
    }
}
