package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.Result;

/**
 * Stand-in for the code-scanner library's CodeScanner, without a camera: codes come through
 * CodeScannerView.decode. As in the library's single-scan mode, a code is decoded only while the
 * preview runs, and the preview stops after each code until startPreview is called again. The
 * library calls back on its decoder thread; here the callback runs on the thread calling decode.
 */
public class CodeScanner {
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.setCodeScanner(this);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    void decoded(Result result) {
        if (!previewActive) {
            return;
        }
        previewActive = false;
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }
}
