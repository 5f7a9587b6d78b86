/*
 * User update response whose result is left untyped as a plain Object.
 */
package com.ixsatro.chatball.bean;

public class ModifyUserBean extends BaseBean {

    public Object result;
}
