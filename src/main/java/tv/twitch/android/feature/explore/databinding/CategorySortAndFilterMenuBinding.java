/*
 * Binds the views of the category sort-and-filter menu layout: a row to filter by tag, rows for
 * the recommended and view-count-descending sorts, and a checkmark for each of those two sorts.
 * Both inflate overloads end in bind. bind looks up every required child by id and builds the
 * object only when all of them are found; otherwise it throws, naming the first id that was
 * missing. The root LinearLayout is stored twice, as rootView and as exploreSortAndFilterMenu, so
 * both fields refer to one object.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow;
import tv.twitch.android.core.ui.kit.primitives.Checkmark;
import tv.twitch.android.feature.explore.R;

public final class CategorySortAndFilterMenuBinding implements ViewBinding {
    public final ActionSheetTableRow browseSortFilterByTag;
    public final ActionSheetTableRow browseSortRecommended;
    public final ActionSheetTableRow browseSortViewCountDescending;
    /**
     * Same object as rootView; bind casts the root itself into this field rather than looking it
     * up by id.
     */
    public final LinearLayout exploreSortAndFilterMenu;
    public final Checkmark recommendedCheckmark;
    private final LinearLayout rootView;
    public final Checkmark viewCountDescendingCheckmark;

    private CategorySortAndFilterMenuBinding(LinearLayout rootView, ActionSheetTableRow browseSortFilterByTag, ActionSheetTableRow browseSortRecommended, ActionSheetTableRow browseSortViewCountDescending, LinearLayout exploreSortAndFilterMenu, Checkmark recommendedCheckmark, Checkmark viewCountDescendingCheckmark) {
        this.rootView = rootView;
        this.browseSortFilterByTag = browseSortFilterByTag;
        this.browseSortRecommended = browseSortRecommended;
        this.browseSortViewCountDescending = browseSortViewCountDescending;
        this.exploreSortAndFilterMenu = exploreSortAndFilterMenu;
        this.recommendedCheckmark = recommendedCheckmark;
        this.viewCountDescendingCheckmark = viewCountDescendingCheckmark;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CategorySortAndFilterMenuBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML have no container to
        // build LayoutParams for; use the three-argument form when the view goes into a known
        // parent.
        return inflate(inflater, null, false);
    }

    public static CategorySortAndFilterMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater still builds LayoutParams
        // for that parent, while the add is done below; parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.category_sort_and_filter_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategorySortAndFilterMenuBinding bind(View rootView) {
        // id always holds the last id tried, so the exception at the end names the first required
        // view that was absent; if the recommended row and both checkmarks are missing, the
        // message names browse_sort_recommended.
        int id = R.id.browse_sort_filter_by_tag;
        ActionSheetTableRow browseSortFilterByTag = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
        if (browseSortFilterByTag != null) {
            id = R.id.browse_sort_recommended;
            ActionSheetTableRow browseSortRecommended = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
            if (browseSortRecommended != null) {
                id = R.id.browse_sort_view_count_descending;
                ActionSheetTableRow browseSortViewCountDescending = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
                if (browseSortViewCountDescending != null) {
                    // This cast runs before the checkmarks are looked up, so a root that is not a
                    // LinearLayout fails with ClassCastException even when a checkmark is also
                    // missing.
                    LinearLayout exploreSortAndFilterMenu = (LinearLayout) rootView;
                    id = R.id.recommended_checkmark;
                    Checkmark recommendedCheckmark = (Checkmark) ViewBindings.findChildViewById(rootView, id);
                    if (recommendedCheckmark != null) {
                        id = R.id.view_count_descending_checkmark;
                        Checkmark viewCountDescendingCheckmark = (Checkmark) ViewBindings.findChildViewById(rootView, id);
                        if (viewCountDescendingCheckmark != null) {
                            return new CategorySortAndFilterMenuBinding(exploreSortAndFilterMenu, browseSortFilterByTag, browseSortRecommended, browseSortViewCountDescending, exploreSortAndFilterMenu, recommendedCheckmark, viewCountDescendingCheckmark);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
