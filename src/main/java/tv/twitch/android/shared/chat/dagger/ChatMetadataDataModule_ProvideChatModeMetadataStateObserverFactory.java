/*
 * Builds the StateObserverRepository of ChatModeMetadata from a ChatModeMetadataProvider by
 * calling the module's provideChatModeMetadataStateObserver. The provider and updater factories in
 * this package each take a Provider of this repository type as their input. If this binding is
 * unscoped, each request produces a separate repository, and the two sides would not share state.
 * The module's result is null-checked before it is returned.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider;

public final class ChatMetadataDataModule_ProvideChatModeMetadataStateObserverFactory implements Factory<StateObserverRepository<ChatModeMetadata>> {
    private final ChatMetadataDataModule module;
    private final Provider<ChatModeMetadataProvider> chatModeMetadataProviderProvider;

    public ChatMetadataDataModule_ProvideChatModeMetadataStateObserverFactory(ChatMetadataDataModule module, Provider<ChatModeMetadataProvider> chatModeMetadataProviderProvider) {
        this.module = module;
        this.chatModeMetadataProviderProvider = chatModeMetadataProviderProvider;
    }

    /**
     * Calls the metadata provider and the module anew each time and keeps no repository between
     * calls.
     */
    @Override
    public StateObserverRepository<ChatModeMetadata> get() {
        return provideChatModeMetadataStateObserver(this.module, this.chatModeMetadataProviderProvider.get());
    }

    public static ChatMetadataDataModule_ProvideChatModeMetadataStateObserverFactory create(ChatMetadataDataModule module, Provider<ChatModeMetadataProvider> chatModeMetadataProviderProvider) {
        return new ChatMetadataDataModule_ProvideChatModeMetadataStateObserverFactory(module, chatModeMetadataProviderProvider);
    }

    /**
     * Static variant for callers holding the metadata provider. It throws NullPointerException on
     * a null repository.
     */
    public static StateObserverRepository<ChatModeMetadata> provideChatModeMetadataStateObserver(ChatMetadataDataModule chatMetadataDataModule, ChatModeMetadataProvider chatModeMetadataProvider) {
        return Preconditions.checkNotNullFromProvides(chatMetadataDataModule.provideChatModeMetadataStateObserver(chatModeMetadataProvider));
    }
}
