/*
 * Serializable holder for three free-text strings (schedule, speaker and description), each null
 * until set. LoginResEntity extends it.
 */
package com.gensee.entity;

import java.io.Serializable;

public class LiveInfo implements Serializable {
	private static final long serialVersionUID = -1275872732804371918L;

	private String scheduleInfo;
	private String speakerInfo;
	private String description;

	public String getDescription() {
		return description;
	}

	public String getScheduleInfo() {
		return scheduleInfo;
	}

	public String getSpeakerInfo() {
		return speakerInfo;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setScheduleInfo(final String scheduleInfo) {
		this.scheduleInfo = scheduleInfo;
	}

	public void setSpeakerInfo(final String speakerInfo) {
		this.speakerInfo = speakerInfo;
	}

	@Override
	public String toString() {
		// Prints the three fields in declaration order; a null field appears as the text null.
		return "LiveInfo [scheduleInfo=" + scheduleInfo + ", speakerInfo=" + speakerInfo + ", description="
				+ description + "]";
	}

}
