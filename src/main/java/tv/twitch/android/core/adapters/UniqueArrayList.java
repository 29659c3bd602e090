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
    public boolean add(E e, String id) {
        if (mSeen.get(id) == null) {
            mSeen.put(id, e);
            return super.add(e);
        }
        return false;
    }

    private String firstKeyForObject(E e) {
        for (String id : mSeen.keySet()) {
            if (mSeen.get(id).equals(e)) {
                return id;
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
     * This removes the first equal element, which may not be the one at that index. It returns null
     * when no id maps to the element.
     */
    @Override
    public E remove(int index) {
        E obj = get(index);
        String firstKeyForObject = firstKeyForObject(obj);
        if (firstKeyForObject == null || !remove(obj, firstKeyForObject)) {
            return null;
        }
        return obj;
    }

    public boolean remove(E e, String id) {
        if (mSeen.containsKey(id)) {
            mSeen.remove(id);
        }
        return super.remove(e);
    }

    /**
     * Returns null for an unknown id.
     */
    public E removeWithId(String id) {
        if (mSeen.containsKey(id)) {
            E removed = mSeen.remove(id);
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

    public boolean containsId(String id) {
        return mSeen.containsKey(id);
    }

    /**
     * Returns -1 when the id is absent.
     */
    public int indexOfItemWithId(String id) {
        return (!mSeen.containsKey(id) || mSeen.get(id) == null) ? -1 : super.indexOf(mSeen.get(id));
    }
}
