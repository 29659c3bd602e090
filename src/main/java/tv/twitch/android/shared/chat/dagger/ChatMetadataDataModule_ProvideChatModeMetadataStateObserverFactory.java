package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider;

public final class ChatMetadataDataModule_ProvideChatModeMetadataStateObserverFactory implements Factory<StateObserverRepository<ChatModeMetadata>> {
    /**
     * Builds the repository from ChatModeMetadataProvider. The read and write bindings take this
     * repository type as their input.
     */
    public static StateObserverRepository<ChatModeMetadata> provideChatModeMetadataStateObserver(ChatMetadataDataModule chatMetadataDataModule, ChatModeMetadataProvider chatModeMetadataProvider) {
        return Preconditions.checkNotNullFromProvides(chatMetadataDataModule.provideChatModeMetadataStateObserver(chatModeMetadataProvider));
    }
}
