/*
 * Exposes the clip manager request repository as a read-side DataProvider of ClipManagerRequest.
 * get takes a StateObserverRepository from repoProvider and hands it to the module, which returns
 * the provider. The updater factory takes the same repository type. Values written through the
 * updater reach this provider only if repoProvider hands both factories the same repository
 * instance.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest;

public final class CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestProviderFactory implements Factory<DataProvider<ClipManagerRequest>>
{
  private final CreatorContentClipManagerFragmentModule module;
  private final Provider<StateObserverRepository<ClipManagerRequest>> repoProvider;

  public CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestProviderFactory(CreatorContentClipManagerFragmentModule module, Provider<StateObserverRepository<ClipManagerRequest>> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public DataProvider<ClipManagerRequest> get() {
    // repoProvider is asked on every call, so whether the repository is shared depends on what
    // that provider returns, not on this class.
    return provideClipManagerRequestProvider(this.module, this.repoProvider.get());
  }

  public static CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestProviderFactory create(CreatorContentClipManagerFragmentModule module, Provider<StateObserverRepository<ClipManagerRequest>> repoProvider) {
    return new CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestProviderFactory(module, repoProvider);
  }

  public static DataProvider<ClipManagerRequest> provideClipManagerRequestProvider(
      CreatorContentClipManagerFragmentModule instance,
      StateObserverRepository<ClipManagerRequest> repo) {
    // A null return from the module throws NullPointerException here, before the DataProvider is
    // handed to anything.
    return Preconditions.checkNotNullFromProvides(instance.provideClipManagerRequestProvider(repo));
  }
}
