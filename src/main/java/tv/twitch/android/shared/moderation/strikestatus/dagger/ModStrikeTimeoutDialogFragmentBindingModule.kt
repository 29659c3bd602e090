package tv.twitch.android.shared.moderation.strikestatus.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeTimeoutDialogFragment

/**
 * The dialog that tells a chatter of a moderator's timeout, injected by its own subcomponent (see
 * ModStrikeTimeoutDialogFragmentBindingModule_ContributeModStrikeTimeoutDialogFragment).
 */
@Module
abstract class ModStrikeTimeoutDialogFragmentBindingModule {
    @ContributesAndroidInjector(modules = [ModStrikeTimeoutDialogFragmentModule::class])
    abstract fun contributeModStrikeTimeoutDialogFragment(): ModStrikeTimeoutDialogFragment
}
