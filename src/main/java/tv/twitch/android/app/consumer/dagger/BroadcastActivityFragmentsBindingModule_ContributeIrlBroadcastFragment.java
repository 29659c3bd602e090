package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.broadcast.irl.IrlBroadcastFragment;
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastFeedbackFormModule;
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastFragmentModule;
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastScenesModule;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeIrlBroadcastFragment.IrlBroadcastFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeIrlBroadcastFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeIrlBroadcastFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(IrlBroadcastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IrlBroadcastFragmentSubcomponent.Factory factory);

  /**
   * Injects IrlBroadcastFragment; one subcomponent is generated per contributed type.
   */
  @Subcomponent(modules = {IrlBroadcastFragmentModule.class, IrlBroadcastScenesModule.class, IrlBroadcastFeedbackFormModule.class})
  public interface IrlBroadcastFragmentSubcomponent extends AndroidInjector<IrlBroadcastFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IrlBroadcastFragment> {
    }
  }
}
