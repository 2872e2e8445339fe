package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

/**
 * Stand-in for the code-scanner library's CodeScannerView. These machines have no camera: the
 * view shows a dark preview area, and decode(Result) stands in for a code seen by the camera,
 * handing it to the scanner that uses this view.
 */
public class CodeScannerView extends FrameLayout {
    private CodeScanner scanner;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    void setCodeScanner(CodeScanner scanner) {
        this.scanner = scanner;
    }

    /** A code read by the camera; only a scanner whose preview runs decodes it. */
    public void decode(Result result) {
        if (scanner != null) {
            scanner.decoded(result);
        }
    }
}
