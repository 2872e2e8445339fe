package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base class for list adapters. Subclasses supply the item methods; getCount catches any exception
 * from them, and getView prints and rethrows it.
 */
abstract public class PelteRiaBaseAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        int count = 0;
        try{
            // If getItemCount throws, the exception is printed and the list shows zero rows.
            count = getItemCount();
        }catch (Exception e){
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return getItemIdAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try{
            // If getViewAt throws, the exception is printed and rethrown with its cause.
            view = getViewAt(position, convertView, parent);
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return view;
    }

    protected abstract int getItemCount();

    public abstract Object getItemAt(int position);

    protected abstract long getItemIdAt(int position);

    protected abstract View getViewAt(int position, View convertView, ViewGroup parent);
}
