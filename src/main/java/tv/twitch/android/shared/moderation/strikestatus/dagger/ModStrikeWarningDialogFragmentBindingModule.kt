package tv.twitch.android.shared.moderation.strikestatus.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment

/**
 * The dialog that shows a chatter a moderator's warning, injected by its own subcomponent (see
 * ModStrikeWarningDialogFragmentBindingModule_ContributeModStrikeWarningDialogFragment).
 */
@Module
abstract class ModStrikeWarningDialogFragmentBindingModule {
    @ContributesAndroidInjector(modules = [ModStrikeWarningDialogFragmentModule::class])
    abstract fun contributeModStrikeWarningDialogFragment(): ModStrikeWarningDialogFragment
}
