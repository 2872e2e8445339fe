/*
 * Decides whether to show a rating prompt, and shows it as a non-cancelable dialog whose buttons
 * record the user's answer. rate() reads a session counter and a RATING_STATUS string from
 * Preferences. It shows the dialog only on odd session counts and stops for good once the status
 * is "done" or "cancelled". The dialog's handlers write that status and may open the store
 * listing. showAppRaterIfVideoRecorded starts this after at least one recorded video, then resets
 * the recording count.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.implementations.video.VideoFactory;
import com.pelteria.mobility.cariqlib.utils.Preferences;

/**
 * This class is responsible for showing app rating dialog
 */

public class AppRater {
    private static AppRater appRater;
    /**
     * Set by every rate() call, including calls that return without showing anything.
     */
    private boolean hasActivated = false;


    public static AppRater getAppRater() {

        if (appRater == null)
            appRater = new AppRater();

        return appRater;
    }

    public boolean isHasActivated() {
        return hasActivated;
    }

    public void rate(Context context, FragmentManager fragmentManager, String tag) {
        hasActivated = true;
        RatingDialog ratingDialog = new RatingDialog(context);
        // Worked example: stored count 1 with status "remind_me" becomes 2, which is saved, and no
        // dialog shows. The next call reads 2, reaches 3, shows the dialog and saves 3. Even
        // counts are stored only under "remind_me".
        int rateSessionCount = Preferences.getInteger("rating_session_count", 0);
        rateSessionCount++;
        String ratingStatus = Preferences.getString("RATING_STATUS");
        String log = "rate: rating status: " + ratingStatus + ", sessionCount: " + rateSessionCount;
        // Either final answer ends prompting: nothing is saved and no dialog is shown.
        if ("cancelled".equalsIgnoreCase(ratingStatus))
            return;
        if ("done".equalsIgnoreCase(ratingStatus))
            return;
        if ("remind_me".equalsIgnoreCase(ratingStatus)) {
            if (rateSessionCount % 2 == 0) {
                //remember the session count on alternate sessions while reminding
                Preferences.saveInteger("rating_session_count", rateSessionCount);
            }
        }

        // The dialog is built fresh on every call, before the status checks.
        if (rateSessionCount % 2 != 0 && !ratingDialog.isAdded()) {
            ratingDialog.show(fragmentManager, tag);
            Preferences.saveInteger("rating_session_count", rateSessionCount);
        }
    }

    public static void showAppRaterIfVideoRecorded(Activity activity) {
        int count = VideoFactory.getInstance().getVideoRecordingCount();
        String log = "showAppRaterIfVideoRecorded: count: " + count;

        //if any video was recorded show rater component
        if (count > 0) {
            getAppRater().rate(activity, activity.getFragmentManager(), "RATE_ME");
            // Cleared only after a prompt attempt, so recordings keep adding up until then, even
            // though the status may still suppress the dialog.
            VideoFactory.getInstance().clearVideoRecordingCount();
        }
    }

    public static class RatingDialog extends DialogFragment {
        private Context context;
        @BindView(R.id.rbPlayStore)
        RatingBar rbPlayStore;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubtitle)
        TextView tvSubtitle;
        private Unbinder unbinder;

        /**
         * The empty constructor lets the framework recreate the fragment. In that case context is
         * unset and onCreate falls back to the host activity.
         */
        public RatingDialog() {
        }

        @SuppressLint("ValidFragment")
        public RatingDialog(Context context) {
            this();
            this.context = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, R.style.Dialog);
            // Back presses and outside taps can't close it, so it closes only through the handlers
            // below that call dismiss().
            setCancelable(false);
            if (context == null)
                context = getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.component_rating_dialog, container, false);
            unbinder = ButterKnife.bind(this, view);

            // The title is the rating_title string, a space, the app's label and a question mark.
            tvTitle.setText(getResources().getString(R.string.rating_title) + " " + context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() + "?");
            tvSubtitle.setText(getResources().getString(R.string.rating_content));
            // Any rating change, from the user or not, opens the store. This listener saves no
            // status and does not dismiss.
            rbPlayStore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    openAppStore();
                }
            });
            return view;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound fields and click listeners; unbinding a second time would throw.
            unbinder.unbind();
        }

        @OnClick(R.id.btnPositive)
        public void onPositiveClick() {
            Preferences.saveString("RATING_STATUS", "done");
            openAppStore();
            dismiss();
        }


        @OnClick(R.id.rbPlayStore)
        public void onRatingBarClick() {
            Preferences.saveString("RATING_STATUS", "done");
            openAppStore();
            dismiss();
        }

        @OnClick(R.id.btnRemind)
        public void onRemindMeClick() {
            // Later rate() calls then prompt on alternate sessions, as traced in rate().
            Preferences.saveString("RATING_STATUS", "remind_me");
            dismiss();

        }

        @OnClick(R.id.btnNegative)
        public void onNegativeClick() {
            dismiss();
            Preferences.saveString("RATING_STATUS", "cancelled");
        }

        /**
         * Logs a RATE_ME_CLICKED event with an empty bundle. It then opens store_link_app with the
         * package name appended. If no app handles that link, it retries with store_link_web plus
         * the package name.
         */
        public void openAppStore() {
            final String appPackageName = context.getPackageName();
            Bundle bundle = new Bundle();
            FirebaseEventManager.logFirebaseEvent(context, FirebaseEvents.RATE_ME_CLICKED.name(), bundle);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_link_app) + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_link_web) + appPackageName)));
            }
        }
    }
}
