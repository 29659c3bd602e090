/*
 * Provides a channel's extensions as a single-valued Rx stream. It sends a channel-extensions
 * GraphQL query through the shared GraphQL service and hands the response data to ExtensionParser.
 */
package tv.twitch.android.shared.chat.network.extensions

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

import tv.twitch.android.models.extensions.GqlExtensionModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ExtensionsApi
import tv.twitch.gql.ChannelExtensionsQuery

@Singleton
class ExtensionsApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val extensionParser: ExtensionParser,
) : ExtensionsApi {
    override fun getExtensions(channelId: Int): Single<List<GqlExtensionModel>> {
        // The Int channel id is sent as its decimal string, so 1234 becomes "1234".
        return gqlService.singleForQuery(
            query = ChannelExtensionsQuery(channelId.toString()),
            transformer = extensionParser::parseExtension
        )
    }
}
