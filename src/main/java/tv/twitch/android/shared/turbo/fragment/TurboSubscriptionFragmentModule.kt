/*
 * Supplies the Turbo fragment's dependencies: the "turbo" screen name, its argument bundle (empty
 * when unset) and the purchase screen read from that bundle.
 */
package tv.twitch.android.shared.turbo.fragment

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.commerce.TurboPurchaseScreen

@Module
class TurboSubscriptionFragmentModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "turbo"

    @Provides
    fun provideArgs(fragment: TurboSubscriptionFragment): Bundle = fragment.arguments ?: Bundle()

    /**
     * A missing screen makes injection throw instead of yielding null.
     */
    @Provides
    fun provideTurboPurchaseScreen(args: Bundle): TurboPurchaseScreen = args.getParcelable<TurboPurchaseScreen>("turboPurchaseScreen")
        ?: throw IllegalArgumentException("TurboSubscriptionFragment requires TurboPurchaseScreen")
}
