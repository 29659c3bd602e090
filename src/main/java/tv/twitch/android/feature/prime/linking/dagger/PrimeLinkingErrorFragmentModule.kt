/*
 * Supplies the error screen's PrimeLinkingErrorType from the fragment bound in its subcomponent.
 */
package tv.twitch.android.feature.prime.linking.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType

@Module
class PrimeLinkingErrorFragmentModule {
    /**
     * The type is the one InternalPrimeLinkingRouter put in the fragment's arguments.
     */
    @Provides
    fun provideErrorType(fragment: PrimeLinkingErrorFragment): PrimeLinkingErrorType {
        // requireArguments throws when there are no arguments, and a missing entry or one of
        // another type makes the cast throw.
        return fragment.requireArguments().getSerializable("SerializableErrorStateType") as PrimeLinkingErrorType
    }
}
