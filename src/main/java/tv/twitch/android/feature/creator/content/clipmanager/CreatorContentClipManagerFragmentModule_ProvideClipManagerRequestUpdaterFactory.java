/*
 * Exposes the clip manager request repository as a write-side DataUpdater of ClipManagerRequest.
 * get takes a StateObserverRepository from repoProvider and passes it to the module, which returns
 * the updater. It mirrors the provider factory. Updates pushed through this updater are observable
 * through the provider only when repoProvider gives both factories the same repository instance.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest;

public final class CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestUpdaterFactory implements Factory<DataUpdater<ClipManagerRequest>>
{
  private final CreatorContentClipManagerFragmentModule module;
  private final Provider<StateObserverRepository<ClipManagerRequest>> repoProvider;

  public CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestUpdaterFactory(CreatorContentClipManagerFragmentModule module, Provider<StateObserverRepository<ClipManagerRequest>> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public DataUpdater<ClipManagerRequest> get() {
    // repoProvider is consulted on every call; this class itself holds no repository.
    return provideClipManagerRequestUpdater(this.module, this.repoProvider.get());
  }

  public static CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestUpdaterFactory create(CreatorContentClipManagerFragmentModule module, Provider<StateObserverRepository<ClipManagerRequest>> repoProvider) {
    return new CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestUpdaterFactory(module, repoProvider);
  }

  public static DataUpdater<ClipManagerRequest> provideClipManagerRequestUpdater(
      CreatorContentClipManagerFragmentModule instance,
      StateObserverRepository<ClipManagerRequest> repo) {
    // If the module returns null, this throws NullPointerException instead of handing out a
    // missing updater.
    return Preconditions.checkNotNullFromProvides(instance.provideClipManagerRequestUpdater(repo));
  }
}
