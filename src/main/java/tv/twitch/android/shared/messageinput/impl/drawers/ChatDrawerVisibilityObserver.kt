/*
 * Keeps the open chat widget for a screen and exposes it as a Boolean stream of whether a drawer
 * counts as open. Equal results in a row are dropped, so switching from Bits to Emotes emits
 * nothing new.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.messageinput.pub.ChatWidget
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import javax.inject.Inject

/**
 * One per screen: the drawers presenter pushes the open widget here and the chat widget visibility observer reads it.
 */
@FragmentScoped
class ChatDrawerVisibilityObserver @Inject constructor() {
    private val chatDrawersVisibilityObserver = StateObserver<Optional<ChatWidget>>()

    internal fun chatDrawersVisibilityObserver(includeKeyboardAsWidget: Boolean): Flowable<Boolean> =
        chatDrawersVisibilityObserver
            .stateObserver()
            .startWith(Optional.empty())
            .map { chatWidget ->
                when (chatWidget.get()) {
                    null -> false
                    ChatWidget.Bits, ChatWidget.Emotes, ChatWidget.CommunityPointsRewards -> true
                    // The keyboard counts as a drawer only on request: with
                    // includeKeyboardAsWidget false, pushing Keyboard yields false.
                    ChatWidget.Keyboard -> includeKeyboardAsWidget
                }
            }
            .distinctUntilChanged()

    internal fun pushChatDrawersVisibility(visible: ChatWidget?) {
        chatDrawersVisibilityObserver.pushState(visible.toOptional())
    }
}
