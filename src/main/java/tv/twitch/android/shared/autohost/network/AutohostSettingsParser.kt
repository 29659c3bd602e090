/*
 * Converts the autohost GraphQL query and mutation responses into the app's channel, settings and
 * priority models. Each public method follows a chain of nullable fields from the response root
 * down to a generated fragment. It then hands that fragment to one of the private helpers at the
 * bottom, which build AutohostChannelModel, AutohostSettingsModel or AutohostPriority. A null
 * anywhere along a chain gives an empty list for channel lists and null for settings or priority.
 * The class holds no state, so one injected instance can serve every call.
 */
package tv.twitch.android.shared.autohost.network

import tv.twitch.android.shared.autohost.pub.AutohostChannelModel
import tv.twitch.android.shared.autohost.pub.AutohostPriority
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
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragment
import tv.twitch.gql.type.AutohostSettingsStrategy
import javax.inject.Inject

class AutohostSettingsParser @Inject constructor() {
    fun parseHostingList(data: AutohostListQuery.Data): List<AutohostChannelModel> {
        // A null currentUser, autohostChannels or nodes all collapse to an empty list, so the
        // caller cannot tell a missing user from an empty hosting list.
        return data.currentUser?.autohostChannels?.nodes?.map {
            parseAutohostChannel(it.autohostChannelFragment)
        } ?: emptyList()
    }

    fun parseAutohostSettings(data: AutohostSettingsQuery.Data): AutohostSettingsModel? {
        // Returns null rather than defaults when the settings fragment is absent, leaving the
        // caller to decide how to handle it.
        return data.currentUser?.autohostSettings?.autohostSettingsFragment?.let {
            parseAutohostSettings(it)
        }
    }

    fun parseAutohostPriority(data: AutohostPriorityQuery.Data): AutohostPriority? {
        return data.currentUser?.autohostSettings?.strategy?.let {
            parseAutohostPriorityInternal(it)
        }
    }

    /**
     * The three overloads for set, add and remove all read the user's full channel list after the
     * change, not just the channels that were touched.
     */
    fun parseUpdatedHostingList(data: SetAutohostChannelsMutation.Data): List<AutohostChannelModel> {
        return data.setAutohostChannels?.user?.autohostChannels?.nodes?.map {
            parseAutohostChannel(it.autohostChannelFragment)
        } ?: emptyList()
    }

    fun parseUpdatedHostingList(data: AddAutohostChannelsMutation.Data): List<AutohostChannelModel> {
        return data.addAutohostChannels?.user?.autohostChannels?.nodes?.map {
            parseAutohostChannel(it.autohostChannelFragment)
        } ?: emptyList()
    }

    fun parseUpdatedHostingList(data: RemoveAutohostChannelsMutation.Data): List<AutohostChannelModel> {
        return data.removeAutohostChannels?.user?.autohostChannels?.nodes?.map {
            parseAutohostChannel(it.autohostChannelFragment)
        } ?: emptyList()
    }

    fun parseSearchQueryResults(data: SearchForHostingListQuery.Data): List<AutohostChannelModel> {
        // Only edges is null-checked; each edge's node is read directly, so the generated types
        // must make node non-null.
        return data.searchUsers?.edges?.map {
            parseAutohostChannel(it.node.autohostChannelFragment)
        } ?: emptyList()
    }

    fun parseHostRecommendations(data: AutohostRecommendationsQuery.Data): List<AutohostChannelModel> {
        // Null entries in the recommendations array are dropped before mapping, so the result may
        // be shorter than the raw array.
        return data.currentUser?.hostRecommendations?.filterNotNull()?.map {
            parseAutohostChannel(it.autohostChannelFragment)
        } ?: emptyList()
    }

    fun parseAutohostPriority(data: AutohostSettingsMutation.Data): AutohostPriority? {
        // Reads the strategy from the same fragment that the settings overload below uses, so both
        // parse one mutation response the same way.
        return data.updateAutohostSettings?.user?.autohostSettings?.autohostSettingsFragment?.strategy?.let {
            parseAutohostPriorityInternal(it)
        }
    }

    fun parseAutohostSettings(data: AutohostSettingsMutation.Data): AutohostSettingsModel? {
        return data.updateAutohostSettings?.user?.autohostSettings?.autohostSettingsFragment?.let {
            parseAutohostSettings(it)
        }
    }

    /**
     * The prerecorded flag comes from the fragment's deprioritizeVodcast field, and the priority
     * goes through the same strategy mapping as the standalone priority methods.
     */
    private fun parseAutohostSettings(fragment: AutohostSettingsFragment): AutohostSettingsModel {
        return AutohostSettingsModel(
            isAutohostingEnabled = fragment.enabled,
            isTeamAutohostingEnabled = fragment.teamHost,
            isPrerecordedAutohostingEnabled = fragment.deprioritizeVodcast,
            autohostPriority = parseAutohostPriorityInternal(fragment.strategy)
        )
    }

    /**
     * UNKNOWN__ is the generated catch-all for server values the client does not recognise. Such a
     * value falls back to Ordered, so a new server strategy shows up as Ordered instead of
     * failing.
     */
    private fun parseAutohostPriorityInternal(strategy: AutohostSettingsStrategy) = when (strategy) {
        AutohostSettingsStrategy.ORDERED -> AutohostPriority.Ordered
        AutohostSettingsStrategy.RANDOM -> AutohostPriority.Random
        AutohostSettingsStrategy.UNKNOWN__ -> AutohostPriority.Ordered
    }

    /**
     * profileImageURL is passed through unchanged, so the nullable image URL stays null when the
     * server sends none.
     */
    private fun parseAutohostChannel(fragment: AutohostChannelFragment): AutohostChannelModel {
        return AutohostChannelModel(
            userId = fragment.id,
            displayName = fragment.displayName,
            profileImageUrl = fragment.profileImageURL
        )
    }
}
