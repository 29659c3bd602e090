package tv.twitch.android.shared.ads.debug

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.models.display.DisplayAdResponse
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse

/**
 * Debug override of the multi-ad-format in-feed ad request, set in the ads debug settings. The
 * choice is read from the debug preferences on each access.
 */
class InFeedAdOverrideProvider @Inject constructor(
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    private val context: Context,
    private val gson: Gson
) {
    private val mafInFeedOverride: MafInFeedOverride
        get() = debugSharedPrefs.getString(MAF_IN_FEED_AD_OVERRIDE, MafInFeedOverride.None.name)
            ?.let { MafInFeedOverride.valueOf(it) } ?: MafInFeedOverride.None

    /**
     * The response used in place of the ad edge reply: the bundled in-feed display creative or the
     * bundled test VAST. Null (no override, or a malformed display creative) means the real request
     * is made.
     */
    val adOverrideResponse: AdEdgeResponse?
        get() = when (mafInFeedOverride) {
            MafInFeedOverride.None -> null
            MafInFeedOverride.Display -> try {
                gson.fromJson(AdOverrideProvider.readRawResource(context, R.raw.in_feed_ad), DisplayAdResponse::class.java)
                    ?.let { AdEdgeResponse.OpenRtbDisplayAd(it) }
            } catch (e: JsonSyntaxException) {
                null
            }
            MafInFeedOverride.Video -> AdEdgeResponse.VastXml(AdOverrideProvider.readRawResource(context, R.raw.regular_ad_vast))
        }

    companion object {
        // Written by the ads debug settings under the enum's name.
        private const val MAF_IN_FEED_AD_OVERRIDE = "maf_in_feed_ad_override"
    }
}
