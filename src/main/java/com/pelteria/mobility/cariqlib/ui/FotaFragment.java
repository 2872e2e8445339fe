/*
 * Runs a firmware upgrade as a workflow goal and shows its progress and outcome. initFota reads
 * the firmware file location, version and product, plus the user and car ids, from the app's
 * shared preferences. It puts them into an Environment and starts a GoalTemplate holding one
 * UpgradeFirmwareTask, with this fragment as the goal's UI feedback, so that progress, messages,
 * completion and failure come back here and are posted to the UI thread. Events other than LOG and
 * FW_DOWNLOADED are forwarded to the running goal. cleanUp drops the goal on completion, failure,
 * back press and view destruction, which lets a later initFota build a fresh one.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.BackPressEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.StartBtEvent;
import com.pelteria.mobility.cariqlib.implementations.tasks.UpgradeFirmwareTask;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.dormelor.pelteria.bluetoothlib.enums.EventType;
import com.dormelor.pelteria.bluetoothlib.enums.TaskType;
import com.dormelor.pelteria.bluetoothlib.exception.PelteRiaException;
import com.dormelor.pelteria.cariqutilities.Environment;
import com.dormelor.pelteria.cariqutilities.Event;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.dormelor.pelteria.workflowlib.implementations.GoalTemplate;
import com.dormelor.pelteria.workflowlib.interfaces.Goal;
import com.dormelor.pelteria.workflowlib.interfaces.UIFeedbackInterface;

import java.io.File;

public class FotaFragment extends BaseFragmentv4 implements UIFeedbackInterface {

  @BindView(R.id.pbProgress)
  ProgressBar pbSyncProgress;
  @BindView(R.id.tvMessage)
  PelteRiaTextView tvMessage;

  private Environment environment;
  private Goal mGoal;

  private SharedPreferences mSharedPrefs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setStickyStatus(true);
    super.onCreate(savedInstanceState);
    // The preferences must exist before onCreateView, because the upgrade starts from there and
    // reads them.
    initSharedPrefs();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_sync;
  }

  @Override
  protected void onCreateView(View view) {
    // The upgrade begins as soon as the view is created.
    tvMessage.setText("Upgrade firmware");
    new Thread(new Runnable() {
      @Override
      public void run() {
        initFota();
      }
    }).run();
  }

  private void resetProgress() {
    // Posted to the UI thread so that initFota can call it from whichever thread invokes it.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        pbSyncProgress.setProgress(0);
      }
    });
  }

  @Override
  public boolean onTaskAchieved(TaskType taskType) {
    return true;
  }

  @Override
  public boolean onTaskFailed(PelteRiaException e) {
    return false;
  }


  @Override
  public void onGoalCompleted() {
    // The goal is dropped before the UI update, and the success path also deletes the firmware
    // file.
    cleanUp();
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        onCompleted("Firmware upgraded successfully");
      }
    });
  }

  @Override
  public void onGoalFailed(final PelteRiaException e) {
    // Cleaning up first leaves mGoal null, so the Retry button's call to initFota builds a new
    // goal instead of only logging a warning.
    cleanUp();
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        EventType eventType = (EventType) e.getEventType();
        switch (eventType) {
          // The Bluetooth case hands control to the host, which the cast assumes is a
          // FirmwareUpgradeActivity.
          case BLUETOOTH:
            ((FirmwareUpgradeActivity) getActivity()).startBT();
            break;
          case SYNC_NA:
            // Shows a dialog only when none is currently added or visible, so repeated failures
            // don't stack dialogs. This case offers a single button that closes the activity.
            if (mAlert == null || !(mAlert.isAdded() || mAlert.isVisible())) {
              mAlert = PelteRiaDialogFragV4.newInstance(e.getMessage(), true);
              mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                @Override
                public void onClick() {
                  getActivity().finish();
                }
              });
              mAlert.setCancelable(false);
              mAlert.show(getFragmentManager(), "");
            }
            break;
          default:
            if (mAlert == null || !(mAlert.isAdded() || mAlert.isVisible())) {
              // Any other failure offers Retry, which rebuilds and restarts the goal, and Cancel,
              // which finishes the activity; the dialog cannot be dismissed any other way.
              mAlert = PelteRiaDialogFragV4.newInstance(e.getMessage(), "Retry", "Cancel", false);
              mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                @Override
                public void onClick() {
                  initFota();
                }
              });
              mAlert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                @Override
                public void onClick() {
                  getActivity().finish();
                }
              });
              mAlert.setCancelable(false);
              mAlert.show(getFragmentManager(), "");
            }
            break;

        }
      }
    });
  }

  @Override
  public void onProgress(final int progress) {
    LogUtils.LOGD("Sync Fragment", " Progress received " + progress);
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The bar is set one above the reported value; a report of 0 shows 1.
        pbSyncProgress.setProgress(progress + 1);
      }
    });
  }

  @Override
  public void setMessage(final String message) {
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        tvMessage.setText(message);
      }
    });
  }


  private void onCompleted(String message) {
    setSuccess(message);
  }

  public void initFota() {
    resetProgress();
    // While a goal already exists, a call only logs a warning, so an upgrade cannot be started
    // twice.
    if (mGoal == null) {
      // A key that is missing reads as an empty string.
      final String fwLocation = mSharedPrefs.getString(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), "");
      final String fwVersion = mSharedPrefs.getString(AppConstants.NEW_FW_VERSION.name(), "");
      final String fwProduct = mSharedPrefs.getString(AppConstants.NEW_FW_PRODUCT.name(), "");
      final String userId = mSharedPrefs.getString(UserSessionEnum.USER_ID.name(), "");
      final String carId = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(), "");
      // Only the location is checked; empty version, product or id values are still passed on to
      // the task.
      if (!fwLocation.isEmpty()) {
        environment = new Environment();
        environment.putValue(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), fwLocation);
        environment.putValue(AppConstants.NEW_FW_VERSION.name(), fwVersion);
        environment.putValue(AppConstants.NEW_FW_PRODUCT.name(), fwProduct);
        environment.putValue(AppConstants.USERID.name(), userId);
        environment.putValue(AppConstants.CARID.name(), carId);
        mGoal = new GoalTemplate(getActivity(), this, environment);
        mGoal.addTask(new UpgradeFirmwareTask(mGoal));
        mGoal.start();
      } else {
        // With no stored firmware location, the user sees a message and no goal is created.
        CustomMessage.showMessage(getActivity(), "No Firmware file found.");
      }

    } else {
      LogUtils.LOGW("Sync Fragment", "Goal is not null");
    }
  }

  /**
   * LOG events are only logged, and FW_DOWNLOADED events are logged without reaching the goal.
   * Every other event goes to the goal.
   */
  public void onEventBackgroundThread(Event event) {
    final EventType evtType = (EventType) event.getEventType();
    switch (evtType) {
      case LOG:
        LogUtils.LOGD("Sync Fragment", event.getEventObject().toString());
        break;
      case FW_DOWNLOADED:
        LogUtils.LOGD("Sync Fragment", "Grounding event " + event.getEventType());
        break;
      default:
        LogUtils.LOGI("Sync Fragment", "Event received " + event.getEventType());
        // Reads mGoal once, so the null check and the onEvent call use the same reference even if
        // cleanUp clears the field meanwhile. Goal exceptions are printed, not passed on.
        final Goal goal = mGoal;
        if (goal != null) {
          try {
            goal.onEvent(event);
          } catch (PelteRiaException e) {
            e.printStackTrace();
          }
        }
    }
  }

  public void onEvent(BackPressEvent bpe) {
    LogUtils.LOGD("Sync Fragment", "Back pressed!");
    // Stops the goal before finishing the activity.
    cleanUp();
    getActivity().finish();
  }

  private void cleanUp() {
    // Nulls the goal after cleanup, so repeated calls do nothing.
    if (mGoal != null) {
      mGoal.cleanup();
      mGoal = null;
    }
  }

  private void setSuccess(String message) {
    ((FirmwareUpgradeActivity) getActivity()).showNextScreen();

    // Deletion happens after the host has moved to the next screen.
    deleteFirmware();
  }

  private void deleteFirmware() {
    final String fwLocation = mSharedPrefs.getString(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), "");
    if (fwLocation.equals("")) {
      return;
    }
    File f = new File(fwLocation);

    if (f.exists()) {
      // The stored path is cleared only if the file existed and was deleted. If deletion fails, or
      // the file is already gone, the path stays.
      if (f.delete()) {
        mSharedPrefs.edit().putString(AppConstants.DEVICE_FIRMWARE_LOCATION.name(), "").apply();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops a running goal when the view goes away.
    cleanUp();
  }

  public void onEvent(StartBtEvent event){
    new Thread(new Runnable() {
      @Override
      public void run() {
        initFota();
      }
    }).run();
  }

  protected void initSharedPrefs() {
    // Created only once, as the private app preferences file that initFota and deleteFirmware
    // read.
    if (mSharedPrefs == null)
      mSharedPrefs = getActivity().getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
  }

}
