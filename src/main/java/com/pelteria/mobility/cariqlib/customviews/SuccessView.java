/*
 * RelativeLayout pairing a success image with a message, with setters for the message text, color
 * and size. The annotated fields must be bound before any setter runs, because each setter
 * dereferences its field.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R2;

public class SuccessView extends RelativeLayout {
    @BindView(R2.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R2.id.tvSuccess)
    TextView tvSuccess;

    private int dipsToPix(float dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    public void setText(String message) {
        tvSuccess.setText(message);
    }

    public void setTextColor(int color) {
        tvSuccess.setTextColor(color);
    }

    public void setTextSize(int i) {
        // The size is taken as dp, converted to whole pixels via dipsToPix and set in pixels. At
        // density 3.0, 16 dp becomes 48 px.
        tvSuccess.setTextSize(TypedValue.COMPLEX_UNIT_PX, dipsToPix(i));
    }

    public SuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
