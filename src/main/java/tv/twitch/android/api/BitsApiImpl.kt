/*
 * Implements BitsApi by building GraphQL queries and one mutation, sending them through
 * GraphQlService and mapping the returned data to Bits models with the injected parsers. Every
 * method returns a Single. Integer channel ids are converted to strings before they go into a
 * query or input. The Gson instance is held but never used by any method.
 */
package tv.twitch.android.api

import com.apollographql.apollo3.api.Optional
import com.google.gson.Gson
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.api.parsers.BitsBalanceModelParser
import tv.twitch.android.api.parsers.BitsProductsParser
import tv.twitch.android.api.parsers.ChannelBitsInfoModelParser
import tv.twitch.android.api.parsers.CheerInfoModelParser
import tv.twitch.android.api.parsers.SendCheerParser
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.android.models.bits.BitsCatalogResponse
import tv.twitch.android.models.bits.ChannelBitsInfoModel
import tv.twitch.android.models.bits.CheerInfoModel
import tv.twitch.android.models.bits.CheermoteDisplayConfig
import tv.twitch.android.models.bits.SendCheerResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.api.pub.bits.BitsApi
import tv.twitch.android.shared.api.pub.bits.GlobalCheerConfigResponse
import tv.twitch.gql.BitsBalanceInChannelQuery
import tv.twitch.gql.BitsProductsQuery
import tv.twitch.gql.ChannelCheerSettingsQuery
import tv.twitch.gql.CheerInfoQuery
import tv.twitch.gql.GlobalCheerConfigQuery
import tv.twitch.gql.SendCheerMutation
import tv.twitch.gql.type.SendCheerInput

class BitsApiImpl @Inject constructor(
        private val gson: Gson,
        private val gqlService: GraphQlService,
        private val cheerInfoModelParser: CheerInfoModelParser,
        private val bitsProductsParser: BitsProductsParser,
        private val bitsBalanceModelParser: BitsBalanceModelParser,
        private val channelBitsInfoModelParser: ChannelBitsInfoModelParser,
        private val sendCheerParser: SendCheerParser
) : BitsApi {

    /**
     * The experiment flag is passed to both the query and the parser, so the request and the
     * parsing of its result stay in step.
     */
    override fun getBitsBundleCatalog(isInChevronExperiment: Boolean): Single<BitsCatalogResponse> {
        return gqlService.singleForQuery(BitsProductsQuery(isInChevronExperiment),
                { data: BitsProductsQuery.Data -> bitsProductsParser.parseBitsProducts(data, isInChevronExperiment) }, true)
    }

    override fun getBitsBalance(channelId: Int): Single<BitsBalanceModel> {
        return gqlService.singleForQuery(BitsBalanceInChannelQuery(channelId.toString()), bitsBalanceModelParser::parseBitsBalanceModel, true)
    }

    override fun getChannelBitsInfo(channelId: Int): Single<ChannelBitsInfoModel> {
        return gqlService.singleForQuery(ChannelCheerSettingsQuery(channelId.toString()), channelBitsInfoModelParser::parseChannelBitsInfoModel, true)
    }

    override fun sendCheer(
            channelId: Int,
            bitsMessage: String,
            bits: Int
    ): Single<SendCheerResponse> {
        // The transaction id is created once, when this method is called and before the Single
        // exists. Each sendCheer call therefore gets a new id, while subscribing again to the same
        // returned Single resends the same id.
        val transactionId = UUID.randomUUID().toString()
        val sendCheerInput = SendCheerInput(
                bits = bits,
                content = bitsMessage,
                id = transactionId,
                targetID = channelId.toString())

        return gqlService.singleForMutation(
                SendCheerMutation(sendCheerInput),
                sendCheerParser::parseSendCheerResponse)
    }

    override fun getCheerInfo(channelId: Int, cheermoteDisplayConfig: CheermoteDisplayConfig): Single<CheerInfoModel> {
        // The channel id is wrapped in Optional.Present so that the query carries it as a set
        // value. The parsed result is then wrapped in a CheerInfoModel.
        return gqlService.singleForQuery(CheerInfoQuery(Optional.Present(channelId.toString())), { data: CheerInfoQuery.Data ->
            CheerInfoModel(cheerInfoModelParser.parseCheerInfoModel(data, cheermoteDisplayConfig))
        })
    }

    override fun getGlobalCheerConfig(): Single<GlobalCheerConfigResponse> {
        // Takes no channel and uses a parser method that is separate from the per-channel cheer
        // info.
        return gqlService.singleForQuery(GlobalCheerConfigQuery(), cheerInfoModelParser::parseGlobalCheerConfig)
    }
}
