/*
 * Hosts the reactivation screen by wiring an injected presenter to a freshly built view delegate.
 * The presenter is registered in onCreate, which runs before onCreateView, where each new view
 * delegate is attached to that same presenter instance.
 */
package tv.twitch.android.login.reactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class AccountReactivationFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    lateinit var presenter: AccountReactivationPresenter

    @Inject
    lateinit var spanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new view delegate is built on every onCreateView, so a recreated view gets fresh
        // widgets while the presenter and its request model carry over.
        val viewDelegate = AccountReactivationViewDelegate(inflater.context, container, spanHelper)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
