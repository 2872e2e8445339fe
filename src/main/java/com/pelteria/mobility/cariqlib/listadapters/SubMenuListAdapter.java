/*
 * Binds a list of SubMenuIf entries to RecyclerView cards that show an icon, a name and a sub
 * text; tapping a card opens the entry's activity. The constructor reads the HAS_DEVICE preference
 * once to decide whether every BagicHiddenSubMenus value is hidden. onBindViewHolderAt compares
 * each entry's name, ignoring case, with those enum names and hides the card's views on a match.
 * Because holders are recycled, each bind first makes all the views visible again and then applies
 * the hide check.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.BagicHiddenSubMenus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;
import com.pelteria.mobility.cariqlib.utils.DebouncedOnClickListener;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubMenuListAdapter extends RecyclerViewAdapter<SubMenuListAdapter.ViewAdapter> {

    private List<SubMenuIf> subMenuList;
    /**
     * Stays empty, so nothing is hidden, unless the user has no device.
     */
    private List<BagicHiddenSubMenus> hiddenSubMenus = new ArrayList<>();

    public SubMenuListAdapter(List<SubMenuIf> subMenuList) {
        this.subMenuList = subMenuList;

        // Users without a device don't get the device-only sub menus
        if (!Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name())) {
            // Arrays.asList returns a fixed-size list, so adding to hiddenSubMenus later would
            // throw UnsupportedOperationException.
            hiddenSubMenus= Arrays.asList(BagicHiddenSubMenus.values());
        }
    }

    @Override
    protected ViewAdapter onCreateViewHolderAt(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the item RecyclerView layout params without
        // attaching it, which RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_submenu, parent, false);
        return new ViewAdapter(view);
    }

    @Override
    protected void onBindViewHolderAt(ViewAdapter holder, int position) {
        final SubMenuIf subMenu = subMenuList.get(position);
        // Resetting to VISIBLE first undoes a GONE left from the holder's previous item.
        holder.setAllInvisible(View.VISIBLE);
        for (int i=0;i<hiddenSubMenus.size();i++){
            // equalsIgnoreCase lets a name such as "abc" match a constant named ABC. The loop does
            // not stop at a match, but later matches only set GONE again.
            if (hiddenSubMenus.get(i).name().equalsIgnoreCase(subMenu.getName())){
                holder.setAllInvisible(View.GONE);
            }
        }

        holder.tvSubMenuName.setText(subMenu.getName());
        holder.tvSubMenuSubText.setText(subMenu.getSubText());
        // getIcon must be a drawable resource id, resolved with the icon view's context.
        holder.ivMenuIcon.setImageDrawable(ContextCompat.getDrawable(holder.ivMenuIcon.getContext(), subMenu.getIcon()));
        // A new listener replaces the old one on each bind, and it captures the final subMenu, so
        // a recycled card always opens its current entry.
        holder.cardView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // An entry with no activity class shows a message instead of starting anything.
                if(subMenu.getActivity()==null){
                    CustomMessage.showMessage(holder.cardView.getContext(),"No activity found");
                    return;
                }

                final Intent intent = new Intent();
                // setClass makes an explicit intent for the entry's activity class, started from
                // the card's context.
                intent.setClass(holder.cardView.getContext(), subMenu.getActivity());
                holder.cardView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return subMenuList != null ? subMenuList.size() : 0;
    }

    public static class ViewAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMenuIcon)
        ImageView ivMenuIcon;
        @BindView(R.id.tvSubMenuName)
        TextView tvSubMenuName;
        @BindView(R.id.tvSubMenuSubText)
        TextView tvSubMenuSubText;
        @BindView(R.id.card_view)
        CardView cardView;

        public ViewAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets whatever visibility is passed on all four views: View.VISIBLE shows them and
         * View.GONE hides them.
         */
        public void setAllInvisible(int visibility) {
            ivMenuIcon.setVisibility(visibility);
            tvSubMenuName.setVisibility(visibility);
            tvSubMenuSubText.setVisibility(visibility);
            cardView.setVisibility(visibility);
        }
    }
}
