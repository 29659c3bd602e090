/*
 * Drives a debug screen with test, config and reset controls for four celebration effects:
 * fireworks, rainfall, flamethrowers and float. Each control is a TextView from the inflated
 * layout, and each click pushes a payload-free Event into the RxViewDelegate event stream, where a
 * presenter decides what it does. State flows back only through render, which shows or hides the
 * whole screen. The secondary constructor inflates the layout without attaching it, so the caller
 * must add the resulting view to a parent itself.
 */
package tv.twitch.android.shared.celebrations.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.celebrations.R

class DebugCelebrationsViewDelegate(context: Context, root: View) :
    RxViewDelegate<DebugCelebrationsPresenter.State, DebugCelebrationsViewDelegate.Event>(
        context,
        root
    ) {

    /**
     * Every effect has three controls (test, config, reset), each bound to one id in the
     * celebrations_debug layout; the lookups run once during construction, so the root view passed
     * in must already contain all twelve ids.
     */
    private val fireworksTestButton =
        contentView.findViewById<TextView>(R.id.fireworks_test)
    private val fireworksConfigButton =
        contentView.findViewById<TextView>(R.id.fireworks_config)
    private val fireworksResetButton =
        contentView.findViewById<TextView>(R.id.fireworks_reset)

    private val rainfallTestButton =
        contentView.findViewById<TextView>(R.id.rainfall_test)
    private val rainfallConfigButton =
        contentView.findViewById<TextView>(R.id.rainfall_config)
    private val rainfallResetButton =
        contentView.findViewById<TextView>(R.id.rainfall_reset)

    private val flamethrowersTestButton =
        contentView.findViewById<TextView>(R.id.flamethrowers_test)
    private val flamethrowersConfigButton =
        contentView.findViewById<TextView>(R.id.flamethrowers_config)
    private val flamethrowersResetButton =
        contentView.findViewById<TextView>(R.id.flamethrowers_reset)

    private val floatTestButton =
        contentView.findViewById<TextView>(R.id.float_test)
    private val floatConfigButton =
        contentView.findViewById<TextView>(R.id.float_config)
    private val floatResetButton =
        contentView.findViewById<TextView>(R.id.float_reset)

    /**
     * Listeners send no data: each event is a singleton object, so a listener tells the clicks
     * apart only by type, and repeated clicks emit the same instance.
     */
    init {
        fireworksTestButton.setOnClickListener {
            pushEvent(Event.OnFireworksTestButtonClicked)
        }
        fireworksConfigButton.setOnClickListener {
            pushEvent(Event.OnFireworksConfigButtonClicked)
        }
        fireworksResetButton.setOnClickListener {
            pushEvent(Event.OnFireworksResetButtonClicked)
        }

        rainfallTestButton.setOnClickListener {
            pushEvent(Event.OnRainfallTestButtonClicked)
        }
        rainfallConfigButton.setOnClickListener {
            pushEvent(Event.OnRainfallConfigButtonClicked)
        }
        rainfallResetButton.setOnClickListener {
            pushEvent(Event.OnRainfallResetButtonClicked)
        }

        flamethrowersTestButton.setOnClickListener {
            pushEvent(Event.OnFlamethrowersTestButtonClicked)
        }
        flamethrowersConfigButton.setOnClickListener {
            pushEvent(Event.OnFlamethrowersConfigButtonClicked)
        }
        flamethrowersResetButton.setOnClickListener {
            pushEvent(Event.OnFlamethrowersResetButtonClicked)
        }

        floatTestButton.setOnClickListener {
            pushEvent(Event.OnFloatTestButtonClicked)
        }
        floatConfigButton.setOnClickListener {
            pushEvent(Event.OnFloatConfigButtonClicked)
        }
        floatResetButton.setOnClickListener {
            pushEvent(Event.OnFloatResetButtonClicked)
        }
    }

    /**
     * Rendering changes only visibility; button texts and enabled states are never touched by
     * state.
     */
    override fun render(state: DebugCelebrationsPresenter.State) {
        when (state) {
            DebugCelebrationsPresenter.State.Visible -> this.show()
            DebugCelebrationsPresenter.State.Hidden -> this.hide()
        }
    }

    /**
     * Twelve events, one per button: four effects times three actions. They are objects rather
     * than data classes because a click carries no payload.
     */
    sealed class Event : ViewDelegateEvent {
        object OnFireworksTestButtonClicked : Event()
        object OnFireworksConfigButtonClicked : Event()
        object OnFireworksResetButtonClicked : Event()
        object OnRainfallTestButtonClicked : Event()
        object OnRainfallConfigButtonClicked : Event()
        object OnRainfallResetButtonClicked : Event()
        object OnFlamethrowersTestButtonClicked : Event()
        object OnFlamethrowersConfigButtonClicked : Event()
        object OnFlamethrowersResetButtonClicked : Event()
        object OnFloatTestButtonClicked : Event()
        object OnFloatConfigButtonClicked : Event()
        object OnFloatResetButtonClicked : Event()
    }

    /**
     * Inflates celebrations_debug using container only for layout params (attachToRoot false),
     * then hands the view to the primary constructor.
     */
    constructor(
        context: Context,
        container: ViewGroup
    ) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.celebrations_debug, container, false)
    )

}
