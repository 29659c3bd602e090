/*
 * Builds the creator "create" options menu: each option row pushes one ViewEvent when tapped, and
 * render() shows or hides the optional rows from presenter State. Game and IRL streaming rows are
 * set up only once, in init, from the build type. Each optional row is toggled together with its
 * separator through a maybeShow helper.
 */
package tv.twitch.android.shared.creator.create.options.picker

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.create.options.picker.databinding.CreatorCreateOptionsPickerLayoutBinding

class CreatorCreateOptionsPickerViewDelegate(
    private val binding: CreatorCreateOptionsPickerLayoutBinding
) : RxViewDelegate<CreatorCreateOptionsPickerPresenter.State, CreatorCreateOptionsPickerViewDelegate.ViewEvent>(binding.root) {

    init {
        if (BuildConfigUtil.isMetaVrBuild()) {
            // Meta VR builds show the streaming-disabled notice instead of the game and IRL stream options
            binding.optionStreamingDisabled.visibilityForBoolean(true)
            binding.optionStreamGames.visibilityForBoolean(false)
            binding.optionStreamIrl.visibilityForBoolean(false)
        }

        // Each tap emits a fixed event object and does nothing else, so what happens next is
        // decided by whoever subscribes to the delegate's events.
        binding.optionStreamGames.setOnClickListener { pushEvent(ViewEvent.StreamGamesOptionSelected) }
        binding.optionStreamIrl.setOnClickListener { pushEvent(ViewEvent.StreamIrlOptionSelected) }
        binding.optionStory.setOnClickListener { pushEvent(ViewEvent.StoryOptionSelected) }
        binding.optionStreamManager.setOnClickListener { pushEvent(ViewEvent.StreamManagerOptionSelected) }
        binding.optionEnterCreatorDashboard.setOnClickListener { pushEvent(ViewEvent.ShowCreatorDashboardOptionSelected) }
        binding.optionExitCreatorDashboard.setOnClickListener { pushEvent(ViewEvent.ExitCreatorDashboardOptionSelected) }
    }

    /**
     * Separator and row share one flag, so hiding an option also hides its divider.
     */
    private fun maybeShowOptionEnterCreatorDashboard(show: Boolean) {
        binding.optionSeparatorEnterCreatorDashboard.visibilityForBoolean(show)
        binding.optionEnterCreatorDashboard.visibilityForBoolean(show)
    }

    private fun maybeShowOptionExitCreatorDashboard(show: Boolean) {
        binding.optionSeparatorExitCreatorDashboard.visibilityForBoolean(show)
        binding.optionExitCreatorDashboard.visibilityForBoolean(show)
    }

    private fun maybeShowOptionStory(show: Boolean) {
        binding.optionSeparatorStory.visibilityForBoolean(show)
        binding.optionStory.visibilityForBoolean(show)
    }

    private fun maybeShowOptionStreamManager(show: Boolean) {
        binding.optionSeparatorStreamManager.visibilityForBoolean(show)
        binding.optionStreamManager.visibilityForBoolean(show)
    }

    /**
     * Only the four optional rows react to state, so the VR-driven visibility chosen in init is
     * never undone by a later render.
     */
    override fun render(state: CreatorCreateOptionsPickerPresenter.State) {
        maybeShowOptionStory(state.showOptionStory)
        maybeShowOptionStreamManager(state.showOptionStreamManager)
        maybeShowOptionEnterCreatorDashboard(state.showOptionEnterCreatorDashboard)
        maybeShowOptionExitCreatorDashboard(state.showOptionExitCreatorDashboard)
    }

    /**
     * A sealed hierarchy lets a when over these events be exhaustive, so adding an option forces
     * every such handler to cover it.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object StreamGamesOptionSelected : ViewEvent()
        object StreamIrlOptionSelected : ViewEvent()
        object StoryOptionSelected : ViewEvent()
        object StreamManagerOptionSelected : ViewEvent()
        object ShowCreatorDashboardOptionSelected : ViewEvent()
        object ExitCreatorDashboardOptionSelected : ViewEvent()
    }
}
