/*
 * Declares a class with no members of its own.
 */
package com.gensee.utils;

public class EmptyHolder {
}
