/*
 * Reads and writes a user's country and postal code over GraphQL, and turns each response into a
 * small result type instead of passing the raw data on. The read copies the current user's
 * residence into UserResidence. The write sends the caller's values and judges success by whether
 * the reply carries a residence.
 */
package tv.twitch.android.api

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.api.pub.billing.SetUserResidenceMutationResponse
import tv.twitch.android.shared.api.pub.billing.UserResidence
import tv.twitch.android.shared.api.pub.billing.UserResidenceApi
import tv.twitch.android.shared.api.pub.billing.UserResidenceResponse
import tv.twitch.gql.SetUserResidenceMutation
import tv.twitch.gql.UserResidenceQuery
import tv.twitch.gql.type.SetUserResidenceInput

class UserResidenceApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : UserResidenceApi {

    override fun fetchUserResidence(): Single<UserResidenceResponse> {
        return graphQlService.singleForQuery(
            query = UserResidenceQuery(),
            transformer = { data ->
                val residence = data.currentUser?.residence
                if (residence != null) {
                    UserResidenceResponse.Available(
                        userResidence = UserResidence(
                            countryCode = residence.countryCode,
                            postalCode = residence.postalCode
                        )
                    )
                } else {
                    // Unavailable covers both a missing current user and a user with no residence,
                    // because the safe call turns either case into null.
                    UserResidenceResponse.Unavailable
                }
            }
        )
    }

    override fun storeUserResidence(
        countryCode: String,
        userId: String,
        postalCode: String
    ): Single<SetUserResidenceMutationResponse> {
        // The userId comes from the caller rather than the session, and postalCode is always
        // marked present.
        val input = SetUserResidenceInput(
            countryCode = countryCode,
            userID = userId,
            zipCode = Optional.Present(postalCode)
        )
        return graphQlService.singleForMutation(
            SetUserResidenceMutation(input),
            transformer = {
                if (it.setUserResidence?.user?.residence != null) {
                    // Success needs only a non-null residence in the reply, and its values are not
                    // compared with those sent. A null payload or a null user means Failure.
                    SetUserResidenceMutationResponse.Success
                } else {
                    SetUserResidenceMutationResponse.Failure
                }
            }
        )
    }
}
