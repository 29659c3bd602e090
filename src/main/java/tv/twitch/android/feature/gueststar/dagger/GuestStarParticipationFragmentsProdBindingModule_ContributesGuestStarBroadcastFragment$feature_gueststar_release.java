/*
 * Enters the GuestStarBroadcastFragment injector into the dagger.android factory map under that
 * class. The child subcomponent carries @FragmentScoped and installs the same five modules that
 * contributesGuestStarBroadcastFragment lists in GuestStarParticipationFragmentsProdBindingModule.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastFragment;
import tv.twitch.android.shared.broadcast.ivs.sdk.dagger.StagesSDKModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule;
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule;

@Module(subcomponents = GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarBroadcastFragment$feature_gueststar_release.GuestStarBroadcastFragmentSubcomponent.class)
public abstract class GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarBroadcastFragment$feature_gueststar_release {
  private GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarBroadcastFragment$feature_gueststar_release() {
  }

  /**
   * Lookup is by the fragment's exact runtime class, so subclasses get no injector from this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(GuestStarBroadcastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuestStarBroadcastFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for the broadcast fragment. It is also declared in the prod binding module.
   */
  @FragmentScoped
  @Subcomponent(modules = {GuestStarBroadcastFragmentModule.class, GuestStarBroadcastSessionModule.class, GuestStarDebugEventsEnabledModule.class, ProdGuestStarChannelPubSubClientModule.class, StagesSDKModule.class})
  public interface GuestStarBroadcastFragmentSubcomponent extends AndroidInjector<GuestStarBroadcastFragment> {
    // Each create builds a new subcomponent, so two broadcast fragments never share
    // @FragmentScoped instances.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GuestStarBroadcastFragment> {
    }
  }
}
