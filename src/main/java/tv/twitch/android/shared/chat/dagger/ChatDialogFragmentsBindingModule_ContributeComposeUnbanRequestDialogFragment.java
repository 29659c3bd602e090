/*
 * Registers ComposeUnbanRequestDialogFragment with dagger.android. The entry keyed by the
 * fragment's class points to this subcomponent's factory. When the fragment injects itself, the
 * factory builds the subcomponent from ComposeUnbanRequestDialogModule with that fragment instance
 * bound and injects it.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.chat.banned.ComposeUnbanRequestDialogFragment;
import tv.twitch.android.shared.chat.banned.ComposeUnbanRequestDialogModule;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeComposeUnbanRequestDialogFragment.ComposeUnbanRequestDialogFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeComposeUnbanRequestDialogFragment {
  /**
   * The private constructor means the class only carries declarations and has no instances.
   */
  private ChatDialogFragmentsBindingModule_ContributeComposeUnbanRequestDialogFragment() {
  }

  /**
   * Puts one entry into the class-keyed injector factory map; a duplicate key for this fragment
   * fails graph validation.
   */
  @Binds
  @IntoMap
  @ClassKey(ComposeUnbanRequestDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ComposeUnbanRequestDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a ComposeUnbanRequestDialogFragment through AndroidInjector.
   */
  @Subcomponent(modules = ComposeUnbanRequestDialogModule.class)
  public interface ComposeUnbanRequestDialogFragmentSubcomponent extends AndroidInjector<ComposeUnbanRequestDialogFragment> {
    /**
     * The factory binds the fragment instance passed to create, making it injectable into
     * ComposeUnbanRequestDialogModule's providers.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ComposeUnbanRequestDialogFragment> {
    }
  }
}
