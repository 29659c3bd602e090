/*
 * Maps the app's ad break position onto the video ads SDK's RequestBuilder position, one to one
 * for preroll, midroll and postroll.
 */
@file:JvmName("VaesAdTagUrlBuilderKt")

package tv.twitch.android.shared.ads.vaes

import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder

fun AdBreakPosition.toVideoAdsSdkPosition() =
    when (this) {
        AdBreakPosition.Preroll -> RequestBuilder.AdBreakPosition.preroll
        AdBreakPosition.Midroll -> RequestBuilder.AdBreakPosition.midroll
        AdBreakPosition.Postroll -> RequestBuilder.AdBreakPosition.postroll
    }
