/*
 * Maps PictureInPictureService's class to the factory of a @ServiceScoped subcomponent. When the
 * service asks to be injected, the dispatching injector creates a subcomponent from the three
 * listed modules. Service-scoped bindings are then shared within that one service instance and
 * rebuilt for the next.
 */
package tv.twitch.android.app.consumer.dagger;

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.pictureinpicture.PictureInPictureService;
import tv.twitch.android.feature.pictureinpicture.dagger.PictureInPictureDataModule;
import tv.twitch.android.feature.pictureinpicture.dagger.PictureInPictureServiceModule;

/**
 * Declaring the subcomponent here makes its Factory available to the binding below.
 */
@Module(subcomponents = ServicesBindingModule_BindPictureInPictureService.PictureInPictureServiceSubcomponent.class)
public abstract class ServicesBindingModule_BindPictureInPictureService {
  /**
   * A holder for declarations; never instantiated.
   */
  private ServicesBindingModule_BindPictureInPictureService() {
  }

  /**
   * The service's exact class is the lookup key the injector map uses.
   */
  @Binds
  @IntoMap
  @ClassKey(PictureInPictureService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PictureInPictureServiceSubcomponent.Factory factory);

  /**
   * Member injector for PictureInPictureService, declared under the services binding module.
   */
  @ServiceScoped
  @Subcomponent(modules = {PictureInPictureServiceModule.class, PictureInPictureDataModule.class, PlayerModule.class})
  public interface PictureInPictureServiceSubcomponent extends AndroidInjector<PictureInPictureService> {
    // create takes the service instance and binds it inside the subcomponent for its modules to
    // use.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PictureInPictureService> {
    }
  }
}
