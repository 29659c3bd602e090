/*
 * Builds the lock bottom sheet view delegate from the injected activity whenever the base factory
 * asks for a new one.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class MatureContentLockBottomSheetViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
    ViewDelegateFactory<MatureContentLockBottomSheetViewDelegate>() {
    override fun createViewDelegate(): MatureContentLockBottomSheetViewDelegate {
        return MatureContentLockBottomSheetViewDelegate(activity)
    }
}
