/*
 * Binds the streams_sort_and_filter_menu layout, a LinearLayout holding five ActionSheetTableRow
 * rows and four Checkmark views. inflate, with or without a parent, builds the view tree and hands
 * its root to bind. bind resolves the nine children by id and also exposes the root a second time
 * as exploreSortAndFilterMenu. If any child is absent, construction stops and a
 * NullPointerException names it.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow;
import tv.twitch.android.core.ui.kit.primitives.Checkmark;
import tv.twitch.android.feature.explore.R;

public final class StreamsSortAndFilterMenuBinding implements ViewBinding {
  /**
   * The same object as exploreSortAndFilterMenu; both come from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionSheetTableRow browseSortFilterByTag;

  @NonNull
  public final ActionSheetTableRow browseSortRecentlyStarted;

  @NonNull
  public final ActionSheetTableRow browseSortRecommended;

  @NonNull
  public final ActionSheetTableRow browseSortViewCountAscending;

  @NonNull
  public final ActionSheetTableRow browseSortViewCountDescending;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout exploreSortAndFilterMenu;

  @NonNull
  public final Checkmark recentlyStartedCheckmark;

  @NonNull
  public final Checkmark recommendedCheckmark;

  @NonNull
  public final Checkmark viewCountAscendingCheckmark;

  @NonNull
  public final Checkmark viewCountDescendingCheckmark;

  private StreamsSortAndFilterMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ActionSheetTableRow browseSortFilterByTag,
      @NonNull ActionSheetTableRow browseSortRecentlyStarted,
      @NonNull ActionSheetTableRow browseSortRecommended,
      @NonNull ActionSheetTableRow browseSortViewCountAscending,
      @NonNull ActionSheetTableRow browseSortViewCountDescending,
      @NonNull LinearLayout exploreSortAndFilterMenu, @NonNull Checkmark recentlyStartedCheckmark,
      @NonNull Checkmark recommendedCheckmark, @NonNull Checkmark viewCountAscendingCheckmark,
      @NonNull Checkmark viewCountDescendingCheckmark) {
    this.rootView = rootView;
    this.browseSortFilterByTag = browseSortFilterByTag;
    this.browseSortRecentlyStarted = browseSortRecentlyStarted;
    this.browseSortRecommended = browseSortRecommended;
    this.browseSortViewCountAscending = browseSortViewCountAscending;
    this.browseSortViewCountDescending = browseSortViewCountDescending;
    this.exploreSortAndFilterMenu = exploreSortAndFilterMenu;
    this.recentlyStartedCheckmark = recentlyStartedCheckmark;
    this.recommendedCheckmark = recommendedCheckmark;
    this.viewCountAscendingCheckmark = viewCountAscendingCheckmark;
    this.viewCountDescendingCheckmark = viewCountDescendingCheckmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamsSortAndFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached menu: passing null and false skips addView, so the caller attaches
    // the returned root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamsSortAndFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent, the inflater has no ViewGroup to build layout params from, so the root has
    // none until some ViewGroup adds it.
    View root = inflater.inflate(R.layout.streams_sort_and_filter_menu, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamsSortAndFilterMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The nine lookups run in field order, and the first null breaks out. For example, if
    // browse_sort_recommended is missing, the later rows and all the checkmarks are never
    // searched.
    missingId: {
      id = R.id.browse_sort_filter_by_tag;
      ActionSheetTableRow browseSortFilterByTag = ViewBindings.findChildViewById(rootView, id);
      if (browseSortFilterByTag == null) {
        break missingId;
      }

      id = R.id.browse_sort_recently_started;
      ActionSheetTableRow browseSortRecentlyStarted = ViewBindings.findChildViewById(rootView, id);
      if (browseSortRecentlyStarted == null) {
        break missingId;
      }

      id = R.id.browse_sort_recommended;
      ActionSheetTableRow browseSortRecommended = ViewBindings.findChildViewById(rootView, id);
      if (browseSortRecommended == null) {
        break missingId;
      }

      id = R.id.browse_sort_view_count_ascending;
      ActionSheetTableRow browseSortViewCountAscending = ViewBindings.findChildViewById(rootView, id);
      if (browseSortViewCountAscending == null) {
        break missingId;
      }

      id = R.id.browse_sort_view_count_descending;
      ActionSheetTableRow browseSortViewCountDescending = ViewBindings.findChildViewById(rootView, id);
      if (browseSortViewCountDescending == null) {
        break missingId;
      }

      // The root is cast here with no id check, and only after the five rows were found. A root of
      // another view type therefore throws ClassCastException instead of the missing-view
      // exception.
      LinearLayout exploreSortAndFilterMenu = (LinearLayout) rootView;

      id = R.id.recently_started_checkmark;
      Checkmark recentlyStartedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (recentlyStartedCheckmark == null) {
        break missingId;
      }

      id = R.id.recommended_checkmark;
      Checkmark recommendedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (recommendedCheckmark == null) {
        break missingId;
      }

      id = R.id.view_count_ascending_checkmark;
      Checkmark viewCountAscendingCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (viewCountAscendingCheckmark == null) {
        break missingId;
      }

      id = R.id.view_count_descending_checkmark;
      Checkmark viewCountDescendingCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDescendingCheckmark == null) {
        break missingId;
      }

      // rootView and exploreSortAndFilterMenu are passed as the same object and fill both fields.
      return new StreamsSortAndFilterMenuBinding((LinearLayout) rootView, browseSortFilterByTag,
          browseSortRecentlyStarted, browseSortRecommended, browseSortViewCountAscending,
          browseSortViewCountDescending, exploreSortAndFilterMenu, recentlyStartedCheckmark,
          recommendedCheckmark, viewCountAscendingCheckmark, viewCountDescendingCheckmark);
    }
    // id still holds the last value set before the break, which is the child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
