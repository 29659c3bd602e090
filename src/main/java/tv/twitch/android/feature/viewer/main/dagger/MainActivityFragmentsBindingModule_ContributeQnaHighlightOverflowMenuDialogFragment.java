/*
 * Registers QnaHighlightOverflowMenuDialogFragment with Dagger Android. A child subcomponent using
 * QnaHighlightOverflowMenuDialogFragmentModule is declared, and its factory is stored in the
 * class-keyed map. Injecting the dialog then builds the subcomponent around it and fills its
 * fields.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.qna.impl.dagger.QnaHighlightOverflowMenuDialogFragmentModule;
import tv.twitch.android.shared.qna.impl.highlight.overflow.QnaHighlightOverflowMenuDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeQnaHighlightOverflowMenuDialogFragment.QnaHighlightOverflowMenuDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeQnaHighlightOverflowMenuDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeQnaHighlightOverflowMenuDialogFragment() {
  }

  /**
   * The dispatching injector looks up the dialog's runtime class in this map, and with no matching
   * entry it throws IllegalArgumentException instead of injecting.
   */
  @Binds
  @IntoMap
  @ClassKey(QnaHighlightOverflowMenuDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QnaHighlightOverflowMenuDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects QnaHighlightOverflowMenuDialogFragment, the menu of a highlighted
   * question.
   */
  @Subcomponent(modules = QnaHighlightOverflowMenuDialogFragmentModule.class)
  public interface QnaHighlightOverflowMenuDialogFragmentSubcomponent extends AndroidInjector<QnaHighlightOverflowMenuDialogFragment> {
    /**
     * The dialog handed to create is bound into the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QnaHighlightOverflowMenuDialogFragment> {
    }
  }
}
