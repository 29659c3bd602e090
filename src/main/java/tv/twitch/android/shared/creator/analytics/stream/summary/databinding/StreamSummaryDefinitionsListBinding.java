/*
 * Binds the definitions list layout: an included header, a Body description and a FrameLayout list
 * container under a ConstraintLayout root. inflate creates the layout and calls bind. bind finds
 * the header by its include id and builds a StreamSummaryDefinitionsHeaderBinding from it, so the
 * header's done button and title are reached through that nested field. bind throws if any of the
 * three children is missing, or if the header's own bind throws.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.shared.creator.analytics.stream.summary.R;

public final class StreamSummaryDefinitionsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Its root is the view found under stream_summary_definitions_header, checked by the header
     * class's own bind.
     */
    @NonNull
    public final StreamSummaryDefinitionsHeaderBinding streamSummaryDefinitionsHeader;

    @NonNull
    public final Body summaryDefinitionsDescription;

    @NonNull
    public final FrameLayout summaryDefinitionsList;

    private StreamSummaryDefinitionsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull StreamSummaryDefinitionsHeaderBinding streamSummaryDefinitionsHeader,
            @NonNull Body summaryDefinitionsDescription, @NonNull FrameLayout summaryDefinitionsList) {
        this.rootView = rootView;
        this.streamSummaryDefinitionsHeader = streamSummaryDefinitionsHeader;
        this.summaryDefinitionsDescription = summaryDefinitionsDescription;
        this.summaryDefinitionsList = summaryDefinitionsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamSummaryDefinitionsListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamSummaryDefinitionsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching happens below. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.stream_summary_definitions_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamSummaryDefinitionsListBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.stream_summary_definitions_header;
            // The header is found as a plain View, then bound by the header class, which casts it
            // to ConstraintLayout and looks up its two children.
            View streamSummaryDefinitionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (streamSummaryDefinitionsHeader == null) {
                break missingId;
            }
            // If the header lacks done_button or summary_definitions_title, the exception comes
            // from this call and names that inner id. The description and list are then never
            // checked.
            StreamSummaryDefinitionsHeaderBinding binding_streamSummaryDefinitionsHeader = StreamSummaryDefinitionsHeaderBinding.bind(streamSummaryDefinitionsHeader);

            id = R.id.summary_definitions_description;
            Body summaryDefinitionsDescription = ViewBindings.findChildViewById(rootView, id);
            if (summaryDefinitionsDescription == null) {
                break missingId;
            }

            id = R.id.summary_definitions_list;
            FrameLayout summaryDefinitionsList = ViewBindings.findChildViewById(rootView, id);
            if (summaryDefinitionsList == null) {
                break missingId;
            }

            return new StreamSummaryDefinitionsListBinding((ConstraintLayout) rootView,
                    binding_streamSummaryDefinitionsHeader, summaryDefinitionsDescription, summaryDefinitionsList);
        }
        // id is the last outer id tried. For example, a missing summary_definitions_list gives a
        // message ending in id/summary_definitions_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
