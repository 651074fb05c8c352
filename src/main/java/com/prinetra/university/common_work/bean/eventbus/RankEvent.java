/*
 * An empty serializable type whose whole content is its class.
 */
package com.prinetra.university.common_work.bean.eventbus;

public class RankEvent implements java.io.Serializable {

}
