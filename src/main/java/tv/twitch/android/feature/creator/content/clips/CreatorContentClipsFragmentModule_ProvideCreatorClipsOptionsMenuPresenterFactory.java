/*
 * Binds the CreatorContentOptionsMenuPresenter interface for the clips screen. It takes a
 * CreatorContentOptionsMenuPresenterImpl from presenterProvider and passes it through the module,
 * which returns the object used for the interface. Classes injected with the interface get exactly
 * what the module returns for that Impl. This class adds only a null check.
 */
package tv.twitch.android.feature.creator.content.clips;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenter;
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenterImpl;

public final class CreatorContentClipsFragmentModule_ProvideCreatorClipsOptionsMenuPresenterFactory implements Factory<CreatorContentOptionsMenuPresenter>
{
  private final CreatorContentClipsFragmentModule module;
  private final Provider<CreatorContentOptionsMenuPresenterImpl> presenterProvider;

  public CreatorContentClipsFragmentModule_ProvideCreatorClipsOptionsMenuPresenterFactory(CreatorContentClipsFragmentModule module, Provider<CreatorContentOptionsMenuPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CreatorContentOptionsMenuPresenter get() {
    // presenterProvider is asked on every get, so whether callers share one presenter depends on
    // that provider.
    return provideCreatorClipsOptionsMenuPresenter(this.module, this.presenterProvider.get());
  }

  public static CreatorContentClipsFragmentModule_ProvideCreatorClipsOptionsMenuPresenterFactory create(CreatorContentClipsFragmentModule module, Provider<CreatorContentOptionsMenuPresenterImpl> presenterProvider) {
    return new CreatorContentClipsFragmentModule_ProvideCreatorClipsOptionsMenuPresenterFactory(module, presenterProvider);
  }

  public static CreatorContentOptionsMenuPresenter provideCreatorClipsOptionsMenuPresenter(
      CreatorContentClipsFragmentModule instance, CreatorContentOptionsMenuPresenterImpl presenter) {
    // A null from the module throws NullPointerException here instead of leaving the fragment
    // without a menu presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorClipsOptionsMenuPresenter(presenter));
  }
}
