/*
 * Registers ModerationActionBottomSheetFragment with dagger.android. The map entry keyed by the
 * fragment's class points to this subcomponent's factory. When the sheet injects itself, the
 * factory builds the subcomponent from ModerationActionDialogModule and the fragment instance,
 * then fills its members.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.chat.moderation.ModerationActionBottomSheetFragment;
import tv.twitch.android.shared.chat.moderation.ModerationActionDialogModule;

@Module(subcomponents = ChatDialogFragmentsBindingModule_ContributeModerationActionBottomSheetFragment.ModerationActionBottomSheetFragmentSubcomponent.class)
public abstract class ChatDialogFragmentsBindingModule_ContributeModerationActionBottomSheetFragment {
  /**
   * Private constructor: the class is never instantiated and serves only for its declarations.
   */
  private ChatDialogFragmentsBindingModule_ContributeModerationActionBottomSheetFragment() {
  }

  /**
   * Adds exactly one entry to the class-keyed factory map; binding this fragment class again fails
   * as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(ModerationActionBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ModerationActionBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a ModerationActionBottomSheetFragment through AndroidInjector.
   */
  @Subcomponent(modules = ModerationActionDialogModule.class)
  public interface ModerationActionBottomSheetFragmentSubcomponent extends AndroidInjector<ModerationActionBottomSheetFragment> {
    /**
     * The factory takes the sheet instance in create and binds it so
     * ModerationActionDialogModule's providers can use it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ModerationActionBottomSheetFragment> {
    }
  }
}
