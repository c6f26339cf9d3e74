/*
 * Adds nothing to VodParam except its own serialVersionUID, fixed at 1.
 */
package com.gensee.entity;

public class VodParamExtended extends VodParam {
    private static final long serialVersionUID = 1L;
}
