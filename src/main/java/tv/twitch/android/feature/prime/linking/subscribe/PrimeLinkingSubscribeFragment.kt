/*
 * Hosts the Prime linking subscribe screen. On creation it registers the injected presenter for
 * lifecycle events. Each time the view is created, it builds a new view delegate, attaches it to
 * that presenter and returns its content view.
 */
package tv.twitch.android.feature.prime.linking.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class PrimeLinkingSubscribeFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: PrimeLinkingSubscribePresenter
    @Inject
    lateinit var annotationSpanHelper: AnnotationSpanHelper

    companion object {

        /**
         * Builds the argument bundle holding the Prime-sub availability flag under a fixed string
         * key, which any reader must match exactly.
         */
        fun createArgs(isPrimeSubAvailable: Boolean) =
                Bundle().apply {
                    putBoolean("BooleanIsPrimeSubAvailable", isPrimeSubAvailable)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it must already be injected by this point or this read throws.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = PrimeLinkingSubscribeViewDelegate(inflater, annotationSpanHelper)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
