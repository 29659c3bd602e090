/*
 * Hosts the stream controls main settings screen. onCreate ties the injected presenter to the
 * fragment lifecycle, onCreateView builds a new view delegate and attaches it, and onResume sets
 * the page title.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.strings.R

class StreamControlsMainSettingsFragment :
    Hilt_StreamControlsMainSettingsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
    }

    @Inject
    lateinit var presenter: StreamControlsMainSettingsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = StreamControlsMainSettingsViewDelegate(inflater, container)
        // Each time the view is created, a new delegate is attached, so the presenter always
        // drives the view that gets returned.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.stream_controls_settings_title)
    }

    companion object
}
