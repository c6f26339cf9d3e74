/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the document shown in GSDocViewGx, passed to its click listener. The stand-in view shows no document.
 */
package com.gensee.pdu;

public class AbsDoc {
}
