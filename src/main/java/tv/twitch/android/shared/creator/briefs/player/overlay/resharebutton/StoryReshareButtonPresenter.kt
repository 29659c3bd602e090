/*
 * Decides whether the current story shows a reshare button, and opens the stories composer when
 * that button is tapped. On construction it subscribes to the story data provider. Each story it
 * receives is stored and run through an eligibility check, and the result goes into a state flow.
 * attachToComposeView renders the composable from that flow, so the button appears or disappears
 * as stories arrive. A tap packs the stored story and the screen name into a bundle for the
 * composer router.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.resharebutton

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider

class StoryReshareButtonPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val storyDataProvider: DataProvider<CreatorBrief>,
    private val twitchAccountManager: TwitchAccountManager,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesExperiment: StoriesExperiment,
    private val storiesComposerRouter: StoriesComposerRouter,
    @Named("screenName") private val screenName: String
) : BasePresenter() {
    /**
     * Holds the latest story from the data provider. It stays null until the first emission, and
     * while it is null the button is hidden and reshareStory does nothing.
     */
    private var currentStory: CreatorBrief? = null
    /**
     * This is the private mutable source. The read-only view below is what the Compose content
     * collects. It starts as false, so the button stays hidden until a story has been evaluated.
     */
    private val _isReshareButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isReshareButtonVisible: StateFlow<Boolean> = _isReshareButtonVisible.asStateFlow()

    init {
        // Subscribing here means the state flow already holds the latest visibility when a view is
        // attached later.
        observeCurrentStory()
    }

    private fun observeCurrentStory() {
        directSubscribe(storyDataProvider.dataObserver(), onNext = { brief ->
            updateCurrentStory(brief)
        })
    }

    /**
     * Puts the stored story under "storiesComposerInitialBase" and the screen name under "medium",
     * then opens the composer. If no story has arrived yet, no composer is opened.
     */
    internal fun reshareStory() {
        val bundle = Bundle()
        currentStory?.let {
            bundle.putParcelable(
                "storiesComposerInitialBase",
                StoriesComposerInitialBase.Story(it)
            )
            bundle.putString(
                "medium",
                screenName
            )
            storiesComposerRouter.showComposerWithArgs(activity, bundle)
        }
    }

    /**
     * Every condition must hold: the user can create briefs, the reshare experiment is on, the
     * story allows resharing, the story is not the viewer's own, and the viewer appears in it
     * through a clip, a mention or an earlier reshare. For example, the viewer's clip in someone
     * else's reshareable story gives true, while the same story authored by the viewer gives
     * false. A null brief gives false.
     */
    private fun showCTA(brief: CreatorBrief?): Boolean = brief?.let {
        val id = twitchAccountManager.getUserId()
        // A missing display name is replaced with an empty string before the mention check.
        val name = twitchAccountManager.getDisplayName() ?: ""
        storiesEligibilityProvider.canCreateBriefs() &&
            storiesExperiment.storiesReshareEnabled() &&
            brief.canReshare() &&
            !brief.isUsersStory(
                id
            ) &&
            (
                brief.containsClipOfUser(
                    id
                ) || brief.containsMentionOfUser(name) || brief.containsReshareOfUser(id)
                )
    } ?: false

    private fun updateButtonVisibility() {
        _isReshareButtonVisible.value = showCTA(currentStory)
    }

    /**
     * The story is stored first because updateButtonVisibility reads currentStory rather than
     * taking the story as an argument.
     */
    private fun updateCurrentStory(brief: CreatorBrief) {
        currentStory = brief
        updateButtonVisibility()
    }

    fun attachToComposeView(composeView: ComposeView) {
        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // detaches.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            StoryReshareButtonComposable(
                isVisible = isReshareButtonVisible.collectAsState().value,
                onStoryReshareButtonClicked = { reshareStory() }
            )
        }
    }
}
