/*
 * RelativeLayout holding a loader image, a message and a progress bar, with setters that forward
 * to those child views. The child fields are annotated for ButterKnife binding. Each setter
 * dereferences its field, so binding must have run before any setter is called.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R2;

public class ProgressView extends RelativeLayout{
    @BindView(R2.id.ivItemPic)
    ImageView ivItemPic;
    @BindView(R2.id.tvMessage)
    TextView tvMessage;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;

    private int dipsToPix(float dps) {
        // Converts dp to pixels using the screen density and truncates the result. At density 2.0,
        // 14 dp gives 28 px; at 1.5 it gives 21.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    public void setText(String message) {
        tvMessage.setText(message);
    }

    public void setItemImage(Drawable loaderImage) {
        ivItemPic.setImageDrawable(loaderImage);
    }

    public void setItemImageRes(int resource) {
        ivItemPic.setImageResource(resource);
    }

    public void setTextSize(int i) {
        // The size argument is treated as dp and converted to whole pixels. It is then applied as
        // COMPLEX_UNIT_PX so that it is not scaled a second time.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dipsToPix(i));
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
