/*
 * Registers a subcomponent without modules that injects
 * GameBroadcastPhoneVerificationRequiredFragment. Its factory sits in the class-keyed
 * dagger.android map, so the fragment gets its fields from the parent graph alone.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired.GameBroadcastPhoneVerificationRequiredFragment;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastPhoneVerificationRequiredFragment.GameBroadcastPhoneVerificationRequiredFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastPhoneVerificationRequiredFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastPhoneVerificationRequiredFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameBroadcastPhoneVerificationRequiredFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastPhoneVerificationRequiredFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills GameBroadcastPhoneVerificationRequiredFragment's injected fields.
   */
  @Subcomponent
  public interface GameBroadcastPhoneVerificationRequiredFragmentSubcomponent extends AndroidInjector<GameBroadcastPhoneVerificationRequiredFragment> {
    /**
     * Each create(fragment) call builds a new subcomponent instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastPhoneVerificationRequiredFragment> {
    }
  }
}
