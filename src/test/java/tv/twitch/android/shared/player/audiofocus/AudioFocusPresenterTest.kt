/*
 * Drives AudioFocusPresenter through focus changes delivered by Robolectric's shadow AudioManager
 * and checks the actions it emits. Each test subscribes to actionObserver before requesting focus,
 * so every action after the request is recorded. changeFocus then acts as the system by calling
 * the listener of the last focus request.
 */
package tv.twitch.android.shared.player.audiofocus

import android.content.Context
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioFocusPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val presenter = AudioFocusPresenter(context)

    /**
     * Needs an earlier requestAudioFocus call, so that the shadow holds a request whose listener
     * can be called.
     */
    private fun changeFocus(focusChange: Int) {
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(focusChange)
    }

    @Test
    fun onlyAPauseCausedByTransientLossIsResumed() {
        val actions = presenter.actionObserver.test()
        presenter.requestAudioFocus()

        changeFocus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        changeFocus(AudioManager.AUDIOFOCUS_GAIN)

        // After a full transient loss, the gain both resets the level and asks for a resume with
        // the loss flag set to true.
        actions.assertValues(
            AudioFocusAction.MaybePausePlayer,
            AudioFocusAction.ResetAudioLevel,
            AudioFocusAction.MaybeResumePlayer(isPausedFromAudioFocusLoss = true)
        )
    }

    @Test
    fun duckingLowersTheLevelWithoutPausing() {
        val actions = presenter.actionObserver.test()
        presenter.requestAudioFocus()

        changeFocus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        changeFocus(AudioManager.AUDIOFOCUS_GAIN)

        // After a duck the gain still resets the level, but the resume carries false because
        // nothing was paused.
        assertEquals(
            listOf(
                AudioFocusAction.SetDuckAudioLevel,
                AudioFocusAction.ResetAudioLevel,
                AudioFocusAction.MaybeResumePlayer(isPausedFromAudioFocusLoss = false)
            ),
            actions.values()
        )
    }
}
