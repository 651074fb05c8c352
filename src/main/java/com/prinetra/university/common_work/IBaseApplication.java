package com.prinetra.university.common_work;

import android.app.Application;

import com.billy.cc.core.component.CC;
import com.prinetra.university.component_consult.component.ConsultComponent;
import com.prinetra.university.component_form.route.FormComponent;
import com.prinetra.university.component_match.component.MatchComponent;
import com.prinetra.university.component_user.router.UserJsRouter;
import com.prinetra.university.component_univ.component.UnivComponent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.prinetra.baselibrary.utils.Utils;

/**
 * The application's base: it keeps the running instance and sets up the helpers that the screens
 * rest on (the library's context for preferences, toasts and sizes, and the image loader).
 */
public class IBaseApplication extends Application {

    private static IBaseApplication instance;

    /** Set while a screen has sent the user to pick a picture, so that its return is handled there. */
    public boolean handleActivityPicture;

    public static IBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        CC.init(this);
        CC.registerComponent(new UserJsRouter());
        CC.registerComponent(new UnivComponent());
        CC.registerComponent(new ConsultComponent());
        CC.registerComponent(new FormComponent());
        CC.registerComponent(new MatchComponent());
    }
}
