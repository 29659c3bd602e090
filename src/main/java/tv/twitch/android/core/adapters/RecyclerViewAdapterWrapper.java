/*
 * Wraps a RecyclerView.Adapter so callers can reach it through getAdapter and refresh it without
 * holding the adapter type themselves.
 */
package tv.twitch.android.core.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAdapterWrapper {
    protected RecyclerView.Adapter mAdapter;

    public RecyclerViewAdapterWrapper(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return this.mAdapter;
    }

    public void notifyDataSetChanged() {
        // Tells the wrapped adapter that its whole data set changed, so every visible item is
        // bound again.
        this.mAdapter.notifyDataSetChanged();
    }
}
