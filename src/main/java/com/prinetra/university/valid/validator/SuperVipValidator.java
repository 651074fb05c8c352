package com.prinetra.university.valid.validator;

import android.content.Context;
import android.content.Intent;

import com.prinetra.university.mine.superVip.activity.SuperVipActivity;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.Valid;

/**
 * Holds when the user's profile from the server marks a super VIP; otherwise opens the super VIP
 * purchase screen.
 */
public class SuperVipValidator implements Valid {

    private final Context context;

    public SuperVipValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return UserUtils.isSvip(context);
    }

    @Override
    public void doValid() {
        context.startActivity(new Intent(context, SuperVipActivity.class));
    }
}
