package tv.twitch.android.shared.api.pub.debug

import io.reactivex.Single

/**
 * Used to exercise GraphQL mutation error handling.
 */
interface DebugApi {

    /**
     * Sends an erroneous GqlMutation.
     */
    fun sendErroneousGqlMutation(): Single<Unit>
}
