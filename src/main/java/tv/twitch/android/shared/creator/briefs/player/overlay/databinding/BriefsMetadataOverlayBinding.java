/*
 * Wraps the metadata overlay layout, whose ConstraintLayout root holds six typed children: a
 * Footnote, three BodySmall views and two LinearLayout groups. The inflate overloads inflate
 * R.layout.briefs_metadata_overlay and hand the root to bind. bind resolves every child by id
 * before constructing the binding. If any lookup returns null, no binding is made and a
 * NullPointerException names the first absent id.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsMetadataOverlayBinding implements ViewBinding {
    @NonNull
    public final Footnote clipDescription;
    @NonNull
    public final BodySmall promotedTag;
    @NonNull
    public final BodySmall recommendedTag;
    @NonNull
    public final LinearLayout resharedTag;
    @NonNull
    public final LinearLayout subOnlyPrivacyTag;
    @NonNull
    public final BodySmall timestamp;

    private BriefsMetadataOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull Footnote clipDescription, @NonNull BodySmall promotedTag,
            @NonNull BodySmall recommendedTag, @NonNull LinearLayout resharedTag,
            @NonNull LinearLayout subOnlyPrivacyTag, @NonNull BodySmall timestamp) {
        this.rootView = rootView;
        this.clipDescription = clipDescription;
        this.promotedTag = promotedTag;
        this.recommendedTag = recommendedTag;
        this.resharedTag = resharedTag;
        this.subOnlyPrivacyTag = subOnlyPrivacyTag;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsMetadataOverlayBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in field order: clip_description, promoted_tag, recommended_tag,
        // reshared_tag, sub_only_privacy_tag, timestamp. If reshared_tag and timestamp are both
        // absent, the break comes at reshared_tag and id keeps that value. Later lookups never
        // run.
        missingId:
        {
            id = R.id.clip_description;
            Footnote clipDescription = ViewBindings.findChildViewById(rootView, id);
            if (clipDescription == null) {
                break missingId;
            }

            id = R.id.promoted_tag;
            BodySmall promotedTag = ViewBindings.findChildViewById(rootView, id);
            if (promotedTag == null) {
                break missingId;
            }

            id = R.id.recommended_tag;
            BodySmall recommendedTag = ViewBindings.findChildViewById(rootView, id);
            if (recommendedTag == null) {
                break missingId;
            }

            id = R.id.reshared_tag;
            LinearLayout resharedTag = ViewBindings.findChildViewById(rootView, id);
            if (resharedTag == null) {
                break missingId;
            }

            id = R.id.sub_only_privacy_tag;
            LinearLayout subOnlyPrivacyTag = ViewBindings.findChildViewById(rootView, id);
            if (subOnlyPrivacyTag == null) {
                break missingId;
            }

            id = R.id.timestamp;
            BodySmall timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            return new BriefsMetadataOverlayBinding((ConstraintLayout) rootView, clipDescription,
                    promotedTag, recommendedTag, resharedTag, subOnlyPrivacyTag, timestamp);
        }
        // getResourceName turns the int id into its full resource name for the message. The
        // failure surfaces as a NullPointerException, so code that wants to catch a failed bind
        // must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsMetadataOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsMetadataOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params and never attaches inside inflate.
        // Adding to parent happens in the next step and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.briefs_metadata_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Held apart from the child fields and returned by getRoot typed as ConstraintLayout, so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
}
