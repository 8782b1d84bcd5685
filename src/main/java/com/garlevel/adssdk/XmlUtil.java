/*
 * Small DOM helpers that parse XML bytes and walk the result with slash-separated paths.
 * selectNodes does the walking: level by level, it compares each path part with child node names,
 * ignoring case, and supports no other path syntax. selectSingleNode, isExist and the getters are
 * built on it, and getSoapBodyNode chains parsing with a lookup of the SOAP body.
 */
package com.garlevel.adssdk;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {

	
	public static final String TEXT_NODE_NAME = "#text";
	/**
	 * Get text for node using xpath.
	 */
	public static String getNodeText(Node node, String xPath) throws Exception {
		
		
		// A missing node makes selectSingleNode return null and the text read fail; any failure is
		// rethrown naming the path.
		try {
			return getNodeText(selectSingleNode(node, xPath));
		} catch (Exception e) {
			throw new Exception("Error while parsing server responce. "
					+ "Node \"" + xPath + "\" not found");
		}
	}

	
	public static boolean isExist(Node node, String xPath) {

		try {
			return selectSingleNode(node, xPath) != null;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * node must be an element, since DOM gives other node types no attribute map.
	 */
	public static ArrayList<Attribute> getAttributes(Node node) {

		ArrayList<Attribute> list = new ArrayList<Attribute>();
		
		
		NamedNodeMap namedNodesMap = node.getAttributes();
		
		
		
		int l = namedNodesMap.getLength();
		
		
		for (int i = 0; i < l; i++) {

			Node n = namedNodesMap.item(i);

			list.add(new Attribute(n.getNodeName(), n.getNodeValue()));

		}

		return list;

	}
	
	public static ArrayList<Attribute> getAttributes(Node node, String xpath) {
		return getAttributes(selectSingleNode(node, xpath));
	}
	
	
	
	/**
	 * Drops one leading and one trailing slash; each part then filters the children of the
	 * previous level's matches, in document order. Example: "soap:Envelope/soap:Body" on a
	 * Document takes the root named soap:Envelope, then its soap:Body children.
	 */
	public static Node[] selectNodes(Node node, String xpath) {
		/* remove first slash */

		if (xpath.startsWith("/")) {
			xpath = xpath.substring(1);
		}

		/* remove last slash */
		if (xpath.endsWith("/")) {
			xpath = xpath.substring(0, xpath.length() - 1);
		}

		String[] xpAthParts = xpath.split("/");

		ArrayList<Node> parentList = new ArrayList<Node>();
		ArrayList<Node> childList = new ArrayList<Node>();
		parentList.add(node);


		for (int i = 0; i < xpAthParts.length; i++) {
			for (Node parentS : parentList) {
				NodeList childS = parentS.getChildNodes();
				int noOfChilds = childS.getLength();
				for (int j = 0; j < noOfChilds; j++) {
					Node child = childS.item(j);
					if (child.getNodeName().equalsIgnoreCase(xpAthParts[i])) {
						childList.add(child);
					}
				}
			}

			// The matches become the next level's parents, and the child list is emptied for
			// reuse.
			parentList.removeAll(parentList);
			parentList.addAll(childList);

			childList.removeAll(childList);

		}

		Node[] selectedNodes = new Node[parentList.size()];
		for (int i = 0; i < selectedNodes.length; i++) {
			selectedNodes[i] = parentList.get(i);

		}

		return selectedNodes;
	}
	
	/**
	 * Joins only direct text children, so text in nested elements or CDATA is left out. Returns ""
	 * when there is no text.
	 */
	public static String getNodeText(Node node) {

		String text = "";

		NodeList childs = node.getChildNodes();
		int noOfChild = childs.getLength();
		StringBuffer t = new StringBuffer();
		for (int i = 0; i < noOfChild; i++) {
			Node child = childs.item(i);
			if (child.getNodeName().equals(TEXT_NODE_NAME)) {
				t.append(child.getNodeValue());

			}
		}

		if (t != null) {
			text = t.toString();
		}

		return text;

	}

	public static Node selectSingleNode(Node node, String xPath) {

		Node[] nodes = selectNodes(node, xPath);

		if (nodes != null && nodes.length > 0) {
			return nodes[0];
		} else {
			return null;
		}
	}

	/**
	 * The default factory is not namespace aware, so node names keep their prefixes as written.
	 */
	public static Document getXmlDocument(byte[] bytes) throws Exception  { 
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		
		DocumentBuilder db =  dbf.newDocumentBuilder(); 
		
				
			
			return db.parse(new ByteArrayInputStream(bytes));
			

	}
	
	

	/**
	 * Returns null when the bytes parse but the body path is absent; only parse errors raise the
	 * exception.
	 */
	public static Node getSoapBodyNode(byte[] soapResp) throws Exception{

		try {
			return selectSingleNode(getXmlDocument(soapResp), "soap:Envelope/soap:Body");
		} catch (Exception e) {
			throw new Exception("Invalid responce from server.");
		}

	}

	

}
