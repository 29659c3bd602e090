/*
 * Supplies the Q&A highlight overflow menu dialog's DialogDismissDelegate, which closes that
 * dialog fragment.
 */
package tv.twitch.android.shared.qna.impl.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.qna.impl.highlight.overflow.QnaHighlightOverflowMenuDialogFragment

@Module
abstract class QnaHighlightOverflowMenuDialogFragmentModule {

    @Module
    companion object {

        /**
         * The delegate keeps the injected fragment, and each dismiss() call forwards to that one
         * fragment's dismiss().
         */
        @Provides
        fun provideDialogDismissDelegate(
            fragment: QnaHighlightOverflowMenuDialogFragment
        ): DialogDismissDelegate = object : DialogDismissDelegate {
            override fun dismiss() {
                fragment.dismiss()
            }
        }
    }
}
