/*
 * Hosts the notifications debug menu as a dialog. In onCreate it registers the presenter for
 * lifecycle events and subscribes to the presenter's event stream, so any event closes the dialog.
 * In onCreateView it inflates the layout and attaches a view delegate built on it.
 */
package tv.twitch.android.shared.notifications.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe
import javax.inject.Inject

class NotificationsDebugFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {

    @Inject
    lateinit var presenter: NotificationsDebugPresenter
    private val disposables = CompositeDisposable()

    /**
     * Clearing after super.dismiss drops the event subscription, so later presenter events no
     * longer reach this dialog.
     */
    override fun dismiss() {
        super.dismiss()
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        // The subscription is made before any view exists, and each emitted Unit dismisses the
        // dialog.
        disposables += presenter.eventObserver.safeSubscribe(onNext = {
            dismiss()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.notifications_debug_menu, container, false)
        presenter.attach(NotificationsDebugViewDelegate(view))
        return view
    }

    companion object
}
