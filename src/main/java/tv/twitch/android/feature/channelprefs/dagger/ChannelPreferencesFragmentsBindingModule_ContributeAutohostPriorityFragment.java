/*
 * Lets AutohostPriorityFragment be injected through AndroidInjector: the binding below adds this
 * fragment's subcomponent factory to the factory map keyed by class, and the subcomponent receives
 * the fragment when created.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeAutohostPriorityFragment.AutohostPriorityFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeAutohostPriorityFragment {
  /**
   * Private so the module cannot be constructed; Dagger reads only its declarations.
   */
  private ChannelPreferencesFragmentsBindingModule_ContributeAutohostPriorityFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(AutohostPriorityFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AutohostPriorityFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into AutohostPriorityFragment through AndroidInjector.
   */
  @Subcomponent
  public interface AutohostPriorityFragmentSubcomponent extends AndroidInjector<AutohostPriorityFragment> {
    /**
     * The subcomponent lists no modules, so it sees the parent's bindings plus the bound fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutohostPriorityFragment> {
    }
  }
}
