/*
 * Backs a bitmap pool. Keys that compare equal share one list of values, and the access-ordered
 * map decides which list is oldest. Keys are pooled objects, and each method hands back to its
 * pool any key it no longer needs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups values under equal keys, in least recently used order of the groups: get takes a value
 * from its key's group and makes that group the newest, removeLast takes one from the oldest.
 */
public final class LinkedGroupMap {
    /**
     * The true flag orders entries by access, so groups.get and groups.put move a group to the
     * end, and iteration starts at the least recently used group.
     */
    public final LinkedHashMap<Object, List<Object>> groups = new LinkedHashMap<>(16, 0.75f, true);

    /**
     * kind names the value type; SizeConfigStrategy's map (7) holds bitmaps.
     */
    public LinkedGroupMap(int kind) {
    }

    public void put(PoolableKey key, Object value) {
        List<Object> group = this.groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            this.groups.put(key, group);
        } else {
            // An equal key is already stored, so this one goes back to its pool.
            key.offer();
        }
        group.add(value);
    }

    public Object get(PoolableKey key) {
        List<Object> group = this.groups.get(key);
        if (group == null) {
            return null;
        }
        key.offer();
        // Values leave a group last in, first out. An emptied group stays in the map until
        // removeLast passes it.
        return group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    public Object removeLast() {
        Iterator<Map.Entry<Object, List<Object>>> it = this.groups.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, List<Object>> entry = it.next();
            List<Object> group = entry.getValue();
            Object removed = group.isEmpty() ? null : group.remove(group.size() - 1);
            // For example, take group A with no values, followed by group B holding y. A is
            // dropped, y is taken from B, and B, now empty, is dropped too.
            if (group.isEmpty()) {
                // An emptied group is dropped and its stored key goes back to the pool.
                it.remove();
                ((PoolableKey) entry.getKey()).offer();
            }
            if (removed != null) {
                return removed;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LinkedGroupMap( ");
        for (Map.Entry<Object, List<Object>> entry : this.groups.entrySet()) {
            sb.append('{').append(entry.getKey()).append(':').append(entry.getValue().size()).append("}, ");
        }
        return sb.append(" )").toString();
    }
}
