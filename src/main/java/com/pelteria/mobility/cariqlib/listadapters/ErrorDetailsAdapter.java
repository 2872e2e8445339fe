/*
 * Shows error entries in a RecyclerView: an entry whose own view type is 0 draws as a header row,
 * and every other entry draws as a description row. getItemViewType maps each entry to 0 or 1.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills only
 * description rows, through configureSummary. The holders find their views through ButterKnife
 * when they are created. Optional parts of a description row are hidden when their text is null or
 * empty, so a reused row never shows text left over from an earlier entry.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorDetailBean;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.List;

public class ErrorDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = ErrorDetailsAdapter.class.getSimpleName();

    private List<ErrorDetailBean> errorDetails;

    /**
     * Keeps the caller's list reference without copying, so later changes to that list appear once
     * the adapter is notified.
     */
    public ErrorDetailsAdapter(List<ErrorDetailBean> platformErrorEntries) {
        LogUtils.LOGD(TAG, "Adapter created");
        this.errorDetails = platformErrorEntries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v;
        // Stays null only for a view type other than 0 or 1, which getItemViewType never returns.
        RecyclerView.ViewHolder vh = null;
        // view type 0 is the header, 1 an error entry
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.component_error_detail_header, parent, false);
                vh = new ErroHeaderHolder(v);
                break;

            case 1:
                v = inflater.inflate(R.layout.listitem_error_detail_desc, parent, false);
                vh = new ErrorDescHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {

        // Every entry type other than 0 collapses to 1. For example, an entry of type 2 draws as a
        // description row.
        if (errorDetails.get(position).getViewType() == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's type is the one getItemViewType gave for its row, so each cast below
        // matches the class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 0:
                // No per-entry data is set on a header row.
                ErroHeaderHolder voHeaderHolder = (ErroHeaderHolder) holder;
                break;

            case 1:
                ErrorDescHolder descHolder = (ErrorDescHolder) holder;
                configureSummary(descHolder, position);
                break;
        }
    }

    private void configureSummary(final ErrorDescHolder holder, final int position) {

        // Uses the position from onBindViewHolder, which indexes the same list that getItemCount
        // counts.
        final ErrorDetailBean errStaticEntry = errorDetails.get(position);

        // The error code is always set, with no null or empty check, unlike the three optional
        // parts below.
        holder.tvErrorName.setText(errStaticEntry.getCode());

        final String errDesc = errStaticEntry.getDescription();
        final String errMeaning = errStaticEntry.getMeaning();

        // Reused holders need both branches. A view hidden for an entry without a description must
        // be made visible again for the next entry that has one.
        if (errDesc == null || errDesc.isEmpty()) {
            holder.tvErrorDesc.setVisibility(View.GONE);
        } else {
            holder.tvErrorDesc.setVisibility(View.VISIBLE);
            holder.tvErrorDesc.setText(errDesc);
        }

        if (errMeaning == null || errMeaning.isEmpty()) {
            holder.tvErrorInfo.setVisibility(View.GONE);
        } else {
            holder.tvErrorInfo.setVisibility(View.VISIBLE);
            holder.tvErrorInfo.setText(errMeaning);
        }

        // The solutions title gets no text here and is shown or hidden together with the solutions
        // text, so the title never appears alone.
        final String errSolutions = errStaticEntry.getSolutions();
        if (errSolutions == null || errSolutions.isEmpty()) {
            holder.tvErrorDescSolTitle.setVisibility(View.GONE);
            holder.tvErrorSolutions.setVisibility(View.GONE);
        } else {
            holder.tvErrorDescSolTitle.setVisibility(View.VISIBLE);
            holder.tvErrorSolutions.setVisibility(View.VISIBLE);
            holder.tvErrorSolutions.setText(errSolutions);
        }
    }

    @Override
    public int getItemCount() {
        return errorDetails.size();
    }

    static class ErroHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvErrorsFound)
        TextView tvErrorsFound;

        ErroHeaderHolder(View itemView) {
            super(itemView);
            // Fills the @BindView field from itemView, failing if the required view is absent.
            ButterKnife.bind(this, itemView);
        }
    }

    static class ErrorDescHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvErrorName)
        PelteRiaTextView tvErrorName;
        @BindView(R.id.tvErrorDesc)
        PelteRiaTextView tvErrorDesc;
        @BindView(R.id.tvErrorInfo)
        PelteRiaTextView tvErrorInfo;
        @BindView(R.id.tvErrorSolutions)
        PelteRiaTextView tvErrorSolutions;
        @BindView(R.id.tvErrorDescSolTitle)
        PelteRiaTextView tvErrorDescSolTitle;

        ErrorDescHolder(View v) {
            super(v);
            // Fills all five description views at once. A missing id fails here, when the holder
            // is created.
            ButterKnife.bind(this, v);
        }
    }

}
