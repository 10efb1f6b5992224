/*
 * Stand-in for the Gensee SDK's IGSDocView (com.gensee.pdu), written for this project from its
 * callers: a document view (GSDocViewGx).
 */
package com.gensee.pdu;

public interface IGSDocView {
}
