package com.flipboard.bottomsheet;

/**
 * Stand-in for the Flipboard bottomsheet library's OnSheetDismissedListener.
 */
public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
