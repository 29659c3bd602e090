/*
 * Supplies the TabbedPagerPresenter for a ProfileViewPagerFragment by giving the fragment and a
 * ProfilePagerProvider, both fixed at construction, to
 * ProfileViewPagerFragmentModule.provideTabbedPagerPresenter. Unlike the header factory, the pager
 * provider is passed as an already resolved object, not as a Provider. Each get() asks the module
 * again, and nothing is cached here.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.pager.TabbedPagerPresenter;
import tv.twitch.android.feature.profile.ProfilePagerProvider;
import tv.twitch.android.feature.profile.ProfileViewPagerFragment;

public final class ProfileViewPagerFragmentModule_ProvideTabbedPagerPresenterFactory implements Factory<TabbedPagerPresenter> {
  private final ProfileViewPagerFragmentModule module;
  private final ProfileViewPagerFragment profileViewPagerFragment;
  /**
   * A resolved ProfilePagerProvider instance; the same object is passed to the module on every
   * get().
   */
  private final ProfilePagerProvider pagerProvider;

  public ProfileViewPagerFragmentModule_ProvideTabbedPagerPresenterFactory(
      ProfileViewPagerFragmentModule module,
      ProfileViewPagerFragment profileViewPagerFragment,
      ProfilePagerProvider pagerProvider) {
    this.module = module;
    this.profileViewPagerFragment = profileViewPagerFragment;
    this.pagerProvider = pagerProvider;
  }

  @Override
  public TabbedPagerPresenter get() {
    return provideTabbedPagerPresenter(module, profileViewPagerFragment, pagerProvider);
  }

  public static TabbedPagerPresenter provideTabbedPagerPresenter(
      ProfileViewPagerFragmentModule instance,
      ProfileViewPagerFragment profileViewPagerFragment,
      ProfilePagerProvider pagerProvider) {
    // A null presenter from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTabbedPagerPresenter(profileViewPagerFragment, pagerProvider));
  }
}
