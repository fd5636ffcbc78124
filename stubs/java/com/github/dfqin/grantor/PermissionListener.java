// Small working replacement for com.github.dfqin.grantor.PermissionListener (not served by any registry): the answer to a permission request.
package com.github.dfqin.grantor;

import androidx.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
