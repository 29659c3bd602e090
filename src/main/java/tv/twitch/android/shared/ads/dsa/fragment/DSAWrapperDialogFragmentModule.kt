/*
 * Supplies the dialog fragment's arguments and the DSAUrlInput read from them for injection.
 */
package tv.twitch.android.shared.ads.dsa.fragment

import android.os.Bundle
import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.ads.models.DSAUrlInput

@Module
class DSAWrapperDialogFragmentModule {
    @Provides
    fun provideArgs(fragment: DSAWrapperDialogFragment): Bundle =
        fragment.arguments ?: Bundle()

    @Provides
    fun provideDSAUrlInput(args: Bundle): DSAUrlInput =
        args.getParcelable(DSADialogRouterImpl.DSA_INPUT_KEY) ?: throw IllegalArgumentException("no DSA Url Input")
}
