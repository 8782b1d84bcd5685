/*
 * Parses a SOAP response and keeps its body node. The raw text is kept only when the class-wide
 * keepXmlDump flag was set before construction; otherwise getDumpXml returns null.
 */
package com.garlevel.marketplace.xml;

import org.w3c.dom.Node;

public class SoapResponce {
	private Node bodyNode;
	private String dumpXml;
	private static boolean keepXmlDump;
	
	public SoapResponce( byte[] soapResponceXml ) throws Exception{
		bodyNode = XmlUtil.getSoapBodyNode( soapResponceXml );
		
		if( keepXmlDump  ){
			dumpXml = new String( soapResponceXml );
		}
	}

	public String getDumpXml() {
		return dumpXml;
	}
	public Node getBodyNode() {
		return bodyNode;
	}
	public static void setKeepXmlDump(boolean b) {
		keepXmlDump = b;
	}

	
}
