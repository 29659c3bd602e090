/*
 * Hosts the cookie consent details page for one injected cookie consent item. onCreate registers
 * the injected presenter for lifecycle events. onCreateView builds a default content list, gives
 * its grid side margins and a fixed id, then passes the list to the presenter to show. onResume
 * picks the page title from the kind of item that was injected.
 */
package tv.twitch.android.settings.cookieconsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class CookieConsentDetailsFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: CookieConsentDetailsPresenter

    @Inject
    lateinit var cookieConsentItem: CookieConsentItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is registered in onCreate, before any view exists, so it follows this
        // fragment's lifecycle from the start.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = ContentListViewDelegate.createDefaultList(inflater, container)
        val params = viewDelegate.gridView.layoutParams
        (params as? FrameLayout.LayoutParams)?.let {
            // The margins are applied only when the grid's layout params are FrameLayout params;
            // otherwise the same params are written back unchanged.
            val margin = inflater.context.resources.getDimensionPixelSize(R.dimen.default_margin_double)
            it.marginStart = margin
            it.marginEnd = margin
        }
        // The params are set again so the grid picks up the changed margins.
        viewDelegate.gridView.layoutParams = params
        viewDelegate.setGridViewId(R.id.cookie_consent_details_recycler)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Setting the title here applies it each time the fragment resumes. A section header gets
        // the cookie type title, and each other listed kind gets the vendor title.
        when (cookieConsentItem) {
            is CookieConsentItem.SectionHeader -> {
                setPageTitle(StringsR.string.cookie_consent_cookie_type_detail_page_title)
            }
            is CookieConsentItem.IabDetail,
            is CookieConsentItem.CookieConsentVendor,
            is CookieConsentItem.Purpose,
            is CookieConsentItem.Accordion -> {
                setPageTitle(StringsR.string.cookie_consent_vendor_detail_page_title)
            }
        }
    }

    companion object

}
