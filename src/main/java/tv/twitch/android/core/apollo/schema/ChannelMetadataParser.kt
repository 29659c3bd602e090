/*
 * Builds ChannelMetadata from three shapes of GraphQL result: ad properties, broadcaster software
 * and content tags. Ad fields are mapped by AdPropertiesParser. Content tags are the game's tag
 * names followed by at most one language tag, namely the first stream tag flagged as a language.
 * Two overloads always return a value, falling back to defaults on null input. The third returns
 * null when no ad properties exist.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelMetadata
import tv.twitch.gql.ChannelMetadataQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment

class ChannelMetadataParser @Inject constructor(
    private val adPropertiesParser: AdPropertiesParser) {

    private fun parseBroadcasterSoftware(fragment: StreamModelWithoutChannelModelFragment?): String? {
        return fragment?.broadcasterSoftware
    }
    private fun parseContentTags(fragment: StreamModelWithoutChannelModelFragment?): List<String> {
        // Example: game tags [A, B] and stream tags [X, En(language), Fr(language)] give [A, B,
        // En]. Null fragments give an empty list.
        val gameTags = fragment?.game?.tags?.map { it.tagName } ?: emptyList()
        val language =
                fragment?.streamTags?.find { it.tagModelFragment.isLanguageTag }?.tagModelFragment?.tagName?.let {
                    listOf(it)
                } ?: emptyList()

        return gameTags + language
    }

    /**
     * Applies the same tag rule directly to the query's user and stream fields instead of to
     * fragments.
     */
    fun parseChannelMetadata(channelMetadata: ChannelMetadataQuery.Data): ChannelMetadata {
        val adProperties = adPropertiesParser.parseAdProperties(channelMetadata.user?.adPropertiesFragment?.adProperties)
        val broadcastSoftware = channelMetadata.user?.stream?.broadcasterSoftware
        val gameTags = channelMetadata.user?.stream?.game?.tags?.map { it.tagName } ?: emptyList()
        val language =
                channelMetadata.user?.stream?.tags?.find { it.isLanguageTag }?.tagName?.let {
                    listOf(it)
                } ?: emptyList()

        return ChannelMetadata(adProperties, broadcastSoftware, gameTags + language)
    }

    fun parseChannelMetadata(fragment: ActiveStreamResponseModelFragment?, adPropertiesFragment: AdPropertiesFragment?): ChannelMetadata {
        // Any null link in this chain yields a null fragment, which gives null software and empty
        // tags.
        val streamModelWithoutChannelModelFragment = fragment?.stream?.streamModelFragment?.streamModelWithoutChannelModelFragment

        return ChannelMetadata(adPropertiesParser.parseAdProperties(adPropertiesFragment?.adProperties),
                parseBroadcasterSoftware(streamModelWithoutChannelModelFragment),
                parseContentTags(streamModelWithoutChannelModelFragment))
    }

    fun parseChannelMetadata(fragment: AdPropertiesFragment?, streamFragment: StreamModelWithoutChannelModelFragment?): ChannelMetadata? {
        // With no ad properties the result is null, even when a stream fragment is supplied.
        return fragment?.adProperties?.let {
            ChannelMetadata(adPropertiesParser.parseAdProperties(it),
                    parseBroadcasterSoftware(streamFragment),
                    parseContentTags(streamFragment))
        }
    }
}
