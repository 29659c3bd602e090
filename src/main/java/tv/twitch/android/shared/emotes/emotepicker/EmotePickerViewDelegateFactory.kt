/*
 * Lets dependency injection create emote picker view delegates for the injected activity, each
 * filling its parent in both directions and using the default WITH_KEYBOARD config.
 */
package tv.twitch.android.shared.emotes.emotepicker

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class EmotePickerViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) : ViewDelegateFactory<EmotePickerViewDelegate>() {

    override fun createViewDelegate(): EmotePickerViewDelegate {
        return EmotePickerViewDelegate.create(activity, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
