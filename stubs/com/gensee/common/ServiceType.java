/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the kind of room a join goes to. LiveNewActivity picks WEBCAST for "webcast" and TRAINING otherwise.
 */
package com.gensee.common;

public enum ServiceType {
    WEBCAST,
    TRAINING
}
