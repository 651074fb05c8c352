package com.prinetra.university.component_form.bean;

import com.prinetra.university.hp.univ.bean.Univ;

/** A university of a form as the form's detail list sends it: its id, place, batch and adjustment. */
public class SimpleUniv implements java.io.Serializable {
    private String cid;
    private String sort;
    private String pici;
    private String istj;

    public SimpleUniv(Univ univ) {
        cid = univ.getCid();
        sort = univ.getSort();
        pici = univ.getPici();
        istj = univ.getIstj();
    }
}
