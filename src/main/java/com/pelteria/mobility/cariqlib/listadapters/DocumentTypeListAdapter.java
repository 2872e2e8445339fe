/*
 * Spinner adapter over a list of document-type strings that draws both the closed spinner and its
 * drop-down rows through one shared method. Rows are inflated from a single layout, tagged with a
 * holder that caches their text view, and reused when the spinner passes back a convert view.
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

public class DocumentTypeListAdapter extends ArrayAdapter<String> {
    private Context mContext;
    /**
     * The same list object is passed to the superclass, which counts rows from it; each row reads
     * its text from here by position.
     */
    private List<String> documentTypes;
    private LayoutInflater mLayoutInflater;

    public DocumentTypeListAdapter(Context context, int resource, int textViewResId, List<String> types) {
        super(context, resource, textViewResId, types);
        this.mContext = context;
        this.documentTypes = types;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // This view starts when we click the spinner.
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // get the custom view of the spinner item at the given position
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder;

        // A reused row already carries its holder as its tag, so only new rows are inflated and
        // tagged.
        if (v != null) {
            holder = (ViewHolder) v.getTag();
        } else {
            v = mLayoutInflater.inflate(R.layout.listitem_spinner, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }
        holder.tvListItem.setText(documentTypes.get(position));

        return v;
    }

    static class ViewHolder {
        @BindView(R2.id.tvListItem)
        TextView tvListItem;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
