package tv.twitch.android.shared.mature.content.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment

/**
 * The mature content disclosure sheet that MatureContentDisclosureDialogRouter shows, injected by its own
 * subcomponent (see MatureContentDisclosureFragmentBindingModule_ContributeMatureContentDisclosureBottomSheetFragment)
 * with its fragment module.
 */
@Module
abstract class MatureContentDisclosureFragmentBindingModule {
    @ContributesAndroidInjector(modules = [MatureContentDisclosureBottomSheetFragmentModule::class])
    abstract fun contributeMatureContentDisclosureBottomSheetFragment(): MatureContentDisclosureBottomSheetFragment
}
