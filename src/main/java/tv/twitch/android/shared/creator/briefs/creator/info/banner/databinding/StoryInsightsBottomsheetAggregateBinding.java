/*
 * Binds the story_insights_bottomsheet_aggregate layout, whose root is an ActionSheet, to typed
 * fields for its header, dismiss button, loading spinner, grouped insight info, reactions header,
 * list and three stat rows. The three rows are included sub-layouts, each wrapped in its own
 * StoryInsightsBottomsheetRowBinding instead of being stored as a plain View. inflate creates the
 * view detached, optionally adds it to the given parent, and calls bind. bind walks the children
 * in a fixed order, wraps rows as it reaches them, and throws on the first missing id.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetSeparator;
import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner;
import tv.twitch.android.core.ui.kit.principles.typography.Header;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;

public final class StoryInsightsBottomsheetAggregateBinding implements ViewBinding {
    public final AppCompatImageView dismissButton;
    public final ConstraintLayout header;
    /**
     * A constraint Group, so it holds no child views of its own; it lets the referenced insight
     * views be shown or hidden together, for example while loadingSpinner is visible.
     */
    public final Group insightsInfo;
    public final LoadingSpinner loadingSpinner;
    /**
     * Refers to the same ActionSheet object as rootView, since bind passes the root view for both
     * constructor arguments.
     */
    public final ActionSheet reactionsBottomsheetAggregate;
    public final Header reactionsHeader;
    public final RecyclerView recyclerView;
    /**
     * The three row fields share one binding type, so each row exposes the same set of child
     * views.
     */
    public final StoryInsightsBottomsheetRowBinding resharesRow;
    private final ActionSheet rootView;
    public final ActionSheetSeparator separator;
    public final TitleDefault title;
    public final StoryInsightsBottomsheetRowBinding totalReactionsRow;
    public final StoryInsightsBottomsheetRowBinding viewsRow;

    private StoryInsightsBottomsheetAggregateBinding(ActionSheet actionSheet, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, Group group, LoadingSpinner loadingSpinner, ActionSheet actionSheet2, Header header, RecyclerView recyclerView, StoryInsightsBottomsheetRowBinding storyInsightsBottomsheetRowBinding, ActionSheetSeparator actionSheetSeparator, TitleDefault titleDefault, StoryInsightsBottomsheetRowBinding storyInsightsBottomsheetRowBinding2, StoryInsightsBottomsheetRowBinding storyInsightsBottomsheetRowBinding3) {
        this.rootView = actionSheet;
        this.dismissButton = appCompatImageView;
        this.header = constraintLayout;
        this.insightsInfo = group;
        this.loadingSpinner = loadingSpinner;
        this.reactionsBottomsheetAggregate = actionSheet2;
        this.reactionsHeader = header;
        this.recyclerView = recyclerView;
        this.resharesRow = storyInsightsBottomsheetRowBinding;
        this.separator = actionSheetSeparator;
        this.title = titleDefault;
        this.totalReactionsRow = storyInsightsBottomsheetRowBinding2;
        this.viewsRow = storyInsightsBottomsheetRowBinding3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ActionSheet getRoot() {
        return this.rootView;
    }

    public static StoryInsightsBottomsheetAggregateBinding inflate(LayoutInflater layoutInflater) {
        // With no parent given, the caller must add the returned ActionSheet to a container
        // itself.
        return inflate(layoutInflater, null, false);
    }

    public static StoryInsightsBottomsheetAggregateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached; when z is true, the explicit addView attaches it, and a null
        // viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.story_insights_bottomsheet_aggregate, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StoryInsightsBottomsheetAggregateBinding bind(View view) {
        // i tracks the id being resolved, so whichever lookup fails first is the one named in the
        // exception.
        int i = R.id.dismiss_button;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.header;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.insights_info;
                Group group = (Group) ViewBindings.findChildViewById(view, i);
                if (group != null) {
                    i = R.id.loading_spinner;
                    LoadingSpinner loadingSpinner = (LoadingSpinner) ViewBindings.findChildViewById(view, i);
                    if (loadingSpinner != null) {
                        // The root is cast to ActionSheet before the later lookups run; if the
                        // layout's root is another type, this throws ClassCastException even when
                        // all children exist.
                        ActionSheet actionSheet = (ActionSheet) view;
                        i = R.id.reactions_header;
                        Header header = (Header) ViewBindings.findChildViewById(view, i);
                        if (header != null) {
                            i = R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.reshares_row;
                                // The row is fetched as a plain View and then wrapped by
                                // StoryInsightsBottomsheetRowBinding.bind, so the checks inside
                                // that call run before separator is even looked up.
                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById != null) {
                                    // If the row's own bind throws, that exception leaves this
                                    // method directly, and the message at the end of this method
                                    // is never built.
                                    StoryInsightsBottomsheetRowBinding bind = StoryInsightsBottomsheetRowBinding.bind(findChildViewById);
                                    i = R.id.separator;
                                    ActionSheetSeparator actionSheetSeparator = (ActionSheetSeparator) ViewBindings.findChildViewById(view, i);
                                    if (actionSheetSeparator != null) {
                                        i = R.id.title;
                                        TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(view, i);
                                        if (titleDefault != null) {
                                            i = R.id.total_reactions_row;
                                            // The total reactions row is handled the same way as
                                            // the reshares row: it is found as a View and wrapped
                                            // in its own row binding.
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById2 != null) {
                                                StoryInsightsBottomsheetRowBinding bind2 = StoryInsightsBottomsheetRowBinding.bind(findChildViewById2);
                                                i = R.id.views_row;
                                                View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                                                if (findChildViewById3 != null) {
                                                    // views_row is the last lookup, and it is wrapped
                                                    // inline as the final constructor argument. The root
                                                    // view is passed twice, as rootView and as
                                                    // reactionsBottomsheetAggregate.
                                                    return new StoryInsightsBottomsheetAggregateBinding(actionSheet, appCompatImageView, constraintLayout, group, loadingSpinner, actionSheet, header, recyclerView, bind, actionSheetSeparator, titleDefault, bind2, StoryInsightsBottomsheetRowBinding.bind(findChildViewById3));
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
        // For example, if every child up to title is found but total_reactions_row is missing, i
        // holds total_reactions_row and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
