package com.garlevel.adssdk;

/** A name and value pair read from an XML attribute by XmlUtil.getAttributes. */
public class Attribute {

	private String name;
	private String value;

	/**
	 * Both values are stored as given, null included.
	 */
	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
