package tv.twitch.android.shared.ui.elements.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import tv.twitch.android.util.Logger;

/**
 * Reusable PopupWindow implementation
 */
public class TwitchMenuPopup extends PopupWindow {
    /**
     * Callbacks for item clicks and for adjusting each item view before the popup is shown.
     */
    public interface Listener {
        /**
         * Called when a generic menu item is clicked
         * @param menuId     Resource ID of button associated with menu item
         */
        void onMenuItemClicked(int menuId);

        /**
         * Called once per found menu item each time the popup is shown, before it becomes visible.
         */
        void onPrepareMenuItem(int menuId, View view);
    }

    private HashMap<Integer, View> mMenuItemViews;
    private View mPopupView;
    private Listener mListener;
    private boolean mDismissOnSelection = true;
    private Point mOffset = null;
    private Context mContext;

    @Inject
    public TwitchMenuPopup(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The listener runs before dismissal, so it still sees the popup while it is showing.
     */
    private void onMenuItemClicked(int menuItemId) {
        if (mListener != null) {
            mListener.onMenuItemClicked(menuItemId);
        }
        if (mDismissOnSelection) dismiss();
    }

    /**
     * Configures the menu from a layout
     *
     * @param inflater    The LayoutInflater to use for inflating the layout
     * @param layoutId  Resource ID of the xml layout to inflate
     * @param menuItemIds Array of resource IDs of child views that should be set as buttons
     */
    public void configure(LayoutInflater inflater, final int layoutId, final int[] menuItemIds) {
        configure(inflater, layoutId, menuItemIds, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Configures the menu from a layout
     *
     * @param inflater    The LayoutInflater to use for inflating the layout
     * @param layoutId  Resource ID of the xml layout to inflate
     * @param menuItemIds Array of resource IDs of child views that should be set as buttons
     * @param width       Desired width of the popup
     */
    public void configure(LayoutInflater inflater, final int layoutId, final int[] menuItemIds, int width) {
        // Each call inflates a fresh layout, so views from an earlier configure are replaced as
        // the content view.
        mPopupView = inflater.inflate(layoutId, null);

        if (menuItemIds != null) {
            if (mMenuItemViews == null) {
                mMenuItemViews = new HashMap<>();
            } else {
                for (View menuItemView : mMenuItemViews.values()) {
                    menuItemView.setOnClickListener(null);
                }
                mMenuItemViews.clear();
            }

            // Duplicate IDs map to the same view and simply overwrite the entry. IDs not in the
            // layout are logged and skipped, so getViewForMenuItem returns null for them.
            for (final int menuItemId : menuItemIds) {
                View menuItemView = mPopupView.findViewById(menuItemId);
                if (menuItemView != null) {
                    mMenuItemViews.put(menuItemId, menuItemView);
                    menuItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMenuItemClicked(menuItemId);
                        }
                    });
                } else {
                    Logger.e("Failed to find menu item with resource id: " + menuItemId);
                }
            }
        }

        this.setContentView(mPopupView);
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow only reacts to outside touches when it has a background, so a transparent
        // one is set rather than none.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Hide the popup when outside touch occurs, this also prevents further click events
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);

    }

    /**
     * Returns null before configure, or for an ID that was not found in the layout.
     */
    public View getViewForMenuItem(int menuId) {
        if (mMenuItemViews != null) {
            return mMenuItemViews.get(menuId);
        }
        return null;
    }

    /**
     * Set our Listener
     *
     * @param listener The desired listener
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Runs only when both items and a listener exist. With no listener, items show in their
     * inflated state.
     */
    private void prepareMenuItems() {
        if (mMenuItemViews != null && mListener != null) {
            for (Map.Entry<Integer, View> entry : mMenuItemViews.entrySet()) {
                mListener.onPrepareMenuItem(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Items are prepared before the window is shown so listener changes are visible on first
        // display.
        prepareMenuItems();
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset, int gravity) {
        prepareMenuItems();
        super.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        prepareMenuItems();
        super.showAtLocation(parent, gravity, x, y);
    }
}
