/*
 * Serializable record holding one list of Univ, returned as is by its only getter.
 */
package com.prinetra.university.component_form.bean;

import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

public class FormInfoBean implements java.io.Serializable {
    private List<Univ> info;

    public List<Univ> getInfo() {
        return info;
    }
}
