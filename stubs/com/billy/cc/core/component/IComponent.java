// Stand-in for CC's IComponent (com.billy.android:cc): a component named by getName() that handles calls.
package com.billy.cc.core.component;

public interface IComponent {
    String getName();

    /** Returns true when the result is (or will be) sent through CC.sendCCResult. */
    boolean onCall(CC cc);
}
