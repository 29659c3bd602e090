package tv.twitch.android.shared.inspection

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate

@Module
class NetworkStatsInspectorDialogFragmentModule {

    /**
     * Exposes the fragment as its DialogDismissDelegate so the presenter's close event dismisses
     * this dialog.
     */
    @Provides
    fun provideNetworkStatsInspectorDialogFragment(fragment: NetworkStatsInspectorDialogFragment): DialogDismissDelegate {
        return fragment
    }
}
