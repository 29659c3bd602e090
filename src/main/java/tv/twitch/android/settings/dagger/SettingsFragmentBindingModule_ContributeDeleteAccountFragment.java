/*
 * Wires DeleteAccountFragment into the class-keyed injector map; its subcomponent installs no
 * modules, so the fragment's fields are filled only from bindings visible in the parent graph.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.deletedisableaccount.DeleteAccountFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeDeleteAccountFragment.DeleteAccountFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeDeleteAccountFragment {
  private SettingsFragmentBindingModule_ContributeDeleteAccountFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(DeleteAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteAccountFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills DeleteAccountFragment's injected fields.
   */
  @Subcomponent
  public interface DeleteAccountFragmentSubcomponent extends AndroidInjector<DeleteAccountFragment> {
    /**
     * Dagger implements this factory; its create call takes the fragment instance and returns the
     * subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeleteAccountFragment> {
    }
  }
}
