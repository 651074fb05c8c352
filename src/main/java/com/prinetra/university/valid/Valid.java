package com.prinetra.university.valid;

/**
 * One condition in front of an action: check() says whether it holds, doValid() asks the user to
 * meet it (log in, buy, allow, ...).
 */
public interface Valid {
    boolean check();

    void doValid();
}
