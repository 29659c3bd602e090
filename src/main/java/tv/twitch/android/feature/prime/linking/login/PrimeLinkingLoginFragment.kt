/*
 * Hosts the login-with-Amazon screen: onCreate registers the injected presenter for lifecycle
 * events, and onCreateView builds a new view delegate, attaches it and returns its content view.
 */
package tv.twitch.android.feature.prime.linking.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment

class PrimeLinkingLoginFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: PrimeLinkingLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The delegate is attached before its view is returned, so click events reach the
        // presenter from the start.
        return PrimeLinkingLoginViewDelegate(inflater).also { viewDelegate ->
            presenter.attach(viewDelegate)
        }.contentView
    }

    companion object
}
