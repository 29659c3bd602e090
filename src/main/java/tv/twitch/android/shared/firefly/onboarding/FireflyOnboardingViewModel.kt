/*
 * Drives the firefly onboarding prompt. On creation it reads the feed location from saved state
 * and logs the start impression. When the view sends FinishPrompt, it pushes DismissPrompt and
 * logs the dismissal. The location is fixed for the ViewModel's lifetime and is passed to both
 * tracker calls.
 */
package tv.twitch.android.shared.firefly.onboarding

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.models.feed.FeedLocation

class FireflyOnboardingViewModel @Inject constructor(
    private val fireflyOnboardingTracker: FireflyOnboardingTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<FireflyOnboardingViewModel.ViewEvent, FireflyOnboardingViewModel.Action>() {

    /**
     * A missing "feed_location" fails creation with IllegalStateException, because this
     * initializer runs before the init block tracks anything.
     */
    private val feedLocation = savedStateHandle.get<FeedLocation>("feed_location")
        ?: throw IllegalStateException("Feed Location must be non-null")

    init {
        fireflyOnboardingTracker.trackOnboardingStart(feedLocation)
    }
    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.FinishPrompt -> {
                // The dismiss action is pushed before the dismissal is tracked.
                pushAction(Action.DismissPrompt)
                fireflyOnboardingTracker.trackOnboardingDismissed(feedLocation)
            }
        }
    }

    sealed class ViewEvent {
        data object FinishPrompt : ViewEvent()
    }

    sealed class Action {
        data object DismissPrompt : Action()
    }
}
