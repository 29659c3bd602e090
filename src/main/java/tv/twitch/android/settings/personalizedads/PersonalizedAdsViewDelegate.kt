/*
 * Renders the personalized ads setting as a menu list: one toggle, then one message row for each
 * copy line, with an optional footer save button. A presenter pushes ViewState into render, which
 * rebuilds the menu models and switches the footer between its button and its spinner. User
 * actions travel back as ViewEvents: toggle changes, save clicks from either the menu helper or
 * the footer, and back presses. bind must be called before render does anything, because the
 * adapter binder is only set there.
 */
package tv.twitch.android.settings.personalizedads

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.settings.editprofile.EditProfileMenuHelper
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.menus.R
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.core.MenuModel
import tv.twitch.android.shared.ui.menus.message.MenuMessageModel
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel

class PersonalizedAdsViewDelegate(
    context: Context,
    view: View,
    private val contentListViewDelegate: ContentListViewDelegate
) : RxViewDelegate<PersonalizedAdsViewDelegate.ViewState, PersonalizedAdsViewDelegate.ViewEvent>(context, view) {

    /**
     * Both stay null until bind runs; render does nothing while the binder is null, and a null
     * loading button means there is no footer.
     */
    private var menuAdapterBinder: MenuAdapterBinder? = null
    private var loadingButtonViewDelegate: LoadingButtonViewDelegate? = null

    private val settingActionListener = object : SettingActionListener {
        // createSettingsModels builds no navigation rows, so nav clicks are ignored and only
        // toggle flips become events.
        override fun onNavClick(model: SubMenuModel) = Unit

        override fun onToggleClick(model: ToggleMenuModel, toggledOn: Boolean) = pushEvent(
            ViewEvent.ConsentToggled(toggledOn)
        )
    }

    override fun render(state: ViewState) {
        menuAdapterBinder?.bindModels(
            createSettingsModels(state),
            settingActionListener,
            null
        ) { isVisible() }
    }

    fun bind(
        menuAdapterBinder: MenuAdapterBinder,
        menuHelper: EditProfileMenuHelper,
        loadingButtonViewDelegate: LoadingButtonViewDelegate?
    ) {
        this.menuAdapterBinder = menuAdapterBinder
        this.loadingButtonViewDelegate = loadingButtonViewDelegate
        // The menu helper's save action and the footer button push the same SaveClick, so the
        // receiver cannot tell which one was used.
        menuHelper.setSaveClickedListener(object : EditProfileMenuHelper.SaveClickedListener {
            override fun saveClicked() {
                pushEvent(ViewEvent.SaveClick)
            }
        })
        loadingButtonViewDelegate?.setOnClickListener {
            pushEvent(ViewEvent.SaveClick)
        }
        // Hooks the binder's adapter into the list so the models bound in render appear on screen.
        contentListViewDelegate.setAdapter(menuAdapterBinder.adapter)
    }

    fun handleBackPress() {
        pushEvent(ViewEvent.BackPressed)
    }

    /**
     * Example: a state with two copy strings yields three models, the toggle first and then the
     * two messages in list order.
     */
    private fun createSettingsModels(state: ViewState): List<MenuModel> {
        val menuModels = mutableListOf<MenuModel>()

        ToggleMenuModel(
            primaryText = state.masterSwitchTitle,
            toggleState = state.masterSwitchToggle,
            settingsPref = SettingsPreferencesController.SettingsPreference.PersonalizedAds
        ).apply {
            menuModels.add(this)
        }

        state.copy.forEach {
            MenuMessageModel(
                primaryText = it,
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ).apply {
                menuModels.add(this)
            }
        }

        // As a side effect of building the models, every render syncs the footer button with
        // isSaving, so the spinner stays up until a later state clears isSaving.
        if (state.isSaving) {
            loadingButtonViewDelegate?.showProgress()
        } else {
            loadingButtonViewDelegate?.hideProgress()
        }

        return menuModels
    }

    sealed class ViewEvent : ViewDelegateEvent {
        data class ConsentToggled(val isToggledOn: Boolean) : ViewEvent()
        object SaveClick : ViewEvent()
        object BackPressed : ViewEvent()
    }

    data class ViewState(
        val masterSwitchTitle: String,
        val masterSwitchToggle: Boolean,
        val copy: List<CharSequence>,
        val shouldUpdateCells: Boolean,
        val isSaving: Boolean,
    ) : ViewDelegateState

    companion object {
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?,
            footerView: View?,
            emptyViewConfig: NoContentConfig,
            attachToRoot: Boolean
        ): PersonalizedAdsViewDelegate {
            // The list goes inside the settings frame of the inflated menu layout, and a footer
            // view, when given, goes into the separate footer frame.
            val root = inflater.inflate(R.layout.menu_view, container, attachToRoot)
            val settingsFrame = root.findViewById<ViewGroup>(R.id.app_settings_frame)
            val contentListView = ContentListViewDelegate.createDefaultList(
                inflater,
                settingsFrame,
                emptyViewConfig
            )

            contentListView.setGridViewId(tv.twitch.android.core.resources.R.id.personalized_ads_view_recycler)
            settingsFrame.addView(contentListView.contentView)

            footerView?.let {
                root.findViewById<FrameLayout>(R.id.app_settings_footer).addView(it)
            }

            return PersonalizedAdsViewDelegate(inflater.context, root, contentListView)
        }
    }
}
