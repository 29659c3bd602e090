/*
 * Registers HomeMediaRowBroadcastReceiver with dagger.android: a subcomponent for the receiver is
 * declared, and its factory is bound into the injector map under the receiver's class, so
 * injecting a receiver of that class creates a subcomponent seeded with it and fills its members.
 */
package tv.twitch.android.feature.tablet.homeshelf.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.tablet.homeshelf.HomeMediaRowBroadcastReceiver;

/**
 * The subcomponent declares no modules and no scope, so the receiver sees only bindings from the
 * enclosing component.
 */
@Module(subcomponents = HomeMediaRowModule_ContributesHomeMediaRowBroadcastReceiver.HomeMediaRowBroadcastReceiverSubcomponent.class)
public abstract class HomeMediaRowModule_ContributesHomeMediaRowBroadcastReceiver {
  /**
   * Never instantiated; only the annotations are used.
   */
  private HomeMediaRowModule_ContributesHomeMediaRowBroadcastReceiver() {
  }

  /**
   * Map entry keyed by the receiver's class, through which injection for that receiver reaches the
   * subcomponent factory.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeMediaRowBroadcastReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeMediaRowBroadcastReceiverSubcomponent.Factory factory);

  /**
   * A subcomponent whose only job is injecting HomeMediaRowBroadcastReceiver through
   * AndroidInjector.
   */
  @Subcomponent
  public interface HomeMediaRowBroadcastReceiverSubcomponent extends AndroidInjector<HomeMediaRowBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeMediaRowBroadcastReceiver> {
    }
  }
}
