/*
 * Builds DropsClaimsViewDelegate instances from the injected activity and a parent view that
 * callers pass through the assisted Factory.
 */
package tv.twitch.android.shared.drops.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class DropsClaimsViewDelegateFactory @AssistedInject constructor(
    private val activity: FragmentActivity,
    @Assisted private val parent: View,
) : ViewDelegateFactory<DropsClaimsViewDelegate>() {

    @AssistedFactory
    interface Factory {
        fun create(parent: View): DropsClaimsViewDelegateFactory
    }

    override fun createViewDelegate(): DropsClaimsViewDelegate {
        // Each call makes a new delegate that uses the activity as its Context.
        return DropsClaimsViewDelegate(activity, parent)
    }
}
