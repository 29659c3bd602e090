/*
 * Registers IgnoreReasonDialogFragment with dagger.android. The fragment's class keys a map entry
 * pointing to this subcomponent's factory. That factory builds the subcomponent from
 * IgnoreReasonDialogModule with the fragment bound and injects the fragment.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogFragment;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeIgnoreReasonDialogFragment.IgnoreReasonDialogFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeIgnoreReasonDialogFragment {
  /**
   * The private constructor means this class is only a holder for declarations.
   */
  private ChatDialogFragmentsBindingModule_ContributeIgnoreReasonDialogFragment() {
  }

  /**
   * Contributes a single entry under the fragment's class key; a repeated key fails the graph
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(IgnoreReasonDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IgnoreReasonDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects an IgnoreReasonDialogFragment through AndroidInjector.
   */
  @Subcomponent(modules = IgnoreReasonDialogModule.class)
  public interface IgnoreReasonDialogFragmentSubcomponent extends AndroidInjector<IgnoreReasonDialogFragment> {
    /**
     * create binds the given fragment into the subcomponent for IgnoreReasonDialogModule.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IgnoreReasonDialogFragment> {
    }
  }
}
