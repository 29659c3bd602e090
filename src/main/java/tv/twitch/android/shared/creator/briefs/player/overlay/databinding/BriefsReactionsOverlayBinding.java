/*
 * Connects the reactions overlay layout to typed fields so callers can reach its views without
 * repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.briefs_reactions_overlay, optionally adds it to a parent, then hands the root to bind.
 * Bind resolves fifteen child views by id in a fixed order. It either builds the binding with all
 * of them or throws, naming the first one that is absent. Once a binding is built, each of the
 * fifteen view fields is final and non-null, and getRoot returns the ConstraintLayout that
 * contains them.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsReactionsOverlayBinding implements ViewBinding {
    public final Barrier bottomBarrier;
    public final ImageView closeButton;
    public final FrameLayout closedReactionsBackground;
    public final Barrier countContainerTop;
    public final ImageView emoteContainer;
    public final Barrier emoteContainerBottom;
    public final Barrier endBarrier;
    public final LoadingSpinner loadingSpinner;
    public final FrameLayout openReactionsBackground;
    public final ImageView reactionsButton;
    public final RecyclerView recyclerView;
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    private final ConstraintLayout rootView;
    public final Barrier startBarrier;
    public final Barrier topBarrier;
    public final Footnote totalReactionCount;
    public final CardView totalReactionsCountContainer;

    /**
     * Private so that bind is the only way to build an instance, which guarantees that each view
     * argument has already been checked for null.
     */
    private BriefsReactionsOverlayBinding(ConstraintLayout rootView, Barrier bottomBarrier, ImageView closeButton, FrameLayout closedReactionsBackground, Barrier countContainerTop, ImageView emoteContainer, Barrier emoteContainerBottom, Barrier endBarrier, LoadingSpinner loadingSpinner, FrameLayout openReactionsBackground, ImageView reactionsButton, RecyclerView recyclerView, Barrier startBarrier, Barrier topBarrier, Footnote totalReactionCount, CardView totalReactionsCountContainer) {
        this.rootView = rootView;
        this.bottomBarrier = bottomBarrier;
        this.closeButton = closeButton;
        this.closedReactionsBackground = closedReactionsBackground;
        this.countContainerTop = countContainerTop;
        this.emoteContainer = emoteContainer;
        this.emoteContainerBottom = emoteContainerBottom;
        this.endBarrier = endBarrier;
        this.loadingSpinner = loadingSpinner;
        this.openReactionsBackground = openReactionsBackground;
        this.reactionsButton = reactionsButton;
        this.recyclerView = recyclerView;
        this.startBarrier = startBarrier;
        this.topBarrier = topBarrier;
        this.totalReactionCount = totalReactionCount;
        this.totalReactionsCountContainer = totalReactionsCountContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form for a detached view: with a null parent the inflater has no parent to build
     * layout params from, so layout attributes on the root element are not applied until the view
     * is added somewhere.
     */
    public static BriefsReactionsOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BriefsReactionsOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; passing parent still lets the inflater create
        // matching layout params for the root, and attaching is done separately below so that bind
        // always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.briefs_reactions_overlay, parent, false);
        // When attachToParent is true, parent must not be null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    public static BriefsReactionsOverlayBinding bind(View rootView) {
        // id always holds the id currently being looked up, so if a lookup fails and the nesting
        // falls through, the throw below reports exactly that id.
        int id = R.id.bottom_barrier;
        // Each lookup searches the children of rootView; a missing view yields null and stops the
        // chain before any later lookup runs.
        Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (bottomBarrier != null) {
            id = R.id.close_button;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.closed_reactions_background;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.count_container_top;
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (barrier != null) {
                        id = R.id.emote_container;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView2 != null) {
                            id = R.id.emote_container_bottom;
                            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                            if (barrier2 != null) {
                                id = R.id.end_barrier;
                                Barrier barrier3 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                if (barrier3 != null) {
                                    id = R.id.loading_spinner;
                                    LoadingSpinner loadingSpinner = (LoadingSpinner) ViewBindings.findChildViewById(rootView, id);
                                    if (loadingSpinner != null) {
                                        id = R.id.open_reactions_background;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (frameLayout2 != null) {
                                            id = R.id.reactions_button;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imageView3 != null) {
                                                id = R.id.recycler_view;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.start_barrier;
                                                    Barrier barrier4 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                    if (barrier4 != null) {
                                                        id = R.id.top_barrier;
                                                        Barrier barrier5 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                        if (barrier5 != null) {
                                                            id = R.id.total_reaction_count;
                                                            Footnote footnote = (Footnote) ViewBindings.findChildViewById(rootView, id);
                                                            if (footnote != null) {
                                                                id = R.id.total_reactions_count_container;
                                                                CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                if (cardView != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the cast assumes the layout root is a
                                                                    // ConstraintLayout and throws ClassCastException
                                                                    // otherwise.
                                                                    return new BriefsReactionsOverlayBinding((ConstraintLayout) rootView, bottomBarrier, imageView, frameLayout, barrier, imageView2, barrier2, barrier3, loadingSpinner, frameLayout2, imageView3, recyclerView, barrier4, barrier5, footnote, cardView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if bottom_barrier is found but
        // close_button is not, id was last set to R.id.close_button, so that full resource name is
        // reported and later views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here instead of returning null means callers never get a binding with some views
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
