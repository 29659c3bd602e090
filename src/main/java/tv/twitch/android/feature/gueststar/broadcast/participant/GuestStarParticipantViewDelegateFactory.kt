/*
 * Creates the participant view delegate from the injected activity when the presenter's show
 * inflates it.
 */
package tv.twitch.android.feature.gueststar.broadcast.participant

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarParticipantViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<GuestStarParticipantViewDelegate>() {

    /**
     * Each call builds a new delegate, which inflates a new layout.
     */
    override fun createViewDelegate(): GuestStarParticipantViewDelegate {
        return GuestStarParticipantViewDelegate(activity)
    }
}
