package com.gpw.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gpw.takephoto.model.CropOptions;
import com.gpw.takephoto.model.TResult;

/** Stand-in for TakePhoto's TakePhoto (photo pick and capture library): what the app asks of it. */
public interface TakePhoto {

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
