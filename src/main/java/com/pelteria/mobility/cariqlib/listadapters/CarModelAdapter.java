/*
 * Shows a list of strings in a spinner, using one custom row layout for both the closed selection
 * and the dropdown entries. getView and getDropDownView both hand off to getCustomView.
 * getCustomView reuses rows through a ViewHolder stored in each view's tag and writes the string
 * at the requested position into the row's text view.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;

import java.util.List;

public class CarModelAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The same list passed to the superclass; getCustomView reads row text from this reference by
     * position.
     */
    private List<String> listOfUniqueModel;

    public CarModelAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.mContext = context;
        this.listOfUniqueModel = objects;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // run only when no view is offered for reuse.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row; the spinner adds the returned view itself.
            convertView = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // A position outside the list's range throws IndexOutOfBoundsException from get.
        holder.tvListItem.setText(listOfUniqueModel.get(position));

        return convertView;
    }

    static class ViewHolder {

        @BindView(R2.id.tvListItem)
        TextView tvListItem;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
