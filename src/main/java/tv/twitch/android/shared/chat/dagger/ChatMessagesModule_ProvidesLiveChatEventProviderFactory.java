package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.chat.LiveChatPubSubEventProvider;
import tv.twitch.android.shared.chat.pub.LiveChatPubSubEventController;

public final class ChatMessagesModule_ProvidesLiveChatEventProviderFactory implements Factory<LiveChatPubSubEventProvider> {
    /**
     * Binds the LiveChatPubSubEventController as a LiveChatPubSubEventProvider, and rejects a null
     * result from the module.
     */
    public static LiveChatPubSubEventProvider providesLiveChatEventProvider(ChatMessagesModule chatMessagesModule, LiveChatPubSubEventController liveChatPubSubEventController) {
        return Preconditions.checkNotNullFromProvides(chatMessagesModule.providesLiveChatEventProvider(liveChatPubSubEventController));
    }
}
