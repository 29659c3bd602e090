/*
 * Turns GraphQL fragments for a channel's live stream into an Optional ActiveStreamResponse. The
 * login lookup picks a branch by which result member is set, and a found user reuses the fragment
 * parser.
 */
package tv.twitch.android.shared.player.network.stream

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.ChannelMetadataParser
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.models.ActiveStreamResponse
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import tv.twitch.gql.ActiveStreamByNameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment

class ActiveStreamParser @Inject constructor(
    private val streamModelParser: CoreStreamModelParser,
    private val channelMetadataParser: ChannelMetadataParser
) {

    fun parseActiveStreamResponse(activeStreamResponseModelFragment: ActiveStreamResponseModelFragment?, adPropertiesFragment: AdPropertiesFragment?): Optional<ActiveStreamResponse> {
        val channel = streamModelParser.parseStreamModel(activeStreamResponseModelFragment?.stream?.streamModelFragment)
        // Metadata comes from the stream fragment plus ad properties, and the assignment is
        // skipped when the stream or its channel is null.
        channel?.channel?.channelMetadata = channelMetadataParser.parseChannelMetadata(activeStreamResponseModelFragment, adPropertiesFragment)

        val activeStream = channel?.let { ActiveStreamResponse.ActiveStream(it) }
        // A null stream model yields an empty Optional, not an error.
        return activeStream.toOptional()
    }

    fun parseActiveStreamUserResponse(userResult: ActiveStreamByNameQuery.UserResultByLogin?): Optional<ActiveStreamResponse> {
        val onUser = userResult?.onUser
        // Checked in order: found user, then user error, then missing user; only a user error
        // gives a non-stream result, which carries its key.
        return when {
            onUser != null -> {
                parseActiveStreamResponse(onUser.activeStreamResponseModelFragment, onUser.adPropertiesFragment)
            }
            userResult?.onUserError != null -> {
                Optional.of(ActiveStreamResponse.UserServiceOutage(userResult.onUserError.key))
            }
            // A missing user and an unrecognized result both give an empty Optional.
            userResult?.onUserDoesNotExist != null -> {
                Optional.empty()
            }
            else -> {
                Optional.empty()
            }
        }
    }
}
