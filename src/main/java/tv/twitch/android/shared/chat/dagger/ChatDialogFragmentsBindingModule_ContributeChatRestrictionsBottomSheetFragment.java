/*
 * Registers ChatRestrictionsBottomSheetFragment with dagger.android from the chat dagger package.
 * The ClassKey map entry points to this subcomponent's factory. When the fragment injects itself,
 * the factory builds the subcomponent from ChatRestrictionsBottomSheetModule plus that fragment
 * instance and fills its members.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBottomSheetFragment;
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBottomSheetModule;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeChatRestrictionsBottomSheetFragment.ChatRestrictionsBottomSheetFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeChatRestrictionsBottomSheetFragment {
  /**
   * The private constructor keeps this declaration-only class from being instantiated.
   */
  private ChatDialogFragmentsBindingModule_ContributeChatRestrictionsBottomSheetFragment() {
  }

  /**
   * Adds one map entry keyed by the fragment class; a repeated key anywhere in the same graph is a
   * duplicate binding error.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatRestrictionsBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatRestrictionsBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a ChatRestrictionsBottomSheetFragment from the message input package,
   * bound into this chat dialog module.
   */
  @Subcomponent(modules = ChatRestrictionsBottomSheetModule.class)
  public interface ChatRestrictionsBottomSheetFragmentSubcomponent extends AndroidInjector<ChatRestrictionsBottomSheetFragment> {
    /**
     * The factory's create takes the fragment instance and makes it available to
     * ChatRestrictionsBottomSheetModule inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRestrictionsBottomSheetFragment> {
    }
  }
}
