/*
 * Stand-in for LitePal (org.litepal.guolindev:core, not served by any registry): the base class of LitePal models.
 * The app only extends it (been/LessonModel) and calls none of its persistence methods, so it holds none.
 */
package org.litepal.crud;

public class LitePalSupport {
}
