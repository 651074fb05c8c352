// Replaces the served data binding 1.3.1 BaseObservable (same members) to add setLifecycleOwner, which the 3.x-style bindings override and call on ViewDataBinding; no smaller change reaches ViewDataBinding's super class.
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.Nullable;

/**
 * An Observable that keeps its property callbacks and tells them of changes.
 */
public class BaseObservable implements Observable {
    private transient PropertyChangeRegistry mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    public void notifyChange() {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    /**
     * The lifecycle a binding's views follow. The 1.3.1 runtime binds no LiveData and runs pending
     * bindings on its own frame callback, so there is nothing to tie to the owner: the bindings
     * only hand it on to the bindings they include.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    }
}
