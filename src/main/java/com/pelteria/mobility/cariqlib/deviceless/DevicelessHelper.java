/*
 * Provides static UI helpers for device-free trip recording. validateEnviornment gates a start by
 * checking GPS and then power-saving mode, and prompts the user when given an Activity.
 * showRecordingActiveState hides the record button and rebuilds a snackbar into a blinking banner;
 * its pause button opens a confirmation that showConfirmDialog routes to a
 * DevicelessActionManager. showRecordingEndedState reverses that state and returns a summary
 * dialog with the trip's times, date and duration.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.zendadex.chiplib.crc.GenericEventCallback;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.SnackBarDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.zendadex.chiplib.crc.ChipStatistics;

import java.util.Date;

public class DevicelessHelper {

    static {
        Utils.getLogger(DevicelessHelper.class.getSimpleName());
    }

    /**
     * Acts only when a recording is active. The given listener is called after
     * ActiveRecording.stopRecording has notified its own stored listener. The context is not used.
     */
    public static void stopRecording(Context context, final DevicelessActivityListener devicelessActivityListener) {
        if(ActiveRecording.getRecording() != null) {
            ActiveRecording.stopRecording();
            if(devicelessActivityListener != null) {
                devicelessActivityListener.onRecordingEnded();
            }
        }
    }

    /**
     * Returns false at the first failing check, so power saving is tested only when GPS is on. The
     * GPS snackbar, whose action opens location settings, and the power-saving dialog appear only
     * for an Activity context. For any other context the method just returns false.
     */
    public static boolean validateEnviornment(View mainView, Context context) {
        if (!ConnectivityUtil.isGPSOn(context)) {
            if(context instanceof Activity) {
                SnackBarDialog.showSnackBar(mainView, context, "Please turn on GPS", "Turn On", new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            return false;
        }

        if (isPowerSavingMode(context)) {
            showPowerSavingDialog(context);
            return false;
        }


        return true;
    }

    private static void showPowerSavingDialog(Context context) {
        if(context instanceof Activity) {
            // This is the framework FragmentManager from Activity.getFragmentManager, not the
            // support one. The dialog is shown under the tag "DevicelessHelper".
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            PelteRiaDialogFrag dialog = PelteRiaDialogFrag.newInstance("Power Saving Mode is ON","Due to power saving mode is ON, GPS cannot be used accurately. Trip will not be recorded properly", true);
            dialog.show(fragmentManager, "DevicelessHelper");
        }
    }



    private static Boolean isPowerSavingMode(Context context) {
        // PowerManager.isPowerSaveMode exists from Lollipop onward. The short-circuit keeps it
        // from being called on older versions, which report false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ((PowerManager) context.getSystemService(Service.POWER_SERVICE)).isPowerSaveMode()) {
            return true;
        }
        else {
            return false;
        }
    }




    /**
     * The button is marked activated and tinted with the primary colour, but it is made INVISIBLE,
     * keeping its layout space, while the banner snackbar is shown.
     */
    public static void showRecordingActiveState(Context context, Snackbar snackBar, FloatingActionButton recordingFAB, DevicelessActionManager devicelessActionManager) {
        recordingFAB.setActivated(true);
        recordingFAB.setVisibility(View.INVISIBLE);
        recordingFAB.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
        showSnackBar(context, snackBar, devicelessActionManager);
    }

    /**
     * Turns a stock snackbar into the recording banner. The built-in message view is hidden and
     * squeezed to zero width. A custom layout with a blinking image is inserted at index 0. The
     * built-in action button becomes a pause icon that asks for confirmation before stopping.
     */
    private static void showSnackBar(Context context, Snackbar snackBar, DevicelessActionManager devicelessActionManager) {
        Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink);
        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackBar.getView();
        TextView tv = (TextView) snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
        Button snackbar_action = (Button) snackBarView.findViewById(com.google.android.material.R.id.snackbar_action);

        snackBarView.setPadding(0, 0, 0, 0);


        if (tv != null) {
            tv.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            params.width = 0;
            tv.setLayoutParams(params);
        }
        // Inflated with no parent, so the root's layout attributes are not applied until it is
        // added to the snackbar view.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.item_dashboard_custom_snackbar, null);


        LinearLayout main_layout;

        main_layout = snackBarView.findViewById(R.id.item_dashboard_custom_snackbar_main_view);

        // If the snackbar already holds a banner from an earlier call, that banner's children are
        // cleared. The emptied container stays, and the new banner is inserted ahead of it.
        if (main_layout != null) {
            main_layout.removeAllViews();
        }

        ImageView blinkingImageView = dialogLayout.findViewById(com.pelteria.mobility.cariqlib.R.id.ivRecordingBlinkImage);
        if (blinkingImageView != null) {
            blinkingImageView.startAnimation(blinkAnimation);
        }

        if (snackbar_action != null) {
            snackbar_action.setVisibility(View.VISIBLE);
            snackbar_action.setBackgroundResource(R.drawable.ico_pause);
            snackbar_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtility.writePacket("BagicDashboardActivity: showing confirmation dialog from snackbar stop button");
                    // Passing false makes the confirm button call stop() rather than start().
                    showConfirmDialog(context, "Stop recording trip?", "STOP", devicelessActionManager, false);
                }
            });
        }

        snackBarView.addView(dialogLayout, 0);

        View view = snackBar.getView();
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_blue));

        // Stretches the snackbar to the full width of its parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);

        snackBar.show();
    }

    /**
     * The start flag picks which manager method the positive button calls: true calls start() and
     * false calls stop(). The manager must be non-null by the time the positive button is pressed.
     * Cancel only dismisses the dialog.
     */
    public static void showConfirmDialog(Context context, String message, String positiveStr, final DevicelessActionManager devicelessActionManager, final boolean start) {
        LogUtility.writePacket("BagicDashboardActivity: showing confirmation dialog");
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(context);

        alertDlg.setTitle("Confirm");
        alertDlg.setMessage(message);

        // Add a positive button
        alertDlg.setPositiveButton(
                positiveStr,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtility.writePacket("BagicDashboardActivity: confirm button clicked");

                        if (start) {
                            devicelessActionManager.start();
                        } else {
                            // stops the recording feature
                            devicelessActionManager.stop();
                        }
                    }
                });

        // Add Negative Button
        alertDlg.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Display the alert dialog on app interface
        AlertDialog dialog = alertDlg.create();
        dialog.show();
    }

    /**
     * Undoes showRecordingActiveState. The button is shown again, deactivated and tinted with the
     * dark colour, and the banner snackbar is dismissed. The summary dialog is then built, shown
     * and returned.
     */
    public static Dialog showRecordingEndedState(final Context context, Snackbar snackBar, FloatingActionButton recordingFAB, DevicelessActionManager devicelessActionManager, final GenericEventCallback<Dialog> dismissListener, ChipStatistics stats) {
        recordingFAB.setVisibility(View.VISIBLE);
        recordingFAB.setActivated(false);
        snackBar.dismiss();
        recordingFAB.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimaryDarkBagic));
        return showRecordingSummary(context, dismissListener, stats);
    }

    /**
     * The summary spans the stats' start time to the current time. With null stats the start is a
     * new Date taken at the call, so the span comes out near zero.
     */
    private static Dialog showRecordingSummary(final Context context, final GenericEventCallback<Dialog> dismissListener, ChipStatistics stats) {
        Date endDate = DateUtil.getCurrentDateinDateFormat();
        Date startDate = stats == null ? new Date() : stats.getStartedOn();
        DateUtil.DateDiff dateDiff;
        dateDiff = new DateUtil.DateDiff(startDate, endDate);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_deviceless_recording_summary);

        ImageView dialogImageView = dialog.findViewById(R.id.ivDialogIcon);
        dialogImageView.setImageResource(R.drawable.ico_trip_rec_end);

        TextView tvRecordingSummaryTime = (TextView) dialog.findViewById(R.id.tvRecordingSummaryTime);
        // The "hh:mm a" pattern gives 12-hour times with an AM/PM marker, so the line reads like
        // "09:05 PM - 10:20 PM".
        String startTimeString = DateUtil.getStringFromDate(startDate, "hh:mm a");
        String endTimeString = DateUtil.getStringFromDate(endDate, "hh:mm a");
        String tripDateTime = startTimeString + " - " + endTimeString;
        tvRecordingSummaryTime.setText(tripDateTime);

        TextView tvRecordingSummaryDate = (TextView) dialog.findViewById(R.id.tvRecordingSummaryDate);
        // When start and end format to the same calendar day, a single date, today's, is shown.
        // Otherwise both dates are shown joined by " - ".
        if(DateUtil.getStringFromDate(startDate, "MMM dd, yyyy").equals(DateUtil.getStringFromDate(endDate, "MMM dd, yyyy"))) {
            String currentDate = DateUtil.getCurrentRequiredFormatDate("MMM dd, yyyy");
            tvRecordingSummaryDate.setText(currentDate);
        }
        else {
            String startDateString = DateUtil.getStringFromDate(startDate, "MMM dd, yyyy");
            String endDateString = DateUtil.getStringFromDate(endDate, "MMM dd, yyyy");
            tvRecordingSummaryDate.setText(startDateString + " - " + endDateString);
        }

        TextView tvRecordingSummaryDuration = (TextView) dialog.findViewById(R.id.tvRecordingSummaryDuration);
        String recDuration = "";
        // Each unit is appended only when positive, so zero units are left out. If DateDiff
        // reports 0 days, 1 hour, 15 minutes and 30 seconds, the text is "Duration: 1 hours 15
        // mins 30 sec ". A zero span leaves only "Duration: ".
        if (dateDiff.getDays() > 0) {
            recDuration = String.valueOf(dateDiff.getDays()) + " days ";
        }

        if (dateDiff.getHours() > 0) {
            recDuration += String.valueOf(dateDiff.getHours()) + " hours ";
        }

        if (dateDiff.getMinutes() > 0) {
            recDuration += String.valueOf(dateDiff.getMinutes()) + " mins ";
        }

        if (dateDiff.getSeconds() > 0) {
            recDuration += String.valueOf(dateDiff.getSeconds()) + " sec ";
        }

        tvRecordingSummaryDuration.setText("Duration: " + recDuration);

        Button btnOk = (Button) dialog.findViewById(R.id.btRecordingSummaryOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Ok dismisses the dialog first and then reports "dismiss" with a null payload.
                // The listener is optional.
                if(dismissListener != null) {
                    dismissListener.onEvent("dismiss", null);
                }
            }
        });

        // The dialog was just created, so this shows it. The listener then receives "show" with
        // the same dialog that the method returns.
        if (!dialog.isShowing()) {
            dialog.show();
            if(dismissListener != null) {
                dismissListener.onEvent("show", dialog);
            }
        }

        return dialog;
    }

}
