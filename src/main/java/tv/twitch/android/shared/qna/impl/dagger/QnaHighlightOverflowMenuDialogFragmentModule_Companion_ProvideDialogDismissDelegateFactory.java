/*
 * Supplies the DialogDismissDelegate for the Q&A highlight overflow menu dialog. It takes the
 * fragment from its provider and passes it to the companion method of
 * QnaHighlightOverflowMenuDialogFragmentModule. The result is checked for null before it is
 * returned, so a null from the module throws at injection time and not where the delegate is first
 * used.
 */
package tv.twitch.android.shared.qna.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.qna.impl.highlight.overflow.QnaHighlightOverflowMenuDialogFragment;

public final class QnaHighlightOverflowMenuDialogFragmentModule_Companion_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {

    private final Provider<QnaHighlightOverflowMenuDialogFragment> fragment;

    public QnaHighlightOverflowMenuDialogFragmentModule_Companion_ProvideDialogDismissDelegateFactory(Provider<QnaHighlightOverflowMenuDialogFragment> provider) {
        this.fragment = provider;
    }

    /**
     * Asks the provider for the fragment on every call, so whatever scoping the provider has
     * decides which fragment instance is used.
     */
    public DialogDismissDelegate get() {
        return provideDialogDismissDelegate(this.fragment.get());
    }

    public static DialogDismissDelegate provideDialogDismissDelegate(QnaHighlightOverflowMenuDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(QnaHighlightOverflowMenuDialogFragmentModule.Companion.provideDialogDismissDelegate(fragment));
    }
}
