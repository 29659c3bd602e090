package tv.twitch.android.app.consumer.dagger

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.ServiceScoped
import tv.twitch.android.feature.pictureinpicture.PictureInPictureService
import tv.twitch.android.feature.pictureinpicture.dagger.PictureInPictureDataModule
import tv.twitch.android.feature.pictureinpicture.dagger.PictureInPictureServiceModule
import tv.twitch.android.shared.background.audio.service.TwitchPlaybackService

/**
 * The app's services, each injected in the application's map by its own subcomponent (see the
 * ServicesBindingModule_* modules) with its service module.
 */
@Module
abstract class ServicesBindingModule {
    @ServiceScoped
    @ContributesAndroidInjector(modules = [PictureInPictureServiceModule::class, PictureInPictureDataModule::class, PlayerModule::class])
    abstract fun bindPictureInPictureService(): PictureInPictureService

    @ContributesAndroidInjector
    abstract fun bindTwitchPlaybackService(): TwitchPlaybackService
}
