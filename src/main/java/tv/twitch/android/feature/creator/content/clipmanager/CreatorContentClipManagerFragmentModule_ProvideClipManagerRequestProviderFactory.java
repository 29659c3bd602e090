package tv.twitch.android.feature.creator.content.clipmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest;

public final class CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestProviderFactory implements Factory<DataProvider<ClipManagerRequest>>
{
  /**
   * Exposes the shared repository as a read-only DataProvider, so readers and the updater see the
   * same state.
   */
  public static DataProvider<ClipManagerRequest> provideClipManagerRequestProvider(
      CreatorContentClipManagerFragmentModule instance,
      StateObserverRepository<ClipManagerRequest> repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipManagerRequestProvider(repo));
  }
}
