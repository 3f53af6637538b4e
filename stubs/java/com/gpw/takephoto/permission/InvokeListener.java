package com.gpw.takephoto.permission;

import com.gpw.takephoto.model.InvokeParam;

/** Stand-in for TakePhoto's InvokeListener (photo library): asked before a pick or capture runs. */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
