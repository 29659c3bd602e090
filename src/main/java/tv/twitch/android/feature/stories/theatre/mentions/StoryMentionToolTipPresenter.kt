/*
 * Drives the mention tooltip: each value from the selected-mention repository becomes a new state,
 * so the view shows the current mention or none. A tap on the tooltip logs two tracking events and
 * then routes to the mentioned user. Setup happens in the constructor, so this wiring is in place
 * before any view events or repository values arrive.
 */
package tv.twitch.android.feature.stories.theatre.mentions

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.creator.info.banner.CreatorBriefsCreatorInfoRouter
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker

class StoryMentionToolTipPresenter @Inject constructor(
  private val selectedMentionRepository: StorySelectedMentionedUserRepository,
  private val creatorInfoRouter: CreatorBriefsCreatorInfoRouter,
  private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker,
) : RxPresenter<StoryMentionToolTipPresenter.State, StoryMentionToolTipViewDelegate>() {

  /**
   * Each pushed state is rendered on the view, and view events are sent to handleViewEvent.
   */
  init {
    renderViewOnStateChange()
    viewEventObserver().directSubscribe { handleViewEvent(it) }

    observeSelectedMentions()
  }

  /**
   * Both tracking calls run before routing, so the interaction and the display end are recorded
   * before the user leaves the story.
   */
  private fun handleToolTipTapped(selectedMentionData: SelectedMentionData) {
    viewerTheatreTracker.trackStoriesDisplayInteraction(
      CreatorBriefsTrackingInteraction.MentionToolTip,
    )
    viewerTheatreTracker.trackStoriesDisplayEnd("mention_convert")
    creatorInfoRouter.routeToUser(
      selectedMentionData.userInfo,
      CreatorBriefsTrackingInteraction.StoriesMention,
    )
  }

  private fun handleViewEvent(event: Event) {
    when (event) {
      is Event.View.ToolTipTapped -> handleToolTipTapped(event.mentionData)
    }
  }

  private fun observeSelectedMentions() {
    // The emitted value is unwrapped into a nullable mention; null yields a state with no mention
    // selected.
    selectedMentionRepository.dataObserver().directSubscribe {
      pushState(State(it.get()))
    }
  }

  /**
   * ToolTipTapped is the only event, and it carries the mention that was tapped.
   */
  sealed class Event : StateUpdateEvent {
    sealed class View : Event(), ViewDelegateEvent {
      data class ToolTipTapped(
        val mentionData: SelectedMentionData,
      ) : View()
    }
  }

  /**
   * A null mentionData means no mention is currently selected.
   */
  data class State(
    val mentionData: SelectedMentionData?,
  ) : PresenterState, ViewDelegateState
}
