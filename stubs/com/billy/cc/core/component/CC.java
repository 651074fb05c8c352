// Stand-in for CC (com.billy.android:cc): routes a call to the registered IComponent whose getName() matches.
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps registered components by name and routes each built call to the one whose getName()
 * matches; a call waits in the pending map under its call id until sendCCResult removes it and
 * posts the result to its callback on the main thread.
 */
public class CC {
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> PENDING = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();
    private static Context appContext;

    private final String componentName;
    private final String actionName;
    private final Map<String, Object> params;
    private final String callId;
    private IComponentCallback callback;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        params = builder.params;
        callId = componentName + ":" + IDS.incrementAndGet();
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static void registerComponent(IComponent... components) {
        for (IComponent component : components) {
            COMPONENTS.put(component.getName(), component);
        }
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Answers a pending call; a call id that is not pending (already answered) is ignored. */
    public static void sendCCResult(String callId, final CCResult result) {
        final CC cc = callId == null ? null : PENDING.remove(callId);
        if (cc == null || cc.callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cc.callback.onResult(cc, result);
            }
        });
    }

    /** Calls the component after the current main-thread work, and answers on the main thread. */
    public void callAsyncCallbackOnMainThread(IComponentCallback callback) {
        this.callback = callback;
        PENDING.put(callId, this);
        // This stub runs the component's onCall on the main thread, unlike CC, which by default
        // runs an async call's component off the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IComponent component = COMPONENTS.get(componentName);
                if (component == null) {
                    sendCCResult(callId, CCResult.error("no component named " + componentName));
                } else if (!component.onCall(CC.this)) {
                    sendCCResult(callId, CCResult.error("component " + componentName
                            + " sent no result for action " + actionName));
                }
            }
        });
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    public Context getContext() {
        return appContext;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private final Map<String, Object> params = new HashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params.clear();
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
