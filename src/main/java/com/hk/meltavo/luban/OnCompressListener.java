/*
 * Callback for a compression job: its start, the resulting file, or a failure.
 */
package com.hk.meltavo.luban;

import java.io.File;

//压缩监听
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
