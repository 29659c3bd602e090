/*
 * Dagger module that wires the client-side ad stack: it binds interfaces to their implementations,
 * exposes named VAST fetch limits, builds the ad identity manager, and supplies player timeouts,
 * XPath tools and the OM SDK partner. Player timeouts pass through getTimeout, so turning on OM
 * verification replaces each of them with one long value. The VAST request and wrapper redirect
 * timeouts stay fixed.
 */
package tv.twitch.android.shared.video.ads.sdk

import android.content.Context

import com.iab.omid.library.amazon.adsession.Partner

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathFactory

import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.shared.ad.util.AdPlayerTimeouts
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager
import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieJar
import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieManager
import tv.twitch.android.shared.video.ads.sdk.sis.SisDeviceRegistration
import tv.twitch.android.shared.video.ads.sdk.sis.SisPreferences
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilityPresenter
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement

@Module
class ClientSideAdsModule {

    companion object {
        /**
         * Fixed VAST fetch limits: 8 s for the request and 4 s per wrapper redirect; neither goes
         * through getTimeout.
         */
        private const val VAST_REQUEST_TIMEOUT_MILLIS = 8_000L
        private const val WRAPPER_REDIRECT_TIMEOUT_MILLIS = 4_000L
        /**
         * Replaces every player timeout below while OM verification is enabled.
         */
        private const val OM_REQUEST_TIMEOUT_MILLIS = 60_000L
        /**
         * Defaults for AdPlayerTimeouts: loading, buffering and ad break buffer time, in that
         * order.
         */
        private const val PREPARE_AD_BREAK_TIMEOUT_MS = 8_000L
        private const val RESUME_AD_BREAK_TIMEOUT_MS = 6_000L
        private const val PLAY_MANIFEST_TIMEOUT_MS = 30_000L

        /**
         * Maximum number of VAST wrapper tags that should be processed.
         */
        internal const val MAX_WRAPPER_DEPTH = 5
    }

    /**
     * Prefers the OM value over the given default: with verification on, a 6,000 ms default
     * becomes 60,000 ms; with it off, 6,000 ms is returned unchanged.
     */
    private fun getTimeout(buildConfigUtil: BuildConfigUtil, defaultTimeout: Long): Long {
        return if (buildConfigUtil.isOmVerificationEnabled) {
            OM_REQUEST_TIMEOUT_MILLIS
        } else {
            defaultTimeout
        }
    }

    /**
     * AdsCookieJar backs both this AdsCookieManager binding and the named CookieJar in
     * AdsCookiesModule, so identity code and HTTP cookie handling go through the same class.
     */
    @Provides
    fun provideAdsCookieManager(adsCookieJar: AdsCookieJar): AdsCookieManager = adsCookieJar

    @Provides
    fun provideAdsHttpClient(defaultHttpClient: DefaultHttpClient): AdsHttpClient = defaultHttpClient

    /**
     * Caps VAST wrapper chains at MAX_WRAPPER_DEPTH, which is 5.
     */
    @Provides
    @Named("maxWrapperDepth")
    fun provideMaxWrapperDepth(): Int = MAX_WRAPPER_DEPTH

    @Provides
    @Named("vastRequestTimeout")
    fun provideVastRequestTimeout(): Long = VAST_REQUEST_TIMEOUT_MILLIS

    @Provides
    @Named("wrapperRedirectTimeout")
    fun provideWrapperRedirectTimeout(): Long = WRAPPER_REDIRECT_TIMEOUT_MILLIS

    @Provides
    @JvmName("provideAdIdentityManager\$shared_video_ads_sdk_release")
    internal fun provideAdIdentityManager(
        buildConfigUtil: BuildConfigUtil,
        context: Context,
        sisPreferences: SisPreferences,
        sisDeviceRegistration: SisDeviceRegistration,
        adsCookieManager: AdsCookieManager
    ): AdIdentityManager {
        // The app key is read from buildConfigUtil; the other arguments are passed through as
        // injected.
        return AdIdentityManager(
            appKey = buildConfigUtil.amazonId,
            context = context,
            sisPreferences = sisPreferences,
            sisDeviceRegistration = sisDeviceRegistration,
            adsCookieManager = adsCookieManager
        )
    }

    /**
     * Not a binding of this app-wide module: the viewability presenter follows one screen's player,
     * so the screens that show client ads bind it (TheatreBindingsModule).
     */
    fun provideAdViewabilityMeasurement(
        adViewabilityPresenter: AdViewabilityPresenter
    ): ViewabilityMeasurement = adViewabilityPresenter

    @Provides
    fun provideAdPlayerTimeouts(buildConfigUtil: BuildConfigUtil): AdPlayerTimeouts {
        // With OM verification off this gives 8,000, 6,000 and 30,000 ms; with it on, all three
        // are 60,000 ms.
        return AdPlayerTimeouts(
            loadingTimeOutMillis = getTimeout(buildConfigUtil, PREPARE_AD_BREAK_TIMEOUT_MS),
            bufferingTimeOutMillis = getTimeout(buildConfigUtil, RESUME_AD_BREAK_TIMEOUT_MS),
            adBreakBufferTimeMillis = getTimeout(buildConfigUtil, PLAY_MANIFEST_TIMEOUT_MS)
        )
    }

    /**
     * Unscoped, so Dagger calls this on each injection and each consumer gets its own factory and
     * XPath.
     */
    @Provides
    fun provideXPathFactory(): XPathFactory = XPathFactory.newInstance()

    @Provides
    fun provideXPath(xPathFactory: XPathFactory): XPath = xPathFactory.newXPath()

    /**
     * Identifies this integration to the OM SDK by a fixed partner name and the app's version
     * name.
     */
    @Provides
    fun providerOmSdkPartner(buildConfig: IBuildConfig): Partner =
        Partner.createPartner("Amazon", buildConfig.versionName)
}
