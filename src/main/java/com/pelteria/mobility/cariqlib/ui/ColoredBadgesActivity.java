/*
 * Shows a grid of badges from a reward service. onCreate starts a two-stage chain:
 * EnlistBadgeDetail fetches reward definitions, and on success starts BadgesTask, which fetches
 * active badges and builds the grid adapter from both lists. Tapping an active badge fills one
 * reusable dialog with its name, description and an image loaded through Picasso. Once the bitmap
 * arrives it is written to a fixed file on external storage and sharing is enabled; sharing then
 * sends that file path with the description. Both tasks pass their results through activity fields
 * (rewardDefinitionJSONs, badges, mProgress) that later steps read.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.listadapters.BadgesGridAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.RewardServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.ui.helper.OnBadgeItemClickListener;
import com.pelteria.mobility.cariqlib.uiinterface.RewardInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class ColoredBadgesActivity extends BaseActivity implements OnBadgeItemClickListener {

    /**
     * These three views are filled and cleared by ColoredBadgesActivity_ViewBinding.
     */
    @BindView(R.id.gvBadges) protected GridView gvBadges;

    @BindView(R.id.evError) ErrorView errorView;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;

    private BadgesGridAdapter adapter;
    private Dialog dialog;
    private Button btShare;
    /**
     * mImagePath is set only in saveBitmapToSDCard, so the share action always refers to the most
     * recently saved badge image.
     */
    private String basicAuth, mImagePath;
    /**
     * Written on the background thread by BadgesTask and read in its post-execute step.
     */
    private List<RewardResponseModel> badges;
    private ProgressDialog mProgress;
    private List<RewardDefinitionJSON> rewardDefinitionJSONs;
    private RewardInterface rewardInterface;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_colored_badges);
        basicAuth = Utils.getAuthHeader();
        rewardInterface = new RewardServiceImpl();
        // The dialog is created before the click listener is attached, so the listener can always
        // use it.
        initDialog();
        gvBadges.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RewardResponseModel model = (RewardResponseModel) adapterView.getItemAtPosition(i);
                RewardDefinitionJSON rewardDefinition = model.getRewardDefinitionJSON();
                // Taps on badges whose definition is inactive are ignored.
                if (rewardDefinition.getActive()) showBadgeInformationInDialog(rewardDefinition);
            }
        });
        // Starts the fetch chain; the badge grid is filled only after both tasks have finished in
        // order.
        new EnlistBadgeDetail(basicAuth).execute();
    }

    /**
     * The dialog is built once here and refilled by showBadgeInformationInDialog on every tap.
     */
    private void initDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_badge_information);
    }

    private void showBadgeInformationInDialog(final RewardDefinitionJSON rewardDefinition) {

        String message = "showBadgeInformationInDialog: rewardResponseModel : " + rewardDefinition.toString();
        ((TextView)dialog.findViewById(R.id.tvBadgeTitle)).setText(rewardDefinition.getName());
        ((TextView)dialog.findViewById(R.id.tvBadgeDescription)).setText(rewardDefinition.getDescription());

        final ImageView ivBadgeIcon = (ImageView) dialog.findViewById(R.id.ivBadgeIcon);
        btShare = (Button) dialog.findViewById(R.id.btShare);
        btShare.setVisibility(View.GONE);
        // onPrepareLoad shows a placeholder and disables share. onBitmapLoaded shows the image and
        // saves it, and the save re-enables share. onBitmapFailed leaves share disabled.
        Target mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (ivBadgeIcon == null) return;
                ivBadgeIcon.setImageBitmap(bitmap);
                saveBitmapToSDCard(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                if (btShare == null) return;
                btShare.setEnabled(false);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                if ((ivBadgeIcon == null) || (btShare == null)) return;
                ivBadgeIcon.setImageResource(R.drawable.ic_action_gallery);
                btShare.setEnabled(false);
            }
        };

        // The load is asynchronous; Picasso calls the Target callbacks on the main thread.
        Picasso.with(this).load(rewardDefinition.getImageUrl()).into(mTarget);

        // Keep a strong reference to the target so it isn't garbage collected while loading
        ivBadgeIcon.setTag(mTarget);

        ((Button) dialog.findViewById(R.id.btClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The listener is replaced on every opening and captures the current rewardDefinition, so
        // the shared text matches the badge on screen.
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri = Uri.parse(mImagePath);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Hey! Checkout my new Badge!");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey! Checkout my new Badge!");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                String text = rewardDefinition.getDescription() + "\n " + rewardDefinition.getImageUrl();
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.setType("text/plain");
                // Gives the receiving app read access to the attached stream URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.trip_share_intent_title)));
            }
        });

        // The guard avoids calling show again while the dialog is already visible after an earlier
        // tap.
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Every badge is saved to the same file name, so each save replaces the previous image. A
     * failed mkdirs is not checked; it shows up as an exception from FileOutputStream, which is
     * caught and printed, and share stays disabled.
     */
    private void saveBitmapToSDCard(Bitmap bitmap) {
        String exStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File imageDir = new File(exStorageDirectory + "/Pelteria/cached_images");
        imageDir.mkdirs();
        File imageFile = new File(imageDir, "temp_badge_image.png");
        mImagePath = imageFile.getAbsolutePath();
        if (imageFile.exists()) {
            boolean isDeleted = imageFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // Share is enabled only when compress has returned without throwing, before the flush.
            btShare.setEnabled(true);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so the file handle is released even when compression
            // fails.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A dialog still open when the activity resumes is dismissed, so the screen comes back showing
     * the grid.
     */
    @Override
    protected void onResumeActivity() {
        if (dialog == null) return;
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * The arguments are View visibility constants for the grid, the progress bar and the error
     * view. The method returns without changes when pbLoading is null, which is its state after
     * unbind.
     */
    private void setViewVisibility(int gridView, int pbLoading, int errorView) {
        if (this.pbLoading == null) return;
        this.gvBadges.setVisibility(gridView);
        this.pbLoading.setVisibility(pbLoading);
        this.errorView.setVisibility(errorView);
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return "Achievements";
    }

    @Override
    public void onShareButtonClick(RewardResponseModel model) {
    }

    /**
     * The second stage: fetches the user's active badges and shows them alongside the definitions
     * passed in from EnlistBadgeDetail.
     */
    class BadgesTask extends PelteRiaAsyncTask {

        private String basicAuth;
        private List<RewardDefinitionJSON> list;

        public BadgesTask(String basicAuth, List<RewardDefinitionJSON> rewardDefinitions) {
            this.basicAuth = basicAuth;
            this.list = rewardDefinitions;
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // An indeterminate, non-cancelable progress dialog blocks the screen until
            // postExecuteBackgroundTask dismisses it.
            mProgress = ProgressDialog.show(ColoredBadgesActivity.this, "", getString(R.string.pd_loading), true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            // The result goes into the shared badges field instead of being returned; the returned
            // flag only marks success.
            badges = rewardInterface.getActiveBadges(basicAuth);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object res) throws Exception {
            if (mProgress != null) mProgress.dismiss();
            if ((Boolean) res) {
                // The grid is shown first and is replaced by the error view below if there are no
                // badges.
                setViewVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                adapter = new BadgesGridAdapter(badges, ColoredBadgesActivity.this, list);
                if (adapter != null) gvBadges.setAdapter(adapter);
                // A null or empty list, for example size 0, hides the grid and shows the error
                // view with a zero-badge message and no retry button.
                if (badges == null || badges.size() <= 0) {
                    errorView.setTitle("No badges earned for this period");
                    errorView.setSubtitle("Keep driving to earn badges");
                    errorView.showRetryButton(false);
                    errorView.setImage(R.drawable.bg_zero_generic);
                    setViewVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                }
            } else {
                setViewVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
            }
        }

        @Override
        protected String getTaskName() {
            return BadgesTask.class.getName();
        }
    }

    /**
     * The first stage: loads all reward definitions that BadgesTask later hands to the grid
     * adapter.
     */
    class EnlistBadgeDetail extends PelteRiaAsyncTask {
        private String basicAuth;

        public EnlistBadgeDetail(String basicAuth) {
            this.basicAuth = basicAuth;
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) throws Exception {

            // Stored in the activity field so postExecuteBackgroundTask can pass it to the next
            // task.
            rewardDefinitionJSONs = rewardInterface.enlistBadges(basicAuth);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object res) throws Exception {
            if ((Boolean) res) {
                // BadgesTask starts only here, so the badge fetch always runs after the
                // definitions have arrived.
                new BadgesTask(basicAuth, rewardDefinitionJSONs).execute();
            } else {
                // On failure the chain stops after logging; the grid stays empty and no error view
                // is shown.
                Log.e("ColoredBadgesActivity", "postExecuteBackgroundTask: Problem while enlisting badges");
            }
        }

        @Override
        protected String getTaskName() {
            return EnlistBadgeDetail.class.getName();
        }
    }
}
