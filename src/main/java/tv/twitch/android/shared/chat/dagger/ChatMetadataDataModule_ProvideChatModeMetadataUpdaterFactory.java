/*
 * Exposes a StateObserverRepository of ChatModeMetadata under the DataUpdater type by passing it
 * through the module's provideChatModeMetadataUpdater. The provider factory in this package uses
 * the same kind of repository input for the DataProvider type. Updates reach readers through a
 * common repository only when the repository provider returns one shared instance. A null updater
 * is rejected with NullPointerException.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;

public final class ChatMetadataDataModule_ProvideChatModeMetadataUpdaterFactory implements Factory<DataUpdater<ChatModeMetadata>> {
    private final ChatMetadataDataModule module;
    private final Provider<StateObserverRepository<ChatModeMetadata>> stateObserverRepositoryProvider;

    public ChatMetadataDataModule_ProvideChatModeMetadataUpdaterFactory(ChatMetadataDataModule module, Provider<StateObserverRepository<ChatModeMetadata>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    /**
     * The repository is requested from its provider on every call, and nothing is cached here.
     */
    @Override
    public DataUpdater<ChatModeMetadata> get() {
        return provideChatModeMetadataUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static ChatMetadataDataModule_ProvideChatModeMetadataUpdaterFactory create(ChatMetadataDataModule module, Provider<StateObserverRepository<ChatModeMetadata>> stateObserverRepositoryProvider) {
        return new ChatMetadataDataModule_ProvideChatModeMetadataUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    /**
     * Static form for callers already holding a repository, with the same null rule.
     */
    public static DataUpdater<ChatModeMetadata> provideChatModeMetadataUpdater(ChatMetadataDataModule chatMetadataDataModule, StateObserverRepository<ChatModeMetadata> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(chatMetadataDataModule.provideChatModeMetadataUpdater(stateObserverRepository));
    }
}
