/*
 * Shows a reshare button in Compose only when the story on screen qualifies for resharing. On
 * construction it subscribes to the story data provider. Each emitted story is stored, and the
 * button's visibility is recomputed from three checks: the creator-briefs eligibility, the reshare
 * experiment flag, and whether the story involves the signed-in user. The result is pushed into a
 * state flow, and the content set up by attachToComposeView collects that flow.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.resharebutton

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefInteractiveItemData
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider

class StoryReshareButtonPresenter @Inject constructor(
    private val storyDataProvider: DataProvider<CreatorBrief>,
    private val twitchAccountManager: TwitchAccountManager,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesExperiment: StoriesExperiment
) : BasePresenter() {

    /**
     * Starts false, so the button stays hidden until a story arrives and passes every check.
     */
    private val _isReshareButtonVisible = MutableStateFlow(false)
    private val isReshareButtonVisible: StateFlow<Boolean> = _isReshareButtonVisible.asStateFlow()

    /**
     * Holds the last story the provider emitted. It is null before the first emission, which makes
     * visibility false.
     */
    private var currentStory: CreatorBrief? = null

    init {
        observeCurrentStory()
    }

    /**
     * Only a clip base layer counts; any other base layer, or a null clipModel, yields false. For
     * example, broadcasterId "123" with signed-in user id "123" gives true.
     */
    private fun CreatorBrief.containsClipOfUser(): Boolean =
        (baseLayer as? CreatorBriefBaseLayerData.Clip)?.clipModel?.let {
            it.broadcasterId == twitchAccountManager.getUserId()
        } ?: false

    /**
     * The comparison ignores case, so a sticker naming "StreamerA" matches the display name
     * "streamera". A story with no mention stickers gives false.
     */
    private fun CreatorBrief.containsMentionOfUser(): Boolean = interactiveLayers
        .filterIsInstance<CreatorBriefInteractiveItemData.MentionSticker>()
        .any {
            it.mentionedName.equals(twitchAccountManager.getDisplayName(), ignoreCase = true)
        }

    private fun observeCurrentStory() {
        directSubscribe(storyDataProvider.dataObserver()) { updateCurrentStory(it) }
    }

    @Suppress("EmptyFunctionBlock")
    fun reshareStory() {
    }

    private fun updateButtonVisibility() {
        // All three checks must pass, and the && short-circuits, so the story checks run only when
        // eligibility and the experiment allow them. This runs only on a new story, so a change in
        // eligibility or the flag alone does not update the button.
        _isReshareButtonVisible.value = storiesEligibilityProvider.canCreateBriefs() &&
                storiesExperiment.storiesReshareEnabled() &&
                currentStory?.let { it.containsClipOfUser() || it.containsMentionOfUser() } ?: false
    }

    private fun updateCurrentStory(currentStory: CreatorBrief) {
        // The field is set before recomputing because updateButtonVisibility reads it rather than
        // taking a parameter.
        this.currentStory = currentStory
        updateButtonVisibility()
    }

    fun attachToComposeView(composeView: ComposeView) {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // Collecting the flow as Compose state recomposes the button each time the visibility
            // value changes.
            val isReshareButtonVisible by isReshareButtonVisible.collectAsState()
            StoryReshareButtonComposable(isReshareButtonVisible, ::reshareStory)
        }
    }
}
