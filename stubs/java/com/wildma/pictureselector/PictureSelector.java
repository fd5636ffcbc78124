// Small working replacement for com.wildma.pictureselector.PictureSelector (not served by any registry): starts PictureSelectActivity
// for a result; the picked image's file path comes back in the extra PICTURE_PATH.
package com.wildma.pictureselector;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class PictureSelector {
    public static final String PICTURE_PATH = "image_Path";

    private final Fragment mFragment;
    private final int mRequestCode;

    private PictureSelector(Fragment fragment, int requestCode) {
        mFragment = fragment;
        mRequestCode = requestCode;
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(fragment, requestCode);
    }

    // Cropping is not offered here; the caller turns it off.
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        mFragment.startActivityForResult(new Intent(mFragment.getActivity(), PictureSelectActivity.class), mRequestCode);
    }
}
