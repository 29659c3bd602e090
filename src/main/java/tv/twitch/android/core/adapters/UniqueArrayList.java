package tv.twitch.android.core.adapters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List keyed by string ids. mSeen maps each id to its element.
 */
public class UniqueArrayList<E> extends ArrayList<E> {
    private HashMap<String, E> mSeen = new HashMap<>();

    /**
     * For an id already present this returns false and the list keeps its earlier element. The
     * map entry keeps it too.
     */
    public boolean add(E e, String str) {
        if (mSeen.get(str) == null) {
            mSeen.put(str, e);
            return super.add(e);
        }
        return false;
    }

    private String firstKeyForObject(E e) {
        for (String str : mSeen.keySet()) {
            if (mSeen.get(str).equals(e)) {
                return str;
            }
        }
        return null;
    }

    /**
     * Plain add always throws; use add(e, id).
     */
    @Override
    @Deprecated
    public boolean add(E e) {
        throw new UnsupportedOperationException("Calling add directly onto UniqueArrayList!");
    }

    /**
     * This removes the first equal element, which may not be the one at index i. It returns null
     * when no id maps to the element.
     */
    @Override
    public E remove(int i) {
        E obj = get(i);
        String firstKeyForObject = firstKeyForObject(obj);
        if (firstKeyForObject == null || !remove(obj, firstKeyForObject)) {
            return null;
        }
        return obj;
    }

    public boolean remove(E e, String str) {
        if (mSeen.containsKey(str)) {
            mSeen.remove(str);
        }
        return super.remove(e);
    }

    /**
     * Returns null for an unknown id.
     */
    public E removeWithId(String str) {
        if (mSeen.containsKey(str)) {
            E removed = mSeen.remove(str);
            if (removed != null) {
                super.remove(removed);
                return removed;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        mSeen.clear();
        super.clear();
    }

    public boolean containsId(String str) {
        return mSeen.containsKey(str);
    }

    /**
     * Returns -1 when the id is absent.
     */
    public int indexOfItemWithId(String str) {
        return (!mSeen.containsKey(str) || mSeen.get(str) == null) ? -1 : super.indexOf(mSeen.get(str));
    }
}
