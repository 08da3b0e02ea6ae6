package com.obveren.radish.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.tumblr.remember.Remember;

/**
 * Base of the app's fragments: the signed-in user's token and short messages.
 */
public class BaseFragment extends Fragment {

    /**
     * The token of the signed-in user, "" when nobody is signed in.
     */
    public String getToken() {
        return Remember.getString("token_value", "");
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
