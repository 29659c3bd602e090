/*
 * Keeps one State for the save-broadcasts toggle row that combines the streamer's saved choice
 * with two DJ flags that can lock the row off. The init block subscribes to state changes before
 * the first push, so the toggle row and view are driven from every State. It then seeds
 * currentState, loads the stored archive setting in the background and listens for toggle changes.
 * Outside callers feed category and DJ participation through updateStreamInfo and read the choice
 * back from observeShouldSaveVodsState. Every update copies currentState, which the pushState
 * override keeps equal to the last pushed State.
 */
package tv.twitch.android.broadcast.onboarding.config

import android.annotation.SuppressLint
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryModel
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.broadcast.video.settings.CreatorBroadcastVideoStreamSettingsProvider
import tv.twitch.android.shared.gamesearch.CategorySearchRouter
import tv.twitch.android.shared.ui.menus.togglemenu.SimpleToggleRowPresenter

class SaveVodsTogglePresenter @Inject constructor(
    private val categoryRouter: CategorySearchRouter,
    private val gameBroadcastSetupTracker: GameBroadcastSetupTracker,
    private val simpleToggleRowPresenter: SimpleToggleRowPresenter,
    private val videoStreamSettingsProvider: CreatorBroadcastVideoStreamSettingsProvider,
) : RxPresenter<SaveVodsTogglePresenter.State, SaveVodsToggleViewDelegate>() {

    data class State(
        val isSavingVodsToggled: Boolean = false,
        val isParticipatingDj: Boolean = false,
        val isDjCategory: Boolean = false,
    ) : PresenterState, ViewDelegateState {
        /**
         * The row is enabled only when both DJ flags are false; for example, isDjCategory = true
         * gives false whatever isSavingVodsToggled holds.
         */
        val isSavingVodsToggleEnabled: Boolean
            get() = !isParticipatingDj && !isDjCategory
    }

    /**
     * Assigned only by the pushState override, so reading it before the first push throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentState: State

    /**
     * Order matters: the state observer must exist before the first push so the toggle row gets
     * the initial State, and pushState(State()) must run before the async fetch or
     * updateStreamInfo copies currentState.
     */
    init {
        updateToggleOnStateObserver()
        renderViewOnStateChange()
        pushState(State())
        updateForArchiveVodsSetting()
        observeToggleEvents()
    }

    @SuppressLint("CheckResult")
    private fun observeToggleEvents() {
        // Each toggle event is paired with the latest State, and the destructured currentState
        // here shadows the field; events other than ToggleChange are ignored.
        directSubscribe(
            simpleToggleRowPresenter.observeToggleEvents()
                .withLatestFromStateObserver(),
            onNext = { (event, currentState) ->
                if (event is SimpleToggleRowPresenter.ToggleEvent.ToggleChange) {
                    gameBroadcastSetupTracker.trackSaveBroadcastsToggled(event.isToggled)
                    pushState(
                        currentState.copy(
                            isSavingVodsToggled = event.isToggled,
                        )
                    )
                }
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun observeViewEvents() {
        // Subscribed on each attach and disposed on view detach, so the click handler lives only
        // as long as the attached view.
        directSubscribe(
            viewEventObserver()
                .ofType(SaveVodsToggleViewDelegate.ViewEvent.DjProgramLearnMoreClicked::class.java),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = {
                categoryRouter.openDjProgramFaqArticle()
            }
        )
    }

    private fun updateForArchiveVodsSetting() {
        // The copy is taken from currentState when the result arrives, so DJ flags pushed while
        // the fetch ran are kept.
        asyncSubscribe(
            videoStreamSettingsProvider.fetchArchiveVodsSetting(),
            disposeOn = DisposeOn.DESTROY,
            onSuccess = { isArchiveVodsOn ->
                pushState(
                    currentState.copy(
                        isSavingVodsToggled = isArchiveVodsOn,
                    )
                )
            }
        )
    }

    private fun updateToggleOnStateObserver() {
        // When disabled, the row shows off but the stored choice is left as is; e.g.
        // {toggled=true, isDjCategory=true} shows off, and clearing the category shows on again.
        directSubscribe(
            stateObserver(),
            onNext = {
                simpleToggleRowPresenter.updateToggleState(
                    isToggled = if (it.isSavingVodsToggleEnabled) it.isSavingVodsToggled else false,
                    isEnabled = it.isSavingVodsToggleEnabled
                )
            }
        )
    }

    /**
     * Emits the stored choice, not the shown value: {toggled=true, isDjCategory=true} still emits
     * true.
     */
    fun observeShouldSaveVodsState(): Flowable<Boolean> {
        return stateObserver().map {
            it.isSavingVodsToggled
        }
    }

    /**
     * A null isParticipatingInDj keeps the previous flag, but a null category always sets
     * isDjCategory to false.
     */
    fun updateStreamInfo(
        category: GameBroadcastCategoryModel?,
        isParticipatingInDj: Boolean?,
    ) {
        pushState(
            currentState.copy(
                isParticipatingDj = isParticipatingInDj ?: currentState.isParticipatingDj,
                // category id of the DJ program category
                isDjCategory = category?.id == "1669431183",
            )
        )
    }

    override fun attach(viewDelegate: SaveVodsToggleViewDelegate) {
        super.attach(viewDelegate)
        // The child row presenter is attached to the toggle view delegate owned by this view
        // delegate.
        simpleToggleRowPresenter.attach(viewDelegate.toggleViewDelegate)
        observeViewEvents()
    }

    override fun pushState(state: State) {
        // currentState is set before emitting, so subscribers run by super.pushState already read
        // the new State.
        currentState = state
        super.pushState(state)
    }

    companion object
}
