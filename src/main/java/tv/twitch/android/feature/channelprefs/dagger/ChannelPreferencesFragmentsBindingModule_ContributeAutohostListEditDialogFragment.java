/*
 * Registers a factory for the edit dialog's subcomponent in the class-keyed map of AndroidInjector
 * factories, so injecting an AutohostListEditDialogFragment creates a fresh subcomponent with
 * AutohostListEditModule and fills the fragment's fields.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeAutohostListEditDialogFragment.AutohostListEditDialogFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeAutohostListEditDialogFragment {
  /**
   * Never instantiated; the class serves only as an annotated module.
   */
  private ChannelPreferencesFragmentsBindingModule_ContributeAutohostListEditDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(AutohostListEditDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AutohostListEditDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into AutohostListEditDialogFragment through AndroidInjector.
   */
  @Subcomponent(modules = AutohostListEditModule.class)
  public interface AutohostListEditDialogFragmentSubcomponent extends AndroidInjector<AutohostListEditDialogFragment> {
    /**
     * Its create call takes the fragment instance as a binding, which is how
     * AutohostListEditModule can ask for the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutohostListEditDialogFragment> {
    }
  }
}
