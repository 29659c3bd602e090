/*
 * Registers EmoteCardDialogFragment with dagger.android. Its class key maps to this subcomponent's
 * factory. On injection, the factory builds a subcomponent from EmoteCardDialogFragmentModule with
 * the fragment bound, then injects that fragment's members.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.chat.emotecard.EmoteCardDialogFragment;
import tv.twitch.android.shared.chat.emotecard.EmoteCardDialogFragmentModule;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeEmoteCardDialogFragment.EmoteCardDialogFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeEmoteCardDialogFragment {
  /**
   * The private constructor leaves this declaration holder with no instances.
   */
  private ChatDialogFragmentsBindingModule_ContributeEmoteCardDialogFragment() {
  }

  /**
   * Exactly one map entry per fragment class; declaring the key a second time breaks the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(EmoteCardDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmoteCardDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects an EmoteCardDialogFragment through AndroidInjector.
   */
  @Subcomponent(modules = EmoteCardDialogFragmentModule.class)
  public interface EmoteCardDialogFragmentSubcomponent extends AndroidInjector<EmoteCardDialogFragment> {
    /**
     * create takes the fragment instance and binds it for EmoteCardDialogFragmentModule.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmoteCardDialogFragment> {
    }
  }
}
