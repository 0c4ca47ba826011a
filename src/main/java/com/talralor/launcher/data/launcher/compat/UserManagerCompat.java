package com.talralor.launcher.data.launcher.compat;

import android.content.Context;
import android.os.UserManager;

/**
 * The platform's UserManager, for the users whose apps the launcher shows.
 */
public class UserManagerCompat {

    private final UserManager userManager;

    private UserManagerCompat(UserManager userManager) {
        this.userManager = userManager;
    }

    public static UserManagerCompat getInstance(Context context) {
        // Each call makes a new wrapper around the USER_SERVICE system service.
        return new UserManagerCompat((UserManager) context.getSystemService(Context.USER_SERVICE));
    }
}
