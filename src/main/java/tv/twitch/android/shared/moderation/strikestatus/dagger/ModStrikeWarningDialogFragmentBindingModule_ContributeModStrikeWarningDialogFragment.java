/*
 * Registers how ModStrikeWarningDialogFragment is injected through Dagger Android. The
 * subcomponent's factory goes into the injector map keyed by the fragment's class. When the
 * fragment asks for injection, the dispatching injector looks up this factory and builds a
 * subcomponent with ModStrikeWarningDialogFragmentModule, whose bindings fill the fragment's
 * injected fields.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment;

@Module(subcomponents = ModStrikeWarningDialogFragmentBindingModule_ContributeModStrikeWarningDialogFragment.ModStrikeWarningDialogFragmentSubcomponent.class)
public abstract class ModStrikeWarningDialogFragmentBindingModule_ContributeModStrikeWarningDialogFragment {
  /**
   * The module only carries binding declarations and is never instantiated.
   */
  private ModStrikeWarningDialogFragmentBindingModule_ContributeModStrikeWarningDialogFragment() {
  }

  /**
   * Each class key may be bound only once in this map; a duplicate fails the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(ModStrikeWarningDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ModStrikeWarningDialogFragmentSubcomponent.Factory factory);

  /**
   * Dagger subcomponent that injects the members of a ModStrikeWarningDialogFragment.
   */
  @Subcomponent(modules = ModStrikeWarningDialogFragmentModule.class)
  public interface ModStrikeWarningDialogFragmentSubcomponent extends AndroidInjector<ModStrikeWarningDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ModStrikeWarningDialogFragment> {
    }
  }
}
