/*
 * Binds the Q&A overflow menu layout, an ActionSheet holding a hide-callout row and a report row.
 * inflate builds the view from the layout resource and then calls bind, which looks up both rows
 * in order. A missing row stops the bind with a NullPointerException that names it. The root is
 * cast to ActionSheet, so the layout's top element must be that type.
 */
package tv.twitch.android.shared.qna.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow;
import tv.twitch.android.shared.qna.impl.R;

public final class QnaOverflowMenuBinding implements ViewBinding {
    public final ActionSheetTableRow qnaHideCalloutRow;
    public final ActionSheetTableRow qnaReportRow;
    private final ActionSheet rootView;

    private QnaOverflowMenuBinding(ActionSheet rootView, ActionSheetTableRow qnaHideCalloutRow, ActionSheetTableRow qnaReportRow) {
        this.rootView = rootView;
        this.qnaHideCalloutRow = qnaHideCalloutRow;
        this.qnaReportRow = qnaReportRow;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ActionSheet getRoot() {
        return this.rootView;
    }

    public static QnaOverflowMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QnaOverflowMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent only on request. A null parent
        // combined with attachToParent true would throw.
        View root = inflater.inflate(R.layout.qna_overflow_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QnaOverflowMenuBinding bind(View rootView) {
        // The hide row is checked first. If both rows are missing, the error names
        // qna_hide_callout_row.
        int id = R.id.qna_hide_callout_row;
        ActionSheetTableRow qnaHideCalloutRow = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
        if (qnaHideCalloutRow != null) {
            id = R.id.qna_report_row;
            ActionSheetTableRow qnaReportRow = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
            if (qnaReportRow != null) {
                return new QnaOverflowMenuBinding((ActionSheet) rootView, qnaHideCalloutRow, qnaReportRow);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
