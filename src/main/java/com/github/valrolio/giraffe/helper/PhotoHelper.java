/*
 * Runs a photo flow across activity results. takePhoto or choosePhoto starts an external activity,
 * and onActivityResult receives its result. picked then either launches the crop screen or goes
 * straight to save, and save writes the final JPEG and calls done; any exception thrown on the way
 * goes to error instead. The camera and crop paths live in fields between these calls, so they are
 * written to the Bundle and read back by the constructors to survive recreation. Settings are read
 * when a result arrives, not when the flow starts.
 */
package com.github.valrolio.giraffe.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.galrario.struts.util.ImageUtil;
import com.ixsatro.chatball.view.cropimage.CropImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes or picks a photo, optionally crops it (CropImageActivity), rotates it by its EXIF
 * orientation, saves it as JPEG within maxFileSizeKB and hands the file to the callback. The host
 * forwards onActivityResult and onSaveInstanceState; only this helper's own request codes are
 * handled.
 */
public class PhotoHelper {
    /**
     * onActivityResult ignores every other request code, so these codes must not clash with the
     * host's own.
     */
    private static final int REQUEST_TAKE = 2101;
    private static final int REQUEST_CHOOSE = 2102;
    private static final int REQUEST_CROP = 2103;
    /**
     * Bundle keys under which the pending camera and crop paths are saved.
     */
    private static final String STATE_CAMERA_FILE = "PhotoHelper.cameraFile";
    private static final String STATE_CROP_FILE = "PhotoHelper.cropFile";

    /**
     * Only one of these is set, by the chosen constructor, and a non-null fragment takes
     * precedence in getContext and start.
     */
    private Activity activity;
    private Fragment fragment;
    private boolean autoRotate;
    /**
     * Quality (0-100) for the first JPEG compression; save lowers it from this value when a size
     * limit is set.
     */
    private int quality = 100;
    private boolean cropping;
    /**
     * A value of 0 or below means no size limit; otherwise it is the target size in KB, where 1 KB
     * is 1024 bytes.
     */
    private int maxFileSizeKB;
    private CallBack callback;
    /**
     * Output path handed to the camera; it stays null until takePhoto runs or saved state restores
     * it.
     */
    private String cameraFile;
    /**
     * Path the crop screen is told to write to, which is read back when REQUEST_CROP returns.
     */
    private String cropFile;

    public interface CallBack {
        void done(File imageFile);

        void error(Exception e);
    }

    public PhotoHelper(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        restore(savedInstanceState);
    }

    public PhotoHelper(Fragment fragment, Bundle savedInstanceState) {
        this.fragment = fragment;
        restore(savedInstanceState);
    }

