/*
 * Wraps two GraphQL calls for a channel's commercials. Reading the settings hands the query data
 * to the injected parser to build the model. Starting an ad reduces the mutation result to a
 * StartAdResponseCode. Channel ids arrive as Int and are sent to the server as strings.
 */
package tv.twitch.android.shared.creator.stream.info.network.commercialsettings

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.models.CommercialSettingsModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.ChannelSettingsModelQuery
import tv.twitch.gql.StartAdMutation
import tv.twitch.gql.type.StartAdErrorCode
import tv.twitch.gql.type.StartAdInput

class CommercialSettingsApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val commercialSettingsModelParser: CommercialSettingsModelParser
) {
    fun getCommercialSettings(channelId: Int): Single<CommercialSettingsModel> =
        graphQlService.singleForQuery(
            ChannelSettingsModelQuery(channelId.toString()),
            commercialSettingsModelParser::parseCommercialSettingsModel,
            true
        )

    fun runCommercial(channelId: Int, adLength: Int): Single<StartAdResponseCode> =
        graphQlService.singleForMutation(
            StartAdMutation(StartAdInput(channelID = channelId.toString(), lengthSeconds = Optional.Present(adLength))),
            {
                // If startAd, its error or the error's code is missing, the value here is null,
                // and null counts as success.
                parseChannelStartAdErrorCode(it.startAd?.error?.code)
            },
            withRetry = false
        )

    /**
     * Maps server error codes onto the local enum. Any code not listed here becomes
     * UNCAUGHT_UNKNOWN_ERROR, which keeps it apart from the server's own UNKNOWN_ERROR.
     */
    private fun parseChannelStartAdErrorCode(code: StartAdErrorCode?) =
        when (code) {
            null -> StartAdResponseCode.SUCCESS
            StartAdErrorCode.RATE_LIMITED -> StartAdResponseCode.RATE_LIMITED
            StartAdErrorCode.USER_NOT_AUTHORIZED -> StartAdResponseCode.USER_NOT_AUTHORIZED
            StartAdErrorCode.UNKNOWN_ERROR -> StartAdResponseCode.UNKNOWN_ERROR
            else -> StartAdResponseCode.UNCAUGHT_UNKNOWN_ERROR
        }
}
