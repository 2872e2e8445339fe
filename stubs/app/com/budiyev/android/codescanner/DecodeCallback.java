package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/**
 * Stand-in for the code-scanner library's DecodeCallback: receives each decoded code.
 */
public interface DecodeCallback {
    void onDecoded(Result result);
}
