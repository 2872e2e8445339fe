/*
 * Shows bills as cards in a RecyclerView. onCreateViewHolderAt inflates a card and binds its
 * views. onBindViewHolderAt fills in the amount, date and status of the bill at that position. A
 * tap on a card posts that bill as a sticky EventBus event and then starts BillDetailsActivity.
 * Because the event is sticky, the bill stays on the default bus for a subscriber that registers
 * after the post.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillInfo;
import com.pelteria.mobility.cariqlib.ui.BillDetailsActivity;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BillListAdapter extends RecyclerViewAdapter<BillListAdapter.ViewAdapter> {

    private List<BillInfo> billList;

    public BillListAdapter(List<BillInfo> billList) {
        this.billList = billList;
    }

    @Override
    protected ViewAdapter onCreateViewHolderAt(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.component_bill_item, viewGroup, false);
        return new ViewAdapter(view);
    }

    @Override
    protected void onBindViewHolderAt(ViewAdapter holder, int position) {

        final BillInfo mBill = billList.get(position);


        // The amount is turned into text with String.valueOf, then formatted with commas and
        // decimals, and the result fills the bill_value format string.
        String billingText = String.format(holder.tvBillAmount.getContext().getString(R.string.bill_value), Utils.doubleToStringWithCommaAndDecimal(String.valueOf(mBill.getAmount())));
        holder.tvBillAmount.setText(billingText);
        String myFormatStr = "MMM dd, yyyy";
        // Converts the stored "yyyy-MM-dd HH:mm:ss" text into "MMM dd, yyyy" for display.
        String dateOfRequest = DateUtil.getDisplayDateFromString(mBill.getBillDate(), "yyyy-MM-dd HH:mm:ss", myFormatStr);
        holder.tvBillDate.setText(dateOfRequest);
        // Shows the status enum's constant name as-is. getStatus must not return null here.
        holder.tvBillStatus.setText(mBill.getStatus().name());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky, so the bill remains on the default bus and a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(mBill);
                Intent intent = new Intent();
                intent.setClass(holder.cardView.getContext(), BillDetailsActivity.class);
                holder.cardView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return billList != null ? billList.size() : 0;
    }

    public static class ViewAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBillAmount)
        TextView tvBillAmount;
        @BindView(R.id.tvBillDate)
        TextView tvBillDate;
        @BindView(R.id.tvBillStatus)
        TextView tvBillStatus;
        @BindView(R.id.card_view)
        CardView cardView;

        public ViewAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
