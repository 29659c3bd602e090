/*
 * Supplies the moderation dialog's bundle and its result publisher from the fragment instance
 * itself.
 */
package tv.twitch.android.shared.chat.moderation

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher

@Module
class ModerationActionDialogModule {

    @Provides
    fun provideModerationActionBundle(fragment: ModerationActionBottomSheetFragment): ModerationActionBundle {
        // Throws IllegalArgumentException when the arguments or the bundle are missing, as with a
        // fragment made by the empty constructor and given no arguments.
        val bundle: ModerationActionBundle? = fragment.arguments?.getParcelable("ParcelableModerationBundle")
        return requireNotNull(bundle) { "ModerationActionBottomSheetFragment is missing ModerationActionBundle" }
    }

    @Provides
    fun provideFragmentResultPublisher(fragment: ModerationActionBottomSheetFragment): FragmentResultPublisher<ModerationActionEvent> {
        // The fragment passes publishing on to its own resultPublisher.
        return fragment
    }
}
