/*
 * Maps GameBroadcastService's class to the factory of a subcomponent that carries both the service
 * and the fragment scopes. When the service is injected, the dispatching injector creates a
 * subcomponent from the eight listed modules. Bindings marked with either scope then live for that
 * one service instance. The chat, community points and Q&A modules are the same ones the IRL
 * fragment's subcomponent installs.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.broadcast.dagger.BroadcastOverlayModule;
import tv.twitch.android.broadcast.dagger.BroadcastScenesModule;
import tv.twitch.android.broadcast.dagger.GameBroadcastFeedbackFormModule;
import tv.twitch.android.broadcast.dagger.GameBroadcastServiceModule;
import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService;
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule;
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaDataModule;

/**
 * Listing the subcomponent here is what makes its Factory bindable below.
 */
@Module(subcomponents = ServicesBindingModule_ContributeGameBroadcastService.GameBroadcastServiceSubcomponent.class)
public abstract class ServicesBindingModule_ContributeGameBroadcastService {
  private ServicesBindingModule_ContributeGameBroadcastService() {
  }

  /**
   * Keyed by the service's exact class in the injector map.
   */
  @Binds
  @IntoMap
  @ClassKey(GameBroadcastService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastServiceSubcomponent.Factory factory);

  /**
   * Member injector for GameBroadcastService, declared under the services binding module. The
   * overlay it shows is a screen: the chat and Q&A data modules keep one repository per screen.
   */
  @ServiceScoped
  @FragmentScoped
  @Subcomponent(
      modules = {
          GameBroadcastServiceModule.class,
          BroadcastOverlayModule.class,
          BroadcastScenesModule.class,
          GameBroadcastFeedbackFormModule.class,
          ChatMessagesModule.class,
          CommunityPointsModule.class,
          QnaCommonModule.class,
          QnaDataModule.class
      }
  )
  public interface GameBroadcastServiceSubcomponent extends AndroidInjector<GameBroadcastService> {
    // create hands over the service instance, which the subcomponent binds for its modules.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastService> {
    }
  }
}
