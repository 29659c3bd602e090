/*
 * Dagger module that supplies the extension detail dialog's dependencies from the fragment
 * instance itself: its parceled arguments, read under the "FragmentBundle" key, and the fragment
 * in its role as publisher of FragmentResult values.
 */
package tv.twitch.android.shared.extensions.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment.FragmentArgumentsBundle
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment.FragmentResult

@Module
class ExtensionDetailDialogFragmentModule {

    @Provides
    fun provideArgumentsBundle(fragment: ExtensionDetailDialogFragment): FragmentArgumentsBundle {
        val bundle = fragment.arguments?.getParcelable<FragmentArgumentsBundle>("FragmentBundle")
        // Fails at injection time, so no consumer is ever handed a null arguments bundle.
        if (bundle == null) {
            throw IllegalArgumentException("ExtensionDetailDialogFragment is missing arguments bundle")
        }

        return bundle
    }

    @Provides
    fun provideResultPublisher(fragment: ExtensionDetailDialogFragment): FragmentResultPublisher<FragmentResult> {
        return fragment
    }
}
