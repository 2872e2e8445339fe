package com.pelteria.mobility.cariqlib.camerautility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for screens that take a photo with the camera or pick one from the gallery. Either way the
 * subclass gets a local file path in onImagePathObtained, or a message in onImagePathError.
 * Camera photos go to the app's external Pictures/&lt;dirName&gt; folder and are handed to the camera
 * app through the FileProvider with authority &lt;package&gt;.fileprovider. Gallery images are copied
 * into the cache folder, since a content Uri is not a file.
 */
public abstract class CameraIntentHelperActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE_IMAGE = 2101;
    private static final int REQUEST_PICK_IMAGE = 2102;
    private static final long MAX_FILE_SIZE_BYTES = 1024 * 1024;
    private static final String STATE_PHOTO_PATH = "CameraIntentHelperActivity.photoPath";
    private static final String STATE_KEPT_PATH = "CameraIntentHelperActivity.keptPath";

    /**
     * Where the camera app writes the photo being taken; kept across recreation, because the
     * activity may be destroyed while the camera is open.
     */
    private String mPhotoPath;

    /**
     * The image the subclass keeps for upload, set by it in onImagePathObtained; "" until then.
     * Kept across recreation too.
     */
    protected String photoPath = "";

    public abstract void onImagePathObtained(String imagePath);

    public abstract void onImagePathError(String message);

    protected void captureImageFromCamera(String dirName) {
        try {
            File baseDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File dir = new File(baseDir != null ? baseDir : getFilesDir(), dirName);
            if (!dir.exists() && !dir.mkdirs()) {
                onImagePathError("Unable to create the folder for the photo");
                return;
            }
            File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
            mPhotoPath = photo.getAbsolutePath();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } catch (Exception e) {
            // No camera app, or no FileProvider configured for the folder.
            e.printStackTrace();
            mPhotoPath = null;
            onImagePathError("Unable to open the camera");
        }
    }

    protected void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select picture"), REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            onImagePathError("Unable to open the gallery");
        }
    }

    /**
     * True when the file is at most 1 MB.
     */
    protected boolean isValidFileSize(String filePath) {
        File file = new File(filePath);
        return file.exists() && file.length() <= MAX_FILE_SIZE_BYTES;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, mPhotoPath);
        outState.putString(STATE_KEPT_PATH, photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPhotoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
        photoPath = savedInstanceState.getString(STATE_KEPT_PATH, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            onCameraResult(resultCode);
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            onGalleryResult(resultCode, data);
        }
    }

    private void onCameraResult(int resultCode) {
        String takenPath = mPhotoPath;
        mPhotoPath = null;
        if (takenPath == null) {
            onImagePathError("Unable to find the photo");
            return;
        }
        File photo = new File(takenPath);
        if (resultCode != Activity.RESULT_OK) {
            // Cancelled: drop the empty file the camera was given.
            photo.delete();
            return;
        }
        if (photo.exists() && photo.length() > 0) {
            onImagePathObtained(photo.getAbsolutePath());
        } else {
            onImagePathError("Unable to find the photo");
        }
    }

    private void onGalleryResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null || data.getData() == null) {
            onImagePathError("Unable to read the selected image");
            return;
        }
        File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new FileNotFoundException(data.getData().toString());
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            copy.delete();
            onImagePathError("Unable to read the selected image");
            return;
        }
        onImagePathObtained(copy.getAbsolutePath());
    }
}
