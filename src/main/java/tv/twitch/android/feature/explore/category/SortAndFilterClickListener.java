/*
 * Click listener that captures a content type, the stream list menu, the sort and filter state,
 * the fragment and the clip filter state when it is built. On every click it forwards all of them,
 * plus the clicked view, to ExploreCategorySortAndFilterUpdater.handleSortAndFilterClick. The
 * fields are final, so each click passes the same objects given at construction; passing different
 * state needs a new listener.
 */
package tv.twitch.android.feature.explore.category;

import android.view.View;

import tv.twitch.android.feature.explore.cliplist.ClipsSortAndFilterViewModel;
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState;
import tv.twitch.android.feature.explore.sortandfilter.StreamListSortAndFilterMenu;

public final class SortAndFilterClickListener implements View.OnClickListener {
  public final CategoryContentType contentType;

  public final StreamListSortAndFilterMenu menu;

  public final SortAndFilterState state;

  public final ExploreCategoryFragment fragment;

  public final ClipsSortAndFilterViewModel.State clipsState;

  public SortAndFilterClickListener(CategoryContentType contentType,
      StreamListSortAndFilterMenu menu, SortAndFilterState state, ExploreCategoryFragment fragment,
      ClipsSortAndFilterViewModel.State clipsState) {
    this.contentType = contentType;
    this.menu = menu;
    this.state = state;
    this.fragment = fragment;
    this.clipsState = clipsState;
  }

  @Override
  public final void onClick(View view) {
    ExploreCategorySortAndFilterUpdater.handleSortAndFilterClick(contentType, menu, state, fragment, clipsState, view);
  }
}
