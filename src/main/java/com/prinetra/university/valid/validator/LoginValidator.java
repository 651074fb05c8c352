/*
 * Valid check for a logged-in user: check() reads the login state from the stored context, and
 * doValid() hands that context to UserUtils.checkLogin when it is an Activity.
 */
package com.prinetra.university.valid.validator;

import android.app.Activity;
import android.content.Context;

import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.Valid;

/**
 * Holds when the user is logged in; otherwise opens the login screen.
 */
public class LoginValidator implements Valid {

    private final Context context;

    public LoginValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return UserUtils.isLoggedIn(context);
    }

    @Override
    public void doValid() {
        // checkLogin takes an Activity, so from any other context doValid does nothing and the
        // condition stays unmet.
        if (context instanceof Activity) {
            UserUtils.checkLogin((Activity) context);
        }
    }
}
