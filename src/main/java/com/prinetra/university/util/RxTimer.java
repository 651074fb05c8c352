package com.prinetra.university.util;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * A countdown timer built on an interval stream. Each emission passes the
 * remaining count to the user specified onTick callback.
 * The internal subscription can be disposed to stop the timer.
 * <p>
 * Use the {@link #builder()} method to create an instance of this class.
 */
public final class RxTimer {

    /**
     * With the builder defaults (count 60, interval 1, seconds), the timer emits 60, 59, … 0.
     */
    private final long count;
    private final long interval;
    private final long initialDelay;
    private final TimeUnit timeUnit;

    private final Consumer<Long> onTick;
    private final Action onComplete;
    private final Consumer<Throwable> onError;

    private volatile long elapsed = 0L;

    /**
     * Sum of the last tick value reached before each pause. Every resumed stream starts its tick
     * at 0 again, so this keeps a running total across repeated pauses.
     */
    private long pausedDuration = 0L;
    private boolean paused = false;
    /**
     * Set only by the stream built in start(). pause() does nothing until this is set.
     */
    private boolean subscribed = false;
    private Disposable subscription;

    /**
     * Create an instance of this wrapper using the {@link #builder()} method.
     */
    private RxTimer(Builder b) {
        count = b.count;
        interval = b.interval;
        initialDelay = b.initialDelay;
        timeUnit = b.timeUnit;
        onComplete = b.onComplete;
        onTick = b.onTick;
        onError = b.onError;
    }


    /**
     * Is the timer paused? Timers get paused on {@link #pause()}
     * and are resumed back using {@link #resume()}.
     *
     * @return {@code true} if the timer is paused.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Terminate the running timer and start it afresh.
     *
     * @return an instance of this class.
     * @see #start()
     */
    public RxTimer restart() {
        // If the timer was paused, dispose() also resets it. start() therefore sees paused ==
        // false and does not call restart() again.
        dispose();
        return start();
    }

    /**
     * Start the timer if it is not already running.
     * <p>
     * A paused timer is started all over again.
     *
     * @return an instance of this class.
     * @see #restart()
     */
    public RxTimer start() {
        //a paused timer is restarted from the beginning
        if (paused) return restart();
        if (subscription == null || subscription.isDisposed()) {
            subscription = Observable.interval(initialDelay, interval, timeUnit)
                    .subscribeOn(Schedulers.computation())
                    .take(count + 1) //ticks start at 0, so count + 1 items count down from count to 0
                    .map(new Function<Long, Long>() {
                        @Override public Long apply(Long tick) throws Exception {
                            // Saved so that pause() knows how far the countdown got.
                            elapsed = tick;
                            return count - tick;
                        }
                    })
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override public void accept(Disposable disposable) throws Exception {
                            subscribed = true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                              @Override public void accept(Long aLong) throws Exception {
                                  if (onTick != null) onTick.accept(aLong);
                              }
                          },

                            new Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable)
                                        throws Exception {
                                    if (onError != null) onError.accept(throwable);
                                }
                            },

                            new Action() {
                                @Override public void run() throws Exception {
                                    if (onComplete != null) onComplete.run();
                                }
                            }
                    );
        }
        return this;
    }

    /**
     * Dispose the current subscription and reset the state of a paused timer.
     * <p>
     * Subsequent calls to {@link #start()} will start afresh.
     */
    public void dispose() {
        // Disposing a paused timer throws away its saved progress, so the next start() counts from
        // the full count.
        if (subscription != null) subscription.dispose();
        if (paused) reset();
    }

    /**
     * Pause the running timer.
     * <p>
     * Only takes effect once the timer has been subscribed. The elapsed ticks
     * are remembered so that {@link #resume()} continues the countdown.
     */
    public void pause() {
        // The flag is set after dispose(). Setting it first would make dispose() call reset() and
        // lose elapsed and pausedDuration.
        if (!paused && subscribed) {
            dispose();
            paused = true;
            pausedDuration += elapsed;
        }
    }

    /**
     * Resume the paused timer.
     * <p>
     * The timer resumes from when it was paused.
     */
    public void resume() {
        if (!paused) return;

        paused = false;

        // Example: count 60, paused when tick 10 has been reached, so pausedDuration is 10. The
        // resumed stream takes 61 − 10 = 51 ticks and emits 50 down to 0.
        if (subscription == null || subscription.isDisposed()) {
            subscription = Observable.interval(initialDelay, interval, timeUnit)
                    .subscribeOn(Schedulers.computation())
                    .take((count + 1) - pausedDuration)
                    .map(new Function<Long, Long>() {
                        @Override public Long apply(Long tick) throws Exception {
                            elapsed = tick;
                            return (count - tick) - pausedDuration;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                              @Override public void accept(Long aLong) throws Exception {
                                  if (onTick != null) onTick.accept(aLong);
                              }
                          },

                            new Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable)
                                        throws Exception {
                                    // Resets on error and on completion, so a later start() runs
                                    // the full count.
                                    reset();
                                    if (onError != null) onError.accept(throwable);
                                }
                            },

                            new Action() {
                                @Override public void run() throws Exception {
                                    reset();
                                    if (onComplete != null) onComplete.run();
                                }
                            }
                    );
        }
    }

    /**
     * Reset all the internal states to their initial values.
     */
    public void reset() {
        paused = false;
        pausedDuration = 0L;
        elapsed = 0L;
        subscribed = false;
    }

    /**
     * Create a Builder to build an instance of this class.
     *
     * @return an instance of {@link Builder}.
     */
    public static Builder builder() {return new Builder();}

    /**
     * Builds an instance of {@link RxTimer}.
     * <p>
     * You can specify the number of ticks by setting the
     * {@link #count} and the {@link #interval} between
     * these emissions with the {@link #timeUnit}.
     * <p>
     * Before the first emission kicks in, an initial delay can be configured
     * using {@link #initialDelay}. The time unit defaults to {@link TimeUnit#SECONDS}.
     */
    public final static class Builder {

        private long count;
        private long interval;
        private long initialDelay;
        private TimeUnit timeUnit;

        private Action onComplete;
        private Consumer<Throwable> onError;
        private Consumer<Long> onTick;

        /**
         * Defaults are 60 ticks, 1 unit apart, no initial delay, in seconds. The setters take int
         * and widen it to long.
         */
        Builder() {
            count = 60L;
            interval = 1L;
            initialDelay = 0L;
            timeUnit = TimeUnit.SECONDS;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setOnComplete(Action onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Builder setOnTick(Consumer<Long> onTick) {
            this.onTick = onTick;
            return this;
        }

        public Builder setOnError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public RxTimer build() {
            return new RxTimer(this);
        }
    }
}
