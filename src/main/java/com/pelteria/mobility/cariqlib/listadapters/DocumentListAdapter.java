/*
 * Feeds a RecyclerView with document rows and forwards taps and long presses on each row to a
 * callback supplied by the caller. The row layout depends on the configured flavour: one flavour
 * value, or a second flavour check, selects a grid-style layout that also shows an icon, a
 * description and a validity block. Every other case uses the plain layout, which shows only type
 * and expiry. The bind step repeats the same flavour test, so creation and binding must agree on
 * which layout is in use.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DocumentInfo;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.ViewHolder> {
    private List<DocumentInfo> documentBeans;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives row clicks and long presses; it is set once in the constructor.
     */
    private ChangeDateCallback mCallback;

    /**
     * Row interaction callback; both methods receive the document and the adapter position
     * captured when the row was bound.
     */
    public interface ChangeDateCallback {
        void showDocumentDetails(DocumentInfo documentBean, int position);

        void onLongPress(DocumentInfo documentBean, View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tvTypeOfDoc)
        PelteRiaTextView tvDocumentType;
        @BindView(R2.id.tvDocExpiry)
        PelteRiaTextView tvDocExpiry;
        @BindView(R2.id.rlContainer)
        RelativeLayout rlContainer;
        @Nullable
        @BindView(R2.id.ivDocIcon)
        ImageView ivDocIcon;
        @Nullable
        @BindView(R2.id.tvDocDescription)
        TextView tvDocDescription;
        @BindView(R2.id.llValidity)
        LinearLayout llValidity;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DocumentListAdapter(Context context, List<DocumentInfo> documentBeans, ChangeDateCallback callback) {
        this.documentBeans = documentBeans;
        this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC) ||
                FlavorHelper.isBhartiAxa()) {
            view = mLayoutInflater.inflate(R.layout.listitem_doc_wallet_gridview, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.listitem_doc_wallet, parent, false);
        }
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final DocumentInfo docBean = documentBeans.get(position);
            holder.tvDocumentType.setText(docBean.getItsType());

            // Reformats the expiry from the yyyy-MM-dd pattern to MMM dd, yyyy, so the numeric
            // month becomes its short name and the year moves to the end.
            String docExpiryDate = DateUtil.convertDateFormat(docBean.getExpiryDate(), "yyyy-MM-dd", "MMM dd, yyyy");
            holder.tvDocExpiry.setText(docExpiryDate);

            if(CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC) ||
                    FlavorHelper.isBhartiAxa()) {
                holder.tvDocDescription.setText(docBean.getAdditionalInfo());
                String path = docBean.getImagePath();
                // With no path the row shows the generic document icon, as a newly inflated row does.
                if(path != null) {
                    // A path containing ".pdf" anywhere, not only at its end, gets the PDF icon;
                    // every other path gets the generic document icon.
                    if(path.contains(".pdf")) {
                        holder.ivDocIcon.setImageResource(R.drawable.ic_pdf_image);
                    } else {
                        holder.ivDocIcon.setImageResource(R.drawable.ic_doc_image);
                    }
                } else {
                    holder.ivDocIcon.setImageResource(R.drawable.ic_doc_image);
                }

                // Only REFERENCED documents hide the validity block. Others show it.
                if("REFERENCED".equals(docBean.getCategory())) {
                    holder.llValidity.setVisibility(View.GONE);
                } else {
                    holder.llValidity.setVisibility(View.VISIBLE);
                }
            }

            // The listener captures this bind's document and position, so rebinding a reused
            // holder replaces it with the new row's values.
            holder.rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.showDocumentDetails(docBean, position);
                }
            });

            holder.rlContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mCallback.onLongPress(docBean, v, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        } catch (Exception e) {
            // On any failure the row's listeners are cleared, so a recycled holder cannot fire
            // callbacks for the item it showed before.
            e.printStackTrace();
            holder.rlContainer.setOnClickListener(null);
            holder.rlContainer.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return documentBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays stable only while the list order is unchanged.
        return position;
    }

}
