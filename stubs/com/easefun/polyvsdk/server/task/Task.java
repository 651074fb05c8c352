// Stand-in for the video SDK's server Task (not in the served 2.15.2 jars): a unit of work that TaskRunner executes and cleans up.
package com.easefun.polyvsdk.server.task;

public interface Task {
    void execute() throws Exception;

    void cleanup();
}
