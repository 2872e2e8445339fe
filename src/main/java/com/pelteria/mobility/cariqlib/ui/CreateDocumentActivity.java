package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DocumentInfo;
import com.pelteria.mobility.cariqlib.ui.fragments.CreateDocumentFragment;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Hosts CreateDocumentFragment, where a document type and its expiry date are added to the
 * wallet. The wallet closes itself when it opens this screen, so back reopens it with a fresh
 * list. A document tapped in the wallet arrives as a sticky DocumentInfo and names the screen.
 */
public class CreateDocumentActivity extends BaseActivity {

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.layout_base);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DOCUMENT_CREATE_PAGE_VIEWED.name(), new Bundle());
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(this, CreateDocumentFragment.class.getName());
            ft.replace(R.id.flContainer, fragment, "frg");
            ft.commit();
        }
    }

    public void onEventMainThread(DocumentInfo documentInfo) {
        // Consumed once, so the next visit starts blank.
        EventBus.getDefault().removeStickyEvent(documentInfo);
        if (mActionBar != null && documentInfo.getItsType() != null)
            mActionBar.setTitle(documentInfo.getItsType());
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
        startActivity(new Intent(mContext, DocumentWalletActivity.class));
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.add_document);
    }
}
