/*
 * Produces the chat message handler by calling the connection module's provideChatMessageHandler,
 * which takes no inputs. The instance get() and the static provideChatMessageHandler share this
 * single call. A null handler is rejected with NullPointerException before it reaches a caller.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.chat.library.ChatMessageHandler;

public final class ChatConnectionModule_ProvideChatMessageHandlerFactory implements Factory<ChatMessageHandler> {
    private final ChatConnectionModule module;

    public ChatConnectionModule_ProvideChatMessageHandlerFactory(ChatConnectionModule module) {
        this.module = module;
    }

    /**
     * Delegates to the module on every request and stores nothing, so scoping, if any, is applied
     * outside this class.
     */
    @Override
    public ChatMessageHandler get() {
        return provideChatMessageHandler(this.module);
    }

    public static ChatConnectionModule_ProvideChatMessageHandlerFactory create(ChatConnectionModule module) {
        return new ChatConnectionModule_ProvideChatMessageHandlerFactory(module);
    }

    public static ChatMessageHandler provideChatMessageHandler(ChatConnectionModule chatConnectionModule) {
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.provideChatMessageHandler());
    }
}
