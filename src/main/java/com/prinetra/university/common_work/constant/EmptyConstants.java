/*
 * A class with no members, so it declares no constants.
 */
package com.prinetra.university.common_work.constant;

public class EmptyConstants {
}
