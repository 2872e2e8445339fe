/*
 * Opens a camera scanner on the layout's scanner view. On the first decoded code it posts the
 * code's text as a BarcodeEvent on the default EventBus and closes. The preview starts in onCreate
 * and again on resume, and onPause releases the scanner, so the camera is freed whenever the
 * screen goes to the background.
 */
package com.pelteria.mobility.cariqlib.ui;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.model.BarcodeEvent;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Activity to scan the barcode.
 */
public class ScanBarCodeActivity extends BaseActivity
{
  private CodeScanner codeScanner;

  /**
   * The first code read goes to the sticker screen as a BarcodeEvent, and this screen closes.
   */
  @Override
  protected void onCreate() {
    setContentView(R.layout.activity_scan_bar_code);
    codeScanner = new CodeScanner(this, (CodeScannerView) findViewById(R.id.scanner_view));
    codeScanner.setDecodeCallback(new DecodeCallback() {
      @Override
      public void onDecoded(@NonNull final Result result) {
        // The scanner library does not call the decode callback on the UI thread, so posting the
        // event and finish() are moved there.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            EventBus.getDefault().post(new BarcodeEvent(result.getText()));
            finish();
          }
        });
      }
    });
    codeScanner.startPreview();
  }

  @Override
  protected String getScreenName() {
    return "Scan barcode";
  }

  @Override
  protected void onBackPressedActivity() {

  }

  @Override
  protected void onResumeActivity() {
    // Restarts the preview after onPause released the scanner's resources.
    codeScanner.startPreview();
  }

  @Override
  protected void onPause() {
    // Released before super.onPause so the camera is given up as the activity starts pausing.
    codeScanner.releaseResources();
    super.onPause();
  }
}
