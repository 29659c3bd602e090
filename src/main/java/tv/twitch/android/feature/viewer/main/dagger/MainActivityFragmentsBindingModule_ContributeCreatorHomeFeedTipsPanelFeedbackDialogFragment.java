/*
 * Registers CreatorHomeFeedTipsPanelFeedbackDialogFragment in the dagger-android fragment injector
 * map. The paired factory builds a child subcomponent that injects the feedback dialog using its
 * own module plus the parent component's bindings.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragment;
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule;

/**
 * Sibling subcomponents cannot see each other's bindings, so anything the dialog needs from the
 * tips panel must be bound in its own module or in the parent.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorHomeFeedTipsPanelFeedbackDialogFragment.CreatorHomeFeedTipsPanelFeedbackDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorHomeFeedTipsPanelFeedbackDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorHomeFeedTipsPanelFeedbackDialogFragment() {
  }

  /**
   * The key is the exact class, and duplicates fail compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorHomeFeedTipsPanelFeedbackDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorHomeFeedTipsPanelFeedbackDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills CreatorHomeFeedTipsPanelFeedbackDialogFragment's injected fields.
   */
  @Subcomponent(modules = CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule.class)
  public interface CreatorHomeFeedTipsPanelFeedbackDialogFragmentSubcomponent extends AndroidInjector<CreatorHomeFeedTipsPanelFeedbackDialogFragment> {
    /**
     * create binds the dialog instance for the module to use.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorHomeFeedTipsPanelFeedbackDialogFragment> {
    }
  }
}
