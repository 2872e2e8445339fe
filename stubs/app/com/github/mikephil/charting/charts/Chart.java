package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's Chart and BarLineChartBase: a plain View that keeps the data, axes,
 * description and legend the app sets (getData() and the getters read them back) and draws them
 * simply with Canvas: the x labels from the x axis formatter, the left axis labels, grid and axis
 * lines, value labels and the description; the subclass draws the bars or lines. The legend is
 * not drawn, and there is no zoom or scrolling. A tap selects the nearest entry and tells the listener; animateY/animateXY grow the
 * drawing in over the duration.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private OnChartValueSelectedListener selectionListener;
    private String noDataText = "No chart data available.";
    private int maxVisibleValueCount = 100;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where values are drawn, and the value ranges it shows; worked out by computeLayout. */
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Value labels are drawn only while the chart holds at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateY(int durationMillis) {
        animatePhase(durationMillis, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int durationMillis, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    phaseX = (float) animation.getAnimatedValue();
                } else {
                    phaseY = (float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    /** Half the room the subclass needs at each end of the x axis, in x units. */
    protected abstract float xRoom();

    protected abstract void drawData(Canvas canvas);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Works out the value ranges and the content rectangle; false without data or size. */
    protected boolean computeLayout() {
        if (data == null || data.getEntryCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float dxMin = Float.MAX_VALUE;
        float dxMax = -Float.MAX_VALUE;
        float dyMin = Float.MAX_VALUE;
        float dyMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dxMin = Math.min(dxMin, e.getX());
                dxMax = Math.max(dxMax, e.getX());
                dyMin = Math.min(dyMin, e.getY());
                dyMax = Math.max(dyMax, e.getY());
            }
        }
        xMin = dxMin - xRoom();
        xMax = dxMax + xRoom() + xAxis.getSpaceMax();
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0, dyMin);
        yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum()
                : dyMax + Math.abs(dyMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        paint.setTextSize(dp(10));
        float labelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(10) + dp(6) : dp(4);
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                ? paint.measureText(axisLabel(axisLeft, yMax)) + dp(6) : dp(4);
        content.set(getPaddingLeft() + left, getPaddingTop() + (xBottom ? dp(4) : labelHeight),
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - (xBottom ? labelHeight : dp(4)));
        return content.width() > 0 && content.height() > 0;
    }

    private String axisLabel(AxisBase axis, float value) {
        String label = axis.getValueFormatter().getAxisLabel(value, axis);
        return label == null ? "" : label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(12));
        if (!computeLayout()) {
            if (data == null || data.getEntryCount() == 0) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas);
        drawData(canvas);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(dp(8));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(5), paint);
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setTextSize(dp(10));
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled()) {
            int count = axisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = yMin + (yMax - yMin) * i / (count - 1);
                float y = py(value);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setStrokeWidth(dp(1));
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                if (axisLeft.isDrawLabelsEnabled() && (i < count - 1 || axisLeft.isDrawTopYLabelEntryEnabled())) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(axisLabel(axisLeft, value), content.left - dp(3), y + dp(3), paint);
                }
            }
            paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled()) {
            paint.setStrokeWidth(dp(axisRight.getAxisLineWidth()));
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / 50f);
        for (float value = (float) Math.ceil(xMin / step) * step; value <= xMax; value += step) {
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String label = axisLabel(xAxis, value);
            if (xAxis.isDrawLabelsEnabled() && !label.isEmpty()) {
                float y = bottom ? content.bottom + dp(12) : content.top - dp(4);
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, x, y, paint);
                canvas.restore();
            }
        }
        float y = bottom ? content.bottom : content.top;
        paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
        canvas.drawLine(content.left, y, content.right, y, paint);
    }

    /** Draws an entry's value label above (x, y) when the set and the value count allow. */
    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, float value, float x, float y) {
        if (!set.isDrawValuesEnabled() || data.getEntryCount() > maxVisibleValueCount) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(valueFormatter.getFormattedValue(value), x, y, paint);
    }

    /** A tap selects the entry nearest its x position (within half an x unit), else nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && selectionListener != null && computeLayout()) {
            float x = xMin + (event.getX() - content.left) / content.width() * (xMax - xMin);
            Entry nearest = null;
            int nearestSet = -1;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                IDataSet<? extends Entry> set = data.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (Math.abs(e.getX() - x) <= 0.5f
                            && (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x))) {
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
            if (nearest != null) {
                selectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            } else {
                selectionListener.onNothingSelected();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{data=" + (data == null ? null : data.getDataSets())
                + ", pinchZoom=" + pinchZoom + ", doubleTapToZoom=" + doubleTapToZoom + ", scale=" + scaleEnabled + "}";
    }
}
