/*
 * Wraps the mentions sticker editor layout, whose FrameLayout root holds a content
 * ConstraintLayout, a ComposeView for the editable sticker and two FrameLayout containers for
 * search results and navigation. bind looks up the four children in a fixed order and stops at the
 * first one missing. Only when all four are found does it build the binding, so every public field
 * is non-null once construction succeeds.
 */
package tv.twitch.android.shared.creator.briefs.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.mentions.R;

public final class CreatorBriefsMentionsStickerEditorLayoutBinding implements ViewBinding {

    private final FrameLayout rootView;
    /**
     * The two FrameLayout containers are exposed as plain holders, so other views can be placed
     * inside them. mentionsSearchResultsContainer is a likely host for the search results layout
     * bound above.
     */
    public final ConstraintLayout contentsWrapper;
    public final ComposeView editableMentionsSticker;
    public final FrameLayout mentionsSearchResultsContainer;
    public final FrameLayout navigationContainer;

    private CreatorBriefsMentionsStickerEditorLayoutBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, ComposeView composeView, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.contentsWrapper = constraintLayout;
        this.editableMentionsSticker = composeView;
        this.mentionsSearchResultsContainer = frameLayout2;
        this.navigationContainer = frameLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CreatorBriefsMentionsStickerEditorLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and attached by hand only when z is true, so bind always sees
     * the layout root. With the one-argument overload the view stays unattached.
     */
    public static CreatorBriefsMentionsStickerEditorLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.creator_briefs_mentions_sticker_editor_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreatorBriefsMentionsStickerEditorLayoutBinding bind(View view) {
        // i records the ID being checked at each step, so the single throw at the end can name the
        // view that failed. The lookup order is contents_wrapper, editable_mentions_sticker,
        // mentions_search_results_container, then navigation_container.
        int i = R.id.contents_wrapper;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contents_wrapper);
        if (constraintLayout != null) {
            i = R.id.editable_mentions_sticker;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.editable_mentions_sticker);
            if (composeView != null) {
                i = R.id.mentions_search_results_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.mentions_search_results_container);
                if (frameLayout != null) {
                    i = R.id.navigation_container;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.navigation_container);
                    if (frameLayout2 != null) {
                        // This point is reached only after all four lookups return non-null, and
                        // the root is then cast to FrameLayout.
                        return new CreatorBriefsMentionsStickerEditorLayoutBinding((FrameLayout) view, constraintLayout, composeView, frameLayout, frameLayout2);
                    }
                }
            }
        }
        // Example: if contents_wrapper and the sticker are found but
        // mentions_search_results_container is not, i still holds that container's ID. The message
        // names that container even if navigation_container is also missing, because later lookups
        // are never attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
