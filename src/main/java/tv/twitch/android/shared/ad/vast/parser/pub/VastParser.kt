/*
 * Declares VAST parsing as RxJava Single results: a general parse, a video ad parse, and a video
 * ad variant that takes a URL instead of VAST text.
 */
package tv.twitch.android.shared.ad.vast.parser.pub

import io.reactivex.Single
import tv.twitch.android.shared.ads.models.vast.VastParseResult

interface VastParser {

    fun parseVast(vast: String): Single<VastParseResult>
    fun parseVideoAdVast(vast: String): Single<VideoVastParseResult>
    fun downloadAndParseVideoAdVast(url: String): Single<VideoVastParseResult>
}
