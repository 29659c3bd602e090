/*
 * Turns GraphQL stream fragments into StreamModel objects through a chain of parseStreamModel
 * overloads, each unwrapping one layer and passing it to the next. The freeform-tag and
 * broadcaster entry points narrow the input to a StreamModelWithoutChannelModelFragment plus a
 * ChannelModel, and the last overload builds the model from them. Channel, tag and thumbnail
 * parsing go to the three injected parsers, and this class keeps no state of its own.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.util.ifNotNull
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment

class CoreStreamModelParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val tagModelParser: CoreTagModelParser,
    private val previewThumbnailPropertiesParser: CorePreviewThumbnailPropertiesParser
) {
    fun parseStreamModel(
        fragment: StreamModelWithFreeformTagsFragment?
    ): StreamModel? {
        // A null fragment returns null at once, and a null freeformTags list becomes an empty
        // list, so the tag parser always receives a list.
        fragment?.let { streamModelWithFreeformTagsFragment ->
            val streamModelFragment = streamModelWithFreeformTagsFragment.streamModelFragment
            val freeformTags =
                streamModelWithFreeformTagsFragment.freeformTags?.map { it.freeformTagFragment }
            return parseStreamModel(streamModelFragment, freeformTags ?: listOf())
        } ?: return null
    }

    fun parseStreamModel(
        fragment: StreamModelFragment?,
        freeformTags: List<FreeformTagFragment> = listOf()
    ): StreamModel? {
        // The channel model is parsed from the broadcaster's channel fragment together with the
        // stream's restriction type and options. Because the third argument here is a list of
        // tags, this call can only bind to the overload that takes a ChannelModel.
        return parseStreamModel(
            fragment?.streamModelWithoutChannelModelFragment,
            channelModelParser.parseChannelModel(
                fragment?.streamBroadcaster?.channelModelFragment,
                fragment?.streamModelWithoutChannelModelFragment?.restrictionType,
                fragment?.streamModelWithoutChannelModelFragment?.restrictionOptions
            ),
            freeformTags
        )
    }

    fun parseStreamModel(
        fragment: StreamModelWithoutChannelModelFragment?,
        channelModelFragment: ChannelModelFragment?,
        adPropertiesFragment: AdPropertiesFragment? = null,
        freeformTags: List<FreeformTagFragment> = listOf()
    ): StreamModel? {
        // This local shadows the injected parser, so on the next line the name refers to the
        // parsed channel result, not to the parser.
        val channelModelParser = channelModelParser.parseChannelModel(
            fragment,
            channelModelFragment,
            adPropertiesFragment
        )

        return parseStreamModel(fragment, channelModelParser, freeformTags)
    }

    fun parseStreamModel(
        fragment: StreamModelWithoutChannelModelFragment?,
        channelModel: ChannelModel?,
        freeformTags: List<FreeformTagFragment>
    ): StreamModel? {
        // An empty id is treated like a missing one, so "" becomes null while "12345" passes
        // through and later becomes 12345L; a non-numeric id would make toLong throw
        // NumberFormatException.
        val streamId = fragment?.id?.let { id -> id.ifEmpty { null } }
        // The lambda's id and channel are non-null, so a StreamModel is built only when both a
        // usable id and a channel model exist; missing numeric fields fall back to 0, 0.0 or
        // false.
        return ifNotNull(streamId, channelModel) { id, channel ->
            StreamModel(
                id = id.toLong(),
                averageFps = fragment?.averageFPS ?: 0.0,
                createdAt = fragment?.streamDate,
                channel = channel,
                game = fragment?.game?.name,
                gameId = fragment?.game?.id,
                gameDisplayName = fragment?.game?.displayName,
                streamTypeAsString = fragment?.type,
                streamUrlThumbnails = ThumbnailUrlsModel(
                    large = fragment?.previewImageURLLarge,
                    medium = fragment?.previewImageURLMedium,
                    small = fragment?.previewImageURLSmall,
                    template = fragment?.previewImageURLTemplate
                ),
                title = fragment?.streamTitle,
                videoHeight = fragment?.height ?: 0,
                viewerCount = fragment?.streamViewCount ?: 0,
                tags = tagModelParser.parseTagsForStreamModel(fragment?.streamTags, freeformTags),
                isEncrypted = fragment?.isEncrypted ?: false,
                canWatch = fragment?.self?.canWatch,
                thumbnailProperties = fragment?.previewThumbnailProperties?.previewThumbnailPropertiesFragment?.let {
                    // When there are no preview thumbnail properties, the model gets a default
                    // ThumbnailProperties instead of null.
                    previewThumbnailPropertiesParser.parsePreviewThumbnailProperties(it)
                } ?: ThumbnailProperties()
            )
        }
    }
}
