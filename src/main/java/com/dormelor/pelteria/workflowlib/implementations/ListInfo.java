/*
 * Pairs a list item with its index for stepping forward through the list.
 */
package com.dormelor.pelteria.workflowlib.implementations;

import java.util.List;

public class ListInfo<T> {
    T item;
    int index;

    public ListInfo(T item, int index) {
        this.item = item;
        this.index = index;
    }

    public ListInfo<T> next(List<T> ts) {
        // From index -1 on a three-item list, successive calls give items 0, 1 and 2, then null;
        // an empty list gives null at once.
        if (ts.size()-1>index)
            return new ListInfo<T>(ts.get(++index), index);
        else
            return null;
    }
}
