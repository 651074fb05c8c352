/*
 * Event wrapping an Update object, exposed read-only through getUpdate.
 */
package com.prinetra.university.bean.EventBusEvent;

import com.prinetra.university.find.bean.Update;

public class UpdateEvent implements java.io.Serializable {
    private Update update;

    public Update getUpdate() {
        return update;
    }
}
