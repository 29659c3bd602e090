/*
 * Reads the landscape chat mode from a theatre view state's chat view model and does nothing else.
 */
package tv.twitch.android.shared.subscriptions.button

import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object LandscapeChatModeSelector : (TheatreViewState) -> LandscapeChatMode {
    override fun invoke(it: TheatreViewState) = it.chatViewModel.landscapeChatMode
}
