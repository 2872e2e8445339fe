package com.pelteria.mobility.cariqlib.listadapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recyclerview Adapter with exception handler.
 * Exceptions from binding are printed and swallowed; exceptions from creation are printed and rethrown.
 *
 * @param <T> view holder type
 */
public abstract class RecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Any exception from onCreateViewHolderAt is printed and rethrown, as the recycler cannot use
     * a null holder.
     */
    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return onCreateViewHolderAt(parent, viewType);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    @Override
    public void onBindViewHolder(T holder,  int position) {
        // A failed bind is printed and ignored, leaving the holder showing its previous content.
        try {
            onBindViewHolderAt(holder, position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Override this method to create viewholder
     */
    protected abstract T onCreateViewHolderAt(ViewGroup parent, int viewType);

    /**
     * Override this abstract method instead of onBindViewHolder
     */
    protected abstract void onBindViewHolderAt(T holder, int position);
}
