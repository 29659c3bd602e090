/*
 * Derives the chat's channel from stream data by mapping each stream emission to the channel model
 * it carries. The repository is kept as one instance per fragment scope.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel

private typealias UnifiedChatChannelModelProvider = DataProvider<ChannelModel>

@FragmentScoped
class ChatChannelModelRepository @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel>
) : UnifiedChatChannelModelProvider {

    override fun dataObserver(): Flowable<ChannelModel> =
        streamModelProvider.dataObserver().map { it.channel }
}
