/*
 * Checks that SingleCall holds one pending action behind its conditions. Each doCall stops at the
 * first condition that fails, asks for it through doValid, and returns WAITING; once all
 * conditions hold, it runs the action once and returns SUCCESS. A later doCall with nothing
 * pending returns NONE. getInstance keeps this state between calls, and a new addAction replaces
 * the pending action along with its conditions.
 */
package com.prinetra.university.valid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SingleCallTest {

    /**
     * Shared by every Valid and action made in a test, so the order of the asks and runs can be
     * compared as one string.
     */
    private final StringBuilder log = new StringBuilder();

    /**
     * The one-element array lets a test change whether the condition holds after the Valid has
     * been made.
     */
    private Valid valid(final String name, final boolean[] holds) {
        return new Valid() {
            @Override
            public boolean check() {
                return holds[0];
            }

            @Override
            public void doValid() {
                log.append("ask:").append(name).append(' ');
            }
        };
    }

    private ValidCallback action(final String name) {
        return new ValidCallback() {
            @Override
            public void call() {
                log.append("run:").append(name).append(' ');
            }
        };
    }

    @Test
    public void actionWaitsForTheFirstFailingConditionAndResumesOnceItHolds() {
        boolean[] login = {false};
        boolean[] vip = {false};
        SingleCall call = SingleCall.getInstance().addAction(action("a"))
                .addValid(valid("login", login)).addValid(valid("vip", vip));
        // Login fails first, so only login is asked for and vip is not checked yet.
        assertEquals(SingleCall.CallbackType.WAITING, call.doCall());
        login[0] = true;
        // Login now holds and vip is the first to fail, so vip is asked for next.
        assertEquals(SingleCall.CallbackType.WAITING, SingleCall.getInstance().doCall());
        vip[0] = true;
        assertEquals(SingleCall.CallbackType.SUCCESS, SingleCall.getInstance().doCall());
        // The action ran once; nothing is left pending.
        assertEquals(SingleCall.CallbackType.NONE, SingleCall.getInstance().doCall());
        assertEquals("ask:login ask:vip run:a ", log.toString());
    }

    @Test
    public void aNewActionDropsThePendingOneAndItsConditions() {
        // The old action waits on login; adding "new" drops it together with that condition, so
        // "new" runs at once and "old" never runs.
        SingleCall.getInstance().addAction(action("old")).addValid(valid("login", new boolean[]{false})).doCall();
        assertEquals(SingleCall.CallbackType.SUCCESS, SingleCall.getInstance().addAction(action("new")).doCall());
        assertEquals("ask:login run:new ", log.toString());
    }
}
