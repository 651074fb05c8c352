// Stand-in for rxutil2's rxjava.task.RxAsyncTask (com.kyle.rxutil2): work on an IO thread, then its result on the UI thread.
package com.kyle.rxutil2.rxjava.task;

public abstract class RxAsyncTask<T, R> {
    private final T inData;

    public RxAsyncTask(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    public abstract R doInIOThread(T t);

    public abstract void doInUIThread(R r);
}
