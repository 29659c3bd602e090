package tv.twitch.android.shared.autohost.pub

import io.reactivex.Single

/**
 * The API for managing autohost settings.
 */
interface AutohostSettingsApi {
    /**
     * Fetches the hosting list as a list of [AutohostChannelModel].
     */
    fun getAutohostList(): Single<List<AutohostChannelModel>>

    /**
     * Toggle autohosting on or off.
     */
    fun setIsAutohostingEnabled(userId: String, enabled: Boolean): Single<AutohostSettingsModel>

    /**
     * Toggle hosting team members on or off.
     */
    fun setIsTeamAutohostingEnabled(userId: String, enabled: Boolean): Single<AutohostSettingsModel>

    /**
     * Toggle hosting video on demand on or off.
     */
    fun setIsPrerecordedAutohostingEnabled(userId: String, enabled: Boolean): Single<AutohostSettingsModel>

    /**
     * Clear the current hosting list, and then replace it with list of channel IDs. Returns the updated channel list.
     */
    fun setAutohostChannels(channelId: String, autohostingChannelIds: List<String>): Single<List<AutohostChannelModel>>

    /**
     * Fetches a list of recommended channels to host.
     */
    fun getHostRecommendations(): Single<List<AutohostChannelModel>>

    /**
     * Fetches a list of searched users.
     */
    fun searchUsersToHost(query: String): Single<List<AutohostChannelModel>>

    /**
     * Add the list of channel IDs to the current hosting list.
     */
    fun addAutohostChannels(userId: String, channelIds: List<String>): Single<List<AutohostChannelModel>>

    /**
     * Remove the list of channel IDs from the current hosting list.
     */
    fun removeAutohostChannels(userId: String, channelIds: List<String>): Single<List<AutohostChannelModel>>

    /**
     * Gets the user's AutohostPriority.
     */
    fun getAutohostPriority(): Single<AutohostPriority>

    /**
     * Sets the user's AutohostPriority to strategy and returns the updated value.
     */
    fun setAutohostPriority(userId: String, strategy: AutohostPriority): Single<AutohostPriority>

    /**
     * Get setting models for the channel owner
     */
    fun getAutohostSettings(): Single<AutohostSettingsModel>
}
