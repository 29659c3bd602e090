/*
 * Derives the disclosure bottom sheet's dependencies from the fragment itself: its parsed
 * Arguments and a dismiss delegate that closes it.
 */
package tv.twitch.android.shared.mature.content.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment

@Module
class MatureContentDisclosureBottomSheetFragmentModule {

    @Provides
    fun provideArgumentsBundle(fragment: MatureContentDisclosureBottomSheetFragment): MatureContentDisclosureBottomSheetFragment.Arguments {
        // The key must match the one written by the fragment's create(). A fragment built without
        // create() fails with IllegalArgumentException when injected.
        return fragment.arguments?.getParcelable<MatureContentDisclosureBottomSheetFragment.Arguments>("FragmentBundle")
            ?: throw IllegalArgumentException("MatureContentDisclosureBottomSheetFragment is missing arguments bundle")
    }

    @Provides
    fun provideDialogDismissDelegate(fragment: MatureContentDisclosureBottomSheetFragment): DialogDismissDelegate {
        // Adapts the fragment to DialogDismissDelegate, so anything injected with it can close the
        // sheet without holding the fragment type.
        return object: DialogDismissDelegate {
            override fun dismiss() {
                fragment.dismiss()
            }
        }
    }

}
