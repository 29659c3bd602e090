/*
 * Registers ChatUserDialogFragment with dagger.android. A map entry keyed by the fragment's class
 * leads to this subcomponent's factory. The factory builds the subcomponent from
 * ChatUserDialogFragmentModule and the fragment instance, then injects that fragment.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogFragment;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeChatUserDialogFragment.ChatUserDialogFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeChatUserDialogFragment {
  /**
   * Never instantiated; the private constructor leaves only the declarations.
   */
  private ChatDialogFragmentsBindingModule_ContributeChatUserDialogFragment() {
  }

  /**
   * A single map entry under the fragment's class; binding the same key again fails the graph
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatUserDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatUserDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a ChatUserDialogFragment through AndroidInjector.
   */
  @Subcomponent(modules = ChatUserDialogFragmentModule.class)
  public interface ChatUserDialogFragmentSubcomponent extends AndroidInjector<ChatUserDialogFragment> {
    /**
     * create receives the fragment and binds it, so ChatUserDialogFragmentModule can read its
     * arguments.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatUserDialogFragment> {
    }
  }
}
