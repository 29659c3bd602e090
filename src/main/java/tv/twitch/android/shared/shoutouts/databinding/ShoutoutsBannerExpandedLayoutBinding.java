/*
 * Binds the expanded shoutouts banner layout to typed fields, inflating it on request and then
 * finding each required child view by id in a fixed order. Three children get their own bindings
 * (BottomActionsLayoutBinding, ShoutoutsRecentCategoriesLayoutBinding and
 * SearchScheduleItemBinding), and each of those bind calls checks its own children in turn. The
 * root must be a LinearLayout, and it is stored both as rootView and as expandedContainer.
 */
package tv.twitch.android.shared.shoutouts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.search.databinding.SearchScheduleItemBinding;
import tv.twitch.android.shared.shoutouts.R;
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget;

public final class ShoutoutsBannerExpandedLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final BottomActionsLayoutBinding bottomActionsContainer;

    public final ShoutoutsRecentCategoriesLayoutBinding categoriesContainer;

    public final View emptySpace;

    /**
     * Not a looked-up child: bind passes the root LinearLayout here, the same object that getRoot
     * returns.
     */
    public final LinearLayout expandedContainer;

    public final LoadingSpinner loadingIndicator;

    public final BodySmall recentCategoryText;

    public final SearchScheduleItemBinding scheduleBox;

    public final ConstraintLayout scrollChildContainer;

    public final NestedScrollView scrollContainer;

    public final BodySmall shoutoutSubTitleText;

    public final CountdownProgressBarWidget timerIndicator;

    private ShoutoutsBannerExpandedLayoutBinding(LinearLayout rootView, BottomActionsLayoutBinding bottomActionsContainer, ShoutoutsRecentCategoriesLayoutBinding categoriesContainer, View emptySpace, LinearLayout expandedContainer, LoadingSpinner loadingIndicator, BodySmall recentCategoryText, SearchScheduleItemBinding scheduleBox, ConstraintLayout scrollChildContainer, NestedScrollView scrollContainer, BodySmall shoutoutSubTitleText, CountdownProgressBarWidget timerIndicator) {
        this.rootView = rootView;
        this.bottomActionsContainer = bottomActionsContainer;
        this.categoriesContainer = categoriesContainer;
        this.emptySpace = emptySpace;
        this.expandedContainer = expandedContainer;
        this.loadingIndicator = loadingIndicator;
        this.recentCategoryText = recentCategoryText;
        this.scheduleBox = scheduleBox;
        this.scrollChildContainer = scrollChildContainer;
        this.scrollContainer = scrollContainer;
        this.shoutoutSubTitleText = shoutoutSubTitleText;
        this.timerIndicator = timerIndicator;
    }

    /**
     * Checks ten child ids one after another and stops at the first that is missing. Each nested
     * binding is built as soon as its container is found, so a missing child inside the bottom
     * actions container throws from BottomActionsLayoutBinding.bind before categories_container is
     * looked up.
     */
    public static ShoutoutsBannerExpandedLayoutBinding bind(View view) {
        // id holds the last looked-up view id, reported if that view is missing
        int id = R.id.bottom_actions_container;
        View bottomActionsView = ViewBindings.findChildViewById(view, id);
        if (bottomActionsView != null) {
            BottomActionsLayoutBinding bottomActions = BottomActionsLayoutBinding.bind(bottomActionsView);
            id = R.id.categories_container;
            View categoriesView = ViewBindings.findChildViewById(view, id);
            if (categoriesView != null) {
                ShoutoutsRecentCategoriesLayoutBinding categories = ShoutoutsRecentCategoriesLayoutBinding.bind(categoriesView);
                id = R.id.empty_space;
                View emptySpace = ViewBindings.findChildViewById(view, id);
                if (emptySpace != null) {
                    // The root is cast here, after three lookups. A root that is not a
                    // LinearLayout fails with a ClassCastException only when those first three
                    // children were found.
                    LinearLayout linearLayout = (LinearLayout) view;
                    id = R.id.loading_indicator;
                    LoadingSpinner loadingSpinner = (LoadingSpinner) ViewBindings.findChildViewById(view, id);
                    if (loadingSpinner != null) {
                        id = R.id.recent_category_text;
                        BodySmall recentCategoryText = (BodySmall) ViewBindings.findChildViewById(view, id);
                        if (recentCategoryText != null) {
                            id = R.id.schedule_box;
                            View scheduleBoxView = ViewBindings.findChildViewById(view, id);
                            if (scheduleBoxView != null) {
                                SearchScheduleItemBinding scheduleBox = SearchScheduleItemBinding.bind(scheduleBoxView);
                                id = R.id.scroll_child_container;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    id = R.id.scroll_container;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (nestedScrollView != null) {
                                        id = R.id.shoutout_sub_title_text;
                                        BodySmall subTitleText = (BodySmall) ViewBindings.findChildViewById(view, id);
                                        if (subTitleText != null) {
                                            id = R.id.timer_indicator;
                                            CountdownProgressBarWidget countdownProgressBarWidget = (CountdownProgressBarWidget) ViewBindings.findChildViewById(view, id);
                                            if (countdownProgressBarWidget != null) {
                                                // Reached only when all ten lookups succeed, so
                                                // every field receives a non-null view.
                                                return new ShoutoutsBannerExpandedLayoutBinding(linearLayout, bottomActions, categories, emptySpace, linearLayout, loadingSpinner, recentCategoryText, scheduleBox, constraintLayout, nestedScrollView, subTitleText, countdownProgressBarWidget);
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
        // Each failed nested check skips to this single throw, with id still set to the view that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the root has no layout parent until the
     * caller adds it.
     */
    public static ShoutoutsBannerExpandedLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ShoutoutsBannerExpandedLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterwards, so the inflated
        // view itself comes back rather than the parent. When attachToParent is true, viewGroup
        // must be non-null or addView fails.
        View inflated = layoutInflater.inflate(R.layout.shoutouts_banner_expanded_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        // Binding runs after attaching, so a missing child throws even though the view has already
        // been added to viewGroup.
        return bind(inflated);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
