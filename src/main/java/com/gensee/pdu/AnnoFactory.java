/*
 * Builds the annotation object for a numeric type code. Several codes map to the same class, and
 * each branch stamps the requested code with setType so the instance keeps it. Only types 8 and 21
 * use mode, which becomes the arrow line type. Any code not listed, including 24, which
 * AnnoPicture sets for itself, yields null.
 */
package com.gensee.pdu;

public class AnnoFactory {

	public static Anno create(int type, int mode) {

		Anno anno = null;
		if (type == 3) {
			anno = new AnnoCleaner();
			anno.setType(3);
		} else if (type == 2) {
			anno = new AnnoFreepen();
			anno.setType(2);
		} else if (type == 18) {
			anno = new AnnoFreepenEx();
			anno.setType(18);
		} else if (type == 16) {
			anno = new AnnoFreepenEx();
			anno.setType(16);
		} else if (type == 5) {
			anno = new AnnoCircle();
			anno.setType(5);
		} else if (type == 22) {
			anno = new AnnoCircle();
			anno.setType(22);
		} else if (type == 7) {
			anno = new AnnoLine();
			anno.setType(7);
		} else if (type == 8) {
			AnnoArrow arrow = new AnnoArrow();
			anno = arrow;
			// The int mode is narrowed to a byte, so values outside -128..127 wrap.
			arrow.setLineType((byte) mode);
			anno.setType(8);
		} else if (type == 21) {
			AnnoArrow arrow = new AnnoArrow();
			anno = arrow;
			arrow.setLineType((byte) mode);
			anno.setType(21);
		} else if (type == 6) {
			anno = new AnnoRect();
			anno.setType(6);
		} else if (type == 20) {
			anno = new AnnoRect();
			anno.setType(20);
		} else if (type == 1) {
			anno = new AnnoPointer();
			anno.setType(1);
		} else if (type == 9) {
			anno = new AnnoPointerEx();
			anno.setType(9);
		} else if (type == 17) {
			anno = new AnnoPointerEx();
			anno.setType(17);
		} else if (type == 4) {
			anno = new AnnoText();
			anno.setType(4);
		} else if (type == 19) {
			anno = new AnnoText();
			anno.setType(19);
		}
		return anno;
	}

}
