// Stand-in for OpenIM's YWIMCore (com.alibaba.mobileim): the IM core of a signed-in user; the app only holds and drops it.
package com.alibaba.mobileim;

public class YWIMCore {
}
