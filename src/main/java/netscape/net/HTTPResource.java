package netscape.net;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The HTTPResource class is used to store all the information from
 * a directory listing for a particular resource.  The information
 * for all the resources returned by an HTTPIndexRequest is stored as
 * a hash table of HTTPResources in the WPIndexResource.
 */
public class HTTPResource {

    /**
     * Type Constants for Resource
     */
    public static final int fileType = 0;
    public static final int directoryType = 1;

    protected int resourceType = fileType;

    /**
     * Keys and values for each of the fields in the directory listing for
     * a resource.
     */
    protected Hashtable properties;

    /**
     * HTTPResource Constructor.
     * Takes two strings that list the field names and field values for a
     * particular resource in a directory listing.
     * The field and value lists are tab delimited and the first token of
     * both the field and value strings are the "filename" field and value.  The
     * remaining tokens in the field string are the other fields for that entry.
     * The constructor determines what resourceType were looking at and adds
     * all of the fields and values to the properties hash table.
     */

    HTTPResource(String fields, String values) {
        // Fields and values are read in step, one token of each per pass, so the nth field is
        // paired with the nth value.
        HTTPIndexStringTokenizer fieldtokenizer = new HTTPIndexStringTokenizer(fields);
        HTTPIndexStringTokenizer valuetokenizer = new HTTPIndexStringTokenizer(values);
        String field, value;
        properties = new Hashtable();

        // The loop ends at the first empty field token. An empty value token skips its field but
        // the field tokenizer keeps advancing, so later pairs stay aligned only if both lists keep
        // the same count.
        while((field = fieldtokenizer.nextToken()).length() != 0) {
            if((value = valuetokenizer.nextToken()).length() != 0) {
                properties.put(field, value);
            }
        }

        // The "filename" entry doubles as the entry type: a value of "directory" in any case marks
        // the resource as a directory, and anything else, or no entry, leaves it a file.
        String entryType = getPropertyValue("filename");
        if(entryType != null && entryType.equalsIgnoreCase("directory")) {
            resourceType = directoryType;
        }
    }

    /**
     * Returns property value for specific field -- eg. getPropertyValue("filename")
     * returns filename for this entry
     */
    public String getPropertyValue(String propertyName) {
        // Returns null when the field was absent or its value token was empty.
        return (String)properties.get(propertyName);
    }

    /**
     * Returns an enumeration of the field names for this entry.
     */
    public Enumeration getFields() {
        return properties.keys();
    }

    /**
     * Returns an enumeration of the property values for this entry.
     */
    public Enumeration getProperties() {
        return properties.elements();
    }
}
