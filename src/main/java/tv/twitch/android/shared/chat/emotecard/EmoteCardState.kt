/*
 * States of the emote card shared by presenter and view. Loading and Error are singletons with no
 * data. Loaded holds the UI model, the domain model and optional tracking, chat mode and
 * subscription metadata.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.emotecard.EmoteCardTrackingMetadata
import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.SubscriptionStatusForTier

sealed class EmoteCardState : ViewDelegateState, PresenterState {
    object Loading : EmoteCardState()
    object Error : EmoteCardState()
    /**
     * Being a data class, Loaded is changed through copy. subscriptionStatus defaults to null and
     * is never set by the state updater.
     */
    data class Loaded(
        val emoteCardUiModel: EmoteCardUiModel,
        val emoteCardModel: EmoteCardModel,
        val emoteCardTrackingMetadata: EmoteCardTrackingMetadata?,
        val chatModeMetadata: ChatModeMetadata?,
        val subscriptionStatus: SubscriptionStatusForTier? = null
    ) : EmoteCardState()
}
