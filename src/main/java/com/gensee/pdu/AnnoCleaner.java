/*
 * A non-drawable annotation of type 3 that carries the id of an annotation to remove; it never
 * hits and draws nothing.
 */
package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Matrix;

public class AnnoCleaner extends Anno {

	private long removedId;

	public AnnoCleaner() {
		setType(3);
	}

	public long getRemovedId() {
		return removedId;
	}

	public void setRemovedId(long removedId) {
		this.removedId = removedId;
	}

	/**
	 * Two cleaners are equal when their ids match; removedId is not compared, which matches
	 * hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		Anno other = (AnnoCleaner) obj;
		if (id != other.id) {
			return false;
		}

		return true;
	}

	@Override
	public boolean hitTest(float x, float y) {
		return false;
	}

	@Override
	public void draw(Canvas canvas, Matrix matrix) {

	}

	@Override
	public int hashCode() {
		// Standard long hash of id alone; for example, id 5 gives 31 + 5 = 36.
		final int prime = 31;
		int result = 1;
		long id = this.id;
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "AnnoCleaner [id=" + id + ", removedId=" + removedId + ", filehandle=" + fileHandle + ", blockhandle=" + blockHandle
				+ super.toString() + "]";
	}

}
