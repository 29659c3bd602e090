/*
 * Turns debug flags in the debugPrefs SharedPreferences into ad overrides. Each getter rereads its
 * flag on every access. When the flag is set, it returns the contents of a bundled raw resource, a
 * fixed test campaign name or a prebuilt DisplayAdResponse; otherwise it returns null. Nothing is
 * cached, so a changed preference takes effect on the next read.
 */
package tv.twitch.android.shared.ads.debug

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.models.StreamDisplayAdOverride
import tv.twitch.android.shared.ads.models.display.DisplayAdResponse
import tv.twitch.android.shared.ads.models.display.DisplayAdType

class DisplayAdOverrideProvider @Inject constructor(
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    private val context: Context,
) {
    /**
     * A stored name that is not a StreamDisplayAdOverride constant makes valueOf throw. A null
     * string gives None.
     */
    private val theatreDisplayAdOVerride: StreamDisplayAdOverride
        get() = debugSharedPrefs.getString(STREAM_DISPLAY_AD_OVERRIDE, StreamDisplayAdOverride.None.name)?.let { StreamDisplayAdOverride.valueOf(it) }
            ?: StreamDisplayAdOverride.None

    /**
     * takeIf keeps the resource id only when the flag is true. With the flag off, the resource is
     * never read and the result is null. The two getters below follow the same pattern.
     */
    val firstFeedAdResponseCreativeOverride: String?
        get() = FIRST_FEED_AD_RESPONSE.takeIf { debugSharedPrefs.getBoolean(FORCE_FIRST_FEED_ADS, false) }?.let {
            AdOverrideProvider.readRawResource(context, it)
        }

    val headlinerAdResponseCreativeOverride: String?
        get() = HEADLINER_AD_RESPONSE.takeIf { debugSharedPrefs.getBoolean(SHOW_HEADLINER_AD, false) }?.let {
            AdOverrideProvider.readRawResource(context, it)
        }

    val midAdResponseCreativeOverride: String?
        get() = MID_FEED_AD_RESPONSE.takeIf { debugSharedPrefs.getBoolean(FORCE_MID_FEED_AD, false) }?.let {
            AdOverrideProvider.readRawResource(context, it)
        }

    /**
     * Each test flag applies only to its own ad type. With both flags on, MidFeed gives
     * midfeedtest and FirstFeed gives firstfeedtest; any other type gives null.
     */
    fun getInFeedTestCampaign(displayAdType: DisplayAdType): String? {
        return when {
            debugSharedPrefs.getBoolean(ENABLE_FORCE_TEST_FIRST_FEED_AD, false) && displayAdType == DisplayAdType.FirstFeed -> {
                EXPERIMENT_FIRST_FEED_TEST_CAMPAIGN
            }
            debugSharedPrefs.getBoolean(ENABLE_FORCE_TEST_MID_FEED_AD, false) && displayAdType == DisplayAdType.MidFeed -> {
                EXPERIMENT_IN_FEED_TEST_CAMPAIGN
            }
            else -> null
        }
    }

    /**
     * Only LeftThird yields a response. Banner and None both return null, and the resource is
     * reread on every access.
     */
    val rawDisplayAdResponseFromAdOverride: DisplayAdResponse?
        get() = when {
            theatreDisplayAdOVerride == StreamDisplayAdOverride.LeftThird -> {
                DisplayAdResponse(
                    AdOverrideProvider.readRawResource(
                        context,
                        R.raw.left_third
                    ),
                    "https://www.google.com",
                    160,
                    600
                )
            }
            else -> null
        }

    /**
     * These strings are the stored preference keys. They do not always match the constant names;
     * for example, FORCE_FIRST_FEED_ADS holds force_first_feed_ad.
     */
    companion object {
        private const val FORCE_MID_FEED_AD = "force_mid_feed_ad"
        private const val FORCE_FIRST_FEED_ADS = "force_first_feed_ad"
        private const val ENABLE_FORCE_TEST_MID_FEED_AD = "enable_test_mid_feed_ad"
        private const val ENABLE_FORCE_TEST_FIRST_FEED_AD = "enable_test_first_feed_ad"
        private const val SHOW_HEADLINER_AD = "show_headliner_ad"
        private const val STREAM_DISPLAY_AD_OVERRIDE = "stream_display_ad_override"
        private val FIRST_FEED_AD_RESPONSE = R.raw.first_feed_ad
        private val MID_FEED_AD_RESPONSE = R.raw.in_feed_ad
        private val HEADLINER_AD_RESPONSE = R.raw.headliner_ad
        private const val EXPERIMENT_FIRST_FEED_TEST_CAMPAIGN = "firstfeedtest"
        private const val EXPERIMENT_IN_FEED_TEST_CAMPAIGN = "midfeedtest"
    }
}
