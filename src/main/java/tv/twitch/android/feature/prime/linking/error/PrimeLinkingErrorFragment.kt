/*
 * Hosts the linking error screen: onCreate registers the injected presenter for lifecycle events,
 * and onCreateView builds a new view delegate, attaches it to that presenter and returns its
 * content view.
 */
package tv.twitch.android.feature.prime.linking.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment

class PrimeLinkingErrorFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: PrimeLinkingErrorPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    /**
     * Each call makes a fresh delegate, so a recreated view is attached to the same presenter
     * again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PrimeLinkingErrorViewDelegate(inflater).also { viewDelegate ->
            presenter.attach(viewDelegate)
        }.contentView
    }

    companion object
}
