package tv.twitch.android.shared.ads

import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.contentclassification.ContentClassification
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.ads.models.AdPlayerType
import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * The app's own targeting values that go into an ad request beside the standard ones: the custom
 * key-value pairs of a VAES tag URL, its content labels, and the semantic tags of an ad edge
 * request.
 */
class CustomAdParamGenerator @Inject constructor() {

    /**
     * The content being watched, as key-value pairs: its channel, category and tags, whether it is
     * mature, the break length in 30-second steps and whether the player is picture-in-picture.
     */
    fun getCustomVaesAdParams(adRequestInfo: AdRequestInfo): Map<String, String> {
        val baseInfo = adRequestInfo.baseAdRequestInfo
        val channel = baseInfo.channel
        // Live tags come from the stream, VOD tags from the video and its category, as in the ad
        // session's player state.
        val (game, tags) = when (val playerType = baseInfo.adPlayerType) {
            is AdPlayerType.Vod -> playerType.vod.game to playerType.vod.vodAndGameTags
            is AdPlayerType.Live -> baseInfo.playerAdTrackingSnapshot.streamModel.let { it?.game to it?.tags.orEmpty() }
        }
        return buildMap {
            put("chan", channel.name)
            put("chanid", channel.id.toString())
            game?.let { put("cat", it) }
            put("tags", tagsAsString(channel, tags))
            channel.isMature?.let { put("mat", it.toString()) }
            put("timebreak", adRequestInfo.quantizedTimebreak.toString())
            put("pip", adRequestInfo.isPlayerInPlayerMode().toString())
        }
    }

    /**
     * The ids of the content labels that apply to a VOD, separated by "|"; null for live content or
     * when the classification is unknown.
     */
    fun getContentLabelsForVod(adRequestInfo: AdRequestInfo, contentClassification: ContentClassification?): String? {
        if (adRequestInfo.baseAdRequestInfo.adPlayerType !is AdPlayerType.Vod) {
            return null
        }
        return contentClassification?.contentLabels
            ?.filter { it.isEnabled }
            ?.joinToString("|") { it.id }
    }

    companion object {
        /**
         * The names of the tags of the channel's content, separated by "|".
         */
        fun tagsAsString(channel: ChannelModel, tags: List<Tag>): String {
            return tags.joinToString("|") { it.name }
        }
    }
}
