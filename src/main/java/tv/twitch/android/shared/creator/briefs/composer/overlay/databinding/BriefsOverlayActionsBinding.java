/*
 * Wraps the overlay's action layout, a LinearLayout holding five ImageView buttons, and exposes
 * each button as a public final field. Callers either call inflate, which loads the layout and
 * then delegates to bind, or pass an already inflated root straight to bind. bind resolves every
 * button before construction, so a binding exists only when all five views were found; otherwise
 * it throws NullPointerException naming the first missing id.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.composer.overlay.R;

public final class BriefsOverlayActionsBinding implements ViewBinding {

    @NonNull
    public final ImageView emoteButton;

    @NonNull
    public final ImageView fillButton;

    @NonNull
    public final ImageView mentionButton;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView textButton;

    @NonNull
    public final ImageView trimButton;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private BriefsOverlayActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView emoteButton, @NonNull ImageView fillButton, @NonNull ImageView mentionButton, @NonNull ImageView textButton, @NonNull ImageView trimButton) {
        this.rootView = rootView;
        this.emoteButton = emoteButton;
        this.fillButton = fillButton;
        this.mentionButton = mentionButton;
        this.textButton = textButton;
        this.trimButton = trimButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BriefsOverlayActionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BriefsOverlayActionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so its layout parameters apply; attachToRoot stays false and
        // attaching is done by hand below, so when attachToParent is true viewGroup must be
        // non-null or addView throws.
        View viewInflate = layoutInflater.inflate(R.layout.briefs_overlay_actions, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static BriefsOverlayActionsBinding bind(@NonNull View view) {
        // id always holds the id of the lookup just made, so when a link in the chain fails the
        // exception below reports that view; for example, a layout lacking fill_button stops at
        // the second check and never searches for mention_button.
        int id = R.id.emote_button;
        ImageView emoteButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (emoteButton != null) {
            id = R.id.fill_button;
            ImageView fillButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (fillButton != null) {
                id = R.id.mention_button;
                ImageView mentionButton = (ImageView) ViewBindings.findChildViewById(view, id);
                if (mentionButton != null) {
                    id = R.id.text_button;
                    ImageView textButton = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (textButton != null) {
                        id = R.id.trim_button;
                        ImageView trimButton = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (trimButton != null) {
                            // The cast assumes the root is a LinearLayout; any other root type
                            // throws ClassCastException here even though every child was found.
                            return new BriefsOverlayActionsBinding((LinearLayout) view, emoteButton, fillButton, mentionButton, textButton, trimButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
