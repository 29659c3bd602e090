/*
 * Lets GameBroadcastStreamIneligibilityFragment be member-injected. The fragment's subcomponent
 * installs GameBroadcastStreamIneligibilityFragmentModule and is reached through a factory stored
 * in the dagger.android injector map under the fragment class.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityFragment;
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityFragmentModule;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastStreamIneligibilityFragment.GameBroadcastStreamIneligibilityFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastStreamIneligibilityFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastStreamIneligibilityFragment() {
  }

  /**
   * The map is keyed by Class and looked up with the fragment's runtime class. A subclass of this
   * fragment would find no entry, and its injection would fail.
   */
  @Binds
  @IntoMap
  @ClassKey(GameBroadcastStreamIneligibilityFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastStreamIneligibilityFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills GameBroadcastStreamIneligibilityFragment's injected fields.
   */
  @Subcomponent(modules = GameBroadcastStreamIneligibilityFragmentModule.class)
  public interface GameBroadcastStreamIneligibilityFragmentSubcomponent extends AndroidInjector<GameBroadcastStreamIneligibilityFragment> {
    /**
     * The inherited create(instance) binds the fragment, so the module's providers can depend on
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastStreamIneligibilityFragment> {
    }
  }
}
