/*
 * Turns each editor call into a GraphQL request sent through GraphQlService and maps the returned
 * data into editor result types. Clip creation and raw status are mapped by injected parsers.
 * Title edits and publishing compare the mutation's error message against MutateClipResponse
 * values. Apart from the injected dependencies, no state is shared between calls.
 */
package tv.twitch.android.feature.clip.editor.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.ClipRawStatusQuery
import tv.twitch.gql.CreateClipMutation
import tv.twitch.gql.PublishClipMutation
import tv.twitch.gql.UpdateClipMutation
import tv.twitch.gql.type.ClipSegmentInput
import tv.twitch.gql.type.CreateClipInput
import tv.twitch.gql.type.PublishClipInput
import tv.twitch.gql.type.UpdateClipInput

class ClipEditorApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val clipsRawStatusResponseParser: ClipRawStatusResponseParser,
    private val createClipResponseParser: CreateClipResponseParser
) : ClipEditorApi {

    override fun createClip(
        createClipMode: CreateClipMode,
        id: Long,
        channelId: Int,
        offset: Double
    ): Single<CreateClipResponse> {
        // Only the id field differs between modes: LIVE fills broadcastID and VOD fills videoID.
        // For example, id 123 in VOD mode is sent as videoID "123", and the broadcaster id is the
        // channel id as a string.
        val input = when (createClipMode) {
            CreateClipMode.LIVE -> CreateClipInput(
                broadcastID = Optional.Present(id.toString()),
                broadcasterID = channelId.toString(),
                offsetSeconds = offset
            )
            CreateClipMode.VOD -> {
                CreateClipInput(
                    videoID = Optional.Present(id.toString()),
                    broadcasterID = channelId.toString(),
                    offsetSeconds = offset
                )
            }
        }
        val mutation = CreateClipMutation(input)
        return graphQlService.singleForMutation(mutation, { data: CreateClipMutation.Data ->
            createClipResponseParser.parseCreateClipResponse(data)
        })
    }

    override fun editClipTitle(slug: String, title: String): Maybe<MutateClipResponse> {
        // With an empty slug no request is made, and the returned Maybe completes without
        // emitting.
        if (slug.isEmpty()) return Maybe.empty()
        val mutation = UpdateClipMutation(UpdateClipInput(slug = slug, title = Optional.Present(title)))
        // The message is compared with each constant's gqlStringRepresentation. A missing error
        // and a message that matches no constant both give SUCCESS, and the Single is then
        // converted to a Maybe.
        return graphQlService.singleForMutation(mutation, { data: UpdateClipMutation.Data ->
            MutateClipResponse.values().find { it.gqlStringRepresentation == data.updateClip?.error?.message }
                ?: MutateClipResponse.SUCCESS
        }).toMaybe()
    }

    override fun getRawClipStatus(slug: String, callback: GraphQlCallback<in ClipRawStatusResponse>) {
        // The parser's result is passed to the callback, so nothing is returned here.
        graphQlService.query(ClipRawStatusQuery(slug), callback, { clipsRawStatusResponseParser.parseClipRawStatusResponse(it) })
    }

    override fun publishClip(slug: String, title: String, offset: Int, duration: Int): Maybe<MutateClipResponse> {
        if (slug.isEmpty()) return Maybe.empty()
        // The segment is built positionally from the converted ints, duration first and then
        // offset. For example, offset 5 and duration 30 become ClipSegmentInput(30.0, 5.0).
        val mutation = PublishClipMutation(
            PublishClipInput(
                segments = listOf(ClipSegmentInput(duration.toDouble(), offset.toDouble())),
                slug = slug,
                title = Optional.Present(title)
            )
        )
        // Results are mapped the same way as in editClipTitle, so any unmatched or absent error
        // counts as SUCCESS.
        return graphQlService.singleForMutation(mutation, { data: PublishClipMutation.Data ->
            MutateClipResponse.values().find { it.gqlStringRepresentation == data.publishClip?.error?.message }
                ?: MutateClipResponse.SUCCESS
        }).toMaybe()
    }
}
