/*
 * Wraps the description overlay layout and gives callers typed access to its two BodySmall
 * children. The root view is a ConstraintLayout. Both inflate overloads inflate
 * R.layout.briefs_description_overlay and pass the result to bind. bind looks up each child by id
 * and builds a binding only when both are found, so an instance never holds a null view.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsDescriptionOverlayBinding implements ViewBinding {
    @NonNull
    public final BodySmall descriptionText;
    @NonNull
    public final BodySmall toggleButton;

    private BriefsDescriptionOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull BodySmall descriptionText, @NonNull BodySmall toggleButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.toggleButton = toggleButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsDescriptionOverlayBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the error path while id still holds the
        // id that failed. For example, if description_text is found but toggle_button is not, id
        // is R.id.toggle_button and the exception message names that resource.
        missingId:
        {
            id = R.id.description_text;
            BodySmall descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.toggle_button;
            BodySmall toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a
            // ConstraintLayout therefore fails here with a ClassCastException, not with the
            // missing-view message.
            return new BriefsDescriptionOverlayBinding((ConstraintLayout) rootView, descriptionText,
                    toggleButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsDescriptionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsDescriptionOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.briefs_description_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;
}
