/*
 * Reads the purchase dialog's channel id from its fragment arguments and injects it under the name
 * channelId.
 */
package tv.twitch.android.shared.bits.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment

@Module
class BitsPurchaseDialogFragmentModule {

    @Provides
    @Named("channelId")
    fun provideChannelId(args: Bundle): Int {
        return args.getInt("channelId")
    }

    @Provides
    fun provideArgs(fragment: BitsPurchaseDialogFragment): Bundle {
        // Falls back to an empty Bundle when no arguments were set. provideChannelId then gets the
        // Bundle default of 0 instead of failing.
        return fragment.arguments ?: Bundle()
    }
}
