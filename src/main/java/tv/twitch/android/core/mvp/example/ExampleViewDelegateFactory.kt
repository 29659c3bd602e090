/*
 * Creates ExampleViewDelegate from the injected FragmentActivity, giving ExamplePresenter
 * something to inflate on show and detach on hide.
 */
package tv.twitch.android.core.mvp.example

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ExampleViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
    ViewDelegateFactory<ExampleViewDelegate>() {

    override fun createViewDelegate(): ExampleViewDelegate {
        return ExampleViewDelegate(activity)
    }
}
