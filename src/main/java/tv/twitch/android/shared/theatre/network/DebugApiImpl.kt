/*
 * Implements DebugApi by sending an UpdateClipMutation through GraphQlService with fixed literal
 * values for the clip slug and title.
 */
package tv.twitch.android.shared.theatre.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.api.pub.debug.DebugApi
import tv.twitch.gql.UpdateClipMutation
import tv.twitch.gql.type.UpdateClipInput

class DebugApiImpl @Inject constructor(private val graphQlService: GraphQlService) : DebugApi {
    override fun sendErroneousGqlMutation(): Single<Unit> {
        val mutation = UpdateClipMutation(
            input = UpdateClipInput(
                slug = "asdf",
                title = Optional.Present("zxcv")
            )
        )
        // The empty lambda maps any response data to Unit, so the returned Single carries no
        // payload and only signals success or error.
        return graphQlService.singleForMutation(mutation, {})
    }
}
