/*
 * Parses byte arrays into DOM documents and navigates them with a slash-separated path of element
 * names. selectNodes does the walking, and selectSingleNode, isExist, getAttributes and the text
 * getters all build on its result. getSoapBodyNode combines parsing with a lookup of the SOAP
 * body. Names are compared as written in the document, prefix included, and without regard to
 * case.
 */
package com.garlevel.marketplace.xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	
	private static final String TEXT_NODE_NAME = "#text";
	/**
	 * A missing node makes selectSingleNode return null, so the inner call fails; that failure is
	 * reported as the node not being found.
	 */
	public static String getNodeText(Node parentNode, String nodeName)
			throws Exception {
		try {
			return getNodeText(selectSingleNode(parentNode, nodeName));
		} catch (Exception e) {
			throw new Exception("Error while parsing server responce. Node \""+nodeName+"\" not found");
		}
	}
	

	/**
	 * Returns false both when the path matches nothing and when the lookup throws.
	 */
	public static boolean isExist(Node parentNode, String nodeName) {
		Node selectSingleNode = null;
		try{
			selectSingleNode = selectSingleNode(parentNode, nodeName);
		}catch (Exception e) {
			return false;
		}
		return selectSingleNode!=null;
	}
	public static ArrayList<Attribute> getAttributes( Node node ) {
		ArrayList<Attribute> attributeList = new ArrayList<Attribute>();

		NamedNodeMap attributes = node.getAttributes();

		int attributeCount = attributes.getLength();
		for( int i = 0;i < attributeCount; i++ ) {
			Node attributeNode = attributes.item( i );
			attributeList.add( new Attribute( attributeNode.getNodeName(), attributeNode.getNodeValue() ) );
		}

		return attributeList;
	}

	/**
	 * The node at nodeName must exist, because a null result is passed straight on to
	 * getAttributes(Node).
	 */
	public static ArrayList<Attribute> getAttributes( Node parentNode, String nodeName ){
		Node node = XmlUtil.selectSingleNode( parentNode, nodeName );
		return getAttributes( node );
	}

	/**
	 * Walks one path segment per level: every child of every node in the current set whose name
	 * matches the segment, ignoring case, joins the next set. A leading or trailing slash is
	 * dropped, so "/a/b/" and "a/b" both select each b under each a below node. The array comes
	 * back empty when any level matches nothing.
	 */
	public static Node[] selectNodes( Node node, String nodePath ) {

		if (nodePath.startsWith( "/" )) {
			nodePath = nodePath.substring( 1 );
		}

		if (nodePath.endsWith( "/" )) {
			nodePath = nodePath.substring( 0, nodePath.length() - 1 );
		}

		String[] pathArray = nodePath.split( "/" );

		ArrayList<Node> currentNodes = new ArrayList<Node>();
		currentNodes.add( node );

		ArrayList<Node> nextNodes = new ArrayList<Node>();

		for (int i = 0; i < pathArray.length; i++) {

			Node current;
			for (Iterator<Node> iterator = currentNodes.iterator(); iterator.hasNext();) {
				current = iterator.next();
				NodeList childNodesList = current.getChildNodes();

				int childCount = childNodesList.getLength();

				for (int j = 0; j < childCount; j++) {
					final Node nextNode = childNodesList.item( j );
					nextNode.getNodeName();
					if( nextNode.getNodeName().equalsIgnoreCase( pathArray[i] )){
						nextNodes.add( nextNode );
					}
				}

			}

			// The lists are swapped by copying, so nextNodes starts empty for the next segment.
			currentNodes.removeAll( currentNodes );
			currentNodes.addAll( nextNodes );
			nextNodes.removeAll( nextNodes );

		}

		Node[] result = new Node[currentNodes.size()];

		for (int i = 0; i < result.length; i++) {
			result[i] = currentNodes.get( i );
		}
		return result;

	}

	/**
	 * Joins only direct children named #text, so text inside nested elements is left out.
	 */
	public static String getNodeText( Node node ) {

		NodeList childNodesList = node.getChildNodes();
		int nodeCount = childNodesList.getLength();

		StringBuffer result = new StringBuffer();

		Node nextNode;
		for (int i = 0; i < nodeCount; i++) {
			nextNode = childNodesList.item( i );

			if( nextNode.getNodeName().equals(TEXT_NODE_NAME) ){
				result.append( nextNode.getNodeValue() );
			}
		}

		return result.toString();

	}

	public static Node selectSingleNode( Node node, String nodePath ) {
		Node[] nodes = selectNodes( node, nodePath );
		if( nodes != null && nodes.length > 0 ){
			return nodes[0];
		}

		return null;
	}


	public static Document getXmlDocument( byte[] xmlData ) throws Exception{

		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream( xmlData );

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// server responses never need a DOCTYPE; refuse external entities
		dbFactory.setExpandEntityReferences( false );
		try {
			dbFactory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
		} catch (ParserConfigurationException e) {
			// parser does not support the feature; entity expansion is already off
		}
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		return dBuilder.parse( byteArrayInputStream );

	}

	/**
	 * The default factory is not namespace aware, so the path matches only a response whose
	 * envelope uses the literal soap prefix. No match gives null rather than an exception, while
	 * any parse failure is rethrown with one generic message.
	 */
	public static Node getSoapBodyNode( byte[] xmlData ) throws Exception{
		try {
			Document document = getXmlDocument( xmlData );

			String xmlPath = "soap:Envelope/soap:Body";;

			return XmlUtil.selectSingleNode( document, xmlPath );
		} catch (Exception e) {
			throw new Exception("Invalid responce from server.");
		}

	}

}
