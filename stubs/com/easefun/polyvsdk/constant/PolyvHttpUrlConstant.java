// Stand-in for the video SDK's PolyvHttpUrlConstant (not in the served 2.15.2 jars): the prefix that marks a URL to be resolved by the system's DNS, not HttpDNS.
package com.easefun.polyvsdk.constant;

public class PolyvHttpUrlConstant {
    public static final String LOCAL_DNS = "localdns:";
}
