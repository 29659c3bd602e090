/*
 * Binds a small header layout with two TitleDefault views, a done button and a title, under a
 * ConstraintLayout root. It offers bind only, with no inflate, so it works on a view already in a
 * hierarchy. The definitions list binding in this package uses it that way for its included
 * header.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.analytics.stream.summary.R;

public final class StreamSummaryDefinitionsHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleDefault doneButton;

    @NonNull
    public final TitleDefault summaryDefinitionsTitle;

    private StreamSummaryDefinitionsHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleDefault doneButton, @NonNull TitleDefault summaryDefinitionsTitle) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.summaryDefinitionsTitle = summaryDefinitionsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamSummaryDefinitionsHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Both children must be present. A missing done_button ends the search before
        // summary_definitions_title is looked up, so the message names done_button.
        missingId: {
            id = R.id.done_button;
            TitleDefault doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.summary_definitions_title;
            TitleDefault summaryDefinitionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (summaryDefinitionsTitle == null) {
                break missingId;
            }

            // The view passed in must itself be a ConstraintLayout for this cast to succeed. When
            // it comes from an include, that view is the header layout's root.
            return new StreamSummaryDefinitionsHeaderBinding((ConstraintLayout) rootView, doneButton,
                    summaryDefinitionsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
