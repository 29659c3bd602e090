/*
 * Provides the Turbo subscription dialog's TurboPurchaseScreen from its argument Bundle, plus a
 * fixed "turbo-dialog" screen name.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionDialogFragment

@Module
class TurboSubscriptionDialogFragmentModule {
    @Provides
    fun provideTurboPurchaseScreen(args: Bundle): TurboPurchaseScreen =
        args.getParcelable("turboPurchaseScreen")
            ?: throw IllegalArgumentException("TurboSubscriptionDialogFragment requires TurboPurchaseScreen")

    @Named("screenName")
    @Provides
    fun provideScreenName(): String = "turbo-dialog"

    @Provides
    fun provideArgs(fragment: TurboSubscriptionDialogFragment) = fragment.arguments ?: Bundle()
}
