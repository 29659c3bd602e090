/*
 * Exposes a StateObserverRepository of ChatModeMetadata under the DataProvider type by passing it
 * through the module's provideChatModeMetadataProvider. The updater factory in this package takes
 * the same kind of repository provider and returns a DataUpdater. Both types can therefore be
 * backed by one repository when that provider returns a shared instance. The repository is fetched
 * only inside get(), and the module's result is null-checked.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;

public final class ChatMetadataDataModule_ProvideChatModeMetadataProviderFactory implements Factory<DataProvider<ChatModeMetadata>> {
    private final ChatMetadataDataModule module;
    private final Provider<StateObserverRepository<ChatModeMetadata>> stateObserverRepositoryProvider;

    public ChatMetadataDataModule_ProvideChatModeMetadataProviderFactory(ChatMetadataDataModule module, Provider<StateObserverRepository<ChatModeMetadata>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    /**
     * Asks the repository provider on each call, so which repository backs the result is decided
     * by that provider's scope.
     */
    @Override
    public DataProvider<ChatModeMetadata> get() {
        return provideChatModeMetadataProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static ChatMetadataDataModule_ProvideChatModeMetadataProviderFactory create(ChatMetadataDataModule module, Provider<StateObserverRepository<ChatModeMetadata>> stateObserverRepositoryProvider) {
        return new ChatMetadataDataModule_ProvideChatModeMetadataProviderFactory(module, stateObserverRepositoryProvider);
    }

    /**
     * Static path for callers already holding a repository. A null return from the module throws
     * NullPointerException.
     */
    public static DataProvider<ChatModeMetadata> provideChatModeMetadataProvider(ChatMetadataDataModule chatMetadataDataModule, StateObserverRepository<ChatModeMetadata> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(chatMetadataDataModule.provideChatModeMetadataProvider(stateObserverRepository));
    }
}
