/*
 * Registers GuestStarHostPreviewFragment with dagger.android by keying its subcomponent factory by
 * that class. The subcomponent becomes a child of whichever component installs this module and
 * adds GuestStarHostPreviewModule and PlayerModule to the bindings it inherits.
 */
package tv.twitch.android.feature.gueststar.dagger;

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.gueststar.pip.GuestStarHostPreviewFragment;

@Module(subcomponents = GuestStarParticipationFragmentsBindingModule_ContributesGuestStarHostPreviewFragment$feature_gueststar_release.GuestStarHostPreviewFragmentSubcomponent.class)
public abstract class GuestStarParticipationFragmentsBindingModule_ContributesGuestStarHostPreviewFragment$feature_gueststar_release {
  private GuestStarParticipationFragmentsBindingModule_ContributesGuestStarHostPreviewFragment$feature_gueststar_release() {
  }

  /**
   * A second binding under the same class key in one component fails the build as a duplicate map
   * key.
   */
  @Binds
  @IntoMap
  @ClassKey(GuestStarHostPreviewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuestStarHostPreviewFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for the host preview fragment, with no extra members.
   */
  @Subcomponent(modules = {GuestStarHostPreviewModule.class, PlayerModule.class})
  public interface GuestStarHostPreviewFragmentSubcomponent extends AndroidInjector<GuestStarHostPreviewFragment> {
    // The inherited create takes the fragment and binds that instance, so both modules can depend
    // on it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GuestStarHostPreviewFragment> {
    }
  }
}
