/*
 * Implements the autohost settings API by turning each call into one GraphQL query or mutation on
 * the injected GraphQlService and handing the response to a matching AutohostSettingsParser
 * method, so every result arrives as an RxJava Single. Reads cover the hosting list, priority,
 * settings, recommendations and user search. Writes add, remove or set hosted channels, or change
 * one setting at a time. All setting changes share one mutation type, built by
 * getAutohostMutationParams with only the changed field present, and differ only in which parser
 * reads the reply. No mutable state is held beyond the two injected collaborators.
 */
package tv.twitch.android.shared.autohost.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel
import tv.twitch.android.shared.autohost.pub.AutohostPriority
import tv.twitch.android.shared.autohost.pub.AutohostSettingsApi
import tv.twitch.android.shared.autohost.pub.AutohostSettingsModel
import tv.twitch.gql.AddAutohostChannelsMutation
import tv.twitch.gql.AutohostListQuery
import tv.twitch.gql.AutohostPriorityQuery
import tv.twitch.gql.AutohostRecommendationsQuery
import tv.twitch.gql.AutohostSettingsMutation
import tv.twitch.gql.AutohostSettingsQuery
import tv.twitch.gql.RemoveAutohostChannelsMutation
import tv.twitch.gql.SearchForHostingListQuery
import tv.twitch.gql.SetAutohostChannelsMutation
import tv.twitch.gql.type.AddAutohostChannelsInput
import tv.twitch.gql.type.AutohostSettingsStrategy
import tv.twitch.gql.type.RemoveAutohostChannelsInput
import tv.twitch.gql.type.SetAutohostChannelsInput
import tv.twitch.gql.type.UpdateAutohostSettingsInput

class AutohostSettingsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val autohostSettingsParser: AutohostSettingsParser
) : AutohostSettingsApi {

    /**
     * Add, remove and set all build their input from the channel ids first and the user id second.
     * All three read the reply with parseUpdatedHostingList, so the returned list comes from the
     * mutation response itself, with no follow-up query.
     */
    override fun addAutohostChannels(
        userId: String,
        channelIds: List<String>
    ): Single<List<AutohostChannelModel>> {
        return graphQlService
            .singleForMutation(
                mutation = AddAutohostChannelsMutation(AddAutohostChannelsInput(channelIds, userId)),
                transformer = autohostSettingsParser::parseUpdatedHostingList
            )
    }

    /**
     * The list, priority and settings reads pass true as a third positional argument to
     * singleForQuery; the recommendations and search reads leave it out.
     */
    override fun getAutohostList(): Single<List<AutohostChannelModel>> {
        return graphQlService
            .singleForQuery(
                query = AutohostListQuery(),
                transformer = autohostSettingsParser::parseHostingList,
                true
            )
    }

    override fun getAutohostPriority(): Single<AutohostPriority> {
        return graphQlService
            .singleForQuery(
                query = AutohostPriorityQuery(),
                transformer = autohostSettingsParser::parseAutohostPriority,
                true
            )
    }

    override fun getAutohostSettings(): Single<AutohostSettingsModel> {
        return graphQlService
            .singleForQuery(
                query = AutohostSettingsQuery(),
                transformer = autohostSettingsParser::parseAutohostSettings,
                true
            )
    }

    override fun getHostRecommendations(): Single<List<AutohostChannelModel>> {
        return graphQlService
            .singleForQuery(
                query = AutohostRecommendationsQuery(),
                transformer = autohostSettingsParser::parseHostRecommendations
            )
    }

    override fun removeAutohostChannels(
        userId: String,
        channelIds: List<String>
    ): Single<List<AutohostChannelModel>> {
        return graphQlService
            .singleForMutation(
                mutation = RemoveAutohostChannelsMutation(
                    RemoveAutohostChannelsInput(
                        channelIds,
                        userId
                    )
                ),
                transformer = autohostSettingsParser::parseUpdatedHostingList
            )
    }

    /**
     * The query string goes into SearchForHostingListQuery as given, with no trimming or empty
     * check here.
     */
    override fun searchUsersToHost(currentQuery: String): Single<List<AutohostChannelModel>> {
        return graphQlService
            .singleForQuery(
                query = SearchForHostingListQuery(currentQuery),
                transformer = autohostSettingsParser::parseSearchQueryResults
            )
    }

    override fun setAutohostChannels(
        userId: String,
        channelIds: List<String>
    ): Single<List<AutohostChannelModel>> {
        return graphQlService
            .singleForMutation(
                mutation = SetAutohostChannelsMutation(SetAutohostChannelsInput(channelIds, userId)),
                transformer = autohostSettingsParser::parseUpdatedHostingList
            )
    }

    /**
     * Priority uses the same settings mutation as the toggles, with only strategy present. Its
     * reply is read by parseAutohostPriority, so this returns an AutohostPriority rather than the
     * full AutohostSettingsModel.
     */
    override fun setAutohostPriority(
        userId: String,
        priority: AutohostPriority
    ): Single<AutohostPriority> {
        return graphQlService
            .singleForMutation(
                mutation = AutohostSettingsMutation(getAutohostMutationParams(userId, priority = priority)),
                transformer = autohostSettingsParser::parseAutohostPriority
            )
    }

    /**
     * Each of the three toggles passes exactly one named flag to getAutohostMutationParams and
     * routes through setAutohostSettings, so each replies with a full AutohostSettingsModel.
     */
    override fun setIsAutohostingEnabled(
        userId: String,
        isEnabled: Boolean
    ): Single<AutohostSettingsModel> {
        return setAutohostSettings(getAutohostMutationParams(userId, isAutohostingEnabled = isEnabled))
    }

    override fun setIsPrerecordedAutohostingEnabled(
        userId: String,
        isEnabled: Boolean
    ): Single<AutohostSettingsModel> {
        return setAutohostSettings(getAutohostMutationParams(userId, isPrerecordedAutohostingEnabled = isEnabled))
    }

    override fun setIsTeamAutohostingEnabled(
        userId: String,
        isEnabled: Boolean
    ): Single<AutohostSettingsModel> {
        return setAutohostSettings(getAutohostMutationParams(userId, isTeamAutohostingEnabled = isEnabled))
    }

    /**
     * userId is the only value always sent; every other argument defaults to null and is therefore
     * left absent from the input.
     */
    private fun getAutohostMutationParams(
        userId: String,
        isAutohostingEnabled: Boolean? = null,
        isTeamAutohostingEnabled: Boolean? = null,
        isPrerecordedAutohostingEnabled: Boolean? = null,
        priority: AutohostPriority? = null
    ): UpdateAutohostSettingsInput {
        // Each setting is wrapped as present only when non-null, so a call that changes one field
        // leaves the others absent from the input rather than sending them as null or false. For
        // example, setIsTeamAutohostingEnabled(userId, true) yields isTeamEnabled present with
        // true, while isEnabled, willPrioritizeAutohost and strategy stay absent.
        val autohostingEnabled = Optional.presentIfNotNull(isAutohostingEnabled)
        val teamAutohostingEnabled = Optional.presentIfNotNull(isTeamAutohostingEnabled)
        val prerecordedAutohostingEnabled = Optional.presentIfNotNull(isPrerecordedAutohostingEnabled)
        // A null priority skips the enum mapping, so the presentIfNotNull on the next line leaves
        // strategy absent.
        val autohostingStrategy = priority?.let { getAutohostSettingsStrategy(it) }
        val autohostingSettingsStrategy = Optional.presentIfNotNull(autohostingStrategy)

        // The team flag is sent as willAutohostTeam and the prerecorded flag as
        // willPrioritizeAutohost. For example, setIsPrerecordedAutohostingEnabled(userId, false)
        // yields willPrioritizeAutohost present with false, and every other optional field stays
        // absent.
        return UpdateAutohostSettingsInput(
            isEnabled = autohostingEnabled,
            strategy = autohostingSettingsStrategy,
            userID = userId,
            willAutohostTeam = teamAutohostingEnabled,
            willPrioritizeAutohost = prerecordedAutohostingEnabled
        )
    }

    /**
     * The when has no else branch, so it must cover every AutohostPriority case. Adding a priority
     * value stops this from compiling until the value is mapped to a strategy.
     */
    private fun getAutohostSettingsStrategy(priority: AutohostPriority): AutohostSettingsStrategy {
        return when (priority) {
            AutohostPriority.Ordered -> AutohostSettingsStrategy.ORDERED
            AutohostPriority.Random -> AutohostSettingsStrategy.RANDOM
        }
    }

    /**
     * Shared by the three toggles; the mutation reply is parsed with parseAutohostSettings.
     */
    private fun setAutohostSettings(input: UpdateAutohostSettingsInput): Single<AutohostSettingsModel> {
        return graphQlService
            .singleForMutation(
                mutation = AutohostSettingsMutation(input),
                transformer = autohostSettingsParser::parseAutohostSettings
            )
    }
}
