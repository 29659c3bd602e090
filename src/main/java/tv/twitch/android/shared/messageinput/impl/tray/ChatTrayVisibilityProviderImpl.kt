/*
 * Maps the stream of ChatTrayState into a visibility flag that is true only for Showing. The
 * distinctUntilChanged step drops repeats, so two Showing states in a row with different configs
 * emit true just once.
 */
package tv.twitch.android.shared.messageinput.impl.tray

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayVisibilityProvider

class ChatTrayVisibilityProviderImpl @Inject constructor(
    private val chatTrayStateProvider: DataProvider<ChatTrayState>,
) : ChatTrayVisibilityProvider {
    override fun observeChatTrayVisibility(): Flowable<Boolean> =
        chatTrayStateProvider.dataObserver()
            .map { chatTrayState ->
                chatTrayState is ChatTrayState.Showing
            }.distinctUntilChanged()
}
