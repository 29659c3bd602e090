/*
 * Wraps the following drawer's sort menu: an ActionSheet root with two table rows, recommended and
 * viewer count, each paired with its own checkmark. Either inflate overload builds the view and
 * passes it to bind. bind looks up the four children in a fixed order and throws with the first
 * missing id's resource name. The rows and checkmarks are exposed as separate fields, so callers
 * reach each directly.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow;
import tv.twitch.android.core.ui.kit.primitives.Checkmark;
import tv.twitch.android.feature.viewer.landing.R;

public final class FollowingDrawerSortMenuBinding implements ViewBinding {
    public final ActionSheetTableRow recommended;
    public final Checkmark recommendedCheckmark;
    private final ActionSheet rootView;
    public final ActionSheetTableRow viewerCount;
    public final Checkmark viewerCountDescendingCheckmark;

    private FollowingDrawerSortMenuBinding(ActionSheet actionSheet, ActionSheetTableRow actionSheetTableRow, Checkmark checkmark, ActionSheetTableRow actionSheetTableRow2, Checkmark checkmark2) {
        this.rootView = actionSheet;
        this.recommended = actionSheetTableRow;
        this.recommendedCheckmark = checkmark;
        this.viewerCount = actionSheetTableRow2;
        this.viewerCountDescendingCheckmark = checkmark2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ActionSheet getRoot() {
        return this.rootView;
    }

    /**
     * Order is recommended row, its checkmark, viewer count row, its checkmark. Each id is stored
     * in i before or inside its lookup, so a layout missing only viewer_count_descending_checkmark
     * throws with that id's resource name. The root cast to ActionSheet happens only once all four
     * are found.
     */
    public static FollowingDrawerSortMenuBinding bind(View view) {
        View viewFindChildViewById;
        int i = R.id.recommended;
        ActionSheetTableRow actionSheetTableRow = (ActionSheetTableRow) ViewBindings.findChildViewById(view, i);
        if (actionSheetTableRow != null && (viewFindChildViewById = ViewBindings.findChildViewById(view, (i = R.id.recommended_checkmark))) != null) {
            Checkmark checkmark = (Checkmark) viewFindChildViewById;
            // Runs only after both recommended views were found. The viewer_count id goes into i
            // within the argument, so a null here reports it.
            ActionSheetTableRow actionSheetTableRow2 = (ActionSheetTableRow) ViewBindings.findChildViewById(view, (i = R.id.viewer_count));
            if (actionSheetTableRow2 != null) {
                i = R.id.viewer_count_descending_checkmark;
                Checkmark checkmark2 = (Checkmark) ViewBindings.findChildViewById(view, i);
                if (checkmark2 != null) {
                    return new FollowingDrawerSortMenuBinding((ActionSheet) view, actionSheetTableRow, checkmark, actionSheetTableRow2, checkmark2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Delegates with no parent and no attachment. With a null parent, inflate has no parent to
     * build layout params from, so the root's layout_ attributes do not take effect until the
     * caller adds it somewhere.
     */
    public static FollowingDrawerSortMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the view only when z is true, which requires a non-null viewGroup. bind runs afterwards
     * and validates the inflated children either way.
     */
    public static FollowingDrawerSortMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_sort_menu, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
