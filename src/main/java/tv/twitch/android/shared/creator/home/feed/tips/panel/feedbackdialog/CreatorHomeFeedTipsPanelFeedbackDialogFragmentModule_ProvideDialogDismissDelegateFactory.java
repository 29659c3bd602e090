/*
 * Supplies a DialogDismissDelegate to Dagger for the tips-panel feedback dialog. It fetches the
 * dialog fragment from its provider and passes it to the module's provideDialogDismissDelegate.
 * The fragment is looked up only when get() runs, not when the factory is built, so the fragment
 * binding has to resolve at that moment. Nothing is cached here, so every get() call reaches the
 * module again and may yield a new delegate.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  private final CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module;
  /**
   * Kept as a Provider so that building this factory does not require the fragment; the lookup is
   * deferred to get().
   */
  private final Provider<CreatorHomeFeedTipsPanelFeedbackDialogFragment> creatorHomeFeedTipsPanelFeedbackDialogFragmentProvider;

  public CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideDialogDismissDelegateFactory(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module, Provider<CreatorHomeFeedTipsPanelFeedbackDialogFragment> creatorHomeFeedTipsPanelFeedbackDialogFragmentProvider) {
    this.module = module;
    this.creatorHomeFeedTipsPanelFeedbackDialogFragmentProvider = creatorHomeFeedTipsPanelFeedbackDialogFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // The fragment is resolved before the module is called, so a failure to supply it surfaces
    // here rather than inside the module.
    return provideDialogDismissDelegate(this.module, this.creatorHomeFeedTipsPanelFeedbackDialogFragmentProvider.get());
  }

  public static CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideDialogDismissDelegateFactory create(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module, Provider<CreatorHomeFeedTipsPanelFeedbackDialogFragment> creatorHomeFeedTipsPanelFeedbackDialogFragmentProvider) {
    return new CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideDialogDismissDelegateFactory(module, creatorHomeFeedTipsPanelFeedbackDialogFragmentProvider);
  }

  /**
   * Static form that takes a ready fragment, letting callers skip the Provider.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a missing
   * delegate fails at injection instead of later in the dialog.
   */
  public static DialogDismissDelegate provideDialogDismissDelegate(
      CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module,
      CreatorHomeFeedTipsPanelFeedbackDialogFragment creatorHomeFeedTipsPanelFeedbackDialogFragment) {
    return Preconditions.checkNotNullFromProvides(module.provideDialogDismissDelegate(creatorHomeFeedTipsPanelFeedbackDialogFragment));
  }
}
