package netscape.net;

import java.net.URL;

/** 
 * The HTTPSetAttributesRequest class is used to make a request to set attributes
 * for resources on the server, i.e., set label for version
 */

public class HTTPSetAttributesRequest extends HTTPRequest {

	public HTTPSetAttributesRequest(URL _url, WPAuthentication _auth, WPVersionInfo _info, 
			String _name, String _value) {
		super("SETATTRIBUTE", _url, _auth);

		if (_info != null) {
			addVersionInfo(_info);
		}
		// A null name adds neither header, so a value without a name is dropped.
		addAttribute(_name, _value);

	}

	protected void addVersionInfo(WPVersionInfo _info) {

		if (_info != null) {
			if (_info.getVersion() != null) {
				addRequestHeaderValue("Content-version", _info.getVersion());
			}
			if (_info.getLabel() != null) {
				addRequestHeaderValue("Content-label", _info.getLabel());
			}
		}
	}

	protected void addAttribute(String _name, String _value) {
		if (_name != null) {
			addRequestHeaderValue("Attribute", _name);
			// The value header is added even when the value is null.
			addRequestHeaderValue("Value", _value);
		}
	}
}
