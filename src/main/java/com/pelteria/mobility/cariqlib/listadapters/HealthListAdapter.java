/*
 * Feeds a list of HealthStatusBean results to PelteRiaBaseAdapter, drawing each one as a
 * component_diagnosis_item row with a label, a sub-text and a tick or cross icon. The overridden
 * hooks map onto the list: count, item and id come straight from it. getViewAt delegates to
 * getCustomView, which recycles rows through a ViewHolder cached in the row's tag.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.models.HealthStatusBean;

import java.util.ArrayList;
import java.util.List;

public class HealthListAdapter extends PelteRiaBaseAdapter
{
    /**
     * The caller's list is stored as given, not copied, so the count and the rows reflect its
     * current contents.
     */
    private List<HealthStatusBean> healthStatusBeans;
    private LayoutInflater mLayoutInflater;

    /**
     * Starts with an empty list, so getItemCount returns 0.
     */
    public HealthListAdapter() {
        this(new ArrayList<HealthStatusBean>());
    }

    public HealthListAdapter(List<HealthStatusBean> healthStatusBeans) {
        this.healthStatusBeans = healthStatusBeans;
    }

    @Override
    protected int getItemCount() {
        return healthStatusBeans.size();
    }

    @Override
    public Object getItemAt(int position) {
        return healthStatusBeans.get(position);
    }

    @Override
    protected View getViewAt(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }
        else{
            // The inflater is created lazily from the parent's context because neither constructor
            // receives a Context; later rows reuse it.
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            convertView = mLayoutInflater.inflate(R.layout.component_diagnosis_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        HealthStatusBean healthStatusBean=healthStatusBeans.get(position);
        holder.tvPrimaryLabel.setText(healthStatusBean.getLabel());
        holder.tvSecLabel.setText(healthStatusBean.getSubText());
        // isStatus true shows ic_success_tick, and false shows ic_failure_cross.
        @DrawableRes int statusDrawable=healthStatusBean.isStatus() ? R.drawable.ic_success_tick:R.drawable.ic_failure_cross;
        holder.ivStatus.setImageResource(statusDrawable);
        return convertView;
    }

    @Override
    protected long getItemIdAt(int position) {
        return position;
    }


    static class ViewHolder {
        @BindView(R.id.tvPrimaryLabel)
        TextView tvPrimaryLabel;

        @BindView(R.id.tvSecLabel)
        TextView tvSecLabel;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
