/*
 * Drives a debug panel for triggering and tuning four celebration effects (fireworks, rain,
 * flamethrower, float) over video. Button events from the view delegate are routed in attach. Test
 * buttons build an alert-sets celebration event from the matching debug config's duration and push
 * it into a subject, which consumers read through celebrationsProvider. Config buttons attach the
 * matching sub-presenter to a newly built view delegate, show it inside an alert dialog, and call
 * that sub-presenter's dismiss when the dialog closes. Reset buttons go straight to the
 * sub-presenter, and visibility is a Hidden/Visible state pushed through the presenter.
 */
package tv.twitch.android.shared.celebrations.debug

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.celebrations.data.CelebrationConfigManager
import tv.twitch.android.shared.celebrations.data.CelebrationsProvider
import tv.twitch.android.shared.celebrations.model.CelebrationArea
import tv.twitch.android.shared.celebrations.model.CelebrationData
import tv.twitch.android.shared.celebrations.model.CelebrationEffect
import tv.twitch.android.shared.celebrations.model.CelebrationEvent
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.util.flow

class DebugCelebrationsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val configManager: CelebrationConfigManager,
    private val fireworksDebugConfigPresenter: FireworksDebugConfigPresenter,
    private val rainfallDebugConfigPresenter: RainfallDebugConfigPresenter,
    private val flamethrowersDebugConfigPresenter: FlamethrowersDebugConfigPresenter,
    private val floatDebugConfigPresenter: FloatDebugConfigPresenter
) : RxPresenter<DebugCelebrationsPresenter.State, DebugCelebrationsViewDelegate>() {

    /**
     * Implements both PresenterState and ViewDelegateState so each pushed state can be handed to
     * the view delegate unchanged for rendering.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Visible : State()
    }

    /**
     * A PublishSubject keeps no history, so a subscriber only sees test events emitted after it
     * subscribes; clicks made before that are lost.
     */
    private val celebrationEventSubject: PublishSubject<CelebrationEvent> = PublishSubject.create()
    /**
     * Lets a celebration consumer receive debug events through the ordinary provider interface,
     * with the subject converted to a Flowable by flow().
     */
    val celebrationsProvider: CelebrationsProvider = object : CelebrationsProvider {
        override fun celebrationsObserver(): Flowable<CelebrationEvent> = celebrationEventSubject.flow()
    }

    /**
     * The panel starts Visible, and renderViewOnStateChange keeps the attached view in sync with
     * each later state.
     */
    init {
        pushState(State.Visible)
        renderViewOnStateChange()
    }

    /**
     * The duration is truncated to whole seconds, so 2000 ms gives 2, 2999 ms also gives 2, and
     * 999 ms gives 0. Area, intensity, event id and colour are fixed for every debug event.
     */
    private fun createCelebrationEvent(effect: CelebrationEffect, durationMs: Long): CelebrationEvent {
        val celebrationData = CelebrationData.AlertSetsCelebrationData(
            type = effect,
            area = CelebrationArea.VIDEO,
            intensity = DebugCelebrationEventConsts.DEBUG_INTENSITY,
            durationSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMs),
            alertEventId = "special-id-for-debug-only",
            primaryColorHex = "AA70FF"
        )
        return CelebrationEvent.AlertSetsCelebrationEvent(celebrationData)
    }

    private fun createFireworksCelebrationEvent(): CelebrationEvent {
        // The config is read when the event is built, so edits saved in the config dialog apply to
        // the next test click; a null config falls back to 2000 ms, which becomes 2 seconds.
        val durationMs = configManager.fireworksDebugConfig?.totalDurationMs ?: 2000L
        return createCelebrationEvent(CelebrationEffect.FIREWORKS, durationMs)
    }

    private fun createFlamethrowersCelebrationEvent(): CelebrationEvent {
        val durationMs = configManager.flamethrowersDebugConfig?.totalDurationMs ?: 2000L
        return createCelebrationEvent(CelebrationEffect.FLAMETHROWER, durationMs)
    }

    private fun createFloatCelebrationEvent(): CelebrationEvent {
        val durationMs = configManager.floatDebugConfig?.totalDurationMs ?: 2000L
        return createCelebrationEvent(CelebrationEffect.FLOAT, durationMs)
    }


    /**
     * Same pattern as the other effects, mapping rainfall to the RAIN effect.
     */
    private fun createRainfallCelebrationEvent(): CelebrationEvent {
        val durationMs = configManager.rainfallDebugConfig?.totalDurationMs ?: 2000L
        return createCelebrationEvent(CelebrationEffect.RAIN, durationMs)
    }

    /**
     * A new view delegate is built on every opening, and the sub-presenter is attached to it
     * before the dialog is shown, so its controls are bound when they appear.
     */
    private fun showFireworksConfigDialog() {
        val viewDelegate = FireworksDebugConfigViewDelegate(activity, null)
        fireworksDebugConfigPresenter.attach(viewDelegate)

        // The OK button only dismisses the dialog. The sub-presenter's teardown runs from
        // onDismiss, which pairs each attach above with a dismiss.
        TwitchAlertDialog.create(
            activity = activity,
            extraBodyView = viewDelegate.contentView,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(tv.twitch.android.core.strings.R.string.ok_confirmation),
                clickListener = IDismissableView::dismiss
            ),
            onDismiss = { fireworksDebugConfigPresenter.dismiss() }
        ).show()
    }

    /**
     * Same attach, show and dismiss sequence as the fireworks dialog, using the flamethrower
     * sub-presenter.
     */
    private fun showFlamethrowersConfigDialog() {
        val viewDelegate = FlamethrowersDebugConfigViewDelegate(activity, null)
        flamethrowersDebugConfigPresenter.attach(viewDelegate)

        TwitchAlertDialog.create(
            activity = activity,
            extraBodyView = viewDelegate.contentView,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(tv.twitch.android.core.strings.R.string.ok_confirmation),
                clickListener = IDismissableView::dismiss
            ),
            onDismiss = { flamethrowersDebugConfigPresenter.dismiss() }
        ).show()
    }

    /**
     * Same sequence as the fireworks dialog, using the float sub-presenter.
     */
    private fun showFloatConfigDialog() {
        val viewDelegate = FloatDebugConfigViewDelegate(activity, null)
        floatDebugConfigPresenter.attach(viewDelegate)

        TwitchAlertDialog.create(
            activity = activity,
            extraBodyView = viewDelegate.contentView,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(tv.twitch.android.core.strings.R.string.ok_confirmation),
                clickListener = IDismissableView::dismiss
            ),
            onDismiss = { floatDebugConfigPresenter.dismiss() }
        ).show()
    }

    /**
     * Same sequence as the fireworks dialog, using the rainfall sub-presenter.
     */
    private fun showRainfallConfigDialog() {
        val viewDelegate = RainfallDebugConfigViewDelegate(activity, null)
        rainfallDebugConfigPresenter.attach(viewDelegate)

        TwitchAlertDialog.create(
            activity = activity,
            extraBodyView = viewDelegate.contentView,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(tv.twitch.android.core.strings.R.string.ok_confirmation),
                clickListener = IDismissableView::dismiss
            ),
            onDismiss = { rainfallDebugConfigPresenter.dismiss() }
        ).show()
    }

    /**
     * Hiding or showing only pushes a new state, and the view redraws through the render hookup
     * made in init.
     */
    fun setVisibility(visible: Boolean) {
        pushState(if (visible) State.Visible else State.Hidden)
    }

    override fun attach(viewDelegate: DebugCelebrationsViewDelegate) {
        // The base attach runs first so the presenter is bound to the view before this class
        // subscribes to its events.
        super.attach(viewDelegate)
        // Each event type maps to exactly one action: test emits an event, config opens a dialog,
        // and reset delegates to the matching sub-presenter.
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                is DebugCelebrationsViewDelegate.Event.OnFireworksTestButtonClicked -> {
                    // Emits synchronously on the click, so subscribers handle the event on the
                    // thread that delivered the click.
                    celebrationEventSubject.onNext(createFireworksCelebrationEvent())
                }
                is DebugCelebrationsViewDelegate.Event.OnFireworksConfigButtonClicked -> showFireworksConfigDialog()
                is DebugCelebrationsViewDelegate.Event.OnFireworksResetButtonClicked -> fireworksDebugConfigPresenter.reset()
                is DebugCelebrationsViewDelegate.Event.OnRainfallTestButtonClicked -> {
                    celebrationEventSubject.onNext(createRainfallCelebrationEvent())
                }
                is DebugCelebrationsViewDelegate.Event.OnRainfallConfigButtonClicked -> showRainfallConfigDialog()
                is DebugCelebrationsViewDelegate.Event.OnRainfallResetButtonClicked -> rainfallDebugConfigPresenter.reset()
                is DebugCelebrationsViewDelegate.Event.OnFlamethrowersTestButtonClicked -> {
                    celebrationEventSubject.onNext(createFlamethrowersCelebrationEvent())
                }
                is DebugCelebrationsViewDelegate.Event.OnFlamethrowersConfigButtonClicked -> showFlamethrowersConfigDialog()
                is DebugCelebrationsViewDelegate.Event.OnFlamethrowersResetButtonClicked -> flamethrowersDebugConfigPresenter.reset()
                is DebugCelebrationsViewDelegate.Event.OnFloatTestButtonClicked -> {
                    celebrationEventSubject.onNext(createFloatCelebrationEvent())
                }
                is DebugCelebrationsViewDelegate.Event.OnFloatConfigButtonClicked -> showFloatConfigDialog()
                is DebugCelebrationsViewDelegate.Event.OnFloatResetButtonClicked -> floatDebugConfigPresenter.reset()
            }
        }
    }
}