    /**
     * A null bundle on a fresh start leaves both paths null.
     */
    private void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraFile = savedInstanceState.getString(STATE_CAMERA_FILE);
            cropFile = savedInstanceState.getString(STATE_CROP_FILE);
        }
    }

    public PhotoHelper autoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        return this;
    }

    public PhotoHelper quality(int quality) {
        this.quality = quality;
        return this;
    }

    public PhotoHelper cropping(boolean cropping) {
        this.cropping = cropping;
        return this;
    }

    public PhotoHelper maxFileSizeKB(int maxFileSizeKB) {
        this.maxFileSizeKB = maxFileSizeKB;
        return this;
    }

    public PhotoHelper callback(CallBack callback) {
        this.callback = callback;
        return this;
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_CHOOSE);
    }

    public void takePhoto() {
        // The path is stored before launching because the REQUEST_TAKE branch ignores the returned
        // data and reads this file instead.
        cameraFile = newFile("camera").getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFile)));
        start(intent, REQUEST_TAKE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes return quietly, without calling the callback.
        if (resultCode != Activity.RESULT_OK
                || (requestCode != REQUEST_TAKE && requestCode != REQUEST_CHOOSE && requestCode != REQUEST_CROP)) {
            return;
        }
        try {
            if (requestCode == REQUEST_TAKE) {
                // If cameraFile is null here, new File throws, and the exception goes to error.
                picked(new File(cameraFile));
            } else if (requestCode == REQUEST_CHOOSE) {
                // A picked image arrives as a content URI, so it is first copied into a cache file
                // to give save and the crop screen a real path.
                File file = newFile("pick");
                copy(getContext().getContentResolver().openInputStream(data.getData()), file);
                picked(file);
            } else {
                save(new File(cropFile));
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.error(e);
            }
        }
    }

    /**
     * Call this from the host's onSaveInstanceState so a pending camera or crop result can still
     * find its file after recreation.
     */
    public void onSaveInstanceState(Bundle out) {
        out.putString(STATE_CAMERA_FILE, cameraFile);
        out.putString(STATE_CROP_FILE, cropFile);
    }

    /**
     * Decodes at full size, while the overload below downsamples by a power of two so that neither
     * side exceeds maxSizePx.
     */
    public static Bitmap getBitmap(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    public static Bitmap getBitmap(File file, int maxSizePx) {
        return ImageUtil.getSizedBitmap(maxSizePx, maxSizePx, file.getPath());
    }

    private void picked(File file) throws IOException {
        if (cropping) {
            // Each pick gets a fresh crop path. The crop screen reads the input path and writes
            // here, and onActivityResult then saves from cropFile.
            cropFile = newFile("crop").getPath();
            Intent intent = new Intent(getContext(), CropImageActivity.class);
            intent.putExtra(CropImageActivity.INPUT_IMAGE_PATH, file.getPath());
            intent.putExtra(CropImageActivity.OUT_IMAGE_PATH, cropFile);
            start(intent, REQUEST_CROP);
        } else {
            save(file);
        }
    }

    /**
     * Rotates if asked, then lowers the JPEG quality in steps of 10 until the file fits.
     */
    private void save(File source) throws IOException {
        // Decodes the whole image at full resolution; a null result, as for a file that is not an
        // image, becomes an IOException.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new IOException("图片读取失败");
        }
        if (autoRotate) {
            int degree = 0;
            // A missing tag counts as normal, and any orientation other than the three plain
            // rotations leaves degree at 0 and the bitmap unrotated.
            int orientation = new ExifInterface(source.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // A 90 or 270 degree turn swaps the sides, so 4000x3000 becomes 3000x4000; the
                // filter flag smooths the rotated pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int q = quality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, bos);
        // Each pass recompresses the same bitmap at a quality 10 lower. With quality 100 and a 200
        // KB limit, sizes of 350, 260 and 190 KB stop at quality 80. The loop ends once quality is
        // 10 or less, so the file can stay above the limit, and a limit of 0 skips the loop
        // entirely.
        while (maxFileSizeKB > 0 && bos.size() > maxFileSizeKB * 1024 && q > 10) {
            q -= 10;
            // reset makes each attempt's bytes replace the previous attempt's rather than append
            // to them.
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, bos);
        }
        // The output is always a new file; the source file is left where it is.
        File out = newFile("photo");
        OutputStream os = new FileOutputStream(out);
        try {
            bos.writeTo(os);
        } finally {
            os.close();
        }
        if (callback != null) {
            callback.done(out);
        }
    }

    /**
     * Closes both streams, and closes the input even when the output file cannot be opened.
     */
    private static void copy(InputStream in, File file) throws IOException {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private Context getContext() {
        // A detached fragment yields null here, which makes the caller's next use of the context
        // throw.
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * In the external cache, where the camera app can write, else the internal one.
     */
    private File newFile(String prefix) {
        // Names are the prefix, then System.currentTimeMillis(), then .jpg, and nothing in this
        // class deletes these files.
        File dir = getContext().getExternalCacheDir();
        return new File(dir != null ? dir : getContext().getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The result reaches the fragment's or activity's onActivityResult, which has to forward it to
     * this helper.
     */
    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
