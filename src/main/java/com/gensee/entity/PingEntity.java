/*
 * Serializable description of one ping target (code, URL, id, name, description and a supported
 * value), plus a selected flag that starts as false. Identity rests on id alone, so two entries
 * with the same id but different URLs are equal in sets and maps. LoginResEntity keeps a list of
 * these and a single fastPingEntity.
 */
package com.gensee.entity;

import java.io.Serializable;

public class PingEntity implements Serializable {
	private static final long serialVersionUID = 5775116571653939320L;
	
	private String code;
	private String supported;
	private String pingUrl;
	private String description;
	private String id;
	private String name;
	/** 是否选中*/
	private boolean selected = false;
	
	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Alias of getCode; both return the code field.
	 */
	public String getPingCode() {
		return this.getCode();
	}

	public String getPingUrl() {
		return pingUrl;
	}

	public String getSupported() {
		return supported;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPingUrl(String pingUrl) {
		this.pingUrl = pingUrl;
	}

	public void setSupported(String supported) {
		this.supported = supported;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PingEntity other = (PingEntity) obj;
		// Two null ids count as equal, and a null id never equals a non-null one.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Gives 31 for a null id and otherwise 31 + id.hashCode(), which stays consistent with
		// equals because both read only id.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "PingEntity [code=" + code + ", supported=" + supported + ", pingUrl=" + pingUrl + ", description="
				+ description + ", id=" + id + ", name=" + name + "]";
	}
	
	
}
