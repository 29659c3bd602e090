/*
 * Fetches a channel's active Q&A session with a GraphQL query and hands the data to
 * QnaSessionParser.parseQnaSession; a failure of the query becomes QnaSessionResponse.Error.
 */
package tv.twitch.android.shared.qna.network.gql

import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.qna.pub.api.QnASessionApi
import tv.twitch.android.shared.qna.pub.models.QnaSessionResponse
import tv.twitch.gql.GetActiveQuestionAndAnswerSessionQuery
import javax.inject.Inject

class QnaSessionApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val qnaSessionParser: QnaSessionParser,
) : QnASessionApi {
    override fun getActiveQnaSession(channelId: String): Single<QnaSessionResponse> {
        // Because of onErrorReturn, callers get Error as a normal success value and must check the
        // response type rather than handle onError.
        return graphQlService.singleForQuery(
            query = GetActiveQuestionAndAnswerSessionQuery(
                channelId = channelId
            ),
            transformer = qnaSessionParser::parseQnaSession
        ).onErrorReturn { QnaSessionResponse.Error }
    }
}
