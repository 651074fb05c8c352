package android.databinding;

import android.view.View;

/**
 * The mapper that DataBindingUtil creates for itself. It hands every call on to the app's
 * mapping, android.databinding.k, which extends it and overrides all four methods.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion (AndroidManifest.xml), which ViewDataBinding reads. */
    static final int TARGET_MIN_SDK = 19;

    private static DataBinderMapper appMapper;

    public DataBinderMapper() {
    }

    private static synchronized DataBinderMapper app() {
        if (appMapper == null) {
            appMapper = new k();
        }
        return appMapper;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return app().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return app().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return app().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return app().convertBrIdToString(id);
    }
}
