package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.chat.library.ChatMessageHandler;

public final class ChatConnectionModule_ProvideChatMessageHandlerFactory implements Factory<ChatMessageHandler> {
    public static ChatMessageHandler provideChatMessageHandler(ChatConnectionModule chatConnectionModule) {
        // Throws a NullPointerException if the module yields a null message handler, so consumers
        // can assume it is present.
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.provideChatMessageHandler());
    }
}
