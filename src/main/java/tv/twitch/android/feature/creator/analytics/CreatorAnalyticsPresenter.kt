/*
 * Presents the creator analytics screen, whose only content here is the all-stream-summaries
 * button run by a sub-presenter.
 */
package tv.twitch.android.feature.creator.analytics

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.feature.creator.analytics.allstreamsummariesbutton.CreatorAnalyticsAllStreamSummariesButtonPresenter

class CreatorAnalyticsPresenter @Inject constructor(
	private val allStreamSummariesButtonPresenter: CreatorAnalyticsAllStreamSummariesButtonPresenter
) : RxPresenter<PresenterState, CreatorAnalyticsViewDelegate>() {

	init {
		// Registered in init so the sub-presenter receives the same lifecycle events as this
		// presenter.
		registerSubPresentersForLifecycleEvents(allStreamSummariesButtonPresenter)
	}

	private fun attachAllStreamSummariesButton(container: ViewDelegateContainer) {
		allStreamSummariesButtonPresenter.setViewDelegateContainer(container)
		allStreamSummariesButtonPresenter.show()
	}

	override fun attach(viewDelegate: CreatorAnalyticsViewDelegate) {
		// super.attach runs first, then the button presenter gets the delegate's container and is
		// shown.
		super.attach(viewDelegate)

		attachAllStreamSummariesButton(viewDelegate.allStreamSummariesButtonContainer)
	}
}
