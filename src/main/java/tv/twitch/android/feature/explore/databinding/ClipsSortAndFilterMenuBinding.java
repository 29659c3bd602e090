/*
 * Binds the clips sort-and-filter menu, which has four time-range rows (24 hours, 7 days, 30 days,
 * all time), each paired with its own checkmark. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up all eight children by id in a fixed order and returns a
 * binding only when every one exists. When one is missing, it throws a NullPointerException
 * carrying the resource name of the first id that failed, and no partial binding is returned.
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

public final class ClipsSortAndFilterMenuBinding implements ViewBinding {
    public final ActionSheetTableRow clipSort24Hours;
    public final Checkmark clipSort24HoursCheckmark;
    public final ActionSheetTableRow clipSort30Days;
    public final Checkmark clipSort30DaysCheckmark;
    public final ActionSheetTableRow clipSort7Days;
    public final Checkmark clipSort7DaysCheckmark;
    public final ActionSheetTableRow clipSortAllTime;
    public final Checkmark clipSortAllTimeCheckmark;
    /**
     * Fields are in alphabetical order, not menu order, so 30Days sits before 7Days; rootView is
     * private and is reached through getRoot.
     */
    private final LinearLayout rootView;

    private ClipsSortAndFilterMenuBinding(LinearLayout rootView, ActionSheetTableRow clipSort24Hours, Checkmark clipSort24HoursCheckmark, ActionSheetTableRow clipSort30Days, Checkmark clipSort30DaysCheckmark, ActionSheetTableRow clipSort7Days, Checkmark clipSort7DaysCheckmark, ActionSheetTableRow clipSortAllTime, Checkmark clipSortAllTimeCheckmark) {
        this.rootView = rootView;
        this.clipSort24Hours = clipSort24Hours;
        this.clipSort24HoursCheckmark = clipSort24HoursCheckmark;
        this.clipSort30Days = clipSort30Days;
        this.clipSort30DaysCheckmark = clipSort30DaysCheckmark;
        this.clipSort7Days = clipSort7Days;
        this.clipSort7DaysCheckmark = clipSort7DaysCheckmark;
        this.clipSortAllTime = clipSortAllTime;
        this.clipSortAllTimeCheckmark = clipSortAllTimeCheckmark;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ClipsSortAndFilterMenuBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the returned root has no parent, and its layout_
        // attributes from the XML have no container LayoutParams to apply to.
        return inflate(inflater, null, false);
    }

    public static ClipsSortAndFilterMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams for that
        // parent, while the add is done explicitly below, after inflation and before binding; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.clips_sort_and_filter_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ClipsSortAndFilterMenuBinding bind(View rootView) {
        // Lookups go row then checkmark for each range, in the order 24 hours, 30 days, 7 days,
        // all time. id is reassigned before each lookup, so if clip_sort_7_days and
        // clip_sort_all_time_checkmark are both absent, the error names clip_sort_7_days.
        int id = R.id.clip_sort_24_hours;
        ActionSheetTableRow clipSort24Hours = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
        if (clipSort24Hours != null) {
            id = R.id.clip_sort_24_hours_checkmark;
            Checkmark clipSort24HoursCheckmark = (Checkmark) ViewBindings.findChildViewById(rootView, id);
            if (clipSort24HoursCheckmark != null) {
                id = R.id.clip_sort_30_days;
                ActionSheetTableRow clipSort30Days = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
                if (clipSort30Days != null) {
                    id = R.id.clip_sort_30_days_checkmark;
                    Checkmark clipSort30DaysCheckmark = (Checkmark) ViewBindings.findChildViewById(rootView, id);
                    if (clipSort30DaysCheckmark != null) {
                        id = R.id.clip_sort_7_days;
                        ActionSheetTableRow clipSort7Days = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
                        if (clipSort7Days != null) {
                            id = R.id.clip_sort_7_days_checkmark;
                            Checkmark clipSort7DaysCheckmark = (Checkmark) ViewBindings.findChildViewById(rootView, id);
                            if (clipSort7DaysCheckmark != null) {
                                id = R.id.clip_sort_all_time;
                                ActionSheetTableRow clipSortAllTime = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
                                if (clipSortAllTime != null) {
                                    id = R.id.clip_sort_all_time_checkmark;
                                    Checkmark clipSortAllTimeCheckmark = (Checkmark) ViewBindings.findChildViewById(rootView, id);
                                    if (clipSortAllTimeCheckmark != null) {
                                        // The root is cast to LinearLayout only here, after all
                                        // eight lookups pass, so a missing child is reported
                                        // before a wrong root type would be.
                                        return new ClipsSortAndFilterMenuBinding((LinearLayout) rootView, clipSort24Hours, clipSort24HoursCheckmark, clipSort30Days, clipSort30DaysCheckmark, clipSort7Days, clipSort7DaysCheckmark, clipSortAllTime, clipSortAllTimeCheckmark);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of a failed null check; getResourceName turns the numeric id
        // into a readable package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
