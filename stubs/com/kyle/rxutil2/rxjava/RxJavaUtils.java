// Stand-in for rxutil2's rxjava.RxJavaUtils (com.kyle.rxutil2): runs an RxAsyncTask on RxJava's IO and main-thread schedulers.
package com.kyle.rxutil2.rxjava;

import com.kyle.rxutil2.rxjava.task.RxAsyncTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {

    public static <T, R> Disposable executeRxTask(final RxAsyncTask<T, R> task) {
        return Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final R result = task.doInIOThread(task.getInData());
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        task.doInUIThread(result);
                    }
                });
            }
        });
    }
}
