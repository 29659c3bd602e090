/*
 * Each activation tracks a page view, then has the subclass refill settingModels and hands them to
 * the adapter binder with the shared action listener. attachViewDelegate has to run before rows
 * are shown, since it gives the list the binder's adapter. Switch and navigation clicks go through
 * controllers the subclass supplies, and a null controller makes that click do nothing.
 */
package tv.twitch.android.shared.settings;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import tv.twitch.android.core.mvp.presenter.BasePresenter;
import tv.twitch.android.models.settings.SettingsDestination;
import tv.twitch.android.shared.ui.menus.SettingActionListener;
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController;
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder;
import tv.twitch.android.shared.ui.menus.core.MenuModel;
import tv.twitch.android.shared.ui.menus.MenuViewDelegate;
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel;
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel;

/**
 * Base of the settings screens' presenters: a menu list of setting rows. Each screen builds its rows in
 * updateSettingModels; a flipped switch goes to the screen's preferences controller and a row that opens
 * another screen goes to its navigation controller. The page view is tracked each time the screen shows.
 */
public abstract class BaseSettingsPresenter extends BasePresenter {
    protected final FragmentActivity activity;
    protected final MenuAdapterBinder adapterBinder;
    protected final SettingsTracker settingsTracker;
    /**
     * Subclasses fill this list in updateSettingModels, and every bind passes this same instance
     * to the binder.
     */
    protected final List<MenuModel> settingModels = new ArrayList<>();
    protected MenuViewDelegate viewDelegate;

    /**
     * One listener serves all rows and looks up the controllers on each click, so a subclass may
     * return different ones over time.
     */
    protected final SettingActionListener mSettingActionListener = new SettingActionListener() {
        @Override
        public void onToggleClick(ToggleMenuModel toggleMenuModel, boolean isChecked) {
            SettingsPreferencesController prefController = getPrefController();
            if (prefController != null) {
                prefController.updatePreferenceBooleanState(toggleMenuModel, isChecked);
            }
        }

        @Override
        public void onNavClick(SubMenuModel model) {
            SettingsNavigationController navController = getNavController();
            SettingsDestination destination = model.getDestination();
            // A row without a destination, or a screen without a navigation controller, ignores
            // the click. Each navigation gets a new empty Bundle of arguments.
            if (navController != null && destination != null) {
                navController.navigateToSettingFragment(destination, new Bundle());
            }
        }
    };

    protected BaseSettingsPresenter(FragmentActivity activity, MenuAdapterBinder adapterBinder, SettingsTracker settingsTracker) {
        this.activity = activity;
        this.adapterBinder = adapterBinder;
        this.settingsTracker = settingsTracker;
    }

    public abstract String getToolbarTitle();

    protected abstract void updateSettingModels();

    public abstract SettingsPreferencesController getPrefController();

    public abstract SettingsNavigationController getNavController();

    public void attachViewDelegate(MenuViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
        viewDelegate.setAdapter(adapterBinder.getAdapter());
    }

    /** Rebuilds the rows and shows them. */
    protected void bindSettings() {
        updateSettingModels();
        // Rows are rebuilt just before binding, so the binder always gets the list from this pass.
        adapterBinder.bindModels(settingModels, mSettingActionListener, null, null);
    }

    @Override
    public void onActive() {
        super.onActive();
        // Tracking runs on every activation, so coming back to the screen counts as another page
        // view.
        settingsTracker.trackPageView();
        bindSettings();
    }
}
