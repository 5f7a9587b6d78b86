/*
 * Serializable contract for a credential object that carries a user id through a getter and
 * setter.
 */
package com.github.valrolio.giraffe.model;

import java.io.Serializable;

public interface Certificate extends Serializable {

    String getUserId();

    void setUserId(String userId);
}
