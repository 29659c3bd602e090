/*
 * Hosts the screen that lists a profile's social links. It builds a single-column list view with
 * zero item spacing and hands that view to the injected presenter. The presenter is registered for
 * lifecycle events in onCreate, before onCreateView attaches the view to it. The page title is set
 * again each time the fragment resumes.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.core.strings.R as StringsR

class EditSocialLinksFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    lateinit var presenter: EditSocialLinksPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Opts in to contributing to the options menu as soon as the fragment is attached.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected presenter must be available here, before onCreateView calls attach on it.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The margin_none spacing and the single-column span strategy give one full-width row per
        // item.
        val viewDelegate = ContentListViewDelegate.createCustom(
            inflater,
            container,
            ListViewDelegateConfig.custom(
                ListOrGridSpacingItemDecoration(inflater.context, R.dimen.margin_none),
                SpanCountStrategy.singleColumn
            )
        )
        // Gives the list its own view id in this layout.
        viewDelegate.setGridViewId(R.id.edit_social_links_recycler)
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Setting the title on every resume puts it back when the user returns to this screen.
        setPageTitle(StringsR.string.edit_profile_edit_social_links_title)
    }
}
