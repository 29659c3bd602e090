/*
 * Creates the channel chat adapter by calling the messages module's provideNewChannelChatAdapter,
 * which needs no inputs. Every get() calls that method again and returns its result after a null
 * check, so any scoping is applied outside this class.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.adapter.ChatAdapter;

public final class ChatMessagesModule_ProvideNewChannelChatAdapterFactory implements Factory<ChatAdapter> {
    private final ChatMessagesModule module;

    public ChatMessagesModule_ProvideNewChannelChatAdapterFactory(ChatMessagesModule module) {
        this.module = module;
    }

    @Override
    public ChatAdapter get() {
        return provideNewChannelChatAdapter(this.module);
    }

    public static ChatMessagesModule_ProvideNewChannelChatAdapterFactory create(ChatMessagesModule module) {
        return new ChatMessagesModule_ProvideNewChannelChatAdapterFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns no adapter.
     */
    public static ChatAdapter provideNewChannelChatAdapter(ChatMessagesModule chatMessagesModule) {
        return Preconditions.checkNotNullFromProvides(chatMessagesModule.provideNewChannelChatAdapter());
    }
}
