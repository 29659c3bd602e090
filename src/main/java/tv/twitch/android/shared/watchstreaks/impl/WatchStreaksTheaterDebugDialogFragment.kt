/*
 * Dialog fragment for the watch streaks theater debug menu that inflates the debug layout and
 * attaches the injected presenter to a view delegate built on that view.
 */
package tv.twitch.android.shared.watchstreaks.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.shared.watch.streaks.impl.R

class WatchStreaksTheaterDebugDialogFragment : TwitchDaggerDialogFragment() {
    @Inject
    lateinit var presenter: WatchStreaksTheaterDebugPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.watch_streaks_theater_debug_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached only after the view exists, because the delegate wraps the
        // inflated view.
        presenter.attach(WatchStreaksTheaterDebugViewDelegate(view))
    }

    /**
     * Forwards to the three-argument show, passing 0 as the third argument.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int = super.show(transaction, tag, 0)

    companion object
}
