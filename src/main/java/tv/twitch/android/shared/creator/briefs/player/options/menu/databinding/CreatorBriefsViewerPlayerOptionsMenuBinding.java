/*
 * Wraps an inflated options-menu layout whose root is an ActionSheet and exposes its one required
 * report-user row as a typed field. Both inflate overloads end in bind, and callers holding an
 * already inflated view can call bind directly; bind checks that the row exists before it builds
 * the holder.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow;
import tv.twitch.android.shared.creator.briefs.player.options.menu.R;

public final class CreatorBriefsViewerPlayerOptionsMenuBinding implements ViewBinding {
    private final ActionSheet rootView;
    /**
     * Never null once constructed, because bind refuses to build the holder without this row.
     */
    public final ActionSheetTableRow optionReportUser;

    private CreatorBriefsViewerPlayerOptionsMenuBinding(ActionSheet rootView, ActionSheetTableRow optionReportUser) {
        this.rootView = rootView;
        this.optionReportUser = optionReportUser;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ActionSheet getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView must itself be an ActionSheet, or the cast in the return throws
     * ClassCastException after the child lookup has succeeded.
     */
    public static CreatorBriefsViewerPlayerOptionsMenuBinding bind(View rootView) {
        int id = R.id.option_report_user;
        ActionSheetTableRow actionSheetTableRow = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
        if (actionSheetTableRow == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            // Fails fast with the resource name of option_report_user rather than handing out a
            // binding whose row is null.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new CreatorBriefsViewerPlayerOptionsMenuBinding((ActionSheet) rootView, actionSheetTableRow);
    }

    public static CreatorBriefsViewerPlayerOptionsMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreatorBriefsViewerPlayerOptionsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then adds the view itself, so the value passed to bind is
        // the inflated root and not the parent; a null parent with attachToParent true makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.creator_briefs_viewer_player_options_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
