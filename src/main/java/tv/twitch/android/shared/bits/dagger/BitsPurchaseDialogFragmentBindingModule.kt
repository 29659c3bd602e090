package tv.twitch.android.shared.bits.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment

/**
 * The bits purchase sheet that BitsRouterImpl shows, injected by its own subcomponent (see
 * BitsPurchaseDialogFragmentBindingModule_ContributeBitsPurchaseDialogFragment) with its fragment module.
 */
@Module
abstract class BitsPurchaseDialogFragmentBindingModule {
    @ContributesAndroidInjector(modules = [BitsPurchaseDialogFragmentModule::class])
    abstract fun contributeBitsPurchaseDialogFragment(): BitsPurchaseDialogFragment
}
