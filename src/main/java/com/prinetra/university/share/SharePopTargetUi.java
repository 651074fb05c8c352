package com.prinetra.university.share;

/**
 * A share target that a caller adds to the share sheet.
 */
public class SharePopTargetUi implements java.io.Serializable {
}
