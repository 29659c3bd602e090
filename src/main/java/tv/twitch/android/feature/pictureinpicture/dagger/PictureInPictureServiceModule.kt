/*
 * Supplies fixed bindings that let shared player code run inside the picture-in-picture service:
 * an empty argument bundle, a constant screen name, a player mode source locked to
 * picture-in-picture, and the VOD presenter interface mapped to its concrete class.
 */
package tv.twitch.android.feature.pictureinpicture.dagger

import android.os.Bundle

import dagger.Lazy
import dagger.Module
import dagger.Provides

import io.reactivex.Flowable

import javax.inject.Named

import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.player.presenters.VodPlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

/**
 * Module containing all the player-core dependencies to be injected directly into the
 * [PictureInPictureService]
 */
@Module
class PictureInPictureServiceModule {
    @Provides
    fun provideArgs(): Bundle {
        return Bundle()
    }

    @Provides
    @Named("screenName")
    fun provideScreenName(): String {
        return "picture_in_picture"
    }

    @Provides
    fun providePlayerModeProvider(): PlayerModeProvider {
        return object : PlayerModeProvider {
            override val activePlayerMode: PlayerMode
                get() = PlayerMode.PICTURE_IN_PICTURE

            override fun playerModeObserver(): Flowable<PlayerMode> {
                // The mode never changes here, so this emits PICTURE_IN_PICTURE once and
                // completes, matching activePlayerMode.
                return Flowable.just(PlayerMode.PICTURE_IN_PICTURE)
            }

        }
    }

    @Provides
    fun provideVodPlayerPresenter(
        vodPlayerPresenter: Lazy<VodPlayerPresenter>
    ): IVodPlayerPresenter {
        // Lazy delays building VodPlayerPresenter until this provider is called.
        return vodPlayerPresenter.get()
    }
}
