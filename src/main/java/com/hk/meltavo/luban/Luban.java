/*
 * Image compressor built with a fluent Builder. launch calls onStart on the calling thread, then
 * compresses on a new background thread and posts onSuccess or onError to the main looper. A file
 * at or below the size threshold is returned unchanged. A larger one is downsampled by a power of
 * two until its long side is under 2560 pixels, then written as a JPEG temp file at quality 60 in
 * the target folder.
 */
package com.hk.meltavo.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩: 小于 ignoreBy KB 的图片原样返回, 其余缩小并按 JPEG 压缩到目标文件夹,
 * 在子线程进行, 结果在主线程交给 OnCompressListener
 */
public class Luban {

    /**
     * The context argument is not used; each call returns a fresh Builder with default settings.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {

        private String mPath;
        /**
         * Threshold in KB; with the default 100, a file of up to 102400 bytes is returned as is.
         */
        private int mLeastCompressSize = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        public Builder load(File file) {
            mPath = file.getAbsolutePath();
            return this;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        /**
         * @param size 不压缩的大小上限, 单位 KB
         */
        public Builder ignoreBy(int size) {
            mLeastCompressSize = size;
            return this;
        }

        /**
         * 调用处也传入图片文件本身的路径, 此时存到它所在的文件夹
         */
        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * load, setTargetDir and setCompressListener must be called before this. mListener is used
         * at once, and the other two are read when compress runs.
         */
        public void launch() {
            // Bound to the main looper, so the callbacks run on the UI thread whichever thread
            // calls launch.
            final Handler handler = new Handler(Looper.getMainLooper());
            mListener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File file = compress();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onSuccess(file);
                            }
                        });
                    } catch (final IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }

        private File compress() throws IOException {
            File source = new File(mPath);
            // The 1024L makes the product a long, so a large KB threshold cannot overflow int. A
            // source that cannot be read has length 0 and is also returned unchanged.
            if (source.length() <= mLeastCompressSize * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the width and height, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, options);
            int inSampleSize = 1;
            // Doubles the sample size while half the current long side is still at least 1280. For
            // 4000x3000: 4000/2=2000 ≥ 1280 gives 2, then 4000/4=1000 stops, so it decodes at
            // about 2000x1500. For 2000x1500: 2000/2=1000 stops at once, so it stays at 1.
            while (Math.max(options.outWidth, options.outHeight) / (inSampleSize * 2) >= 1280) {
                inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
            // decodeFile returns null for data it cannot decode, and this becomes an IOException
            // and so an onError.
            if (bitmap == null) {
                throw new IOException("cannot decode " + mPath);
            }
            File dir = new File(mTargetDir);
            // isFile is true only for an existing regular file. A path that does not exist yet is
            // treated as a folder and created below.
            if (dir.isFile()) {
                dir = dir.getParentFile();
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // createTempFile adds a unique part after the timestamp prefix, so two images
            // compressed in the same millisecond do not overwrite each other.
            File target = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", dir);
            // try-with-resources closes the stream even when the compress check throws; a partly
            // written target file is left in place.
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                    throw new IOException("cannot write " + target);
                }
            }
            return target;
        }
    }
}
