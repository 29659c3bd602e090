/*
 * Creates the stop sign view delegate for the activity and shows or hides it as a theatre overlay.
 * show() inflates the view and returns a stream that asks the theatre to display the delegate once
 * it is inflated. hide() detaches the view and asks the theatre to hide its overlay.
 */
package tv.twitch.android.shared.mature.content.stopsign

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest

class MatureContentStopSignViewDelegateFactory @Inject constructor(
        private val activity: FragmentActivity,
        private val theatreOverlayRequestProvider: DataUpdater<TheatreOverlayRequest>
) : ViewDelegateFactory<MatureContentStopSignViewDelegate>() {
    override fun createViewDelegate(): MatureContentStopSignViewDelegate {
        return MatureContentStopSignViewDelegate(activity)
    }

    fun show(): Flowable<Unit> {
        inflate()
        return viewAttachObserver()
                .ofType(ViewDelegateFactory.ViewAttachState.Inflated::class.java)
                .take(1)
                .doOnNext {
                    theatreOverlayRequestProvider.pushUpdate(
                            TheatreOverlayRequest.TheatreOverlayDisplayRequested(it.viewDelegate, true)
                    )
                }.map { Unit }
    }

    fun hide() {
        detach()
        theatreOverlayRequestProvider.pushUpdate(TheatreOverlayRequest.TheatreOverlayHideRequested)
    }
}
