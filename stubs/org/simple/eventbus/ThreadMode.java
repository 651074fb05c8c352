// Stand-in for AndroidEventBus's ThreadMode (org.simple:androideventbus): the thread a subscriber runs on.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
