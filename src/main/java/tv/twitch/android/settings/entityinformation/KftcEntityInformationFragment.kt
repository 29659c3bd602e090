/*
 * Hosts the entity information screen. The injected presenter is tied to the fragment lifecycle in
 * onCreate. Each onCreateView then builds a fresh view delegate and hands it to the presenter
 * before returning its root view.
 */
package tv.twitch.android.settings.entityinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class KftcEntityInformationFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: KftcEntityInformationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view exists, so registration comes ahead of every
        // attachViewDelegate call.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No container is passed, so the layout is inflated without a parent.
        val viewDelegate =
            KftcEntityInformationViewDelegate(inflater.context)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
