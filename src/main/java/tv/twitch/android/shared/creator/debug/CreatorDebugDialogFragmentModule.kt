package tv.twitch.android.shared.creator.debug

import tv.twitch.android.core.fragments.DialogDismissDelegate

class CreatorDebugDialogFragmentModule {

    /**
     * The dialog fragment itself serves as the dismiss delegate.
     */
    fun provideDialogDismissDelegate(
        fragment: CreatorDebugDialogFragment
    ): DialogDismissDelegate = fragment
}
