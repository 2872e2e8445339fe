package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flipboard bottomsheet library's BottomSheetLayout: a FrameLayout around the
 * screen's content that shows a sheet view at its bottom over a dimmed cover. A tap on the cover
 * dismisses the sheet, or first lowers it to half its height (peeked) when peek-on-dismiss is set.
 * No drag gestures.
 */
public class BottomSheetLayout extends FrameLayout {
    private final View dim;
    private final List<OnSheetDismissedListener> dismissedListeners = new ArrayList<>();
    private View sheetView;
    private boolean peekOnDismiss;
    private boolean peeked;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim = new View(context);
        dim.setBackgroundColor(0x80000000);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (peekOnDismiss && !peeked) {
                    peeked = true;
                    sheetView.setTranslationY(sheetView.getHeight() / 2f);
                } else {
                    dismissSheet();
                }
            }
        });
    }

    public void setPeekOnDismiss(boolean peekOnDismiss) {
        this.peekOnDismiss = peekOnDismiss;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /** Shows the view as the sheet, in place of any sheet already showing. */
    public void showWithSheetView(View view) {
        if (sheetView != null) {
            removeView(sheetView);
            removeView(dim);
        }
        sheetView = view;
        peeked = false;
        view.setTranslationY(0);
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
        for (OnSheetDismissedListener listener : new ArrayList<>(dismissedListeners)) {
            listener.onDismissed(this);
        }
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }

    public void removeOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.remove(listener);
    }
}
