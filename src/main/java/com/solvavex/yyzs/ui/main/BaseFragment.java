/*
 * Gives fragments two helpers: a short toast that is skipped while the fragment has no host
 * activity, and starting an activity from a class.
 */
package com.solvavex.yyzs.ui.main;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public void showToast(String msg){
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    public void startActivity(Class clz){
        startActivity(new Intent(getActivity(),clz));
    }
}
