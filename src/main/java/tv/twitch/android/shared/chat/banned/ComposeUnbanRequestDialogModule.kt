/*
 * Supplies the compose-unban-request presenter's fragment-bound dependencies. One is the arguments
 * read from the fragment's bundle, which fails fast with an IllegalArgumentException when they are
 * absent. The other is the fragment itself as the result publisher.
 */
package tv.twitch.android.shared.chat.banned

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher

@Module
class ComposeUnbanRequestDialogModule {

    @Provides
    fun provideArgumentsBundle(fragment: ComposeUnbanRequestDialogFragment): ComposeUnbanRequestDialogFragment.FragmentArgumentsBundle {
        // The fragment must have been built with its argument constructor.
        return requireNotNull(
            fragment.arguments?.getParcelable(ComposeUnbanRequestDialogFragment.FRAGMENT_BUNDLE)
        ) { "ComposeUnbanRequestDialogFragment is missing its arguments" }
    }

    @Provides
    fun provideFragmentResultPublisher(
        fragment: ComposeUnbanRequestDialogFragment
    ): FragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent> {
        return fragment
    }
}
