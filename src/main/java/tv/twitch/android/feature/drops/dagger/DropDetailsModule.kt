/*
 * Provides a drop details fragment's arguments and the DropDetailsModel parceled inside them.
 */
package tv.twitch.android.feature.drops.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment
import tv.twitch.android.models.drops.DropDetailsModel

@Module
class DropDetailsModule {
    @Provides
    fun provideBundle(fragment: DropDetailsFragment): Bundle {
        // Falls back to an empty Bundle, in which case the model lookup below throws
        // IllegalStateException.
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideDropDetailsDropModel(args: Bundle): DropDetailsModel {
        @Suppress("DEPRECATION")
        return args.getParcelable<DropDetailsModel>("parcelableDropDetailsModel")
            ?: throw IllegalStateException("Must launch with a dropModel")
    }
}
