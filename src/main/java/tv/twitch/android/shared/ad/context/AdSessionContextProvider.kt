package tv.twitch.android.shared.ad.context

import io.reactivex.Flowable
import tv.twitch.android.shared.ads.models.context.AdSessionFormat

/**
 * Keeps only active-ad contexts whose session format is multi-ad; every other format is dropped.
 */
fun Flowable<AdSessionContextState.SessionStarted.AdActiveContext>.activeMultiAdFormat() =
    filter { it.adSessionContext.adSessionFormat is AdSessionFormat.MultiAdFormatAd }

/**
 * Same filter for any started session, whether or not an ad is active.
 */
fun Flowable<AdSessionContextState.SessionStarted>.multiAdFormat() =
    filter { it.adSessionContext.adSessionFormat is AdSessionFormat.MultiAdFormatAd }
