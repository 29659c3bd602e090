/*
 * Keeps a chat debug panel present while at least one debug feature is registered and absent when
 * none are. addFeature pushes an event into a state updater that starts Disabled. On the first
 * feature it asks the view factory to inflate and becomes Enabled; removing the last feature makes
 * it ask the factory to detach and return to Disabled. The container callbacks set up in init show
 * or hide the host view group around attaching the view.
 */
package tv.twitch.android.shared.chat.debug

import android.view.View
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer

class ChatDebugViewPresenter @Inject constructor(val viewDelegateFactory: ChatDebugViewFactory)
    : RxPresenter<ChatDebugViewPresenter.State, ChatDebugViewDelegate>(), IChatDebugContainer {

    sealed class State : PresenterState, ViewDelegateState {
        object Disabled : State()
        /**
         * The set is never empty in practice, because the updater returns Disabled instead of an
         * Enabled holding no features.
         */
        data class Enabled(val featureSet: Set<ChatDebugFeature>) : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        class AddFeature(val debugFeature: ChatDebugFeature): UpdateEvent()
        class RemoveFeature protected constructor() : UpdateEvent() {
            lateinit var debugFeature: ChatDebugFeature
                private set
        }
    }

    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(initialState = State.Disabled) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return when(currentState) {
                is State.Disabled -> {
                    when(updateEvent) {
                        is UpdateEvent.AddFeature -> {
                            // The factory is asked to inflate only on the Disabled to Enabled
                            // step; later AddFeature events just grow the set.
                            viewDelegateFactory.inflate()
                            State.Enabled(setOf(updateEvent.debugFeature))
                        }
                        is UpdateEvent.RemoveFeature -> {
                            currentState
                        }
                    }
                }
                is State.Enabled -> {
                    when(updateEvent) {
                        is UpdateEvent.AddFeature -> {
                            // Set addition ignores a feature equal to one already held, so
                            // re-adding it leaves the state unchanged.
                            currentState.copy(featureSet = currentState.featureSet + updateEvent.debugFeature)
                        }
                        is UpdateEvent.RemoveFeature -> {
                            val setToAlter = currentState.featureSet.toMutableSet()
                            // Matching is by viewId, not equality, so every held feature sharing
                            // that id is dropped. Example: {A viewId 1, B viewId 2} minus viewId 1
                            // leaves {B}; removing viewId 2 next empties the set and takes the
                            // else branch.
                            setToAlter.removeAll {
                                it.viewId == updateEvent.debugFeature.viewId
                            }
                            if(setToAlter.size > 0) {
                                currentState.copy(setToAlter)
                            } else {
                                viewDelegateFactory.detach()
                                State.Disabled
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        renderViewOnStateChange()
        registerStateUpdater(stateUpdater)
        // Attach makes the group visible before moving the view into it, and detach removes the
        // view before hiding the group.
        registerWithContainer(
                viewDelegateFactory, { viewDelegate, viewGroup ->
            viewGroup.visibility = View.VISIBLE
            viewDelegate.removeFromParentAndAddTo(viewGroup)
        }, { viewDelegate, viewGroup ->
            viewDelegate.removeFromParent()
            viewGroup.visibility = View.GONE
        })
    }

    override fun addFeature(chatDebugFeature: ChatDebugFeature) {
        stateUpdater.pushStateUpdate(UpdateEvent.AddFeature(chatDebugFeature))
    }
}
