/*
 * Sends a new question for a Q&A session as a GraphQL mutation and turns the returned data into a
 * CreateQnaSubmissionResponse through QnaSessionParser.
 */
package tv.twitch.android.shared.qna.network.gql

import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.qna.pub.api.QnaSubmissionApi
import tv.twitch.android.shared.qna.pub.models.CreateQnaSubmissionResponse
import tv.twitch.gql.CreateQnaSubmissionMutation
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionInput
import javax.inject.Inject

class QnaSubmissionApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val qnaSessionParser: QnaSessionParser
) : QnaSubmissionApi {
    override fun createSubmission(
        sessionId: String,
        channelId: String,
        messageText: String
    ): Single<CreateQnaSubmissionResponse> {
        // channelId is passed both to the mutation and to the parser, which needs it to parse the
        // submission author. Unlike the session query there is no onErrorReturn here, so failures
        // reach subscribers as onError rather than as an Error response.
        return graphQlService.singleForMutation(
            mutation = CreateQnaSubmissionMutation(
                channelID = channelId,
                input = CreateQuestionAndAnswerSubmissionInput(
                    message = messageText,
                    sessionID = sessionId
                )
            ),
            transformer = { data ->
                qnaSessionParser.parseQnaSubmissionResponse(channelId, data)
            }
        )
    }
}
