/*
 * Supplies a StateObserverRepository of PreviewCreationStatus to Dagger by calling the module's
 * no-argument providePreviewCreationStatusRepository. get calls it anew each time and keeps no
 * instance, so any sharing of one repository between the provider and updater factories must come
 * from outside this class. A null from the module fails in Preconditions.checkNotNullFromProvides
 * instead of being injected.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class IrlBroadcastSessionModule_ProvidePreviewCreationStatusRepositoryFactory implements Factory<StateObserverRepository<PreviewCreationStatus>> {
    private final IrlBroadcastSessionModule module;

    public IrlBroadcastSessionModule_ProvidePreviewCreationStatusRepositoryFactory(IrlBroadcastSessionModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<PreviewCreationStatus> get() {
        return providePreviewCreationStatusRepository(this.module);
    }

    public static IrlBroadcastSessionModule_ProvidePreviewCreationStatusRepositoryFactory create(IrlBroadcastSessionModule module) {
        return new IrlBroadcastSessionModule_ProvidePreviewCreationStatusRepositoryFactory(module);
    }

    public static StateObserverRepository<PreviewCreationStatus> providePreviewCreationStatusRepository(IrlBroadcastSessionModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePreviewCreationStatusRepository());
    }
}
