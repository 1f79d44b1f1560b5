/*
 * Request body that extends CommonRequest with one field, di, which holds a PhoneServiceInfoBean
 * by reference and is null until setDi is called.
 */
package com.bralazo.caseapp.bean;

public class SendServiceInfoBody extends CommonRequest{

    private PhoneServiceInfoBean di;

    public PhoneServiceInfoBean getDi() {
        return di;
    }

    public void setDi(PhoneServiceInfoBean di) {
        this.di = di;
    }
}
