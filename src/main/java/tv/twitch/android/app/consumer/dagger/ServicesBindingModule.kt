package tv.twitch.android.app.consumer.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.background.audio.service.TwitchPlaybackService

/**
 * The app's services, each injected in the application's map by its own subcomponent (see the
 * ServicesBindingModule_* modules) with its service module.
 */
@Module
abstract class ServicesBindingModule {
    @ContributesAndroidInjector
    abstract fun bindTwitchPlaybackService(): TwitchPlaybackService
}
