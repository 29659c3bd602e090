/*
 * Supplies the settings dialog's dependencies from the fragment instance: the screen name, the
 * arguments stored by WhisperSettingsDialogFragment.create, and the fragment itself as the result
 * publisher.
 */
package tv.twitch.android.feature.social.settings

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.result.FragmentResultPublisher

@Module
class WhisperSettingsDialogFragmentModule {
    /**
     * The thread's settings report under the whisper dialog's screen name, where they are opened.
     */
    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String = "whisper_dialog"

    /**
     * Throws IllegalArgumentException when the fragment has no arguments or has no bundle under
     * "FragmentBundle", for example when it was built with the bare constructor instead of create.
     */
    @Provides
    fun provideArgumentsBundle(fragment: WhisperSettingsDialogFragment): WhisperSettingsDialogFragment.FragmentArgumentsBundle {
        return fragment.arguments?.getParcelable<WhisperSettingsDialogFragment.FragmentArgumentsBundle>("FragmentBundle")
            ?: throw IllegalArgumentException("WhisperSettingsDialogFragment is missing arguments bundle")
    }

    /**
     * Returns the fragment itself, so anything injected with this publisher shares the fragment's
     * own resultPublisher and its listener.
     */
    @Provides
    fun provideResultPublisher(fragment: WhisperSettingsDialogFragment): FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult> {
        return fragment
    }
}
