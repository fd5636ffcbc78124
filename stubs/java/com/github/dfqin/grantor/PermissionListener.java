// Small working replacement for com.github.dfqin.grantor.PermissionListener (the grantor 2.5 on Maven Central is built on the pre-AndroidX support library): the answer to a permission request.
package com.github.dfqin.grantor;

import androidx.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
