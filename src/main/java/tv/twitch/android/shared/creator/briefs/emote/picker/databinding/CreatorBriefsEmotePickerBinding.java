/*
 * Inflates or wraps the creator briefs emote picker layout. It exposes the header, the dismiss
 * button and the two FrameLayout containers for the emotes grid and the search input as typed
 * fields. The inflate overloads inflate the layout and pass its root to bind, which resolves each
 * child by id. bind constructs the binding only when all five children are present; otherwise it
 * throws, naming the first missing id.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.briefs.emote.picker.R;

public final class CreatorBriefsEmotePickerBinding implements ViewBinding {
    public final AppCompatImageView dismissButton;
    public final FrameLayout emotesContainer;
    public final LinearLayout headerContainer;
    public final TitleDefault headerTitle;
    public final FrameLayout searchInputContainer;
    /**
     * Root of the picker layout, returned by getRoot.
     */
    private final ConstraintLayout rootView;

    private CreatorBriefsEmotePickerBinding(ConstraintLayout rootView, AppCompatImageView dismissButton, FrameLayout emotesContainer, LinearLayout headerContainer, TitleDefault headerTitle, FrameLayout searchInputContainer) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.emotesContainer = emotesContainer;
        this.headerContainer = headerContainer;
        this.headerTitle = headerTitle;
        this.searchInputContainer = searchInputContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CreatorBriefsEmotePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreatorBriefsEmotePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added with addView only on request, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.creator_briefs_emote_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatorBriefsEmotePickerBinding bind(View rootView) {
        // Lookups run in a fixed order and id tracks the one being tried, so the error below
        // reports the earliest absent view.
        int id = R.id.dismiss_button;
        AppCompatImageView dismissButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (dismissButton != null) {
            id = R.id.emotes_container;
            FrameLayout emotesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (emotesContainer != null) {
                id = R.id.header_container;
                LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (headerContainer != null) {
                    id = R.id.header_title;
                    TitleDefault headerTitle = (TitleDefault) ViewBindings.findChildViewById(rootView, id);
                    if (headerTitle != null) {
                        id = R.id.search_input_container;
                        FrameLayout searchInputContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (searchInputContainer != null) {
                            // Casts the root to ConstraintLayout; a root of any other view type
                            // fails with ClassCastException.
                            return new CreatorBriefsEmotePickerBinding((ConstraintLayout) rootView, dismissButton, emotesContainer, headerContainer, headerTitle, searchInputContainer);
                        }
                    }
                }
            }
        }
        // For instance, a layout that lacks header_title but contains dismiss_button,
        // emotes_container and header_container reaches this line with id set to header_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
