/*
 * Adds a Creator Goals entry to the chat debug container and relays what happens in it. The entry
 * is added only when the debug build config and a debug preference both allow it. The entry's
 * lambda builds the debug view inside the shared bottom sheet. Start and achieve clicks in that
 * view become commands to CreatorGoalsDebugDataSource, and info clicks open the sub-goal detail
 * dialog with a fixed notice model. Call bind before those info clicks so the dialog gets the
 * right channel id.
 */
package tv.twitch.android.shared.creator.goals.debug

import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.creatorgoals.CreatorGoalContributionType
import tv.twitch.android.models.creatorgoals.CreatorGoalNoticeModel
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.creator.goals.data.CreatorGoalsDebugDataSource
import tv.twitch.android.shared.creator.goals.details.SubGoalDetailDialogPresenter
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class CreatorGoalsDebugPresenter @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    private val debugPrefs: CommerceDebugSharedPreferenceFile,
    private val viewDelegateFactory: CreatorGoalsDebugViewDelegate.Factory,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val chatDebugContainer: IChatDebugContainer,
    private val subGoalDetailDialogPresenter: SubGoalDetailDialogPresenter,
    private val debugDataSource: CreatorGoalsDebugDataSource
): RxPresenter<CreatorGoalsDebugPresenter.State, CreatorGoalsDebugViewDelegate>(),
    BackPressListener {

        /**
         * This stays 0 until bind is called, and only the info dialogs read it.
         */
        private var channelId: Int = 0

        init {
            // The detail dialog presenter is registered as a sub-presenter so it receives this
            // presenter's lifecycle events.
            registerSubPresentersForLifecycleEvents(subGoalDetailDialogPresenter)
        }

        /**
         * Passing true gives NEW_SUB_POINTS and false gives SUB_POINTS, each with 88, 100 and the
         * same text as the debug data source's payload.
         */
        private fun createDebugCreatorGoalNoticeModel(isNewSubGoal: Boolean) : CreatorGoalNoticeModel {
            return CreatorGoalNoticeModel(
                if (isNewSubGoal) CreatorGoalContributionType.NEW_SUB_POINTS else CreatorGoalContributionType.SUB_POINTS,
                88,
                100,
                "Pushing for that first 100 Subs!"
            )
        }

        /**
         * This only stores the channel id and does not add the menu.
         */
        fun bind(channelId: Int){
            this.channelId = channelId
        }

        /**
         * Neither check alone adds anything, so both must be true.
         */
        fun maybeAddDebugMenu() {
            if (buildConfigUtil.isDebugConfigEnabled() && debugPrefs.isCreatorGoalsDebugEnabled) {
                chatDebugContainer.addFeature(
                    ChatDebugFeature(
                        "Creator Goals",
                        R.id.creator_goals_debug_view,
                        {
                            // Each run creates a new view delegate in the sheet's content view,
                            // which must be a ViewGroup for this cast. It then attaches the
                            // delegate to this presenter and shows it in the sheet before
                            // subscribing to its events.
                            viewDelegateFactory.create(bottomSheetViewDelegate.contentView as ViewGroup).also { delegate ->
                                attach(delegate)
                                bottomSheetViewDelegate.show(delegate)
                                directSubscribe(delegate.eventObserver()) {
                                    // Start and achieve clicks do not touch the UI here. For
                                    // example, AchievedSubGoalClicked pushes
                                    // CreatorGoalAchieved(SUB_POINTS), which the data source turns
                                    // into a FINISHED pub-sub event.
                                    when (it) {
                                        is CreatorGoalsDebugViewDelegate.ViewEvent.StartSubGoalClicked ->
                                            debugDataSource.debugEventDispatcher.pushEvent(
                                                CreatorGoalsDebugDataSource.CreatorGoalsDebugEvent.CreatorGoalStarted(
                                                    CreatorGoalContributionType.SUB_POINTS
                                                )
                                            )
                                        is CreatorGoalsDebugViewDelegate.ViewEvent.AchievedSubGoalClicked ->
                                            debugDataSource.debugEventDispatcher.pushEvent(
                                                CreatorGoalsDebugDataSource.CreatorGoalsDebugEvent.CreatorGoalAchieved(
                                                    CreatorGoalContributionType.SUB_POINTS
                                                )
                                            )
                                        is CreatorGoalsDebugViewDelegate.ViewEvent.ShowSubGoalInfoDialogClicked ->
                                            subGoalDetailDialogPresenter.show(createDebugCreatorGoalNoticeModel(false), channelId)

                                        // These branches match object events by equality instead
                                        // of is checks. They work like the branches above, with
                                        // NEW_SUB_POINTS in place of SUB_POINTS.
                                        CreatorGoalsDebugViewDelegate.ViewEvent.StartNewSubsGoalClicked ->
                                            debugDataSource.debugEventDispatcher.pushEvent(
                                                CreatorGoalsDebugDataSource.CreatorGoalsDebugEvent.CreatorGoalStarted(
                                                    CreatorGoalContributionType.NEW_SUB_POINTS
                                                )
                                            )
                                        CreatorGoalsDebugViewDelegate.ViewEvent.AchievedNewSubsGoalClicked ->
                                            debugDataSource.debugEventDispatcher.pushEvent(
                                                CreatorGoalsDebugDataSource.CreatorGoalsDebugEvent.CreatorGoalAchieved(
                                                    CreatorGoalContributionType.NEW_SUB_POINTS
                                                )
                                            )
                                        // The channel id is whatever bind last stored, or 0 if
                                        // bind was never called.
                                        CreatorGoalsDebugViewDelegate.ViewEvent.ShowNewSubsGoalInfoDialogClicked ->
                                            subGoalDetailDialogPresenter.show(createDebugCreatorGoalNoticeModel(true), channelId)
                                    }
                                }
                            }
                        }
                    )
                )
            }
        }

        /**
         * This consumes the back press and hides the sheet only when the sheet is expanded, and
         * otherwise leaves the press unhandled.
         */
        override fun onBackPressed(): Boolean = if (bottomSheetViewDelegate.isExpanded) {
            bottomSheetViewDelegate.hide()
            true
        } else {
            false
        }

        /**
         * This class carries no data and only fills RxPresenter's state type.
         */
        class State : PresenterState, ViewDelegateState
}
