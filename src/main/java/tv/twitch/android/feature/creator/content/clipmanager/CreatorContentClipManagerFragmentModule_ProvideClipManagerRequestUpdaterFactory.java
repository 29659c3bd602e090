package tv.twitch.android.feature.creator.content.clipmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest;

public final class CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestUpdaterFactory implements Factory<DataUpdater<ClipManagerRequest>>
{
  /**
   * Write side over the same repository the provider reads, so updates reach every observer of it.
   */
  public static DataUpdater<ClipManagerRequest> provideClipManagerRequestUpdater(
      CreatorContentClipManagerFragmentModule instance,
      StateObserverRepository<ClipManagerRequest> repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipManagerRequestUpdater(repo));
  }
}
