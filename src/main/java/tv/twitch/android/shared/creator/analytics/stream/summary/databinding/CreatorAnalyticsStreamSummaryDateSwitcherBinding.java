/*
 * Wraps the date-switcher layout, a ConstraintLayout holding two ImageView stream buttons, a
 * Footnote date and a TitleDefault title, in typed fields. Callers either inflate the layout,
 * which then runs bind, or call bind on a view they already have. bind resolves every child once,
 * so later code reads the fields without further lookups. A view missing any of the four children
 * fails at bind time instead of when a field is first used.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.analytics.stream.summary.R;

public final class CreatorAnalyticsStreamSummaryDateSwitcherBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot, which is the method the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView nextStreamButton;

    @NonNull
    public final ImageView previousStreamButton;

    @NonNull
    public final Footnote streamSummaryDate;

    @NonNull
    public final TitleDefault streamSummaryTitle;

    private CreatorAnalyticsStreamSummaryDateSwitcherBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView nextStreamButton, @NonNull ImageView previousStreamButton,
            @NonNull Footnote streamSummaryDate, @NonNull TitleDefault streamSummaryTitle) {
        this.rootView = rootView;
        this.nextStreamButton = nextStreamButton;
        this.previousStreamButton = previousStreamButton;
        this.streamSummaryDate = streamSummaryDate;
        this.streamSummaryTitle = streamSummaryTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorAnalyticsStreamSummaryDateSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorAnalyticsStreamSummaryDateSwitcherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflating and attaching stay separate steps, while
        // parent still supplies layout params. If attachToParent is true, parent must be non-null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.creator_analytics_stream_summary_date_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorAnalyticsStreamSummaryDateSwitcherBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // When a lookup returns null, break leaves the block with id still holding that child's id
        // and skips the return.
        missingId: {
            id = R.id.next_stream_button;
            ImageView nextStreamButton = ViewBindings.findChildViewById(rootView, id);
            if (nextStreamButton == null) {
                break missingId;
            }

            id = R.id.previous_stream_button;
            ImageView previousStreamButton = ViewBindings.findChildViewById(rootView, id);
            if (previousStreamButton == null) {
                break missingId;
            }

            id = R.id.stream_summary_date;
            Footnote streamSummaryDate = ViewBindings.findChildViewById(rootView, id);
            if (streamSummaryDate == null) {
                break missingId;
            }

            id = R.id.stream_summary_title;
            TitleDefault streamSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (streamSummaryTitle == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout. Any other View type
            // raises ClassCastException here, even when all four children were found.
            return new CreatorAnalyticsStreamSummaryDateSwitcherBinding((ConstraintLayout) rootView, nextStreamButton,
                    previousStreamButton, streamSummaryDate, streamSummaryTitle);
        }
        // If next_stream_button is present but previous_stream_button is not, id is
        // R.id.previous_stream_button. The message then ends with that resource's full name, in
        // the package:id/previous_stream_button form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
