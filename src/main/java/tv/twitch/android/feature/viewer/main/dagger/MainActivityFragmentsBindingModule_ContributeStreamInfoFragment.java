/*
 * Connects StreamInfoFragment to dagger.android by declaring a child subcomponent for it and
 * mapping the fragment's class to that subcomponent's factory.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.creator.stream.info.StreamInfoFragment;
import tv.twitch.android.shared.creator.stream.info.StreamInfoFragmentModule;

/**
 * Being a child, the subcomponent resolves StreamInfoFragmentModule's dependencies from the
 * installing component's bindings as well.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeStreamInfoFragment.StreamInfoFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeStreamInfoFragment {
  /**
   * Never constructed; the class has only abstract members.
   */
  private MainActivityFragmentsBindingModule_ContributeStreamInfoFragment() {
  }

  /**
   * The dispatching injector picks this factory when the runtime class of the fragment being
   * injected is StreamInfoFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(StreamInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StreamInfoFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills StreamInfoFragment's injected fields.
   */
  @Subcomponent(modules = StreamInfoFragmentModule.class)
  public interface StreamInfoFragmentSubcomponent extends AndroidInjector<StreamInfoFragment> {
    /**
     * Each create call yields a new subcomponent bound to the passed fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StreamInfoFragment> {
    }
  }
}
