/*
 * A list of cases, each an InfoBean with id, title, name, college and img strings read through
 * getters.
 */
package com.prinetra.university.bean.vip;

import java.util.List;

public class SimpleVipCaseBean implements java.io.Serializable {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * The short form of a case. SimpleVipCaseDetailBean has its own class named InfoBean, with
     * more fields and no id.
     */
    public static class InfoBean implements java.io.Serializable {
        private String id;
        private String title;
        private String name;
        private String college;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getCollege() {
            return college;
        }

        public String getImg() {
            return img;
        }
    }
}
