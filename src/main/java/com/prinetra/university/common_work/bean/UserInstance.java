package com.prinetra.university.common_work.bean;

import com.prinetra.university.bean.User;
import com.prinetra.university.mine.bean.UserProfile;

/**
 * The signed-in user, kept for the life of the process.
 */
public class UserInstance {
    private static final UserInstance INSTANCE = new UserInstance();

    private User user;
    private UserProfile profile;

    public static UserInstance getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public boolean hasProfile() {
        return profile != null;
    }

    public void logout() {
        user = null;
        profile = null;
    }
}
