/*
 * Keeps an ordered list of storable items and converts it to and from one string, with '#' written
 * after each item. The constructor splits a saved string and rebuilds each piece through the item
 * class's String constructor; writeString joins the items back, and pop hands them out first-in,
 * first-out.
 */
package com.dormelor.pelteria.cariqutilities.storable;

import java.util.LinkedList;
import java.util.List;

public class SharedPrefList <T extends SharedPrefStorable> extends SharedPrefStorable {
    LinkedList<T> shareables;

    public SharedPrefList(Class<T> clazz, String list) throws Exception {
        super();
        if (list!=null && !list.equals("")) {
            // An item whose text contains '#' would read back as several items. Empty pieces are
            // skipped, so the trailing '#' that writeString leaves, e.g. "a#b#", reads back as two
            // items.
            String pieces[] = list.split("#");
            for (String s : pieces) {
                if (s!=null && !s.isEmpty()) {
                    T shareable = parseObjectFromString(s, clazz);
                    push(shareable);
                }
            }
        }
    }

    public void push(T s) {
        // The list is created on the first push, so getShareables returns null until something is
        // pushed.
        if (shareables ==null) shareables = new LinkedList<T>();
        shareables.add(s);
    }

    public T pop() {
       // Nothing stored yet, or everything already taken
       if (shareables == null || shareables.isEmpty()) return null;
       return shareables.removeFirst();
    }

    public List<T> getShareables() {
        return shareables;
    }


    @Override
    public String writeString() {
        StringBuilder sb = new StringBuilder();
        if (shareables != null) {
            for (T s : shareables) {
                sb.append(s.writeString() + "#");
            }
        }
        return sb.toString();
    }
}
