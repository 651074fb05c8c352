/*
 * An enum with no constants: the lone semicolon ends an empty list, so it has no values.
 */
package com.prinetra.university.common_work.constant;

public enum CCParameter {
    ;
}
