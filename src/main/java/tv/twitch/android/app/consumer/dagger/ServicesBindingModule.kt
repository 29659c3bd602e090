/*
 * Declares how three Android services get injected, one abstract method per service. Each
 * @ContributesAndroidInjector method stands for a subcomponent that injects the returned type.
 * That subcomponent uses the listed modules as its own and the scope annotations on the method as
 * its scopes. The service is then looked up by class in the application's injector map, as spelled
 * out in the ServicesBindingModule_* modules.
 */
package tv.twitch.android.app.consumer.dagger

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.hilt.android.scopes.FragmentScoped
import dagger.hilt.android.scopes.ServiceScoped
import tv.twitch.android.feature.pictureinpicture.PictureInPictureService
import tv.twitch.android.feature.pictureinpicture.dagger.PictureInPictureDataModule
import tv.twitch.android.feature.pictureinpicture.dagger.PictureInPictureServiceModule
import tv.twitch.android.shared.background.audio.service.TwitchPlaybackService
import tv.twitch.android.broadcast.dagger.BroadcastOverlayModule
import tv.twitch.android.broadcast.dagger.BroadcastScenesModule
import tv.twitch.android.broadcast.dagger.GameBroadcastFeedbackFormModule
import tv.twitch.android.broadcast.dagger.GameBroadcastServiceModule
import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule
import tv.twitch.android.shared.qna.pub.dagger.QnaDataModule

/**
 * The app's services, each injected in the application's map by its own subcomponent (see the
 * ServicesBindingModule_* modules) with its service module.
 */
@Module
abstract class ServicesBindingModule {
    @ServiceScoped
    @ContributesAndroidInjector(modules = [PictureInPictureServiceModule::class, PictureInPictureDataModule::class, PlayerModule::class])
    abstract fun bindPictureInPictureService(): PictureInPictureService

    /**
     * No modules and no scope, so this service can only be given bindings that parent components
     * already provide.
     */
    @ContributesAndroidInjector
    abstract fun bindTwitchPlaybackService(): TwitchPlaybackService

    /**
     * Carrying both scopes lets modules whose bindings use either scope be installed together.
     * Each of those bindings then lives for one service injection.
     */
    @ServiceScoped
    @FragmentScoped
    @ContributesAndroidInjector(modules = [GameBroadcastServiceModule::class, BroadcastOverlayModule::class, BroadcastScenesModule::class, GameBroadcastFeedbackFormModule::class, ChatMessagesModule::class, CommunityPointsModule::class, QnaCommonModule::class, QnaDataModule::class])
    abstract fun contributeGameBroadcastService(): GameBroadcastService
}
