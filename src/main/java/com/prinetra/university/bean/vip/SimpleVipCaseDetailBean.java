/*
 * One case in full: a single InfoBean with title, name, middleschool, college, feeling and two
 * image strings, img1 and img2.
 */
package com.prinetra.university.bean.vip;

public class SimpleVipCaseDetailBean implements java.io.Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Shares the simple name InfoBean with SimpleVipCaseBean's nested class but has no id, so code
     * that uses both must refer to them by their qualified names.
     */
    public static class InfoBean implements java.io.Serializable {
        private String title;
        private String name;
        private String middleschool;
        private String college;
        private String feeling;
        /**
         * There are two fixed image fields rather than a list, so exactly two image slots exist.
         */
        private String img1;
        private String img2;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getMiddleschool() {
            return middleschool;
        }

        public String getCollege() {
            return college;
        }

        public String getFeeling() {
            return feeling;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }
    }
}
