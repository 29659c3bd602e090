/*
 * Builds the emote settings view delegate under Robolectric, renders one loaded emote-progress
 * state into it, and reads back the unlock progress bar. The process-wide context holder is given
 * Robolectric's application before the delegate inflates its views. The bar's scale and fill are
 * both expected to come from the unlock model inside the rendered state.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.app.Application
import android.view.LayoutInflater
import android.widget.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.models.emotes.ChannelEmoteUnlockModel
import tv.twitch.android.models.emotes.ChannelPrefsEmotesModel
import tv.twitch.android.models.emotes.SetEmotePrefixResponse
import tv.twitch.android.models.emotes.SubscriptionEmotePrefixState
import tv.twitch.android.models.emotes.UserEmoteSubscriptionProductsModel

/**
 * The partner's emote unlock mission on the channel's emote settings screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmotesSettingsViewDelegateTest {

    @Test
    fun firstLoadShowsPointsAboveTheBarsDefaultMaximum() {
        val context = RuntimeEnvironment.getApplication()
        // Filled before the delegate is constructed, so anything reached from inflation or render
        // that reads the holder finds an application context.
        ApplicationContext.getInstance().setContext(context)
        val viewDelegate = EmotesSettingsViewDelegate(LayoutInflater.from(context), null)
        // The expected bar values come from the unlock model: 250 current points against 500
        // needed. The other fields complete the required model.
        val standing = ChannelPrefsEmotesModel(
            emotesUnlockModel = ChannelEmoteUnlockModel(
                currentSubscriberPoints = 250,
                scoreNeededForNextUnlock = 500,
                currentEmotesUnlocked = 10,
                emoteLimitAfterNextUnlock = 15
            ),
            userEmoteSubscriptionProductsModel = UserEmoteSubscriptionProductsModel(
                emotes = emptyList(),
                isAffiliate = false,
                isPartner = true,
                isInGoodStanding = true
            ),
            emotesPrefixModel = SetEmotePrefixResponse.EmotePrefixModel(true, "abc", SubscriptionEmotePrefixState.ACTIVE)
        )

        viewDelegate.render(EmotesSettingsPresenter.State.EmoteProgressLoaded(standing))

        val progressBar = viewDelegate.contentView.findViewById<ProgressBar>(R.id.progress_bar)
        // Order matters here: a ProgressBar starts with a maximum of 100 and clamps progress to
        // its maximum. So 250 only survives if the maximum is raised to 500 first. Otherwise the
        // progress would read back as 100.
        assertEquals(500, progressBar.max)
        assertEquals(250, progressBar.progress)
    }
}
