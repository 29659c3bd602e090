/*
 * Registers GuestStarCallEndFragment with dagger.android. The subcomponent's factory goes into the
 * multibound factory map under the fragment's class, and the subcomponent adds
 * GuestStarCallEndFragmentModule to the bindings of whichever component installs this module.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.gueststar.broadcast.callend.GuestStarCallEndFragment;

@Module(subcomponents = GuestStarParticipationFragmentsBindingModule_ContributesGuestStarCallEndFragment$feature_gueststar_release.GuestStarCallEndFragmentSubcomponent.class)
public abstract class GuestStarParticipationFragmentsBindingModule_ContributesGuestStarCallEndFragment$feature_gueststar_release {
  /**
   * The class is abstract with a private constructor, and Dagger never needs an instance because
   * its one binding is abstract.
   */
  private GuestStarParticipationFragmentsBindingModule_ContributesGuestStarCallEndFragment$feature_gueststar_release() {
  }

  /**
   * Lookup uses the exact class of the object being injected, so a subclass of the fragment finds
   * no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(GuestStarCallEndFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuestStarCallEndFragmentSubcomponent.Factory factory);

  /**
   * Injector the call end fragment receives through AndroidInjector; it declares no members of its
   * own.
   */
  @Subcomponent(modules = GuestStarCallEndFragmentModule.class)
  public interface GuestStarCallEndFragmentSubcomponent extends AndroidInjector<GuestStarCallEndFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GuestStarCallEndFragment> {
    }
  }
}
