package tv.twitch.android.shared.ui.menus;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.shared.ui.menus.core.MenuModel;

/**
 * View holder of a settings row with a title and an optional description; binding passes items of
 * the holder's own type to onBindMenuItem and ignores others.
 */
public abstract class MenuItemViewHolder<T extends RecyclerAdapterItem> extends AbstractTwitchRecyclerViewHolder {
    private final View rootView;
    protected final TextView titleTextView;
    private final TextView descriptionTextView;

    public MenuItemViewHolder(@NonNull View view) {
        super(view);
        View root = view.findViewById(R.id.menu_item_root_view);
        rootView = root != null ? root : view;
        titleTextView = view.findViewById(R.id.menu_item_title);
        descriptionTextView = view.findViewById(R.id.menu_item_description);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract Class<T> getItemTypeClass();

    public abstract void onBindMenuItem(T item);

    @Override
    public void onBindDataItem(@NonNull RecyclerAdapterItem item) {
        Class<T> itemTypeClass = getItemTypeClass();
        if (itemTypeClass != null && itemTypeClass.isInstance(item)) {
            onBindMenuItem(itemTypeClass.cast(item));
        }
    }

    /**
     * The title shows the primary text; the description shows the secondary text and is hidden
     * when there is none.
     */
    protected void setTitleAndDescriptionForModel(MenuModel model) {
        titleTextView.setText(model.getPrimaryText());
        if (descriptionTextView != null) {
            CharSequence secondaryText = model.getSecondaryText();
            descriptionTextView.setText(secondaryText);
            descriptionTextView.setVisibility(TextUtils.isEmpty(secondaryText) ? View.GONE : View.VISIBLE);
        }
    }
}
