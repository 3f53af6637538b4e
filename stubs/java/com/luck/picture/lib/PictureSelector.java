package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector v2's PictureSelector (photo picker). The camera is Android's ACTION_IMAGE_CAPTURE
 * with no output file, so it answers the picture as the "data" bitmap; obtainMultipleResult writes it to a JPEG
 * in the temp directory, and when compression was asked also a smaller JPEG beside it.
 */
public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Bitmap picture = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (picture != null) {
            try {
                String path = write(picture, 100);
                result.add(new LocalMedia(path, PictureSelectionModel.compress ? write(picture, 60) : null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static String write(Bitmap picture, int quality) throws IOException {
        File file = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file.getPath();
    }
}
