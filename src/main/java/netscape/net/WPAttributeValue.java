package netscape.net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The WPAttributeValue class holds attribute names and their values,
 * as returned by a GETATTRIBUTE request or posted as a form. Names are
 * returned in the order they were first set.
 */

public class WPAttributeValue {

	/* attribute names in the order first set */
	protected Vector names;

	/* attribute values indexed by name */
	protected Hashtable values;

	public WPAttributeValue() {
		names = new Vector();
		values = new Hashtable();
	}

	/**
	 * Sets the value of an attribute; a name set again keeps its place.
	 */
	public void setAttributeValue(String name, String value) {
		if (!values.containsKey(name)) {
			names.addElement(name);
		}
		values.put(name, value);
	}

	/**
	 * returns all attribute names as an Enumeration
	 */
	public Enumeration getAttributeNames() {
		return names.elements();
	}

	/**
	 * returns the value of an attribute, or null if it is not set
	 */
	public String getAttributeValue(String name) {
		return (String)values.get(name);
	}

	public int numberOfAttributes() {
		return names.size();
	}

}
