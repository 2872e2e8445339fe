package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.uiinterface.OnPictureFoundInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Odometer page that picks an existing picture. The chosen content is copied to a file in the
 * app's cache, whose path goes to the host through {@link OnPictureFoundInterface#onPicture(String)}.
 */
public class OdometerFileUploadFragment extends BaseFragmentv4 {

    private static final int REQUEST_PICK = 202;

    private ImageView ivOdometerPicture;

    @Override
    protected int getContentView() {
        return R.layout.fragment_odometer_picture;
    }

    @Override
    protected void onCreateView(View view) {
        ivOdometerPicture = (ImageView) view.findViewById(R.id.ivOdometerPicture);
        ((TextView) view.findViewById(R.id.tvOdometerHint)).setText(R.string.odometer_pick_hint);
        Button btnOdometerPicture = (Button) view.findViewById(R.id.btnOdometerPicture);
        btnOdometerPicture.setText(R.string.odometer_pick);
        btnOdometerPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.odometer_pick)), REQUEST_PICK);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            File file = new File(getActivity().getCacheDir(), "odometer_" + System.currentTimeMillis() + ".jpg");
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            ivOdometerPicture.setImageURI(Uri.fromFile(file));
            ((OnPictureFoundInterface) getActivity()).onPicture(file.getAbsolutePath());
        } catch (Exception e) {
            LogUtility.NoteLog(e);
            CustomMessage.showMessage(getActivity(), getString(R.string.odometer_picture_failed));
        }
    }
}
