/*
 * Wraps the creator's stream-info GraphQL calls as RxJava Singles: two reads and one write. Each
 * method builds a generated query or mutation and passes it to GraphQlService with a lambda that
 * maps the returned data. That mapping is either inline or handled by one of the injected parsers.
 * The update sends one mutation that carries five inputs, all keyed by the same channel id.
 */
package tv.twitch.android.shared.creator.stream.info.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.models.broadcast.BroadcastSettingsModel
import tv.twitch.android.models.broadcast.StreamInfoResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.language.picker.toApiLanguage
import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.CurrentStreamInfoQuery
import tv.twitch.gql.UpdateBroadcastSettingsMutation
import tv.twitch.gql.type.ContentPolicyPropertiesContentType
import tv.twitch.gql.type.ContentType
import tv.twitch.gql.type.FreeformContentType
import tv.twitch.gql.type.SetContentPolicyPropertiesInput
import tv.twitch.gql.type.SetContentTagsInput
import tv.twitch.gql.type.SetFreeformTagsInput
import tv.twitch.gql.type.UpdateBroadcastSettingsInput
import tv.twitch.gql.type.UpdateLiveUpNotificationInput

/**
 * Keeps no state beyond the injected service and two parsers, so each call is independent of the
 * others.
 */
class StreamInfoApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val broadcastInfoResponseParser: BroadcastInfoResponseParser,
    private val broadcastSettingsParser: BroadcastSettingsParser
) {
    fun fetchCurrentStreamInfo(isLive: Boolean): Single<StreamInfoResponse> {
        return graphQlService.singleForQuery(CurrentStreamInfoQuery(isLive), { result ->
            var streamInfoResponse: StreamInfoResponse? = null
            // A missing current user or stream makes this null, so a response is built only when a
            // stream id exists.
            val id = result.currentUser?.stream?.id?.toLong()
            if (id != null) {
                // The archive id stays optional, because a live stream may have no archive video.
                val archiveId = result.currentUser.stream?.archiveVideo?.id?.toLong()
                streamInfoResponse = StreamInfoResponse(id, archiveId)
            }
            streamInfoResponse
        }, true)
    }

    /**
     * Turning the channel's broadcast info into a response is left entirely to
     * BroadcastInfoResponseParser.
     */
    fun fetchStreamInfoForChannel(channelId: String): Single<BroadcastInfoResponse> {
        return graphQlService.singleForQuery(ChannelBroadcastInfoQuery(channelId, true), { result ->
            broadcastInfoResponseParser.parseBroadcastInfoResponse(result)
        }, true)
    }

    /**
     * Fields wrapped with presentIfNotNull stay absent when null, so a null status, game or
     * language is not sent. The language is sent as the rawValue from toApiLanguage.
     */
    fun updateStreamInfoForChannel(channelId: String, updateChannelModel: UpdateChannelModel): Single<BroadcastSettingsModel> {
        // A null liveUpNotification is sent as an empty string, and both tag lists and the
        // sponsored flag are always sent. channelId serves as the user, content and author id.
        // BroadcastSettingsParser maps the result.
        return graphQlService.singleForMutation(
            UpdateBroadcastSettingsMutation(
                UpdateBroadcastSettingsInput(
                    broadcasterLanguage = Optional.presentIfNotNull(updateChannelModel.language?.toApiLanguage()?.rawValue),
                    game = Optional.presentIfNotNull(updateChannelModel.game),
                    status = Optional.presentIfNotNull(updateChannelModel.status),
                    userID = channelId
                ),
                UpdateLiveUpNotificationInput(
                    liveUpNotification = updateChannelModel.liveUpNotification ?: "",
                    userID = channelId
                ),
                SetContentTagsInput(
                    contentID = channelId,
                    authorID = channelId,
                    contentType = ContentType.USER,
                    tagIDs = updateChannelModel.tagIds
                ),
                SetFreeformTagsInput(
                    contentID = channelId,
                    contentType = FreeformContentType.CHANNEL,
                    freeformTagNames = updateChannelModel.freeformTagNames
                ),
                SetContentPolicyPropertiesInput(
                    channelId,
                    ContentPolicyPropertiesContentType.CONTENT_TYPE_CHANNEL,
                    Optional.presentIfNotNull(updateChannelModel.isStreamSponsored),
                    userID = channelId
                )
            )
        , { result: UpdateBroadcastSettingsMutation.Data -> broadcastSettingsParser.parse(result) })
    }
}
