package tv.twitch.android.feature.stories.composer.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.stories.composer.StoriesComposerFragment
import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelDialogFragment
import tv.twitch.android.shared.clip.chooser.panel.dagger.ClipChooserPanelDialogFragmentModule

/**
 * The fragments of the stories composer activity, each injected by its own subcomponent (see the
 * StoriesComposerFragmentBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class StoriesComposerFragmentBindingModule {
    @ContributesAndroidInjector(modules = [StoriesComposerFragmentModule::class])
    abstract fun contributeCreatorBriefsComposerFragment(): StoriesComposerFragment

    @ContributesAndroidInjector(modules = [ClipChooserPanelDialogFragmentModule::class])
    abstract fun contributeClipChooserPanelDialogFragment(): ClipChooserPanelDialogFragment
}
