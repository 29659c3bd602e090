/*
 * Hosts the progress screen. The injected presenter is registered for lifecycle events on
 * creation; on each view creation a fresh view delegate is inflated and attached to that
 * presenter, and its content view becomes the fragment's view.
 */
package tv.twitch.android.feature.prime.linking.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

class PrimeLinkingProgressFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    lateinit var presenter: PrimeLinkingProgressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is lateinit, so this line throws unless injection has already run.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = PrimeLinkingProgressViewDelegate(inflater)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

}
