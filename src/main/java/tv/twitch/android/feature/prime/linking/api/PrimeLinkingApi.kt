package tv.twitch.android.feature.prime.linking.api

import com.amazon.gaming.gql.AmazonCurrentUserQuery
import com.amazon.gaming.gql.LinkTwitchAccountMutation
import com.amazon.gaming.gql.SignupForPrimeMutation
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.primelinking.AmazonCurrentUser
import tv.twitch.android.models.primelinking.LinkTwitchAccountResponse
import tv.twitch.android.models.primelinking.SignUpForPrimeResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.amazon.gaming.parsers.AmazonCurrentUserParser
import tv.twitch.android.shared.amazon.gaming.parsers.LinkTwitchAccountParser
import tv.twitch.android.shared.amazon.gaming.parsers.SignUpForPrimeParser

/**
 * The gaming service calls of the linking flow. The service is the one built for the linking
 * screen, whose client carries the signed-in Amazon account's access token.
 */
class PrimeLinkingApi @Inject constructor(
    @Named("AmazonGamingGqlService") private val gqlService: GraphQlService,
    private val signUpForPrimeParser: SignUpForPrimeParser,
    private val linkTwitchAccountParser: LinkTwitchAccountParser,
    private val amazonCurrentUserParser: AmazonCurrentUserParser
) {
    fun signUpForPrimeGaming(): Single<SignUpForPrimeResponse> {
        return gqlService.singleForMutation(
            SignupForPrimeMutation(),
            signUpForPrimeParser::parseSignUpForPrimeResponse
        )
    }

    /**
     * With no signed-in token an empty one is sent, which the service answers with its
     * NO_TOKEN_PROVIDED error code.
     */
    fun linkTwitchAccountToAmazon(twitchAuthToken: String?): Single<LinkTwitchAccountResponse> {
        return gqlService.singleForMutation(
            LinkTwitchAccountMutation(oAuthToken = twitchAuthToken.orEmpty()),
            linkTwitchAccountParser::parseLinkTwitchAccount
        )
    }

    /**
     * A response without a current user fails the Single.
     */
    fun fetchAmazonCurrentUser(): Single<AmazonCurrentUser> {
        return gqlService.singleForQuery(
            AmazonCurrentUserQuery(),
            { data -> data.currentUser?.let { amazonCurrentUserParser.parseCurrentUser(it.amazonCurrentUserFragment) } },
            forceNetworkFetch = true
        )
    }
}
