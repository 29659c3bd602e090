/*
 * Creates the audio-ad overlay view delegate, passing the injected FragmentActivity as its Context
 * for inflation, resources and Glide.
 */
package tv.twitch.android.feature.foreground.audio.ads.foreground

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class AudioAdsForegroundViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<AudioAdsForegroundViewDelegate>() {

    override fun createViewDelegate(): AudioAdsForegroundViewDelegate {
        return AudioAdsForegroundViewDelegate(activity)
    }
}
