package com.prinetra.university.share;

/**
 * Which extra actions the share sheet offers besides the share targets; NONE: collect and report only.
 */
public enum SharePopUi {
    NONE
}
