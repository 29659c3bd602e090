/*
 * Fetches the current user's stream key result, either from the GraphQL broadcast eligibility
 * query or, when isDebug is set, from a canned result picked by a debug eligibility state.
 * fetchStreamKey chooses the path, and fetchDebugStreamKey's DEFAULT state falls back to the same
 * production query. The production path converts the local StreamKeyContext into the generated
 * GraphQL input type and passes query data to the injected StreamKeyResponseMapper. The mapper
 * turns that data into a StreamKeyResponse.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyApi
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.DebugBroadcastEligibilityState
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyContext
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse
import tv.twitch.gql.CurrentUserBroadcastEligibilityQuery

class StreamKeyApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val streamKeyResponseMapper: StreamKeyResponseMapper
) : StreamKeyApi {

    /**
     * A null category becomes Optional.Absent, so Apollo leaves the field out of the request
     * instead of sending an explicit null.
     */
    private fun StreamKeyContext.toGql(): tv.twitch.gql.type.StreamKeyContext {
        return tv.twitch.gql.type.StreamKeyContext(
            if (category != null) Optional.Present(category) else Optional.Absent
        )
    }

    private fun fetchProductionStreamKey(streamKeyContext: StreamKeyContext): Single<StreamKeyResponse> {
        return gqlService.singleForQuery(
            CurrentUserBroadcastEligibilityQuery(
                Optional.Present(streamKeyContext.toGql())
            ),
            { streamKeyResponseMapper.mapToStreamKeyResponse(it) },
            true
        )
    }

    private fun fetchDebugStreamKey(
        debugBroadcastEligibilityState: DebugBroadcastEligibilityState,
        streamKeyContext: StreamKeyContext
    ): Single<StreamKeyResponse> {
        // All the cases except DEFAULT return immediately without a network call, so the debug
        // results never depend on the account's real state.
        return when (debugBroadcastEligibilityState) {
            DebugBroadcastEligibilityState.DEFAULT -> fetchProductionStreamKey(streamKeyContext)
            // This key has the default empty value, so it signals eligibility without carrying a
            // usable key.
            DebugBroadcastEligibilityState.ELIGIBLE_TO_STREAM -> Single.just(StreamKeyResponse.StreamKey())
            DebugBroadcastEligibilityState.UNABLE_TO_STREAM -> Single.just(StreamKeyResponse.defaultEligibilityError())
            DebugBroadcastEligibilityState.PHONE_VERIFICATION_REQUIRED -> Single.just(
                StreamKeyResponse.StreamKeyError(StreamKeyErrorType.PhoneVerificationRequired)
            )
            DebugBroadcastEligibilityState.PHONE_VERIFICATION_REQUIRED_FOR_ROBLOX -> {
                // Only these category ids require phone verification in this debug state
                if (streamKeyContext.category == "23020" || streamKeyContext.category == "116747788") {
                    Single.just(StreamKeyResponse.StreamKeyError(StreamKeyErrorType.PhoneVerificationRequired))
                } else {
                    // Any other category gets the same empty-valued key as ELIGIBLE_TO_STREAM.
                    Single.just(StreamKeyResponse.StreamKey())
                }
            }
            DebugBroadcastEligibilityState.TWO_FACTOR_REQUIRED -> Single.just(
                StreamKeyResponse.StreamKeyError(StreamKeyErrorType.TwoFactorDisabled)
            )
        }
    }

    override fun fetchStreamKey(
        isDebug: Boolean,
        debugBroadcastEligibilityState: DebugBroadcastEligibilityState,
        context: StreamKeyContext
    ): Single<StreamKeyResponse> {
        // Without isDebug, debugBroadcastEligibilityState is ignored completely.
        return if (isDebug) {
            fetchDebugStreamKey(debugBroadcastEligibilityState, context)
        } else {
            fetchProductionStreamKey(context)
        }
    }
}
