/*
 * Declares, for dagger.android, one injector for each of two fragments: the stories composer
 * fragment and the clip chooser panel dialog fragment. Each abstract method's return type names
 * the fragment, and its annotation lists the modules whose bindings that fragment's injector may
 * use. Both injectors are fragment-scoped, so a binding marked with that scope is shared only
 * within one injected fragment instance. Nothing here is called at runtime; the annotations alone
 * describe the injectors.
 */
package tv.twitch.android.feature.stories.composer.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.shared.creator.briefs.data.dagger.CreatorBriefsDataModule
import tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.CreatorBriefsEmotePickerModule
import tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.CreatorBriefsEmotesGridModule
import tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.CreatorBriefsEmotesSearchModule
import tv.twitch.android.shared.creator.briefs.mentions.CreatorBriefsMentionsSearchInputModule
import tv.twitch.android.shared.stories.background.canvas.data.dagger.StoriesColorBackgroundDataModule
import tv.twitch.android.shared.stories.camera.dagger.StoriesCameraModule
import tv.twitch.android.shared.stories.video.trimmer.dagger.StoriesVideoTrimmerModule
import tv.twitch.android.feature.stories.composer.StoriesComposerFragment
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule
import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelDialogFragment
import tv.twitch.android.shared.clip.chooser.panel.dagger.ClipChooserPanelDialogFragmentModule
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsListModule
import tv.twitch.android.shared.creator.clips.pager.dagger.CreatorClipsPagerModule
import tv.twitch.android.shared.creator.clips.pager.dagger.CreatorClipsPagerSortMenuModule

/**
 * The fragments of the stories composer activity, each injected by its own subcomponent (see the
 * StoriesComposerFragmentBindingModule_Contribute* modules) with its fragment modules.
 */
@Module
abstract class StoriesComposerFragmentBindingModule {
    /**
     * Fragment scope here means each injected StoriesComposerFragment gets its own instances of
     * the bindings marked with that scope, not shared with other fragments.
     */
    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            StoriesComposerFragmentModule::class,
            CreatorBriefsDataModule::class,
            StoriesCameraModule::class,
            StoriesVideoTrimmerModule::class,
            StoriesColorBackgroundDataModule::class,
            CreatorBriefsEmotePickerModule::class,
            CreatorBriefsEmotesGridModule::class,
            CreatorBriefsEmotesSearchModule::class,
            CreatorBriefsMentionsSearchInputModule::class,
            PlayerModule::class,
        ]
    )
    /**
     * The function body is never run; its return type selects StoriesComposerFragment, and the ten
     * listed modules, among them camera, video trimmer, emote search, mentions and player, are
     * what its injector draws on.
     */
    abstract fun contributeCreatorBriefsComposerFragment(): StoriesComposerFragment

    /**
     * Same scope rule as above, applied to each injected clip chooser dialog on its own.
     */
    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [
            ClipChooserPanelDialogFragmentModule::class,
            CreatorClipsPagerModule::class,
            CreatorClipsPagerSortMenuModule::class,
            CreatorClipsListModule::class,
        ]
    )
    /**
     * The clip chooser dialog gets its own four modules for the clip pager, its sort menu and the
     * clip list; it does not share the composer fragment's module list.
     */
    abstract fun contributeClipChooserPanelDialogFragment(): ClipChooserPanelDialogFragment
}
