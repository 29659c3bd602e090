/*
 * Binds the viewer_explore_tab layout, a LinearLayout root holding an app bar, a collapsing
 * toolbar, a tab layout, a ViewPager2 pager, a fragment container for search, a recent-searches
 * list, scroll views, tag containers and a barrier. inflate builds the tree and hands the root to
 * bind, which resolves twelve children by id plus one nested container. That container is bound in
 * turn by SortAndFilterButtonLayoutBinding.bind, so this object exposes the inner binding instead
 * of a raw view, and the badges and button are reached through it. Every field is final and filled
 * once in the constructor.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.feature.explore.R;

public final class ViewerExploreTabBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout browseTabLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppBarLayout exploreBrowseAppBar;

  @NonNull
  public final ViewPager2 exploreBrowsePager;

  @NonNull
  public final FragmentContainerView exploreSearchContainer;

  @NonNull
  public final ConstraintLayout horizontalLayoutsContainer;

  @NonNull
  public final RecyclerView recentSearches;

  @NonNull
  public final HorizontalScrollView selectorsScrollView;

  @NonNull
  public final LinearLayout singleTagContainer;

  /**
   * A ConstraintLayout Barrier draws nothing itself; it only positions views that are constrained
   * to it.
   */
  @NonNull
  public final Barrier sortAndFilterBarrier;

  /**
   * Holds the nested binding rather than the container view. The container itself is reached
   * through the nested binding's getRoot, which returns a FrameLayout.
   */
  @NonNull
  public final SortAndFilterButtonLayoutBinding sortAndFilterButtonContainer;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final HorizontalScrollView tagSelectorsScrollView;

  private ViewerExploreTabBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout browseTabLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppBarLayout exploreBrowseAppBar, @NonNull ViewPager2 exploreBrowsePager,
      @NonNull FragmentContainerView exploreSearchContainer,
      @NonNull ConstraintLayout horizontalLayoutsContainer, @NonNull RecyclerView recentSearches,
      @NonNull HorizontalScrollView selectorsScrollView, @NonNull LinearLayout singleTagContainer,
      @NonNull Barrier sortAndFilterBarrier,
      @NonNull SortAndFilterButtonLayoutBinding sortAndFilterButtonContainer,
      @NonNull FrameLayout tagContainer,
      @NonNull HorizontalScrollView tagSelectorsScrollView) {
    this.rootView = rootView;
    this.browseTabLayout = browseTabLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.exploreBrowseAppBar = exploreBrowseAppBar;
    this.exploreBrowsePager = exploreBrowsePager;
    this.exploreSearchContainer = exploreSearchContainer;
    this.horizontalLayoutsContainer = horizontalLayoutsContainer;
    this.recentSearches = recentSearches;
    this.selectorsScrollView = selectorsScrollView;
    this.singleTagContainer = singleTagContainer;
    this.sortAndFilterBarrier = sortAndFilterBarrier;
    this.sortAndFilterButtonContainer = sortAndFilterButtonContainer;
    this.tagContainer = tagContainer;
    this.tagSelectorsScrollView = tagSelectorsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerExploreTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerExploreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. When
    // parent is non-null, it still sets the root's layout params.
    View root = inflater.inflate(R.layout.viewer_explore_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerExploreTabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Thirteen lookups run in field order. The first null breaks out with id naming that child, so
    // the children after it are not searched.
    missingId: {
      id = R.id.browse_tab_layout;
      TabLayout browseTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseTabLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.explore_browse_app_bar;
      AppBarLayout exploreBrowseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (exploreBrowseAppBar == null) {
        break missingId;
      }

      id = R.id.explore_browse_pager;
      ViewPager2 exploreBrowsePager = ViewBindings.findChildViewById(rootView, id);
      if (exploreBrowsePager == null) {
        break missingId;
      }

      id = R.id.explore_search_container;
      FragmentContainerView exploreSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreSearchContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_layouts_container;
      ConstraintLayout horizontalLayoutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLayoutsContainer == null) {
        break missingId;
      }

      id = R.id.recent_searches;
      RecyclerView recentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recentSearches == null) {
        break missingId;
      }

      id = R.id.selectors_scroll_view;
      HorizontalScrollView selectorsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (selectorsScrollView == null) {
        break missingId;
      }

      id = R.id.single_tag_container;
      LinearLayout singleTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleTagContainer == null) {
        break missingId;
      }

      id = R.id.sort_and_filter_barrier;
      Barrier sortAndFilterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterBarrier == null) {
        break missingId;
      }

      id = R.id.sort_and_filter_button_container;
      // Looked up as a plain View because its type is checked later by the nested bind, whose cast
      // requires a FrameLayout.
      View sortAndFilterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterButtonContainer == null) {
        break missingId;
      }
      // Binding the inner views here means that a child missing inside the container makes the
      // nested bind throw with that child's id. That happens before tag_container and
      // tag_selectors_scroll_view are even checked.
      SortAndFilterButtonLayoutBinding binding_sortAndFilterButtonContainer = SortAndFilterButtonLayoutBinding.bind(sortAndFilterButtonContainer);

      id = R.id.tag_container;
      FrameLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tag_selectors_scroll_view;
      HorizontalScrollView tagSelectorsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagSelectorsScrollView == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups pass, so a root of the wrong type fails
      // last, with ClassCastException.
      return new ViewerExploreTabBinding((LinearLayout) rootView, browseTabLayout,
          collapsingToolbarLayout, exploreBrowseAppBar, exploreBrowsePager, exploreSearchContainer,
          horizontalLayoutsContainer, recentSearches, selectorsScrollView, singleTagContainer,
          sortAndFilterBarrier, binding_sortAndFilterButtonContainer, tagContainer,
          tagSelectorsScrollView);
    }
    // For example, if recent_searches is missing, id holds R.id.recent_searches, and
    // getResourceName gives its package:type/entry name, so the message ends with
    // id/recent_searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
