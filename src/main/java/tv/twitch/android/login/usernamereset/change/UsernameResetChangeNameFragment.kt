/*
 * Hosts the change-name screen. Dagger fills presenter and annotationSpanHelper before onCreate
 * registers the presenter for lifecycle events. onCreateView then builds a view delegate with the
 * span helper, attaches it to that presenter and returns its content view.
 */
package tv.twitch.android.login.usernamereset.change

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class UsernameResetChangeNameFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: UsernameResetChangeNamePresenter

    @Inject
    lateinit var annotationSpanHelper: AnnotationSpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the presenter is registered before any view is attached.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Change title to an empty string
        actionBar?.title = ""
        val context: Context = inflater.context
        // A new delegate is built on each onCreateView, so after the view is recreated the
        // presenter is attached to a fresh one.
        val viewDelegate = UsernameResetChangeNameViewDelegate(context, annotationSpanHelper)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object
}
