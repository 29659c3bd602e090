/*
 * Adds ChatFilterConfirmationFragment to dagger.android's injector map. The map entry, keyed by
 * the fragment's class, points to this subcomponent's factory. When the fragment injects itself,
 * that factory creates the subcomponent from ChatFiltersConfirmationFragmentModule and the
 * fragment instance, then fills the fragment's members.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeChatFilterConfirmationFragment.ChatFilterConfirmationFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeChatFilterConfirmationFragment {
  /**
   * Private constructor: the class only holds declarations and is never instantiated.
   */
  private ChatDialogFragmentsBindingModule_ContributeChatFilterConfirmationFragment() {
  }

  /**
   * IntoMap plus ClassKey add a single entry to the map that DispatchingAndroidInjector reads; a
   * second binding under the same class key fails the graph as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatFilterConfirmationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatFilterConfirmationFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a ChatFilterConfirmationFragment through AndroidInjector. It declares
   * no extra members.
   */
  @Subcomponent(modules = ChatFiltersConfirmationFragmentModule.class)
  public interface ChatFilterConfirmationFragmentSubcomponent extends AndroidInjector<ChatFilterConfirmationFragment> {
    /**
     * The factory's create takes the fragment and makes it a bound instance in the subcomponent,
     * which is how the module's providers receive it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatFilterConfirmationFragment> {
    }
  }
}
