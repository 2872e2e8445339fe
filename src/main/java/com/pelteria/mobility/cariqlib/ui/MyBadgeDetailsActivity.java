/*
 * Shows a single badge's icon, name and description from the RewardResponseModel that the badge
 * list screen passes in its launching Intent under the "BADGE" key. onCreate binds the views
 * through ButterKnife and briefly shows the progress bar. It then fills the views from the reward
 * definition and switches to the content container, all on the main thread with no wait in
 * between. Tapping the name shows an alert with the details description, but only while
 * detailsResponseModel holds a value.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BadgeDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.BadgeServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.BadgeInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.squareup.picasso.Picasso;

import tr.xip.errorview.ErrorView;

public class MyBadgeDetailsActivity extends BaseActivity {

    @BindView(R2.id.ivBadgeDetailIcon)
    ImageView ivBadgeIcon;

    @BindView(R2.id.tvBadgeDetailName)
    TextView tvBadgeName;

    @BindView(R2.id.tvBadgeDetailDescription)
    TextView tvBadgeDescription;

    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R2.id.evError)
    ErrorView evError;

    @BindView(R2.id.activity_my_badge_details)
    LinearLayout llBadgeDetails;

    /**
     * Source of the alert text in onNameClicked; while it is null, a tap on the name does nothing.
     */
    private BadgeDetailsResponseModel detailsResponseModel;

    @Override
    protected void onBackPressedActivity() {

    }

    @OnClick(R2.id.tvBadgeDetailName)
    public void onNameClicked() {
        // This guard keeps the alert from reading a description off a null model.
        if (detailsResponseModel != null) {
            showAlert("How is it calculated?", detailsResponseModel.getDescription());
        }
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my_badge_details);
        ButterKnife.bind(this);
        // The extra is required: if it is missing, the cast yields null and the
        // getRewardDefinitionJSON call below throws NullPointerException.
        RewardResponseModel rewardResponseModel = (RewardResponseModel) getIntent().getSerializableExtra("BADGE");
        setViewVisibility(View.INVISIBLE,View.VISIBLE,View.INVISIBLE);
        BadgeInterface badgeInterface = new BadgeServiceImpl();
        String basicAuth = Utils.getAuthHeader();
        RewardDefinitionJSON rewardDefinitionJSON = rewardResponseModel.getRewardDefinitionJSON();
        // Picasso loads the image asynchronously, so the icon can appear after the content
        // container is already visible.
        Picasso.with(this).load(rewardDefinitionJSON.getImageUrl()).into(ivBadgeIcon);
        tvBadgeName.setText(rewardDefinitionJSON.getName());
        tvBadgeDescription.setText(rewardDefinitionJSON.getDescription());
        // The content is filled by this point, so the container replaces the spinner right away.
        setViewVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }


    @Override
    protected String getScreenName() {
        return "ACHIEVEMENTS";
    }

    /**
     * The arguments are visibility constants for the content container, the progress bar and the
     * error view, in that order.
     */
    private void setViewVisibility(int llBadgesDetails, int pbLoading, int evError) {
        this.llBadgeDetails.setVisibility(llBadgesDetails);
        this.pbLoading.setVisibility(pbLoading);
        this.evError.setVisibility(evError);
    }
}
