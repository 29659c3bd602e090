package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.broadcast.dagger.GameBroadcastServiceModule;
import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService;

@Module(subcomponents = ServicesBindingModule_ContributeGameBroadcastService.GameBroadcastServiceSubcomponent.class)
public abstract class ServicesBindingModule_ContributeGameBroadcastService {
  private ServicesBindingModule_ContributeGameBroadcastService() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameBroadcastService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastServiceSubcomponent.Factory factory);

  /**
   * Member injector for GameBroadcastService, declared under the services binding module.
   */
  @Subcomponent(modules = GameBroadcastServiceModule.class)
  public interface GameBroadcastServiceSubcomponent extends AndroidInjector<GameBroadcastService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastService> {
    }
  }
}
