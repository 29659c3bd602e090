/*
 * Maps TwitchPlaybackService's class to the factory of a subcomponent that has no modules and no
 * scope. Everything the service needs must therefore come from parent components.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.background.audio.service.TwitchPlaybackService;

/**
 * Registers the subcomponent so its Factory can be bound.
 */
@Module(subcomponents = ServicesBindingModule_BindTwitchPlaybackService.TwitchPlaybackServiceSubcomponent.class)
public abstract class ServicesBindingModule_BindTwitchPlaybackService {
  private ServicesBindingModule_BindTwitchPlaybackService() {
  }

  /**
   * Without this entry the service's injection request finds no factory.
   */
  @Binds
  @IntoMap
  @ClassKey(TwitchPlaybackService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TwitchPlaybackServiceSubcomponent.Factory factory);

  /**
   * No modules are listed, so injection relies only on parent bindings.
   */
  @Subcomponent
  public interface TwitchPlaybackServiceSubcomponent extends AndroidInjector<TwitchPlaybackService> {
    /**
     * create binds the service instance inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TwitchPlaybackService> {
    }
  }
}
