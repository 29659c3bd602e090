/*
 * Registers the member injector for GameBroadcastTwoFactorAuthRequiredFragment: a subcomponent
 * without modules whose factory is stored under the fragment's class in the dagger.android map.
 * Injection therefore draws only on the parent graph's bindings and the fragment instance.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired.GameBroadcastTwoFactorAuthRequiredFragment;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastTwoFactorAuthRequiredFragment.GameBroadcastTwoFactorAuthRequiredFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastTwoFactorAuthRequiredFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastTwoFactorAuthRequiredFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameBroadcastTwoFactorAuthRequiredFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastTwoFactorAuthRequiredFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills GameBroadcastTwoFactorAuthRequiredFragment's injected fields.
   */
  @Subcomponent
  public interface GameBroadcastTwoFactorAuthRequiredFragmentSubcomponent extends AndroidInjector<GameBroadcastTwoFactorAuthRequiredFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastTwoFactorAuthRequiredFragment> {
    }
  }
}
