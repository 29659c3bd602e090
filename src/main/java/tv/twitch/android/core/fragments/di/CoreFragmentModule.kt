/*
 * Provides a fragment's arguments to Dagger, using an empty Bundle when the fragment has none.
 */
package tv.twitch.android.core.fragments.di

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
class CoreFragmentModule {
    @Provides
    fun provideNonNullArgumentsBundle(fragment: Fragment): Bundle {
        return fragment.arguments ?: bundleOf()
    }
}
