/*
 * Runs the commerce notices GraphQL query for one user and passes the response, with the requested
 * notice type, to the parser, which returns an Optional model inside a Single.
 */
package tv.twitch.android.shared.commerce.notices.network

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.commerce.notices.network.model.CommerceNoticeModel
import tv.twitch.android.util.Optional
import tv.twitch.gql.CommerceNoticesQuery
import tv.twitch.gql.type.CommerceNoticeType

class CommerceNoticesApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val gqlParser: CommerceNoticesGqlParser
) {

    /**
     * The query takes only userId, so it returns the user's notices of every type. The type is
     * applied afterward, in the transformer.
     */
    fun getCommerceNotice(userId: String, type: CommerceNoticeType): Single<Optional<CommerceNoticeModel>> {
        return gqlService
            .singleForQuery(
                query = CommerceNoticesQuery(userId),
                transformer = { queryData -> gqlParser.parseCommerceNotice(queryData, type) }
            )
    }
}
