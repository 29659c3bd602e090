package tv.twitch.android.feature.creator.content.clips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenter;
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenterImpl;

public final class CreatorContentClipsFragmentModule_ProvideCreatorClipsOptionsMenuPresenterFactory implements Factory<CreatorContentOptionsMenuPresenter>
{
  /**
   * Binds the concrete options-menu presenter to its interface for injection.
   */
  public static CreatorContentOptionsMenuPresenter provideCreatorClipsOptionsMenuPresenter(
      CreatorContentClipsFragmentModule instance, CreatorContentOptionsMenuPresenterImpl presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorClipsOptionsMenuPresenter(presenter));
  }
}
