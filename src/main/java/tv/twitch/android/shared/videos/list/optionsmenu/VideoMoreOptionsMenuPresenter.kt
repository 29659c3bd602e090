/*
 * Builds the option list for one VOD as soon as it is constructed and pushes it as the initial
 * state for the view delegate to render. On attach it listens to view events. A DELETE click
 * publishes DeleteClicked through the injected publisher and then calls onDismissListener, which
 * the fragment sets to close the sheet.
 */
package tv.twitch.android.shared.videos.list.optionsmenu

import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.videos.VodModel

class VideoMoreOptionsMenuPresenter @Inject constructor(
    private val resultPublisher: FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult>,
    argumentsBundle: VideoMoreOptionsMenuFragment.FragmentArgumentsBundle
) : RxPresenter<VideoMoreOptionsMenuPresenter.State, VideoMoreOptionsMenuViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        data class OptionsShown(val options: List<VideoMenuOption>) : State()
    }

    var onDismissListener: (() -> Unit)? = null
    init {
        renderViewOnStateChange()
        pushState(State.OptionsShown(options = generateOptionsForVideo(argumentsBundle.vodModel)))
    }

    private fun generateOptionsForVideo(vodModel: VodModel) =
        listOf(VideoMenuOption(VideoMenuOptionType.DELETE, isVisible = true, vodModel = vodModel))

    override fun attach(viewDelegate: VideoMoreOptionsMenuViewDelegate) {
        super.attach(viewDelegate)
        // Subscribes each time attach runs, and handles events from this view delegate only.
        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                is VideoMoreOptionsMenuViewDelegate.Event.OptionClicked -> {
                    when (event.optionType) {
                        VideoMenuOptionType.DELETE -> {
                            resultPublisher.publishResult(
                                VideoMoreOptionsMenuFragment.FragmentResult.DeleteClicked(event.vodModel)
                            )
                            // Runs after publishing, so the result is sent before the sheet
                            // closes. It does nothing while no dismiss listener is set.
                            onDismissListener?.invoke()
                        }
                    }
                }
            }
        }
    }
}
