/*
 * Gives typed, final access to the four children of a ConstraintLayout header: a button, a
 * separator, a NetworkImageWidget thumbnail and a title. Only bind() creates an instance. It takes
 * a view that already exists, looks each child up by ID in a fixed order and throws if any is
 * absent, so every field of a built binding is non-null.
 */
package tv.twitch.android.shared.leaderboards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.leaderboards.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class SubsCtaHeaderViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subsCtaHeaderButton;
    /**
     * Kept as a plain View, so no cast is applied and a view of any type with this ID is accepted.
     */
    @NonNull
    public final View subsCtaHeaderSeparator;
    @NonNull
    public final NetworkImageWidget subsCtaHeaderThumbnail;
    @NonNull
    public final TextView subsCtaHeaderTitle;

    private SubsCtaHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView subsCtaHeaderButton, @NonNull View subsCtaHeaderSeparator, @NonNull NetworkImageWidget subsCtaHeaderThumbnail, @NonNull TextView subsCtaHeaderTitle) {
        this.rootView = rootView;
        this.subsCtaHeaderButton = subsCtaHeaderButton;
        this.subsCtaHeaderSeparator = subsCtaHeaderSeparator;
        this.subsCtaHeaderThumbnail = subsCtaHeaderThumbnail;
        this.subsCtaHeaderTitle = subsCtaHeaderTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SubsCtaHeaderViewBinding bind(@NonNull View rootView) {
        // Each failed check falls through to the throw with id still set to the child just sought;
        // if the thumbnail is missing, for instance, the message reports
        // subs_cta_header_thumbnail.
        int id = R.id.subs_cta_header_button;
        AppCompatTextView subsCtaHeaderButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subsCtaHeaderButton != null) {
            id = R.id.subs_cta_header_separator;
            View subsCtaHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
            if (subsCtaHeaderSeparator != null) {
                id = R.id.subs_cta_header_thumbnail;
                NetworkImageWidget subsCtaHeaderThumbnail = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
                if (subsCtaHeaderThumbnail != null) {
                    id = R.id.subs_cta_header_title;
                    TextView subsCtaHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subsCtaHeaderTitle != null) {
                        // Casting the root to ConstraintLayout means a root of another type fails
                        // with ClassCastException after all four lookups succeed.
                        return new SubsCtaHeaderViewBinding((ConstraintLayout) rootView, subsCtaHeaderButton, subsCtaHeaderSeparator, subsCtaHeaderThumbnail, subsCtaHeaderTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
