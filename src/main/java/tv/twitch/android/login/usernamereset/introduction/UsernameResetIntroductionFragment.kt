/*
 * Hosts the username reset introduction screen: onCreate registers the injected presenter for
 * lifecycle events, and each onCreateView builds a new view delegate from the inflater's context,
 * attaches it to the presenter and returns its content view.
 */
package tv.twitch.android.login.usernamereset.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class UsernameResetIntroductionFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: UsernameResetIntroductionPresenter
    @Inject lateinit var annotationSpanHelper: AnnotationSpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the action bar title when an action bar exists and does nothing otherwise.
        getActionBar()?.setTitle("")
        val viewDelegate =
            UsernameResetIntroductionViewDelegate(inflater.context, annotationSpanHelper)
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    companion object
}
