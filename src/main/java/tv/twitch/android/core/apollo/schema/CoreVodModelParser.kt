/*
 * Converts a GraphQL VOD fragment into a VodModel. parseVodModel is the entry point, and the
 * private createVodModel extension fills every field, passing the owner channel, content and game
 * tags, and preview thumbnail properties to the injected parsers. Missing scalars fall back to
 * defaults such as 0, an empty title or false, and restriction options are mapped one value at a
 * time. The freeform-tags experiment is read on each parse and decides whether the plain tags list
 * is filled.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.type.ResourceRestrictionOption

class CoreVodModelParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val tagModelParser: CoreTagModelParser,
    private val previewThumbnailPropertiesParser: CorePreviewThumbnailPropertiesParser
) {
    /**
     * Only an empty id stops parsing. The id is prefixed with "v" for the model id and read as a
     * Long for broadcastId, with 0 when it is not numeric, so "123" gives "v123" and 123. Absent
     * thumbnail properties become a default ThumbnailProperties rather than null.
     */
    private fun VodModelFragment.createVodModel(): VodModel? {
        if (id?.isEmpty() == true) return null
        return VodModel(
            id = "v$id",
            broadcastId = id.toLongOrNull() ?: 0,
            broadcastType = broadcastType?.rawValue,
            channel = channelModelParser.parseChannelModel(owner?.channelModelFragment),
            createdAt = vodDate,
            game = game?.name,
            gameId = game?.id,
            length = lengthSeconds?.toInt() ?: 0,
            previewUrls = ThumbnailUrlsModel(previewThumbnailURLLarge, previewThumbnailURLMedium),
            publishedAt = publishedAt,
            title = (vodTitle) ?: "",
            views = vodViewCount?.toLong() ?: 0,
            isRestricted = self?.isRestricted ?: false,
            tags = if (freeformTagsExperiment.isFreeformTagsEnabled) {
                // With freeform tags enabled, tags is always empty. vodAndGameTags below is still
                // parsed in both cases, so it is the field that carries tags under the experiment.
                listOf()
            } else {
                // The tag parser's result can be null, and it is replaced by an empty list, so
                // tags is never null.
                tagModelParser.parseTagModelsFromVodContentTags(contentTags) ?: listOf()
            },
            vodAndGameTags = tagModelParser.parseTagModelsForVod(
                contentTags,
                game?.tags
            ),
            restrictionOptions = parseResourceRestrictionOptions(resourceRestriction?.options),
            viewingHistoryPositionSec = self?.viewingHistory?.position,
            gameDisplayName = game?.displayName,
            thumbnailProperties = previewThumbnailProperties
                ?.previewThumbnailPropertiesFragment
                ?.let { previewThumbnailPropertiesParser.parsePreviewThumbnailProperties(it) }
                ?: ThumbnailProperties()
        )
    }

    /**
     * Maps each GraphQL restriction option to the model enum with the same name, keeping order and
     * duplicates. A null list gives an empty list, and UNKNOWN__ becomes UNKNOWN, so an unmatched
     * value still yields an entry.
     */
    private fun parseResourceRestrictionOptions(
        options: List<ResourceRestrictionOption>?
    ): List<VodModelBase.RestrictionOption> {
        return options?.map {
            when (it) {
                ResourceRestrictionOption.ALLOW_CHANNEL_VIP -> VodModelBase.RestrictionOption.ALLOW_CHANNEL_VIP
                ResourceRestrictionOption.ALLOW_CHANNEL_MODERATOR -> VodModelBase.RestrictionOption.ALLOW_CHANNEL_MODERATOR
                ResourceRestrictionOption.ALLOW_TIER_3_ONLY -> VodModelBase.RestrictionOption.ALLOW_TIER_3_ONLY
                ResourceRestrictionOption.ALLOW_TIER_2_AND_3_ONLY -> VodModelBase.RestrictionOption.ALLOW_TIER_2_AND_3_ONLY
                ResourceRestrictionOption.ALLOW_ALL_TIERS -> VodModelBase.RestrictionOption.ALLOW_ALL_TIERS
                ResourceRestrictionOption.UNKNOWN__ -> VodModelBase.RestrictionOption.UNKNOWN
            }
        } ?: emptyList()
    }

    /**
     * A null fragment returns null without calling any of the injected parsers.
     */
    fun parseVodModel(fragment: VodModelFragment?) = fragment?.createVodModel()
}
