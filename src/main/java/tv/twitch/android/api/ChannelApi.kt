/*
 * Fetches channel data over GraphQL: each method builds one query from a channel ID or login, runs
 * it through the shared GraphQlService as a Single, and maps the response with an injected parser
 * or an inline transform. Only fetchAndUpdateMetaData keeps state, using the ChannelModel it is
 * given as a cache for that channel's metadata. The class is a singleton, so every caller shares
 * the same service and parser instances.
 */
package tv.twitch.android.api

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.api.parsers.ProfilePanelModelParser
import tv.twitch.android.core.apollo.schema.ChannelMetadataParser
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.models.ProfilePanelModel
import tv.twitch.android.models.channel.ChannelMetadata
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.gql.ChannelMetadataQuery
import tv.twitch.gql.ChannelModelFromIdQuery
import tv.twitch.gql.ChannelModelFromLoginQuery
import tv.twitch.gql.ChannelModsQuery
import tv.twitch.gql.ProfilePanelsQuery

@Singleton
class ChannelApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val profilePanelModelParser: ProfilePanelModelParser,
    private val channelModelParser: CoreChannelModelParser,
    private val channelMetadataParser: ChannelMetadataParser,
) : IChannelApi {
    override fun fetchAndUpdateMetaData(channelModel: ChannelModel): Single<ChannelMetadata> {
        // If the model already holds metadata, it is returned at once and no query runs.
        return channelModel.channelMetadata?.let { Single.just(it) }
            ?: graphQlService.singleForQuery(
                query = ChannelMetadataQuery(Optional.Present(channelModel.id.toString())),
                transformer = { channelMetadataParser.parseChannelMetadata(it) },
            ).doOnSuccess {
                // Writing the result back onto the caller's model is what makes later calls with
                // the same model skip the network; the write happens on whichever thread delivers
                // the success.
                channelModel.channelMetadata = it
            }
    }

    /**
     * Runs the same metadata query as fetchAndUpdateMetaData but neither reads nor updates any
     * cached value, so each subscription issues a request.
     */
    override fun fetchChannelMetadata(channelId: Int): Single<ChannelMetadata> {
        return graphQlService.singleForQuery(
            query = ChannelMetadataQuery(Optional.Present(channelId.toString())),
            transformer = { response ->
                channelMetadataParser.parseChannelMetadata(response)
            },
        )
    }

    /**
     * Maps each moderator edge to its display name in the order returned; the query's second
     * argument is fixed at 40, and if the user, mods or edges are null the transformer yields
     * null.
     */
    override fun getChannelMods(channelId: Int): Single<List<String>> {
        return graphQlService.singleForQuery(
            query = ChannelModsQuery(channelId.toString(), Optional.Present(40)),
            transformer = { response ->
                response.user?.mods?.edges?.map { it.node.displayName }
            },
        )
    }

    /**
     * Keeps only panels that resolve to a default panel, skipping null entries and other panel
     * kinds; a missing user or panel list gives an empty list, not an error.
     */
    override fun getChannelProfilePanels(id: String): Single<List<ProfilePanelModel>> {
        return graphQlService.singleForQuery(
            query = ProfilePanelsQuery(Optional.Present(id), Optional.Absent),
            transformer = { response ->
                val models = mutableListOf<ProfilePanelModel>()
                response.user?.panels?.forEach {
                    // The panel's type comes from the outer entry, while the fields come from its
                    // default-panel fragment.
                    it?.onDefaultPanel?.let { panelModel ->
                        models.add(profilePanelModelParser.parseProfilePanelModel(panelModel, it.type))
                    }
                }
                models
            },
            forceNetworkFetch = false,
        )
    }

    /**
     * Looks up by numeric ID; when no user is found, the parser receives null.
     */
    override fun getChannelWithId(channelId: Int): Single<ChannelModel> {
        return graphQlService.singleForQuery(
            query = ChannelModelFromIdQuery(channelId.toString()),
            transformer = {
                channelModelParser.parseChannelModel(it.user?.channelModelFragment)
            },
            forceNetworkFetch = false,
        )
    }

    /**
     * Same parsing as getChannelWithId, but the query is keyed by the channel's login string.
     */
    override fun getChannelWithName(channelName: String): Single<ChannelModel> {
        return graphQlService.singleForQuery(
            query = ChannelModelFromLoginQuery(channelName),
            transformer = {
                channelModelParser.parseChannelModel(it.user?.channelModelFragment)
            },
            forceNetworkFetch = false,
        )
    }

    companion object
}
