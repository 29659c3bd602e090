/*
 * Binds the catalog screen, which has a drawer holding the menu list, a title, a container for the
 * selected component and an overlay image. Menu-list clicks come from the adapter binder's stream
 * and overlay toggles are pushed here; eventObserver joins both into one stream for the presenter.
 * render then rebuilds the screen from each state it is given, replacing the hosted component on
 * every call.
 */
package tv.twitch.android.catalog.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import io.reactivex.Flowable

import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.catalog.ui.menu.CatalogAdapterBinder
import tv.twitch.android.catalog.ui.menu.CatalogMenuViewModel
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.R as KitR
import tv.twitch.android.core.resources.R as CoreResourceR
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig

class CatalogDrawerViewDelegate(
    inflater: LayoutInflater,
    view: View) :
        RxViewDelegate<CatalogDrawerPresenter.CatalogDrawerState, CatalogDrawerPresenter.Event.View>(
                inflater.context,
                view) {

    /**
     * Owns the menu adapter and a separate event stream for list rows, which eventObserver merges
     * in.
     */
    private val adapterBinder = CatalogAdapterBinder(context, TwitchSectionAdapterWrapper(TwitchSectionAdapter()))
    private val componentContainer = findView<FrameLayout>(R.id.component_view)
    private val drawer = findView<FrameLayout>(R.id.catalog_drawer)
    private val drawerLayout = findView<DrawerLayout>(R.id.catalog_layout)
    private val title = findView<TitleLarge>(R.id.title)
    private val openMenuButton = findView<ButtonIcon>(R.id.open_menu_button)
    /**
     * Built once from the whole content view and passed into every component factory call in
     * render, so each hosted component receives the same bottom sheet delegate.
     */
    private val bottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.create(contentView)
    private val toggleOverlayButton = findView<ButtonIcon>(R.id.toggle_overlay)
    private val overlayImage = findView<ImageView>(R.id.overlay_image)

    /**
     * Moves the delegate's root view under componentContainer; the result is always true.
     */
    private fun addToContainer(delegate: BaseViewDelegate): Boolean {
        delegate.contentView.removeFromParentAndAddTo(componentContainer)
        return true
    }

    init {
        // Single-column spacing config for the menu list, using the kit margin dimension.
        val config = ListViewDelegateConfig.custom(ListOrGridSpacingItemDecoration(context, KitR.dimen.margin_16), SpanCountStrategy.singleColumn)
        val delegate = ContentListViewDelegate.createCustom(inflater, drawer, config)
        delegate.setGridViewId(CoreResourceR.id.catalog_menu_listview)
        delegate.removeFromParentAndAddTo(drawer)
        delegate.setAdapter(adapterBinder.adapter)
        // Opening the drawer is handled locally without an event; because render always closes it,
        // any new state closes the drawer again.
        openMenuButton.setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        toggleOverlayButton.setOnClickListener {
            pushEvent(CatalogDrawerPresenter.Event.View.ToggleOverlay)
        }
    }

    /**
     * Inflates the catalog layout without attaching it to group, which may be null.
     */
    constructor(inflater: LayoutInflater, group: ViewGroup?): this(inflater, inflater.inflate(R.layout.fragment_catalog, group, false))

    /**
     * Subscribers get the overlay toggle events pushed by this delegate and the menu row events
     * from adapterBinder on a single Flowable.
     */
    override fun eventObserver(): Flowable<CatalogDrawerPresenter.Event.View> {
        return super.eventObserver()
                .mergeWith(adapterBinder.listEventObserver())
    }

    /**
     * Rendering is not incremental: each call clears the container and calls currentContainer's
     * factory for a new component view, even when only showOverlay changed. For example, toggling
     * the overlay rebuilds the current component and closes the drawer.
     */
    override fun render(state: CatalogDrawerPresenter.CatalogDrawerState) {
        title.text = state.title
        componentContainer.removeAllViews()
        addToContainer(state.currentContainer.viewDelegateGenerator(context, componentContainer, bottomSheetBehaviorViewDelegate))
        drawerLayout.closeDrawer(GravityCompat.START)
        overlayImage.visibilityForBoolean(state.showOverlay)
    }

    /**
     * Replaces the menu sections with those of the given model.
     */
    fun setupList(menu: CatalogMenuViewModel) {
        adapterBinder.bind(menu)
    }
}
