/*
 * Declares how pinned chat for one channel is fetched: an optional creator-pinned message, a list
 * of paid pins and a list of cheer pins, each delivered as an RxJava Single.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.gql

import io.reactivex.Single
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.util.Optional

interface PinnedChatMessageApi {
    fun getCreatorPinnedMessage(channelId: String): Single<Optional<CreatorPinnedChatUiModel>>
    fun getPaidPinnedMessages(channelId: String): Single<List<PaidPinnedChatUiModel>>
    fun getPinnedCheerMessages(channelId: String): Single<List<PaidPinnedChatUiModel>>
}
