package com.pelteria.mobility.cariqlib.ui;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

/**
 * Activity to scan the barcode.
 */
public class ScanBarCodeActivity extends BaseActivity
{

  /**
   * Only inflates the layout. This class runs no scanning code of its own.
   */
  @Override
  protected void onCreate() {
    setContentView(R.layout.activity_scan_bar_code);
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

  }
}
