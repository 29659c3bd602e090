/*
 * Registers ExtensionDetailDialogFragment, which comes from the extensions package, with the chat
 * dialog injectors. The fragment's class is the map key for this subcomponent's factory. That
 * factory builds the subcomponent from ExtensionDetailDialogFragmentModule and the fragment, then
 * injects it.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment;
import tv.twitch.android.shared.extensions.dagger.ExtensionDetailDialogFragmentModule;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeExtensionDetailDialogFragment.ExtensionDetailDialogFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeExtensionDetailDialogFragment {
  /**
   * A private constructor: only the declarations below are used, and the class is never
   * instantiated.
   */
  private ChatDialogFragmentsBindingModule_ContributeExtensionDetailDialogFragment() {
  }

  /**
   * Adds one entry keyed by the fragment class; the same key bound twice in one graph is rejected
   * as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(ExtensionDetailDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExtensionDetailDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects an ExtensionDetailDialogFragment through AndroidInjector.
   */
  @Subcomponent(modules = ExtensionDetailDialogFragmentModule.class)
  public interface ExtensionDetailDialogFragmentSubcomponent extends AndroidInjector<ExtensionDetailDialogFragment> {
    /**
     * The fragment passed to create becomes a bound instance that
     * ExtensionDetailDialogFragmentModule can depend on.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExtensionDetailDialogFragment> {
    }
  }
}
