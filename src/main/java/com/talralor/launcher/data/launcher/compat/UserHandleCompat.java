package com.talralor.launcher.data.launcher.compat;

import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

/**
 * The user (profile) an app belongs to.
 */
public class UserHandleCompat {

    private final UserHandle user;

    private UserHandleCompat(UserHandle user) {
        this.user = user;
    }

    /** The current user; before API 17 there are no users and the handle holds null. */
    public static UserHandleCompat myUserHandle() {
        // JELLY_BEAN_MR1 is API 17. Each call makes a new wrapper.
        return new UserHandleCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? Process.myUserHandle() : null);
    }
}
