/*
 * Builds the DSA URL input for a browse-page display ad from two mutable fields, displayAdInfo and
 * adSessionId, plus the build version, analytics app session, theme and locale. Callers must
 * assign those fields before calling observeDSAUrlInput, because the values are read at call time
 * and wrapped in a one-item Flowable. Showing or hiding the DSA view flips the shared
 * dialog-status flag.
 */
package tv.twitch.android.shared.ads.dsa.input

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.shared.ads.dsa.DSADialogStatusProviderImpl
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.tracking.AdPageViewMedium

class BrowseDisplayAdDSAUrlInputProvider @Inject constructor(
    private val buildConfig: IBuildConfig,
    private val localeUtil: LocaleUtil,
    private val androidContext: Context,
    private val dsaDialogStatusProvider: DSADialogStatusProviderImpl,
    private val analyticsTracker: AnalyticsTracker,
): DSAUrlInputProvider {
    /**
     * When this is null, every ad field derived from it is null in the emitted input, while the
     * client fields are still filled.
     */
    var displayAdInfo: DisplayAdInfo? = null
    var adSessionId: String? = null

    /**
     * Captures a snapshot: all values are read when this method runs, not on subscription, so
     * later field changes are not seen by an existing Flowable.
     */
    override fun observeDSAUrlInput(): Flowable<DSAUrlInput> {
        val advertiserId = displayAdInfo?.transparencyInfo?.advertiserId
        val campaignId = displayAdInfo?.transparencyInfo?.campaignId
        val adCreativeVersion = displayAdInfo?.transparencyInfo?.version
        val selectionSignals = displayAdInfo?.transparencyInfo?.selectionSignals
        val adId = displayAdInfo?.adId
        val adCreativeId = displayAdInfo?.creativeCfId
        val adChannelId: Int? = displayAdInfo?.programId
        // The slot name is fixed to "BDA", and duration and page URL stay null.
        val ad = DSAUrlInput.Ad(
            advertiserIDNS = advertiserId,
            campaignIDNS = campaignId,
            dsaVersion = adCreativeVersion,
            selectionSignals = selectionSignals,
            adIDValue = adId,
            creativeIDValue = adCreativeId,
            adProgramIDValue = adChannelId,
            mediaDurationInSeconds = null,
            slotName = "BDA",
            pageURL = null,
            adSessionId = adSessionId,
        )
        val env = buildConfig.versionName
        val appSessionId = analyticsTracker.appSessionId
        val theme = DSAUrlInputProvider.getTheme(androidContext)
        val adLogContext = AdPageViewMedium.TwitchHome.trackingName
        val adLogLocale = localeUtil.userLanguageTagNoLowerCase
        // Positional arguments follow channel, deviceType, version, sessionIDValue, theme,
        // ttContent, ttMedium, locale. Channel and ttContent are null, and ttMedium is the
        // TwitchHome tracking name.
        val client = DSAUrlInput.Client(null, "android", env, appSessionId, theme, null, adLogContext, adLogLocale)

        return Flowable.just(DSAUrlInput(ad, client))
    }

    override fun onDSAViewShown() {
        // Marks the shared DSA dialog as open; onDSAViewHidden clears it.
        dsaDialogStatusProvider.setActive(true)
    }

    override fun onDSAViewHidden() {
        dsaDialogStatusProvider.setActive(false)
    }
}
