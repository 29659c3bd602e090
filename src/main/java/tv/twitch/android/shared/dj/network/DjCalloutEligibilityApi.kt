/*
 * Runs the DJ callout eligibility GraphQL query and turns its data into a single Boolean through
 * the injected parser.
 */
package tv.twitch.android.shared.dj.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.dj.network.parsers.DjCalloutEligibilityParser
import tv.twitch.gql.DjCalloutEligibilityQuery

class DjCalloutEligibilityApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val parser: DjCalloutEligibilityParser,
) {
    /**
     * Any error from the query Single becomes false, so a failure leaves the callout hidden.
     */
    fun getIsEligibleForDjCallout(): Single<Boolean> = gqlService
        .singleForQuery(DjCalloutEligibilityQuery(), { parser.parseIsEligibleForDjCallout(it) })
        .onErrorReturn { false }
}
