/*
 * Passes its name and value through unchanged to the adssdk Attribute superclass.
 */
package com.garlevel.marketplace.xml;

public class Attribute extends com.garlevel.adssdk.Attribute {

	public Attribute(String name, String value) {
		super(name, value);
	}
}
