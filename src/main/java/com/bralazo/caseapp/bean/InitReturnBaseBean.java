/*
 * Serializable wrapper whose only content is one InitReturnBean, read through getInitInfo and null
 * until setInitInfo runs.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class InitReturnBaseBean implements Serializable {

    private InitReturnBean initInfo;

    public InitReturnBean getInitInfo() {
        return initInfo;
    }

    public void setInitInfo(InitReturnBean initInfo) {
        this.initInfo = initInfo;
    }
}
