/*
 * Registers ShareBroadcastReceiver in the AndroidInjector factory map, keyed by its class. Looking
 * up the receiver builds this subcomponent, which injects it using only bindings from the parent
 * graph, since the subcomponent lists no modules.
 */
package tv.twitch.android.shared.share.panel.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.share.panel.ShareBroadcastReceiver;

/**
 * Naming the subcomponent here puts its Factory in the graph for the binding below.
 */
@Module(subcomponents = ShareBroadcastReceiverModule_ContributesShareBroadcastReceiver.ShareBroadcastReceiverSubcomponent.class)
public abstract class ShareBroadcastReceiverModule_ContributesShareBroadcastReceiver {
  /**
   * A holder of declarations only; the private constructor blocks outside subclasses.
   */
  private ShareBroadcastReceiverModule_ContributesShareBroadcastReceiver() {
  }

  /**
   * The wildcard type lets this entry share one map with factories for other classes.
   */
  @Binds
  @IntoMap
  @ClassKey(ShareBroadcastReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShareBroadcastReceiverSubcomponent.Factory factory);

  /**
   * Dagger subcomponent that builds an AndroidInjector for ShareBroadcastReceiver; it declares no
   * members of its own.
   */
  @Subcomponent
  public interface ShareBroadcastReceiverSubcomponent extends AndroidInjector<ShareBroadcastReceiver> {
    /**
     * Dagger implements the inherited create method, which maps a receiver to its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShareBroadcastReceiver> {
    }
  }
}
