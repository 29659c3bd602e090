/*
 * Wraps the inflated account menu layout and exposes each of its required child views as a typed,
 * non-null public field, so callers skip repeated lookups and casts. Both inflate overloads hand
 * the new view tree to bind, which looks up every required child by ID and passes the results to
 * the private constructor; no other path creates an instance. If a required child is absent, bind
 * stops at the first one in its lookup order and throws, so any binding that exists has every
 * field set. An instance holds the views it was built from and keeps no other state.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.table.TableCell;
import tv.twitch.android.core.ui.kit.primitives.Pill;
import tv.twitch.android.feature.viewer.landing.R;
import tv.twitch.android.shared.ui.elements.viewerlanding.ViewerLandingAppBarLayout;

/**
 * A view binding for the {@code viewer_account_menu.xml} layout.
 *
 * <p>Usage:
 *
 * <pre>{@code
 * final ViewerAccountMenuBinding binding = ViewerAccountMenuBinding.inflate(layoutInflater);
 * }</pre>
 */
public final class ViewerAccountMenuBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts it to LinearLayout, so a root of any other type
   * fails with a ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableCell viewerAccountChannelPrefs;

  @NonNull
  public final TableCell viewerAccountCreatorDashboard;

  @NonNull
  public final TableCell viewerAccountDebugExitFirefly;

  @NonNull
  public final LinearLayout viewerAccountDebugGroup;

  @NonNull
  public final TableCell viewerAccountDrops;

  @NonNull
  public final FragmentContainerView viewerAccountHeader;

  /**
   * Both header containers are required lookups in bind, so the layout must contain the
   * dual-column and the single-column container at the same time.
   */
  @NonNull
  public final FrameLayout viewerAccountHeaderContainerDualColumn;

  @NonNull
  public final FrameLayout viewerAccountHeaderContainerSingleColumn;

  @NonNull
  public final TableCell viewerAccountManageSchedule;

  @NonNull
  public final LinearLayout viewerAccountMenu;

  @NonNull
  public final TableCell viewerAccountRecaps;

  @NonNull
  public final LinearLayout viewerAccountRecapsGroup;

  @NonNull
  public final TableCell viewerAccountSelfProfile;

  @NonNull
  public final TableCell viewerAccountSettings;

  @NonNull
  public final TableCell viewerAccountStreamManager;

  @NonNull
  public final TableCell viewerAccountSubscriptions;

  @NonNull
  public final ViewerLandingAppBarLayout viewerAccountToolbar;

  @NonNull
  public final LinearLayout viewerAccountTurbo;

  @NonNull
  public final Pill viewerAccountTurboUpsell;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout viewerProfile;

  /**
   * Called only from bind, after every lookup has succeeded. It stores the given references as
   * they are, so the fields point at the live views in the inflated tree.
   */
  private ViewerAccountMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TableCell viewerAccountChannelPrefs,
      @NonNull TableCell viewerAccountCreatorDashboard,
      @NonNull TableCell viewerAccountDebugExitFirefly,
      @NonNull LinearLayout viewerAccountDebugGroup, @NonNull TableCell viewerAccountDrops,
      @NonNull FragmentContainerView viewerAccountHeader,
      @NonNull FrameLayout viewerAccountHeaderContainerDualColumn,
      @NonNull FrameLayout viewerAccountHeaderContainerSingleColumn,
      @NonNull TableCell viewerAccountManageSchedule, @NonNull LinearLayout viewerAccountMenu,
      @NonNull TableCell viewerAccountRecaps, @NonNull LinearLayout viewerAccountRecapsGroup,
      @NonNull TableCell viewerAccountSelfProfile, @NonNull TableCell viewerAccountSettings,
      @NonNull TableCell viewerAccountStreamManager,
      @NonNull TableCell viewerAccountSubscriptions,
      @NonNull ViewerLandingAppBarLayout viewerAccountToolbar,
      @NonNull LinearLayout viewerAccountTurbo, @NonNull Pill viewerAccountTurboUpsell,
      @NonNull LinearLayout viewerProfile) {
    this.rootView = rootView;
    this.viewerAccountChannelPrefs = viewerAccountChannelPrefs;
    this.viewerAccountCreatorDashboard = viewerAccountCreatorDashboard;
    this.viewerAccountDebugExitFirefly = viewerAccountDebugExitFirefly;
    this.viewerAccountDebugGroup = viewerAccountDebugGroup;
    this.viewerAccountDrops = viewerAccountDrops;
    this.viewerAccountHeader = viewerAccountHeader;
    this.viewerAccountHeaderContainerDualColumn = viewerAccountHeaderContainerDualColumn;
    this.viewerAccountHeaderContainerSingleColumn = viewerAccountHeaderContainerSingleColumn;
    this.viewerAccountManageSchedule = viewerAccountManageSchedule;
    this.viewerAccountMenu = viewerAccountMenu;
    this.viewerAccountRecaps = viewerAccountRecaps;
    this.viewerAccountRecapsGroup = viewerAccountRecapsGroup;
    this.viewerAccountSelfProfile = viewerAccountSelfProfile;
    this.viewerAccountSettings = viewerAccountSettings;
    this.viewerAccountStreamManager = viewerAccountStreamManager;
    this.viewerAccountSubscriptions = viewerAccountSubscriptions;
    this.viewerAccountToolbar = viewerAccountToolbar;
    this.viewerAccountTurbo = viewerAccountTurbo;
    this.viewerAccountTurboUpsell = viewerAccountTurboUpsell;
    this.viewerProfile = viewerProfile;
  }

  /**
   * Returns the same root that bind received. Callers add this view to the hierarchy, since the
   * binding itself is not a view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
   * the root tag's layout attributes into layout parameters, so the caller supplies them when
   * adding the root.
   */
  @NonNull
  public static ViewerAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to LayoutInflater lets the root's layout attributes become layout
   * parameters for that parent. attachToRoot false keeps inflate returning the layout's own root
   * rather than the parent.
   */
  @NonNull
  public static ViewerAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewer_account_menu, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root. attachToParent
    // true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to a view already inflated from this layout. Every child lookup searches below rootView,
   * and the first required ID that is not found ends the search with an exception naming that ID.
   */
  @NonNull
  public static ViewerAccountMenuBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the block it still names the
    // view that was missing.
    int id;
    // Each lookup sets id, searches, and on null breaks to the code after this block; only a run
    // in which every lookup succeeds reaches the return inside. For example, if
    // viewer_account_drops is absent, the four lookups before it succeed, the fifth breaks, and
    // the error names viewer_account_drops even if later views are also missing.
    missingId: {
      id = R.id.viewer_account_channel_prefs;
      TableCell viewerAccountChannelPrefs = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountChannelPrefs == null) {
        break missingId;
      }

      id = R.id.viewer_account_creator_dashboard;
      TableCell viewerAccountCreatorDashboard = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountCreatorDashboard == null) {
        break missingId;
      }

      id = R.id.viewer_account_debug_exit_firefly;
      TableCell viewerAccountDebugExitFirefly = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountDebugExitFirefly == null) {
        break missingId;
      }

      id = R.id.viewer_account_debug_group;
      LinearLayout viewerAccountDebugGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountDebugGroup == null) {
        break missingId;
      }

      id = R.id.viewer_account_drops;
      TableCell viewerAccountDrops = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountDrops == null) {
        break missingId;
      }

      id = R.id.viewer_account_header;
      FragmentContainerView viewerAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountHeader == null) {
        break missingId;
      }

      id = R.id.viewer_account_header_container_dual_column;
      FrameLayout viewerAccountHeaderContainerDualColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountHeaderContainerDualColumn == null) {
        break missingId;
      }

      id = R.id.viewer_account_header_container_single_column;
      FrameLayout viewerAccountHeaderContainerSingleColumn = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountHeaderContainerSingleColumn == null) {
        break missingId;
      }

      id = R.id.viewer_account_manage_schedule;
      TableCell viewerAccountManageSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountManageSchedule == null) {
        break missingId;
      }

      id = R.id.viewer_account_menu;
      LinearLayout viewerAccountMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountMenu == null) {
        break missingId;
      }

      id = R.id.viewer_account_recaps;
      TableCell viewerAccountRecaps = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountRecaps == null) {
        break missingId;
      }

      id = R.id.viewer_account_recaps_group;
      LinearLayout viewerAccountRecapsGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountRecapsGroup == null) {
        break missingId;
      }

      id = R.id.viewer_account_self_profile;
      TableCell viewerAccountSelfProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountSelfProfile == null) {
        break missingId;
      }

      id = R.id.viewer_account_settings;
      TableCell viewerAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountSettings == null) {
        break missingId;
      }

      id = R.id.viewer_account_stream_manager;
      TableCell viewerAccountStreamManager = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountStreamManager == null) {
        break missingId;
      }

      id = R.id.viewer_account_subscriptions;
      TableCell viewerAccountSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountSubscriptions == null) {
        break missingId;
      }

      id = R.id.viewer_account_toolbar;
      ViewerLandingAppBarLayout viewerAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountToolbar == null) {
        break missingId;
      }

      id = R.id.viewer_account_turbo;
      LinearLayout viewerAccountTurbo = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountTurbo == null) {
        break missingId;
      }

      id = R.id.viewer_account_turbo_upsell;
      Pill viewerAccountTurboUpsell = ViewBindings.findChildViewById(rootView, id);
      if (viewerAccountTurboUpsell == null) {
        break missingId;
      }

      // The root itself is the viewerProfile view, so it is cast rather than searched for.
      // findChildViewById looks only at descendants and would not return the root.
      LinearLayout viewerProfile = (LinearLayout) rootView;

      return new ViewerAccountMenuBinding((LinearLayout) rootView, viewerAccountChannelPrefs,
          viewerAccountCreatorDashboard, viewerAccountDebugExitFirefly, viewerAccountDebugGroup,
          viewerAccountDrops, viewerAccountHeader, viewerAccountHeaderContainerDualColumn,
          viewerAccountHeaderContainerSingleColumn, viewerAccountManageSchedule,
          viewerAccountMenu, viewerAccountRecaps, viewerAccountRecapsGroup,
          viewerAccountSelfProfile, viewerAccountSettings, viewerAccountStreamManager,
          viewerAccountSubscriptions, viewerAccountToolbar, viewerAccountTurbo,
          viewerAccountTurboUpsell, viewerProfile);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on the first missing view, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
