package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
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

/**
 * Odometer page that takes a photo with the camera app. The picture is saved as a JPEG in the
 * app's pictures folder and its path goes to the host through
 * {@link OnPictureFoundInterface#onPicture(String)}.
 */
public class OdometerCameraFragment extends BaseFragmentv4 {

    private static final int REQUEST_CAPTURE = 201;

    private ImageView ivOdometerPicture;

    @Override
    protected int getContentView() {
        return R.layout.fragment_odometer_picture;
    }

    @Override
    protected void onCreateView(View view) {
        ivOdometerPicture = (ImageView) view.findViewById(R.id.ivOdometerPicture);
        ((TextView) view.findViewById(R.id.tvOdometerHint)).setText(R.string.odometer_capture_hint);
        Button btnOdometerPicture = (Button) view.findViewById(R.id.btnOdometerPicture);
        btnOdometerPicture.setText(R.string.odometer_capture);
        btnOdometerPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    private void capture() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            CustomMessage.showMessage(getActivity(), getString(R.string.no_camera_app));
        }
    }

    /**
     * Without an output file the camera app returns the picture itself in the "data" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap picture = (Bitmap) data.getExtras().get("data");
        if (picture == null) {
            return;
        }
        try {
            File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getActivity().getCacheDir();
            }
            File file = new File(dir, "odometer_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            ivOdometerPicture.setImageBitmap(picture);
            ((OnPictureFoundInterface) getActivity()).onPicture(file.getAbsolutePath());
        } catch (Exception e) {
            LogUtility.NoteLog(e);
            CustomMessage.showMessage(getActivity(), getString(R.string.odometer_picture_failed));
        }
    }
}
