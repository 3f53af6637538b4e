package com.gpw.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.gpw.takephoto.model.CropOptions;
import com.gpw.takephoto.model.TImage;
import com.gpw.takephoto.model.TResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for TakePhoto's TakePhotoImpl (photo pick and capture library). Picks through Android's
 * ACTION_GET_CONTENT and captures through MediaStore.ACTION_IMAGE_CAPTURE; the crop options are kept but no crop
 * is made. A picked content Uri is copied into a file (the caller's output file, or the cache for several).
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_DOCUMENTS = 1001;
    private static final int PICK_MULTIPLE = 1002;
    private static final int CAPTURE = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            limit = savedInstanceState.getInt("limit");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putInt("limit", limit);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        this.limit = limit;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, PICK_MULTIPLE);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_DOCUMENTS);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_DOCUMENTS && requestCode != PICK_MULTIPLE && requestCode != CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == CAPTURE) {
                images.add(new TImage(toFile(outPutUri, null).getPath()));
            } else if (requestCode == PICK_DOCUMENTS) {
                images.add(new TImage(toFile(data.getData(), new File(outPutUri.getPath())).getPath()));
            } else {
                ClipData clip = data.getClipData();
                int count = clip != null ? clip.getItemCount() : 1;
                // The system picker takes no count, so the limit here only drops any Uris past it
                // after the user has chosen. TakePhoto instead opens its own album screen, which
                // stops the choice at the limit.
                for (int i = 0; i < count && i < limit; i++) {
                    Uri uri = clip != null ? clip.getItemAt(i).getUri() : data.getData();
                    File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    images.add(new TImage(toFile(uri, file).getPath()));
                }
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(images), e.toString());
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    /** The file a Uri names, or for a content Uri the target it is copied into. */
    private File toFile(Uri uri, File target) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            return file;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return target;
    }
}
