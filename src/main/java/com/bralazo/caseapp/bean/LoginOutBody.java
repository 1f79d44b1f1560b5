/*
 * Request body that adds nothing to CommonRequest, giving it a distinct type only.
 */
package com.bralazo.caseapp.bean;

public class LoginOutBody extends CommonRequest{
}
