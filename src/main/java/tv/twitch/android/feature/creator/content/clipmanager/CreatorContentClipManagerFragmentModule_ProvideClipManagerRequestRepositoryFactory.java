/*
 * Creates the StateObserverRepository of ClipManagerRequest whose type matches the repository
 * input of the provider and updater factories. It needs nothing but the module, so get simply asks
 * the module each time. This class keeps no instance, so it does not itself make the read and
 * write sides share one repository.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest;

public final class CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestRepositoryFactory implements Factory<StateObserverRepository<ClipManagerRequest>>
{
  private final CreatorContentClipManagerFragmentModule module;

  public CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestRepositoryFactory(CreatorContentClipManagerFragmentModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<ClipManagerRequest> get() {
    // Each call reaches the module afresh; repeated get calls return whatever the module returns
    // each time.
    return provideClipManagerRequestRepository(this.module);
  }

  public static CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestRepositoryFactory create(CreatorContentClipManagerFragmentModule module) {
    return new CreatorContentClipManagerFragmentModule_ProvideClipManagerRequestRepositoryFactory(module);
  }

  public static StateObserverRepository<ClipManagerRequest> provideClipManagerRequestRepository(
      CreatorContentClipManagerFragmentModule instance) {
    // A null repository from the module fails here with NullPointerException, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideClipManagerRequestRepository());
  }
}
