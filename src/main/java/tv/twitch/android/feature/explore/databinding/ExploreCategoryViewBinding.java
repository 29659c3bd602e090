/*
 * Binds the explore category screen: a LinearLayout root with a collapsing toolbar, a category
 * header card, a tab layout, a view pager, a fragment container for search, a tag container in a
 * horizontal scroll view, a layout barrier and a sort-and-filter button block. Two of these
 * children are layouts with their own bindings. bind hands the header to
 * ExploreCategoryCardBinding.bind and the button block to SortAndFilterButtonLayoutBinding.bind,
 * then stores those binding objects. The only inflate form takes a parent and an attach flag and
 * finishes in bind. A required view missing here, or in the header card, ends in a
 * NullPointerException naming its id.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.feature.explore.R;

public final class ExploreCategoryViewBinding implements ViewBinding {
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * A nested binding; the header's children are reached through it, as
     * exploreCategoryHeader.categoryName and so on.
     */
    public final ExploreCategoryCardBinding exploreCategoryHeader;
    public final ViewPager exploreCategoryPager;
    /**
     * Same object as rootView; bind casts the root into it.
     */
    public final LinearLayout exploreCategoryRoot;
    public final TabLayout exploreCategoryTabLayout;
    public final FragmentContainerView exploreSearchContainer;
    private final LinearLayout rootView;
    /**
     * A Barrier only takes part in ConstraintLayout positioning, so it holds no content of its
     * own.
     */
    public final Barrier sortAndFilterBarrier;
    public final SortAndFilterButtonLayoutBinding sortAndFilterButtonContainer;
    public final FrameLayout tagContainer;
    public final HorizontalScrollView tagSelectorsScrollView;

    private ExploreCategoryViewBinding(LinearLayout rootView, CollapsingToolbarLayout collapsingToolbarLayout, ExploreCategoryCardBinding exploreCategoryHeader, ViewPager exploreCategoryPager, LinearLayout exploreCategoryRoot, TabLayout exploreCategoryTabLayout, FragmentContainerView exploreSearchContainer, Barrier sortAndFilterBarrier, SortAndFilterButtonLayoutBinding sortAndFilterButtonContainer, FrameLayout tagContainer, HorizontalScrollView tagSelectorsScrollView) {
        this.rootView = rootView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.exploreCategoryHeader = exploreCategoryHeader;
        this.exploreCategoryPager = exploreCategoryPager;
        this.exploreCategoryRoot = exploreCategoryRoot;
        this.exploreCategoryTabLayout = exploreCategoryTabLayout;
        this.exploreSearchContainer = exploreSearchContainer;
        this.sortAndFilterBarrier = sortAndFilterBarrier;
        this.sortAndFilterButtonContainer = sortAndFilterButtonContainer;
        this.tagContainer = tagContainer;
        this.tagSelectorsScrollView = tagSelectorsScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ExploreCategoryViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps LayoutParams built for that parent;
        // with attachToParent true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.explore_category_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExploreCategoryViewBinding bind(View rootView) {
        // id tracks the lookup in progress, so the final exception names the first missing id in
        // this order: toolbar, header, pager, tab layout, search container, barrier, button
        // container, tag container, scroll view.
        int id = R.id.collapsing_toolbar_layout;
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbarLayout != null) {
            id = R.id.explore_category_header;
            View exploreCategoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (exploreCategoryHeader != null) {
                // The header card is bound right away, so if one of its own children is missing,
                // ExploreCategoryCardBinding.bind throws with that child's id before the pager is
                // looked up; the message then names a card view such as box_art, not an id from
                // this layout.
                ExploreCategoryCardBinding exploreCategoryHeaderBinding = ExploreCategoryCardBinding.bind(exploreCategoryHeader);
                id = R.id.explore_category_pager;
                ViewPager exploreCategoryPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                if (exploreCategoryPager != null) {
                    // Cast before the remaining lookups, so a root that is not a LinearLayout
                    // fails here with ClassCastException.
                    LinearLayout exploreCategoryRoot = (LinearLayout) rootView;
                    id = R.id.explore_category_tab_layout;
                    TabLayout exploreCategoryTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (exploreCategoryTabLayout != null) {
                        id = R.id.explore_search_container;
                        FragmentContainerView exploreSearchContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                        if (exploreSearchContainer != null) {
                            id = R.id.sort_and_filter_barrier;
                            Barrier sortAndFilterBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                            if (sortAndFilterBarrier != null) {
                                id = R.id.sort_and_filter_button_container;
                                View sortAndFilterButtonContainer = ViewBindings.findChildViewById(rootView, id);
                                if (sortAndFilterButtonContainer != null) {
                                    // Bound before tag_container is checked, so any failure inside
                                    // this nested bind comes ahead of the tag checks.
                                    SortAndFilterButtonLayoutBinding sortAndFilterButtonBinding = SortAndFilterButtonLayoutBinding.bind(sortAndFilterButtonContainer);
                                    id = R.id.tag_container;
                                    FrameLayout tagContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (tagContainer != null) {
                                        id = R.id.tag_selectors_scroll_view;
                                        HorizontalScrollView tagSelectorsScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                                        if (tagSelectorsScrollView != null) {
                                            // exploreCategoryRoot fills both the root slot and the
                                            // exploreCategoryRoot field.
                                            return new ExploreCategoryViewBinding(exploreCategoryRoot, collapsingToolbarLayout, exploreCategoryHeaderBinding, exploreCategoryPager, exploreCategoryRoot, exploreCategoryTabLayout, exploreSearchContainer, sortAndFilterBarrier, sortAndFilterButtonBinding, tagContainer, tagSelectorsScrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
