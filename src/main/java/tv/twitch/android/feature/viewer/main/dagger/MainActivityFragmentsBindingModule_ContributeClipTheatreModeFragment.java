/*
 * Supplies the dagger-android injector for the nested type TheatreModeFragment.Clip. The parent's
 * dispatching injector finds this factory under the Clip class, builds a fragment-scoped
 * subcomponent from 29 modules, and injects the fragment. The modules cover the clip theatre and
 * its data, mature-content filtering, theatre arguments and player override state, player and
 * overlay data, subscriptions, casting, guest star, one-chat, chat and message input, with empty
 * data modules for theatre chat and commerce.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.theatre.TheatreModeFragment;
import tv.twitch.android.shared.mature.content.dagger.ClipMatureContentFilteringModule;
import tv.twitch.android.feature.theatre.dagger.module.CommonTheatreModeFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreArgumentsModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreBindingsModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatrePlayerOverrideStateModule;
import tv.twitch.android.feature.theatre.refactor.dagger.ClipTheatreDataModule;
import tv.twitch.android.feature.theatre.dagger.module.ClipTheatreFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.highlights.TheatreCommunityHighlightDataModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.BaseSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.DefaultSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.LegacyDefaultSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.refactor.dagger.CommonTheatreDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyCommerceDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreChatDataModule;
import tv.twitch.android.shared.chat.dagger.ChatModule;
import tv.twitch.android.shared.chat.dagger.CommonChatDataModule;
import tv.twitch.android.shared.chat.dagger.CommunityHighlightModule;
import tv.twitch.android.shared.chromecast.CastModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarRequestToJoinPubsubClientModule;
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule;
import tv.twitch.android.shared.messageinput.impl.dagger.ChatDrawersDataModule;
import tv.twitch.android.shared.messageinput.impl.dagger.MessageInputDataModule;
import tv.twitch.android.shared.one.chat.dagger.OneChatDataModule;
import tv.twitch.android.shared.player.overlay.dagger.CommonOverlayDataModule;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule;
import tv.twitch.android.shared.theatre.data.pub.TheatreCommerceRequestModule;

/**
 * The map key is TheatreModeFragment.Clip, not TheatreModeFragment, so only instances whose
 * runtime class is exactly Clip use this subcomponent. Any other TheatreModeFragment subtype needs
 * its own keyed binding in an installed module, or injecting it throws.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeClipTheatreModeFragment.ClipSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeClipTheatreModeFragment {
  /**
   * The constructor is private because the module holds only an abstract binding and is never
   * instantiated.
   */
  private MainActivityFragmentsBindingModule_ContributeClipTheatreModeFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(TheatreModeFragment.Clip.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClipSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the clip theatre, which the theatre router opens for a clip.
   */
  @FragmentScoped
  @Subcomponent(modules = {
      ClipTheatreFragmentModule.class,
      ClipTheatreDataModule.class,
      ClipMatureContentFilteringModule.class,
      CommonTheatreModeFragmentModule.class,
      TheatreArgumentsModule.class,
      TheatrePlayerOverrideStateModule.class,
      EmptyTheatreChatDataModule.class,
      EmptyCommerceDataModule.class,
      SubscriptionsDataModule.class,
      LegacyDefaultSubscriptionTheatreModule.class,
      DefaultSubscriptionTheatreModule.class,
      BaseSubscriptionTheatreModule.class,
      CastModule.class,
      ProdGuestStarChannelPubSubClientModule.class,
      GuestStarRequestToJoinPubsubClientModule.class,
      GuestStarDebugEventsEnabledModule.class,
      GuestStarModule.class,
      OneChatDataModule.class,
      TheatreCommunityHighlightDataModule.class,
      TheatreCommerceRequestModule.class,
      MessageInputDataModule.class,
      ChatDrawersDataModule.class,
      CommunityHighlightModule.class,
      CommonChatDataModule.class,
      ChatModule.class,
      PlayerModule.class,
      CommonOverlayDataModule.class,
      CommonTheatreDataModule.class,
      TheatreBindingsModule.class
  })
  public interface ClipSubcomponent extends AndroidInjector<TheatreModeFragment.Clip> {
    // If a newly listed module binds a key that one of the 29 already binds, Dagger reports a
    // duplicate binding, so replacing a module means removing the old one from the list. The order
    // of the list does not affect the graph.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TheatreModeFragment.Clip> {
    }
  }
}
