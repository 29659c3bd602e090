/*
 * Supplies what the clip title-editing screen needs from its host FragmentActivity. The launch
 * Intent is the source: its extras become the Bundle, the parcelable clip is required, and the raw
 * status response is optional. These values, with injected helpers, feed one provider that builds
 * a seekable player overlay and then the title presenter. Two String bindings expose one screen
 * name under two qualifiers.
 */
package tv.twitch.android.feature.clip.editor.dagger

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.clip.editor.ClipEditorTracker
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitlePresenter
import tv.twitch.android.feature.clip.editor.network.ClipEditorApi
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponse
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponsePoller
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.chromecast.IChromecastHelper
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.overlay.PlayerOverlayPresenter
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter
import tv.twitch.android.shared.player.overlay.seekable.SeekbarOverlayPresenter
import tv.twitch.android.shared.player.presenters.ClipEditPlayerPresenter
import tv.twitch.android.util.CoreDateUtil

@Module
class ClipEditorEditTitleActivityModule {
    /**
     * The Intent is read from the activity each time this provider runs, so it reflects whatever
     * the activity holds at that moment.
     */
    @Provides
    fun provideIntent(activity: FragmentActivity): Intent {
        return activity.intent
    }

    @Provides
    fun provideArgs(intent: Intent): Bundle {
        // Falls back to an empty Bundle so consumers never receive null when the activity was
        // started without extras.
        return intent.extras ?: Bundle()
    }

    @Provides
    fun provideClipModel(
        intent: Intent
    ): ClipModel {
        // The clip is mandatory: a missing "clipModel" extra throws IllegalStateException while
        // the graph is being built, before any presenter exists.
        return intent.getParcelableExtra("clipModel")
            ?: throw IllegalStateException("Must launch ClipEditTitleActivity with a valid clip")
    }

    @Provides
    fun provideClipRawStatusResponse(
        activity: FragmentActivity
    ): ClipRawStatusResponse? {
        // Reads the activity Intent directly; a missing "clipRawStatusModel" extra yields null,
        // which the presenter receives unchanged.
        return activity.intent.getParcelableExtra("clipRawStatusModel")
    }

    @Provides
    fun provideClipEditTitlePresenter(
        fragmentRouter: IFragmentRouter,
        fragmentActivity: FragmentActivity,
        clipModel: ClipModel,
        response: ClipRawStatusResponse?,
        clipEditPlayerPresenter: ClipEditPlayerPresenter,
        clipsApi: ClipEditorApi,
        tracker: ClipEditorTracker,
        chromecastHelper: IChromecastHelper,
        twitchAccountManager: TwitchAccountManager,
        playerOverlayTracker: PlayerOverlayTracker,
        clipRawStatusResponsePoller: ClipRawStatusResponsePoller,
        landscapeChatHelper: LandscapeChatHelper,
        coreDateUtil: CoreDateUtil,
        backPressManager: BackPressManager
    ): ClipEditorEditTitlePresenter {
        // The overlay is built by hand on each call rather than injected. It wraps a new
        // PlayerOverlayPresenter and a new SeekbarOverlayPresenter, and takes an
        // EmptyTheatreAdsStateProvider as its ads state.
        val overlayPresenter = SeekableOverlayPresenter(
                fragmentRouter,
                fragmentActivity,
                PlayerOverlayPresenter.create(fragmentActivity, fragmentRouter, chromecastHelper, playerOverlayTracker, landscapeChatHelper, coreDateUtil),
                SeekbarOverlayPresenter(),
                twitchAccountManager,
                chromecastHelper,
                landscapeChatHelper,
                playerOverlayTracker,
                EmptyTheatreAdsStateProvider()
        )
        // The argument order must match the presenter constructor. The clip and the optional raw
        // status come from the providers above.
        return ClipEditorEditTitlePresenter(
                fragmentActivity,
                clipRawStatusResponsePoller,
                clipEditPlayerPresenter,
                tracker,
                clipModel,
                response,
                clipsApi,
                overlayPresenter,
                backPressManager
        )
    }

    /**
     * Qualifier strings match exactly, so "ScreenName" and "screenName" are separate keys that
     * resolve to the same value.
     */
    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "ClipEditTitle"
    }

    /** The screen name under the name that the shared trackers read. */
    @Provides
    @Named("screenName")
    fun provideTrackingScreenName(@Named("ScreenName") screenName: String): String = screenName
}
