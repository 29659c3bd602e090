/*
 * Shows the catalog drawer as a dialog fragment, building its view delegate when the view is
 * created and attaching the injected presenter to it.
 */
package tv.twitch.android.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment

class CatalogDrawerFragment : TwitchDaggerDialogFragment() {

    @Inject
    lateinit var presenter: CatalogDrawerPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = CatalogDrawerViewDelegate(inflater, container)

        // The presenter is lateinit, so injection must finish before onCreateView, or this line
        // throws.
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    companion object

}
