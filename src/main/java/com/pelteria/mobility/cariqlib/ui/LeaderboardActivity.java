/*
 * Shows one leaderboard per tab in a view pager. onCreate() wires the toolbar, tabs and pager,
 * puts the screen in its loading state and requests the leaderboard list through a single API
 * object. The callback moves to the main thread and either fills the pager with one
 * LeaderboardFragment per returned definition or shows the error view. setVisibility() is the one
 * switch between the three screen states: loading, content and error.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardDefinitionJSON;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RewardResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.RewardServiceImpl;
import com.pelteria.mobility.cariqlib.ui.fragments.LeaderboardFragment;
import com.pelteria.mobility.cariqlib.ui.helper.ViewPagerAdapter;
import com.pelteria.mobility.cariqlib.uiinterface.RewardInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class LeaderboardActivity extends BaseActivity implements LeaderboardFragment.OnListFragmentInteractionListener {

  private Toolbar toolbar;
  private ViewPager viewPager;
  private RewardInterface rewardInterface;
  private String basicAuth;

  private TabLayout tabLayout;

  private ErrorView evError;
  private ProgressBar pbLoading;

  @Override
  protected String getScreenName() {
    return "LEADERBOARD";
  }

  @Override
  protected void onBackPressedActivity() {

  }

  @Override
  protected void onResumeActivity() {

  }

  @Override
  protected void onCreate() {
    setContentView(R.layout.activity_leaderboard);
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    setTitle("LEADERBOARD");
    // Shows the up arrow whose click onOptionsItemSelected() handles; getSupportActionBar()
    // depends on setSupportActionBar() above having run.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    basicAuth = Utils.getAuthHeader();
    viewPager = findViewById(R.id.viewpager);
    pbLoading=findViewById(R.id.pbLoading);
    evError=findViewById(R.id.evError);
    tabLayout = findViewById(R.id.tabs);
    // Linking now lets the tabs follow the pager's adapter, which is only set once the API
    // answers; each tab takes its title from the adapter.
    tabLayout.setupWithViewPager(viewPager);
    rewardInterface = new RewardServiceImpl();
    // Starts in the loading state: pager and error view hidden, progress bar shown.
    setVisibility(View.INVISIBLE,View.VISIBLE,View.INVISIBLE);
    executeAPI();
  }

  /**
   * Arguments are View visibility constants for, in order, the pager, the progress bar and the
   * error view; for example (VISIBLE, INVISIBLE, INVISIBLE) is the content state used after a
   * successful load.
   */
  public void setVisibility(int viewpagerVisibility,int progressbarVisibility,int errorViewVisibilty){
      viewPager.setVisibility(viewpagerVisibility);
      pbLoading.setVisibility(progressbarVisibility);
      evError.setVisibility(errorViewVisibilty);
  }

  private void executeAPI(){
    ArrayList<CarIQAPI> apis = new ArrayList<>();
    apis.add(enlistLeaderboard());
    PelteRiaBaseActivity.executeAPI(apis);
  }
  private CarIQAPI enlistLeaderboard()
  {
    APIDefinition apiDefinition = new APIDefinition(rewardInterface, "enlistLeaderboards", basicAuth);
    return new CarIQAPI(apiDefinition, new APICallback()
    {
      @Override
      public void onCall(final Object objResponse) {
        // The response is cast without a check, so the service must return a list of
        // RewardDefinitionJSON.
        final List<RewardDefinitionJSON> rewards = (List<RewardDefinitionJSON>) objResponse;
        // Views may only be changed on the main thread, so the update is posted there rather than
        // done inside the callback.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            try
            {
              updateUI(rewards);
            } catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        });
      }

      @Override
      public void onFailure(Exception exception) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The failure message is fixed and has no retry button, so nothing on this screen
            // calls executeAPI() again.
            evError.setSubtitle("Leaderboards could not be loaded.");
            evError.setTitle("Please try later");
            evError.setImage(R.drawable.bg_zero_generic);
            evError.showRetryButton(false);
            setVisibility(View.INVISIBLE,View.INVISIBLE,View.VISIBLE);
          }
        });
      }
    }, true, CacheStorage.getInstance());
  }

  private void updateUI(List<RewardDefinitionJSON> rewards){
    setupViewPager(viewPager,rewards);
  }

  private void setupViewPager(ViewPager viewPager,List<RewardDefinitionJSON> rewards) {
    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
    // A null list and an empty list both fall through to the empty-state branch.
    if (rewards != null && rewards.size() > 0)
    {
      // With exactly one leaderboard the tab strip is removed from layout (GONE); with two or
      // more, every definition gets a tab.
      if (rewards.size() == 1)
      {
        tabLayout.setVisibility(View.GONE);
      }
      Fragment fragment = null;
      for (RewardDefinitionJSON data : rewards)
      {
        fragment = LeaderboardFragment.newInstance(data);
        // The definition's type string becomes the tab title.
        adapter.addFragment(fragment, data.getType());
      }
      setVisibility(View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
      viewPager.setAdapter(adapter);
    }
   else{
      // No leaderboards: show the empty state
      evError.setSubtitle("Leaderboards are not available yet.");
      evError.setTitle("Please try later");
      evError.setImage(R.drawable.bg_zero_generic);
      evError.showRetryButton(false);
      setVisibility(View.INVISIBLE,View.INVISIBLE,View.VISIBLE);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The up arrow closes the activity; super still runs with the same item.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onListFragmentInteraction(RewardResponseModel item) {
    String message = "onListFragmentInteraction: item : "+item.toString();
  }
}
