/*
 * Names the connection kinds a download config can report, each with a lowercase description
 * returned by getDesc.
 */
package com.calrolio.android.framework.download.core;

public enum NetType {

	WIFI("wifi"),

	G4("4g"),

	G3("3g"),

	G2("2g"),

	UNKNOWN("unknow");

	private String desc;

	private NetType(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

}
