/*
 * Registers the injector for the VOD theatre fragment, TheatreModeFragment.Vod. The map binding
 * puts the subcomponent's factory under that class. When the fragment is injected, the dispatching
 * injector looks up this factory and creates a fresh subcomponent with the fragment bound into it.
 * It then fills the fragment's fields from the listed modules and the parent graph. The
 * subcomponent is fragment scoped, so bindings marked with that scope are built once per injected
 * fragment and shared by everything injected from it.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import tv.twitch.android.shared.messageinput.impl.dagger.MessageInputDataModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.theatre.TheatreModeFragment;
import tv.twitch.android.feature.theatre.dagger.module.ChannelModelModule;
import tv.twitch.android.feature.theatre.dagger.module.CommonTheatreModeFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreArgumentsModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreBindingsModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatrePlayerOverrideStateModule;
import tv.twitch.android.feature.theatre.dagger.module.VodAdsModule;
import tv.twitch.android.feature.theatre.dagger.module.VodTheatreFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.highlights.TheatreCommunityHighlightDataModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.BaseSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.DefaultSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.dagger.module.subscription.LegacyDefaultSubscriptionTheatreModule;
import tv.twitch.android.feature.theatre.refactor.dagger.CommonTheatreDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyCommerceDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreChatDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.EmptyTheatreDataModule;
import tv.twitch.android.feature.theatre.refactor.dagger.StreamSettingsDataModule;
import tv.twitch.android.shared.ads.dagger.SharedAdsModule;
import tv.twitch.android.shared.chat.dagger.ChatModule;
import tv.twitch.android.shared.chat.dagger.CommonChatDataModule;
import tv.twitch.android.shared.chromecast.CastModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarDebugEventsEnabledModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarModule;
import tv.twitch.android.shared.gueststar.dagger.GuestStarRequestToJoinPubsubClientModule;
import tv.twitch.android.shared.gueststar.dagger.ProdGuestStarChannelPubSubClientModule;
import tv.twitch.android.shared.mature.content.dagger.MatureContentDataModule;
import tv.twitch.android.shared.player.overlay.dagger.CommonOverlayDataModule;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule;
import tv.twitch.android.shared.theatre.data.pub.TheatreCommerceRequestModule;

/**
 * Naming the subcomponent here makes its factory available in whichever component includes this
 * module.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeVodTheatreModeFragment.VodSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeVodTheatreModeFragment {
  /**
   * The module holds only an abstract binding, so it is never instantiated.
   */
  private MainActivityFragmentsBindingModule_ContributeVodTheatreModeFragment() {
  }

  /**
   * Only an instance whose runtime class is TheatreModeFragment.Vod itself reaches this
   * subcomponent. A second binding with the same class key would fail the build as a duplicate map
   * key.
   */
  @Binds
  @IntoMap
  @ClassKey(TheatreModeFragment.Vod.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VodSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the VOD theatre, which the theatre router opens for a video.
   */
  @FragmentScoped
  @Subcomponent(modules = {
      VodTheatreFragmentModule.class,
      VodAdsModule.class,
      CommonTheatreModeFragmentModule.class,
      TheatreArgumentsModule.class,
      ChannelModelModule.class,
      TheatrePlayerOverrideStateModule.class,
      EmptyTheatreDataModule.class,
      EmptyTheatreChatDataModule.class,
      EmptyCommerceDataModule.class,
      SharedAdsModule.class,
      SubscriptionsDataModule.class,
      LegacyDefaultSubscriptionTheatreModule.class,
      DefaultSubscriptionTheatreModule.class,
      BaseSubscriptionTheatreModule.class,
      CastModule.class,
      MatureContentDataModule.class,
      ProdGuestStarChannelPubSubClientModule.class,
      GuestStarRequestToJoinPubsubClientModule.class,
      GuestStarDebugEventsEnabledModule.class,
      GuestStarModule.class,
      TheatreCommunityHighlightDataModule.class,
      TheatreCommerceRequestModule.class,
      CommonChatDataModule.class,
      ChatModule.class,
      PlayerModule.class,
      CommonOverlayDataModule.class,
      StreamSettingsDataModule.class,
      CommonTheatreDataModule.class,
      TheatreBindingsModule.class,
      MessageInputDataModule.class
  })
  public interface VodSubcomponent extends AndroidInjector<TheatreModeFragment.Vod> {
    // Dagger implements this factory; create binds the Vod fragment into the new subcomponent, so
    // any module above can take it as a parameter. Module order does not matter to Dagger, but
    // each type may be bound only once. A module that binds a type already bound by another listed
    // module or by the parent is rejected at build time.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TheatreModeFragment.Vod> {
    }
  }
}
