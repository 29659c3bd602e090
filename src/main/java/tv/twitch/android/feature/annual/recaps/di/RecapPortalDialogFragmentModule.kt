/*
 * Supplies the dialog's RecapPortalParams to its Dagger graph from the fragment arguments under
 * "recapParams"; a dialog created without them fails at injection with IllegalStateException.
 */
package tv.twitch.android.feature.annual.recaps.di

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.webview.RecapPortalDialogFragment

@Module
class RecapPortalDialogFragmentModule {

    @Provides
    fun provideRecapPortalParams(fragment: RecapPortalDialogFragment): RecapPortalParams {
        return fragment.arguments?.getParcelable<RecapPortalParams>("recapParams")
            ?: throw IllegalStateException("ParcelableRecapParams must be non-null")
    }
}
