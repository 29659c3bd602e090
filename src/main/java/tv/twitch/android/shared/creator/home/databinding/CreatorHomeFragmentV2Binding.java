/*
 * Binds the second creator home layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which searches for each child by id in a fixed order. bind returns a holder
 * only when all of them are found; otherwise it throws a NullPointerException naming the first
 * missing id. Against the first home layout, the callouts holder is a FrameLayout rather than a
 * CardView, and four feed panel containers replace the activity feed and text views. The root
 * serves as both rootView and creatorHomeContainer.
 */
package tv.twitch.android.shared.creator.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.home.R;

public final class CreatorHomeFragmentV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout creatorCalloutsContainer;

  @NonNull
  public final NestedScrollView creatorHomeContainer;

  @NonNull
  public final FrameLayout creatorHomeFeedActionsPanel;

  @NonNull
  public final FrameLayout creatorHomeFeedHeroPanel;

  @NonNull
  public final FrameLayout creatorHomeFeedShortcutsPanel;

  @NonNull
  public final FrameLayout creatorHomeFeedTipsPanel;

  @NonNull
  public final FrameLayout streamPreviewContainer;

  @NonNull
  public final FrameLayout streamStatsContainer;

  private CreatorHomeFragmentV2Binding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout creatorCalloutsContainer, @NonNull NestedScrollView creatorHomeContainer,
      @NonNull FrameLayout creatorHomeFeedActionsPanel,
      @NonNull FrameLayout creatorHomeFeedHeroPanel,
      @NonNull FrameLayout creatorHomeFeedShortcutsPanel,
      @NonNull FrameLayout creatorHomeFeedTipsPanel, @NonNull FrameLayout streamPreviewContainer,
      @NonNull FrameLayout streamStatsContainer) {
    this.rootView = rootView;
    this.creatorCalloutsContainer = creatorCalloutsContainer;
    this.creatorHomeContainer = creatorHomeContainer;
    this.creatorHomeFeedActionsPanel = creatorHomeFeedActionsPanel;
    this.creatorHomeFeedHeroPanel = creatorHomeFeedHeroPanel;
    this.creatorHomeFeedShortcutsPanel = creatorHomeFeedShortcutsPanel;
    this.creatorHomeFeedTipsPanel = creatorHomeFeedTipsPanel;
    this.streamPreviewContainer = streamPreviewContainer;
    this.streamStatsContainer = streamStatsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than the
    // parent, and bind can rely on getting that root.
    View root = inflater.inflate(R.layout.creator_home_fragment_v2, parent, false);
    // Calling with true and a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, and a failed null check breaks out to the code after
    // this block. That code reads id, so it always names the lookup that just failed and never an
    // earlier one that succeeded.
    missingId: {
      id = R.id.creator_callouts_container;
      FrameLayout creatorCalloutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (creatorCalloutsContainer == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so it cannot trigger the missing-view path. A root
      // that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView creatorHomeContainer = (NestedScrollView) rootView;

      // The four feed panels are checked in the order actions, hero, shortcuts, tips. That order
      // decides which one the exception names when several are absent.
      id = R.id.creator_home_feed_actions_panel;
      FrameLayout creatorHomeFeedActionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (creatorHomeFeedActionsPanel == null) {
        break missingId;
      }

      id = R.id.creator_home_feed_hero_panel;
      FrameLayout creatorHomeFeedHeroPanel = ViewBindings.findChildViewById(rootView, id);
      if (creatorHomeFeedHeroPanel == null) {
        break missingId;
      }

      id = R.id.creator_home_feed_shortcuts_panel;
      FrameLayout creatorHomeFeedShortcutsPanel = ViewBindings.findChildViewById(rootView, id);
      if (creatorHomeFeedShortcutsPanel == null) {
        break missingId;
      }

      id = R.id.creator_home_feed_tips_panel;
      FrameLayout creatorHomeFeedTipsPanel = ViewBindings.findChildViewById(rootView, id);
      if (creatorHomeFeedTipsPanel == null) {
        break missingId;
      }

      id = R.id.stream_preview_container;
      FrameLayout streamPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamPreviewContainer == null) {
        break missingId;
      }

      id = R.id.stream_stats_container;
      FrameLayout streamStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamStatsContainer == null) {
        break missingId;
      }

      // Casts the root a second time for the private rootView field. This cast cannot fail once
      // the cast for creatorHomeContainer has passed.
      return new CreatorHomeFragmentV2Binding((NestedScrollView) rootView, creatorCalloutsContainer,
          creatorHomeContainer, creatorHomeFeedActionsPanel, creatorHomeFeedHeroPanel,
          creatorHomeFeedShortcutsPanel, creatorHomeFeedTipsPanel, streamPreviewContainer,
          streamStatsContainer);
    }
    // Looks up the resource entry name for the failed id, giving a readable message instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
