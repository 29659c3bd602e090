/*
 * Enters the injector for GuestStarAckOnboardingFragment into the dagger.android factory map under
 * that fragment's class. The child subcomponent it names is unscoped and adds just the debug
 * events enabled and prod channel pubsub client modules to the parent's bindings.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.gueststar.onboarding.GuestStarAckOnboardingFragment;
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule;
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule;

/**
 * The subcomponent attaches to each component that installs this module.
 */
@Module(subcomponents = GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarAckOnboardingFragment$feature_gueststar_release.GuestStarAckOnboardingFragmentSubcomponent.class)
public abstract class GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarAckOnboardingFragment$feature_gueststar_release {
  private GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarAckOnboardingFragment$feature_gueststar_release() {
  }

  /**
   * A second entry under this class key in the same component fails the build as a duplicate map
   * key.
   */
  @Binds
  @IntoMap
  @ClassKey(GuestStarAckOnboardingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuestStarAckOnboardingFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for the onboarding acknowledgement fragment. It comes from the prod binding
   * module, not the plain one.
   */
  @Subcomponent(modules = {GuestStarDebugEventsEnabledModule.class, ProdGuestStarChannelPubSubClientModule.class})
  public interface GuestStarAckOnboardingFragmentSubcomponent extends AndroidInjector<GuestStarAckOnboardingFragment> {
    // create binds the fragment instance for the new subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GuestStarAckOnboardingFragment> {
    }
  }
}
