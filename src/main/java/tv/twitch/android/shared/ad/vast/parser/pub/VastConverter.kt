/*
 * Declares how a VastParseResult becomes a VastConvertedResult, as either a video or an audio ad
 * model, plus an error result that needs no input.
 */
package tv.twitch.android.shared.ad.vast.parser.pub

import tv.twitch.android.shared.ads.models.vast.VastConvertedResult
import tv.twitch.android.shared.ads.models.vast.VastParseResult

interface VastConverter {
    fun convertToVideoAdVastModel(vastParseResult: VastParseResult): VastConvertedResult
    fun convertToAudioAdVastModel(vastParseResult: VastParseResult): VastConvertedResult
    fun convertToError(): VastConvertedResult
}
