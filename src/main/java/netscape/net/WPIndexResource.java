package netscape.net;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The WPIndexResource class takes the output of a directory listing request
 * and stores it in resources, a hash table of HTTPResources, based on the
 * filename of that resource.  The interface to the HTTPResources and the
 * hash table is via the set of methods as defined in the WPIndexResource class.
 */

public class WPIndexResource  {

	/* 
	 * Hash Table of all the HTTPresource records indexed by
	 * each record's file name
	 */

	protected Hashtable resources;

	public WPIndexResource() {
		resources = new Hashtable();

	}

	/**
	 * Adds HTTPResource to resources table indexed by resource Name
	 */

	public void add(String resourceName, HTTPResource r) {
		// A second resource with the same name replaces the first.
		resources.put(resourceName, r);
	}

	/**
	 * returns all file names as an Enumeration
	 */

	public Enumeration getAllFileNames() {
		return resources.keys();
	}

	/**
	 * returns Enumeration of all the fieldnames for specific resource
	 */

	public Enumeration getAllFieldNamesForFile(String fileName) {
		// An unknown file name has no entry, so this throws NullPointerException. The same holds
		// for the two lookups below.
		return ((HTTPResource)resources.get(fileName)).getFields();
	}

	/**
	 * returns Enumeration of the fieldvalues for a specific resource
	 */

	public Enumeration getAllFieldValuesForFile(String fileName) {
		return ((HTTPResource)resources.get(fileName)).getProperties();
	}

	/**
	 * Returns value of the field for a specific resource
	 */

	public String getFieldValueForFile(String fileName, String field) {
		return ((HTTPResource)resources.get(fileName)).getPropertyValue(field);
	}



}
