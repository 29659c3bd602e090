/*
 * Feeds suggestion rows to an Android dropdown from an IAutoCompleteMapProvider. The Filter calls
 * the provider with the typed text and stores up to ten matches in mFiltered, and getCount,
 * getItem and getView read that list. Each match is either an EmoteModel, shown with its text and
 * an image, or any other object, shown as text only. setAutoCompleteMapProvider must be called
 * before filtering, because with no provider the filter returns no results.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.twitch.android.models.emotes.EmoteModel;
import tv.twitch.android.shared.chat.pub.model.ChatEmoticonUtils;
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil;
import tv.twitch.android.shared.messageinput.impl.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

/**
 * Implements Filterable so a view that supports filtering can call getFilter and run the filter as
 * the user types.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 until the first successful filter. After that,
     * publishResults replaces the whole list and never appends to it.
     */
    private List<Object> mFiltered;
    private AnimatedEmotesUrlUtil mAnimatedEmotesUrlUtil;

    public AutoCompleteAdapter(Context context, AnimatedEmotesUrlUtil animatedEmotesUrlUtil) {
        mInflater = LayoutInflater.from(context);
        mFiltered = new ArrayList<>();
        mAnimatedEmotesUrlUtil = animatedEmotesUrlUtil;
    }

    @Override
    public int getCount() {
        return mFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return mNameFilter;
    }

    @Override
    public Object getItem(int position) {
        return mFiltered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id points to whatever item is at that position after
        // the last filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoCompleteViewHolder viewHolder;

        // A new row view is inflated only when there is no view to reuse. Its child views are
        // stored in a holder in the view's tag, so reused rows skip the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.autocomplete_dropdown_item, null);
            viewHolder = new AutoCompleteViewHolder();
            viewHolder.text = convertView.findViewById(R.id.autocomplete_text);
            viewHolder.networkImage = convertView.findViewById(R.id.autocomplete_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AutoCompleteViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        // Emotes are shown as the string from ChatEmoticonUtils, Strings as they are, and any
        // other object through toString().
        viewHolder.text.setText(item instanceof EmoteModel ? ChatEmoticonUtils.getEmoteString((EmoteModel) item) : item instanceof String ? (String) item : item.toString());
        
        if (item instanceof EmoteModel) {
            String url = mAnimatedEmotesUrlUtil.getEmoteUrl(mInflater.getContext(), ((EmoteModel) item).getId(), null);
            viewHolder.networkImage.setImageURL(url);
            viewHolder.networkImage.setVisibility(View.VISIBLE);
        } else {
            // Rows are reused, so a non-emote row must hide the image; otherwise it would still
            // show the image of the emote it held before.
            viewHolder.networkImage.setVisibility(View.GONE);
        }
        
        return convertView;
    }

    public void setAutoCompleteMapProvider(IAutoCompleteMapProvider provider) {
        // Read by the filter on its worker thread, so it should be set before text is filtered.
        mAutoCompleteMapProvider = provider;
    }

    private static class AutoCompleteViewHolder {
        TextView text;
        NetworkImageWidget networkImage;
    }
    
    private IAutoCompleteMapProvider mAutoCompleteMapProvider;
    
    /**
     * In Android's Filter, performFiltering runs on a worker thread and publishResults runs on the
     * UI thread. That is why mFiltered is changed only in publishResults.
     */
    private Filter mNameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Decides the text put into the input when a row is picked. A String key is replaced
            // by the provider's value only if that value is also a String, an EmoteModel becomes
            // its emote string, and every other case uses the base Filter conversion.
            if (resultValue instanceof String) {
                if (mAutoCompleteMapProvider != null && mAutoCompleteMapProvider.containsKey((String) resultValue)) {
                    Object value = mAutoCompleteMapProvider.getValue((String) resultValue);
                    if (value instanceof String) {
                        return (String) value;
                    }
                }
            } else if (resultValue instanceof EmoteModel) {
                return ChatEmoticonUtils.getEmoteString((EmoteModel) resultValue);
            }
            return super.convertResultToString(resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint or a missing provider leaves count at 0, and publishResults then
            // does nothing.
            if (constraint != null && mAutoCompleteMapProvider != null) {
                List<Object> items = mAutoCompleteMapProvider.getFilteredMap(constraint);
                filterResults.values = items;
                filterResults.count = items.size();
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // If no items match, mFiltered and the dropdown keep their previous contents.
            if (constraint != null && results.count > 0) {
                // The cast requires the provider's getFilteredMap to return an ArrayList; any
                // other List type would throw ClassCastException here on the UI thread.
                mFiltered =  (ArrayList<Object>) results.values;

                if (mFiltered.size() > 10) {
                    // Caps the dropdown at ten rows, for example 25 matches become positions 0 to
                    // 9. subList is a view that shares storage with the provider's list.
                    mFiltered = mFiltered.subList(0, 10);
                }

                notifyDataSetChanged();
            }
        }
    };
}
