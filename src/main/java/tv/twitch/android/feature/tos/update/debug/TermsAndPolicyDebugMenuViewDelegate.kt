/*
 * A view delegate for the terms debug menu. It looks up seven clickable views by id and turns a
 * click on each into one of seven event objects. Those objects are pushed onto the event stream
 * that the presenter subscribes to in attach. The events are singleton objects, so the presenter's
 * when matches each one directly. The state type carries no data.
 */
package tv.twitch.android.feature.tos.update.debug

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class TermsAndPolicyDebugMenuViewDelegate(view: View) :
    RxViewDelegate<TermsAndPolicyDebugMenuPresenter.State, TermsAndPolicyDebugMenuViewDelegate.Event>(view) {

    /**
     * The class is sealed, so the presenter's when over these events is exhaustive, and adding a
     * subclass requires a new branch there.
     */
    sealed class Event : ViewDelegateEvent {
        object ShowServiceAlert :
            Event()

        object ShowSaleAlert :
            Event()

        object ShowPrivacyAlert :
            Event()

        object ShowServiceSaleAlert :
            Event()

        object ShowServicePrivacyAlert :
            Event()

        object ShowSalePrivacyAlert :
            Event()

        object ShowServiceSalePrivacyAlert :
            Event()
    }

    /**
     * These lookups happen during construction, so the view passed in must already contain every
     * one of these ids.
     */
    private val showServiceView: View =
        findView(R.id.terms_debug_show_service)
    private val showSaleView: View =
        findView(R.id.terms_debug_show_sale)
    private val showPrivacyView: View =
        findView(R.id.terms_debug_show_privacy)
    private val showServiceSaleView: View =
        findView(R.id.terms_debug_show_service_sale)
    private val showServicePrivacyView: View =
        findView(R.id.terms_debug_show_service_privacy)
    private val showSalePrivacyView: View =
        findView(R.id.terms_debug_show_sale_privacy)
    private val showServiceSalePrivacyView: View =
        findView(R.id.terms_debug_show_service_sale_privacy)

    /**
     * init blocks and property initializers run in declaration order, so this must stay below the
     * view properties or the listeners would be set on uninitialized fields.
     */
    init {
        registerItemClickListeners()
    }

    private fun registerItemClickListeners() {
        showServiceView.setOnClickListener {
            pushEvent(Event.ShowServiceAlert)
        }

        showSaleView.setOnClickListener {
            pushEvent(Event.ShowSaleAlert)
        }

        showPrivacyView.setOnClickListener {
            pushEvent(Event.ShowPrivacyAlert)
        }

        showServiceSaleView.setOnClickListener {
            pushEvent(Event.ShowServiceSaleAlert)
        }

        showServicePrivacyView.setOnClickListener {
            pushEvent(Event.ShowServicePrivacyAlert)
        }

        showSalePrivacyView.setOnClickListener {
            pushEvent(Event.ShowSalePrivacyAlert)
        }

        showServiceSalePrivacyView.setOnClickListener {
            pushEvent(Event.ShowServiceSalePrivacyAlert)
        }
    }

    /**
     * Left empty because the state object holds nothing to display.
     */
    override fun render(state: TermsAndPolicyDebugMenuPresenter.State) {}
}
