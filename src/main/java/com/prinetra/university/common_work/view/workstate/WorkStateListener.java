/*
 * Callbacks that WorkStateFragment forwards from its create, resume, pause and destroy events.
 */
package com.prinetra.university.common_work.view.workstate;

/**
 * 描述：frament状态监听
 */
public interface WorkStateListener {
    void onStateCreate();
    void onStateResume();
    void onStatePause();
    void onStateDestroy();
}
