/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the reward (red packet) notice type of OnPlayListener.onRedBagTip. LiveNewActivity ignores it, so it
 * carries nothing.
 */
package com.gensee.entity;

public class RewardResult {
}
