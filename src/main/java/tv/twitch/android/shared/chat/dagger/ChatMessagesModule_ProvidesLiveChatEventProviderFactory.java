/*
 * Exposes a LiveChatPubSubEventController as a LiveChatPubSubEventProvider by passing it through
 * the messages module's providesLiveChatEventProvider. The controller is fetched from its provider
 * only when get() runs, so constructing this factory creates no controller. The module's result is
 * null-checked before it is returned, so a null from the module fails here rather than later where
 * it is used.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.chat.LiveChatPubSubEventProvider;
import tv.twitch.android.shared.chat.pub.LiveChatPubSubEventController;

public final class ChatMessagesModule_ProvidesLiveChatEventProviderFactory implements Factory<LiveChatPubSubEventProvider> {
    private final ChatMessagesModule module;
    private final Provider<LiveChatPubSubEventController> liveChatPubSubEventControllerProvider;

    public ChatMessagesModule_ProvidesLiveChatEventProviderFactory(ChatMessagesModule module, Provider<LiveChatPubSubEventController> liveChatPubSubEventControllerProvider) {
        this.module = module;
        this.liveChatPubSubEventControllerProvider = liveChatPubSubEventControllerProvider;
    }

    /**
     * Every call queries the controller provider and reruns the module method. Sharing one
     * controller depends on that provider's scope.
     */
    @Override
    public LiveChatPubSubEventProvider get() {
        return providesLiveChatEventProvider(this.module, this.liveChatPubSubEventControllerProvider.get());
    }

    public static ChatMessagesModule_ProvidesLiveChatEventProviderFactory create(ChatMessagesModule module, Provider<LiveChatPubSubEventController> liveChatPubSubEventControllerProvider) {
        return new ChatMessagesModule_ProvidesLiveChatEventProviderFactory(module, liveChatPubSubEventControllerProvider);
    }

    /**
     * Static path for callers holding a controller already. A null module result throws
     * NullPointerException.
     */
    public static LiveChatPubSubEventProvider providesLiveChatEventProvider(ChatMessagesModule chatMessagesModule, LiveChatPubSubEventController liveChatPubSubEventController) {
        return Preconditions.checkNotNullFromProvides(chatMessagesModule.providesLiveChatEventProvider(liveChatPubSubEventController));
    }
}
