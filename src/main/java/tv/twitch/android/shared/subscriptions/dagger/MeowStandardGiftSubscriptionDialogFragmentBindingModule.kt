package tv.twitch.android.shared.subscriptions.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment

/**
 * The single gift subscription sheet that SubscriptionRouterImpl shows, injected by its own subcomponent
 * (see MeowStandardGiftSubscriptionDialogFragmentBindingModule_ContributeMeowStandardGiftSubscriptionDialogFragment)
 * with its fragment module.
 */
@Module
abstract class MeowStandardGiftSubscriptionDialogFragmentBindingModule {
    @ContributesAndroidInjector(modules = [MeowStandardGiftSubscriptionDialogFragmentModule::class])
    abstract fun contributeMeowStandardGiftSubscriptionDialogFragment(): MeowStandardGiftSubscriptionDialogFragment
}
