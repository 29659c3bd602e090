/*
 * Declares channel lookups, each returning a Single. A channel can be fetched by numeric id or by
 * name, and metadata can be fetched from an id alone or from an existing ChannelModel.
 */
package tv.twitch.android.shared.api.pub.channel

import io.reactivex.Single
import tv.twitch.android.models.ProfilePanelModel
import tv.twitch.android.models.channel.ChannelMetadata
import tv.twitch.android.models.channel.ChannelModel

interface IChannelApi {

    fun getChannelProfilePanels(channelName: String): Single<List<ProfilePanelModel>>

    fun getChannelWithId(channelId: Int): Single<ChannelModel>

    fun getChannelWithName(channelName: String): Single<ChannelModel>

    fun getChannelMods(channelId: Int): Single<List<String>>

    fun fetchChannelMetadata(channelId: Int): Single<ChannelMetadata>

    fun fetchAndUpdateMetaData(channelModel: ChannelModel): Single<ChannelMetadata>
}
