/*
 * Wraps plain strings as StringStorable items in the '#'-separated list.
 */
package com.dormelor.pelteria.cariqutilities.storable;

public class SharedPrefStringList extends SharedPrefList<StringStorable> {


    public SharedPrefStringList() throws Exception{
        super(StringStorable.class, null);
    }

    public SharedPrefStringList(String list) throws Exception{
        super(StringStorable.class, list);
    }

    public void push(String s) {
        StringStorable storable = new StringStorable(s);
        super.push(storable);
    }

    /**
     * Returns the earliest pushed string, since pop removes from the front; returns "" when the
     * list is empty or was never filled.
     */
    public String removeLast() {
        StringStorable storable = pop();
        return (storable==null)?"":storable.writeString();
    }
}
