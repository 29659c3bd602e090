/*
 * Builds the ChannelProfileHeaderContainer for a ProfileViewPagerFragment by calling
 * ProfileViewPagerFragmentModule.provideProfileViewPagerHeader with the fragment and a Provider of
 * HasCustomizableHeader. The factory passes the Provider through as is and never calls its get(),
 * so whether and when a HasCustomizableHeader is obtained is up to the module. Each get() calls
 * the module again.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.activities.HasCustomizableHeader;
import tv.twitch.android.feature.profile.ChannelProfileHeaderContainer;
import tv.twitch.android.feature.profile.ProfileViewPagerFragment;

public final class ProfileViewPagerFragmentModule_ProvideProfileViewPagerHeaderFactory implements Factory<ChannelProfileHeaderContainer> {
  private final ProfileViewPagerFragmentModule module;
  private final ProfileViewPagerFragment profileViewPagerFragment;
  /**
   * Kept as a Provider and not as a resolved value, so constructing this factory or calling get()
   * does not itself create a HasCustomizableHeader.
   */
  private final Provider<HasCustomizableHeader> customizableHeaderProvider;

  public ProfileViewPagerFragmentModule_ProvideProfileViewPagerHeaderFactory(
      ProfileViewPagerFragmentModule module,
      ProfileViewPagerFragment profileViewPagerFragment,
      Provider<HasCustomizableHeader> customizableHeaderProvider) {
    this.module = module;
    this.profileViewPagerFragment = profileViewPagerFragment;
    this.customizableHeaderProvider = customizableHeaderProvider;
  }

  @Override
  public ChannelProfileHeaderContainer get() {
    return provideProfileViewPagerHeader(module, profileViewPagerFragment, customizableHeaderProvider);
  }

  public static ChannelProfileHeaderContainer provideProfileViewPagerHeader(
      ProfileViewPagerFragmentModule instance,
      ProfileViewPagerFragment profileViewPagerFragment,
      Provider<HasCustomizableHeader> customizableHeaderProvider) {
    // Throws a NullPointerException if the module returns null for the header container.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileViewPagerHeader(profileViewPagerFragment, customizableHeaderProvider));
  }
}
