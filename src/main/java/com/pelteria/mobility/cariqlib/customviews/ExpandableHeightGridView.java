package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.listadapters.DashboardMenuAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * GridView for use inside a scrolling parent. When expanded it measures to the full height of its
 * rows instead of scrolling itself. setAdapter(Context, Button, int) fills it with the dashboard
 * menu: the first items are shown, the button reveals or hides the rest, and a tapped item is
 * posted on the default EventBus like a drawer row.
 */
public class ExpandableHeightGridView extends GridView {
    private boolean mExpanded;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // The largest size a measure spec can carry, so every row is laid out.
            int expandSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE), MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Shows the first collapsedCount menu items. moreButton is hidden when there is nothing more
     * to show; otherwise it switches between "More" (all items) and "Less".
     */
    public void setAdapter(Context context, final Button moreButton, final int collapsedCount) {
        final List<CQConfigurator.NavigationMenuItems> allItems = Arrays.asList(CQConfigurator.NavigationMenuItems.values());
        final ArrayList<CQConfigurator.NavigationMenuItems> shownItems =
                new ArrayList<>(allItems.subList(0, Math.min(collapsedCount, allItems.size())));
        final DashboardMenuAdapter adapter = new DashboardMenuAdapter(context, shownItems);
        setAdapter(adapter);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(parent.getItemAtPosition(position));
            }
        });

        if (allItems.size() <= collapsedCount) {
            moreButton.setVisibility(View.GONE);
            return;
        }
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText("More");
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean showAll = shownItems.size() < allItems.size();
                shownItems.clear();
                shownItems.addAll(showAll ? allItems : allItems.subList(0, collapsedCount));
                adapter.notifyDataSetChanged();
                moreButton.setText(showAll ? "Less" : "More");
            }
        });
    }
}
