/*
 * Builds a SOAP request as text by appending to one buffer, while a stack of open element names
 * tracks nesting. The constructor writes the envelope start, an empty header and opens the body,
 * so everything added afterwards lands inside the body. Each open call pushes a name, and
 * closeNode pops the innermost name and writes its end tag. getXmlData closes every element still
 * open and appends the envelope end tag, so it is called after all content has been added.
 */
package com.garlevel.marketplace.xml;

import java.util.Vector;

public class SoapEnvelope {

	private StringBuffer xmlData = new StringBuffer();
	/**
	 * Stack of open element names; the last element is the innermost open tag.
	 */
	private Vector nodesStored = new Vector();

	private String packageName = "soap";

	public SoapEnvelope() {

		xmlData.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n");
		xmlData.append("<soapenv:Header/>");

		addNode("soapenv:Body");

	}

	public void addNode(String nodeName) {

		nodesStored.addElement(nodeName);
		xmlData.append(getOpenedNode(nodeName));
	}

	public void addSoapNode(String nodeName) throws Exception {

		if (packageName != null) {
			addNode(packageName + ":" + nodeName);
		} else {
			addNode(nodeName);
		}

	}

	public void addClosedSoapNode(String nodeName) throws Exception {

		if (packageName != null) {
			xmlData.append("<" + packageName + ":" + nodeName + "/>\n");
		} else {
			xmlData.append("<" + nodeName + "/>\n");
		}

	}

	public void insertTemplet(String text) {

		xmlData.append(text);

	}

	/**
	 * Writes a whole element in one call: it opens the element, puts the text right after the
	 * start tag, then closes it, e.g. ("Id","7") gives <soap:Id>7</soap:Id> followed by a newline.
	 */
	public void addSoapNode(String nodeName, String tagData) throws Exception {
		addSoapNode(nodeName);
		insertTagData(tagData);
		closeNode();
	}

	public String getXmlData() throws Exception {
		int n = nodesStored.size();
		for (int i = n; i > 0; i--) {
			closeNode();
		}

		return xmlData.toString() + "</soapenv:Envelope>";
	}

	public void closeNode() throws Exception {
		if (nodesStored.size() == 0) {
			throw new IllegalArgumentException();
		}

		String nodeName = nodesStored.elementAt(nodesStored.size() - 1)
				.toString();
		nodesStored.removeElementAt(nodesStored.size() - 1);
		xmlData.append(getClosedNode(nodeName));

	}

	private String getClosedNode(String nodeName) {
		return "</" + nodeName + ">\n";

	}

	private String getOpenedNode(String nodeName) {
		return "<" + nodeName + ">\n";
	}

	public void addAttribute(String attrName, String attrValue)
			throws Exception {

		// inserted just before the last '>' written so far
		String atribute = " " + attrName + "=\"" + attrValue + "\" ";

		// Scans backwards for the last '>' written, so the attribute goes into the most recent
		// tag, just before its '>'.
		int ch = xmlData.length() - 1;
		for (; ch >= 0; ch--) {
			if (xmlData.charAt(ch) == '>') {
				break;
			}
		}

		if (ch == 0) {
			throw new IllegalArgumentException();
		}

		xmlData.insert(ch, atribute);

	}

	public void addTagText(String tagData) {
		xmlData.append(tagData);

	}

	public void insertTagData(String tagData) throws Exception {

		if (nodesStored.size() == 0) {
			throw new IllegalArgumentException();
		}

		// Drops the newlines written after the start tag so the text follows '>' directly instead
		// of starting on a new line.
		int ch = xmlData.length() - 1;
		for (; ch >= 0; ch--) {
			if (xmlData.charAt(ch) == '\n') {
				xmlData.deleteCharAt(ch);
			} else {
				break;
			}

		}

		xmlData.append(tagData);

	}
}
