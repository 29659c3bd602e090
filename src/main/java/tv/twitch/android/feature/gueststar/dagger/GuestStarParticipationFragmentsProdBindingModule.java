/*
 * Declares injectors for two fragments. The onboarding acknowledgement injector installs the debug
 * events and prod channel pubsub client modules. The broadcast injector installs those two plus
 * the broadcast fragment, broadcast session and StagesSDK modules.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastFragment;
import tv.twitch.android.feature.gueststar.onboarding.GuestStarAckOnboardingFragment;
import tv.twitch.android.shared.broadcast.ivs.sdk.dagger.StagesSDKModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule;
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule;

/**
 * The guest star participation activity's onboarding and broadcast screens, each injected by its own subcomponent
 * (see the GuestStarParticipationFragmentsProdBindingModule_Contributes* modules).
 */
@Module
public abstract class GuestStarParticipationFragmentsProdBindingModule {
  /**
   * This injector is unscoped, unlike the broadcast injector below.
   */
  @ContributesAndroidInjector(modules = {GuestStarDebugEventsEnabledModule.class, ProdGuestStarChannelPubSubClientModule.class})
  abstract GuestStarAckOnboardingFragment contributesGuestStarAckOnboardingFragment$feature_gueststar_release();

  @FragmentScoped
  @ContributesAndroidInjector(modules = {GuestStarBroadcastFragmentModule.class, GuestStarBroadcastSessionModule.class,
      GuestStarDebugEventsEnabledModule.class, ProdGuestStarChannelPubSubClientModule.class, StagesSDKModule.class})
  abstract GuestStarBroadcastFragment contributesGuestStarBroadcastFragment$feature_gueststar_release();
}
