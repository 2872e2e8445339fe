/*
 * Draws one row per endpoint, showing its title, its response time and either a status icon or a
 * spinner. The fragment passes its list once in the constructor. After that, each result arrives
 * through updateSingleData, which finds the row by title, copies in the status and time, and asks
 * RecyclerView to rebind only that position. onBindViewHolder reads the status to choose the icon,
 * the text and its gravity.
 */
package com.pelteria.mobility.cariqlib.NetChecker;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.NetChecker.Pojo.UrlPojo;
import com.pelteria.mobility.cariqlib.R;

import java.util.ArrayList;

public class UrlCheckAdapter extends RecyclerView.Adapter<UrlCheckAdapter.ViewHolder> {
    /**
     * Backing list for the rows. It holds the same UrlPojo objects as the caller's list, not
     * copies.
     */
    ArrayList<UrlPojo> urlPojosAdapter = new ArrayList<>();
    ArrayList<UrlPojo> data = new ArrayList<>();


    /**
     * Only the list structure is copied: adding to or removing from the caller's list later does
     * not change the rows, but setters called on the shared objects do.
     */
    public UrlCheckAdapter(ArrayList<UrlPojo> arrayList) {
        this.urlPojosAdapter.addAll(arrayList);
        this.data.addAll(arrayList);
    }

    /**
     * Matches by title and stops at the first match; a title that is not present is ignored
     * without error. notifyItemChanged is what makes the new values visible, even when the shared
     * object has already been updated by the caller.
     */
    public void updateSingleData(UrlPojo pojo) {
        for (UrlPojo pojoitem : urlPojosAdapter) {
            if (pojoitem.getTitle().equals(pojo.getTitle())) {
                int index = urlPojosAdapter.indexOf(pojoitem);
                pojoitem.setStatus(pojo.getStatus());
                pojoitem.setTimeTaken(pojo.getTimeTaken());
                urlPojosAdapter.set(index, pojoitem);
                notifyItemChanged(index);
                break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_url_check, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtName.setText(urlPojosAdapter.get(position).getTitle());
        holder.txtMS.setText(urlPojosAdapter.get(position).getTimeTaken() + " ms");
        // The original gravity is restored on every bind, because a recycled holder may still
        // carry CENTER from a Failed or Timeout row.
        holder.txtMS.setGravity(holder.msGravity);

        if (urlPojosAdapter.get(position).getStatus().equals(Status.SUCCESS)) {
            holder.imgStatus.setVisibility(View.VISIBLE);
            holder.imgStatus.setImageResource(R.drawable.ic_check_circle);
            holder.progress_circular.setVisibility(View.GONE);

        } else if (urlPojosAdapter.get(position).getStatus().equals(Status.FAIL)) {
            holder.txtMS.setText("Failed");
            holder.txtMS.setGravity(Gravity.CENTER);
            holder.imgStatus.setVisibility(View.VISIBLE);
            holder.imgStatus.setImageResource(R.drawable.ic_cross);
            holder.progress_circular.setVisibility(View.GONE);
        } else if (urlPojosAdapter.get(position).getStatus().equals(Status.TIMEOUT)) {
            holder.txtMS.setText("Timeout");
            holder.txtMS.setGravity(Gravity.CENTER);
            holder.imgStatus.setVisibility(View.VISIBLE);
            holder.imgStatus.setImageResource(R.drawable.ic_error);
            holder.progress_circular.setVisibility(View.GONE);
        } else {
            holder.imgStatus.setVisibility(View.GONE);
            holder.progress_circular.setVisibility(View.VISIBLE);
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return urlPojosAdapter.size();
    }


    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtMS;
        ImageView imgStatus;
        ProgressBar progress_circular;
        int msGravity;

        public ViewHolder(View v) {
            super(v);

            txtName = v.findViewById(R.id.txtName);
            imgStatus = v.findViewById(R.id.imgStatus);
            progress_circular = v.findViewById(R.id.progress_circular);
            txtMS = v.findViewById(R.id.txtMS);
            msGravity = txtMS.getGravity();

        }
    }
}
