package com.bralazo.caseapp.bean;

/**
 * The backend's answer to login and user info: the envelope and the user.
 */
public class UserInfoBaseBean extends BaseModel {
    /**
     * Filled by the parser; nothing here checks the envelope's code before it is read.
     */
    private UserInfoBean user;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
