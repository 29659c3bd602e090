/*
 * Reads and writes content classification labels over GraphQL. Reading fetches a clip's labels by
 * slug, parses each one through the injected label parser and exposes the result as a Kotlin Flow.
 * Writing sends one mutation that sets a channel's labels and, if given, its category. The
 * server's answer then becomes a success or an error response with a locally mapped error code.
 */
package tv.twitch.android.shared.creator.stream.info.network.contentlabels

import com.apollographql.apollo3.api.Optional as ApolloOptional

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

import tv.twitch.android.core.apollo.schema.CoreContentClassificationLabelParser
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.broadcast.SetContentLabelsErrorCode
import tv.twitch.android.models.broadcast.SetContentLabelsResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.util.Optional
import tv.twitch.gql.GetContentLabelsForClipQuery
import tv.twitch.gql.UpdateContentLabelsMutation
import tv.twitch.gql.type.ContentClassificationLabelContentType
import tv.twitch.gql.type.SetContentClassificationLabelToUpdateInput
import tv.twitch.gql.type.SetContentClassificationLabelsErrorCode
import tv.twitch.gql.type.SetContentClassificationLabelsInput
import tv.twitch.gql.type.UpdateBroadcastSettingsInput

class ContentLabelsApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val contentLabelsParser: CoreContentClassificationLabelParser,
) {

    /**
     * Emits a single list. A missing clip or missing labels give an empty list rather than an
     * error, because orEmpty replaces the null. The Single is bridged to a Flow through a
     * Flowable.
     */
    fun getContentLabelsForClip(clipSlug: String): Flow<List<ContentLabel>> =
            graphQlService.singleForQuery(
                    GetContentLabelsForClipQuery(clipSlug), transformer = {
                it.clip?.contentClassificationLabels?.map { label ->
                    contentLabelsParser.parseContentLabel(label.contentClassificationLabelFragment)
                }.orEmpty()
            }).toFlowable().asFlow()

    /**
     * The same channelId serves as the label content id and as the broadcast settings user id. A
     * null categoryId becomes an absent value, so no category is sent. The result is always a
     * present Optional. An error on the label mutation gives Error with its message and mapped
     * code. Anything else, including a null setContentClassificationLabels, gives Success.
     */
    fun updateContentLabelsAndCategory(
            channelId: String,
            contentLabels: List<ContentLabel>,
            categoryId: String?,
    ): Single<Optional<SetContentLabelsResponse>> = graphQlService.singleForMutation(
            UpdateContentLabelsMutation(
                    SetContentClassificationLabelsInput(
                            //update every time we make an update regardless of the existing state
                            contentClassificationLabels = contentLabels.mapToInput(),
                            contentID = channelId,
                            contentType = ContentClassificationLabelContentType.CONTENT_TYPE_CHANNEL,
                    ),
                    UpdateBroadcastSettingsInput(
                            userID = channelId,
                            categoryID = ApolloOptional.presentIfNotNull(categoryId),
                            // don't update either of these
                            status = ApolloOptional.absent(),
                    ),
            ), transformer = {
        it.setContentClassificationLabels?.error?.let { error ->
            return@singleForMutation Optional.of(
                    SetContentLabelsResponse.Error(
                            code = convertContentLabelErrorCodes(error.code),
                            message = error.message
                    )
            )
        }

        return@singleForMutation Optional.of(SetContentLabelsResponse.Success)
    })

    /**
     * Only the four listed codes keep their meaning. Any other value becomes Unknown.
     */
    private fun convertContentLabelErrorCodes(code: SetContentClassificationLabelsErrorCode): SetContentLabelsErrorCode = when (code) {
        SetContentClassificationLabelsErrorCode.UNAUTHENTICATED -> SetContentLabelsErrorCode.Unauthenticated
        SetContentClassificationLabelsErrorCode.FORBIDDEN -> SetContentLabelsErrorCode.Forbidden
        SetContentClassificationLabelsErrorCode.INVALID_REQUEST -> SetContentLabelsErrorCode.InvalidRequest
        SetContentClassificationLabelsErrorCode.RESOURCE_EXHAUSTED -> SetContentLabelsErrorCode.ResourceExhausted
        else -> SetContentLabelsErrorCode.Unknown
    }

    /**
     * Every label is sent with its id and enabled flag, disabled ones included. The request
     * therefore carries the whole label set, not only the labels that changed.
     */
    private fun List<ContentLabel>.mapToInput(): List<SetContentClassificationLabelToUpdateInput> {
        return this.map { label ->
            SetContentClassificationLabelToUpdateInput(
                    contentClassificationLabelID = label.id,
                    isEnabled = label.isEnabled,
            )
        }
    }
}
