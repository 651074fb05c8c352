// Stand-in for the video SDK's Video (the served 2.15.2 class fails bytecode verification on a JVM): the play speeds that a video's HLS is cut for.
package com.easefun.polyvsdk;

public class Video {
    public enum HlsSpeedType {
        SPEED_1X("1x"),
        SPEED_1_5X("1.5x");

        private final String name;

        HlsSpeedType(String name) {
            this.name = name;
        }

        /** The prefix of the local files of this speed. */
        public String getName() {
            return name;
        }
    }
}
