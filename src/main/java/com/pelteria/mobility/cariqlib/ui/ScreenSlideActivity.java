/*
 * Runs a three-page auto-scrolling tour. A ScreenSlidePagerAdapter supplies the pages, a circle
 * indicator follows the pager, and each page selection swaps the title and detail texts to that
 * page's strings. The pager is set to cycle and starts scrolling by itself at the end of onCreate,
 * and the buy button opens an external web page.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.autoscrollviewpager.AutoScrollViewPager;
import com.pelteria.mobility.cariqlib.customviews.viewpagerindicator.CirclePageIndicator;
import com.pelteria.mobility.cariqlib.listadapters.ScreenSlidePagerAdapter;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

/**Screen slide activity
 */
public class ScreenSlideActivity extends BaseActivity
{

  @BindView(R2.id.viewPager)
  AutoScrollViewPager mPager;
  @BindView(R2.id.viewPagerIndicator)
  CirclePageIndicator mIndicator;

  private ScreenSlidePagerAdapter mAdapter;
  @BindView(R2.id.tvTitle)
  TextView tvTitle;
  @BindView(R2.id.tvDetail)
  TextView tvDetail;

  @Override
  protected void onCreate() {
    setContentView(R.layout.activity_screen_slide);
    mActionBar.hide();

    mAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
    // The page count of 3 matches the three position branches below; a fourth page would keep the
    // texts of the page shown before it.
    mAdapter.setNumberOfPages(3);
    // With three pages, a limit of 2 keeps every page alive, so cycling never rebuilds a page.
    mPager.setOffscreenPageLimit(2);
    mPager.setAdapter(mAdapter);
    mIndicator.setViewPager(mPager);
    // The listener is set on the indicator after the indicator is attached to the pager. The texts
    // change only when a page is selected, so until then they stay as the layout sets them.
    mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Skips the update when the text views are null, as they are after the binding's unbind
        // has cleared them.
        if (tvTitle != null && tvDetail != null) {

          if (position == 0) {
            tvTitle.setText(getString(R.string.tour_1_title));
            tvDetail.setText(getString(R.string.tour_1));
          } else if (position == 1) {
            tvTitle.setText(getString(R.string.tour_2_title));
            tvDetail.setText(getString(R.string.tour_2));
          } else if (position == 2) {
            tvTitle.setText(getString(R.string.tour_3_title));
            tvDetail.setText(getString(R.string.tour_3));
          }


        }
      }
    });

    mPager.setCycle(true);
    mPager.setDirection(1);
    mPager.setAutoScrollDurationFactor(10d);
    // Auto-scroll starts last, after the adapter and listener are in place, so the first automatic
    // page change already updates the texts.
    mPager.startAutoScroll();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_screen_slide, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onBackPressedActivity() {
  }

  @Override
  protected void onResumeActivity() {
  }

  @OnClick(R2.id.btnBuy)
  public void getPelteRia() {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.vehicle-app.example"));
    startActivity(browserIntent);
  }

  @Override
  protected String getScreenName() {
    return getString(R.string.tour);
  }
}
