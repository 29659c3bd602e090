/*
 * A Hilt-injected screen that renders an expandable ad's HTML through a presenter and a view
 * delegate. onCreate ties the presenter to the fragment lifecycle, onCreateView builds a new view
 * delegate and attaches it, and then onStart pushes the HTML. As a result, the view is attached
 * before any content arrives.
 */
package tv.twitch.android.feature.expandable.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.feature.expandable.ads.detailpage.AdDetailPagePresenter
import tv.twitch.android.feature.expandable.ads.detailpage.AdDetailPageViewDelegate
import tv.twitch.android.util.Optional

@AndroidEntryPoint
class ExpandableAdFragment : Hilt_ExpandableAdFragment() {
    @Inject
    lateinit var presenter: AdDetailPagePresenter

    @Inject
    lateinit var expandableAdModel: Optional<ExpandableAdModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = AdDetailPageViewDelegate(inflater.context)
        presenter.attachViewDelegate(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onStart() {
        super.onStart()
        // showHtml is called on every start, not only the first.
        expandableAdModel.ifPresent { presenter.showHtml(it.htmlString) }
    }

    companion object
}
