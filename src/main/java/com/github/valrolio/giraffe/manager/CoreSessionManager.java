/*
 * Exposes class-wide certification state through static getters. Nothing here assigns it, so it
 * stays false and null until other code sets it.
 */
package com.github.valrolio.giraffe.manager;

import com.github.valrolio.giraffe.model.Certificate;

public class CoreSessionManager extends BaseManager{
    protected static boolean certificated = false;
    protected static Certificate certificate;

    public static Certificate getCertificate() {
        return certificate;
    }

    public static boolean isCertificated(){
        return certificated;
    }

}
