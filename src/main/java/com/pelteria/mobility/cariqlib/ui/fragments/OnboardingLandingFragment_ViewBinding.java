/*
 * Connects the onboarding landing fragment's subtext label and three buttons to its fields and
 * click handlers, and undoes that wiring later. The constructor finds each view inside the given
 * source view and stores each button view in its own field. Clicks go through debouncing listeners
 * to btnLinkBt, btnEnterSticker and btnSkip on the target. unbind may succeed only once; a second
 * call throws.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class OnboardingLandingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind call is detected.
   */
  private OnboardingLandingFragment target;

  /**
   * Kept only so unbind can remove the click listener from this button.
   */
  private View btnBtLinkView;

  private View btnEnterStickerView;

  private View btnSkipView;

  public OnboardingLandingFragment_ViewBinding(final OnboardingLandingFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail instead of returning null when the id is absent from source, so a
    // layout missing any of these views breaks at bind time.
    target.tvSubtext = Utils.findRequiredViewAsType(source, R.id.tvSubtext, "field 'tvSubtext'", PelteRiaTextView.class);
    view = Utils.findRequiredView(source, R.id.btnBtLink, "method 'btnLinkBt'");
    btnBtLinkView = view;
    // The debouncing listener keeps a rapid double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLinkBt();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnterSticker, "method 'btnEnterSticker'");
    btnEnterStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEnterSticker();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "method 'btnSkip'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSkip();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before touching the views means any later unbind call fails the check
    // above.
    this.target = null;

    target.tvSubtext = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // button views no longer keep it reachable.
    btnBtLinkView.setOnClickListener(null);
    btnBtLinkView = null;
    btnEnterStickerView.setOnClickListener(null);
    btnEnterStickerView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
