/*
 * Configures the preview theatre used for onboarding channel surfing. It reads the selected games
 * from the fragment's arguments and names the screen, and screenName forwards that same onboarding
 * name. Coordinator events and player overlay events go to EmptyDataUpdater instances, and no
 * mature content disclosure presenter is supplied.
 */
package tv.twitch.android.feature.theatre.dagger.module

import android.os.Bundle

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.onboarding.dagger.ONBOARDING_SCREEN_NAME

import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.util.Optional

@Module
internal class PreviewTheatreFragmentModule {

    /**
     * Missing arguments become an empty Bundle, so provideGamesList returns null rather than
     * failing.
     */
    @Provides
    fun provideBundle(fragment: PreviewTheatreFragment) = fragment.arguments ?: Bundle()

    /**
     * Returns null when no "OBSelectedGames" array was passed; the inferred return type is a
     * nullable Array<String>.
     */
    @Provides
    fun provideGamesList(args: Bundle) =
        args.getStringArray("OBSelectedGames")

    @Provides
    @Named(ONBOARDING_SCREEN_NAME)
    fun provideScreenName() = "onboarding_channel_surfing"

    /**
     * The player overlay's tracker names the screen as the onboarding does.
     */
    @Provides
    @Named("screenName")
    fun providePlayerScreenName(@Named(ONBOARDING_SCREEN_NAME) screenName: String): String = screenName

    @Provides
    fun provideEmptyTheatreCoordinatorEventUpdater(): DataUpdater<TheatreCoordinatorEvent> =
        EmptyDataUpdater()

    @Provides
    fun providePlayerOverlayEventUpdater(): DataUpdater<RxPlayerOverlayEvent> = EmptyDataUpdater()

    /**
     * Optional.empty() rather than null, so consumers check presence instead of handling a null.
     */
    @Provides
    fun provideMatureContentDisclosurePresenter(): Optional<MatureContentDisclosurePresenter> =
        Optional.empty()
}
