/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the payment prompt type of OnPlayListener.onGotoPay. LiveNewActivity ignores it, so it carries nothing.
 */
package com.gensee.entity;

public class PayInfo {
}
