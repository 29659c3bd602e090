/*
 * Inflates the private-callouts debug menu and turns taps on its four buttons into Event objects
 * for the presenter. Each button is bound to exactly one event in init. The secondary constructor
 * does the inflating and adds the view to its container. The primary constructor expects a view
 * that already contains all four buttons. render does nothing.
 */
package tv.twitch.android.shared.callouts.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.callouts.R

class PrivateCalloutsDebugViewDelegate(
    contentView: View
) : RxViewDelegate<PrivateCalloutsDebugPresenter.State, PrivateCalloutsDebugViewDelegate.Event>(
    contentView
) {

    /**
     * These lookups run during construction, so the given view must contain all four button ids.
     */
    private val defaultCalloutButton: TextView = findView(R.id.add_callout)
    private val sharedCalloutButton: TextView = findView(R.id.add_share_callout)
    private val animatedEmotesCalloutButton: TextView = findView(R.id.add_animated_emotes_callout)
    private val newCheerIconCalloutButton: TextView = findView(R.id.new_cheer_icon_callout)

    init {
        defaultCalloutButton.setOnClickListener {
            pushEvent(Event.AddCallout)
        }

        sharedCalloutButton.setOnClickListener {
            pushEvent(Event.ShareCallout)
        }

        animatedEmotesCalloutButton.setOnClickListener {
            pushEvent(Event.AddAnimatedEmotesAvailableCallout)
        }

        newCheerIconCalloutButton.setOnClickListener {
            pushEvent(Event.AddNewCheerIconCallout)
        }
    }

    /**
     * Inflates without attaching (false) and then adds the view by hand. With a null container the
     * view is built but never attached.
     */
    constructor(container: ViewGroup?, context: Context) : this(
        LayoutInflater.from(context).inflate(
            R.layout.private_callouts_debug_menu,
            container,
            false
        ).also {
            container?.addView(it)
        }
    )

    /**
     * The presenter's when handles each of these four events.
     */
    sealed class Event : ViewDelegateEvent {
        object AddCallout: Event()
        object ShareCallout: Event()
        object AddAnimatedEmotesAvailableCallout: Event()
        object AddNewCheerIconCallout: Event()
    }

    override fun render(state: PrivateCalloutsDebugPresenter.State) {}
}
