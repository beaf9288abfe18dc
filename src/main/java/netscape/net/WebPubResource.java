/*
 * Base type for one remote resource. It keeps the URL, credentials and optional version info that
 * subclasses such as WebPubComponent read directly, and offers attribute get and set,
 * attribute-name listing, copy and move. Each operation builds an HTTPRequest subclass and returns
 * the WPStatus from makeRequest, or a no-argument HTTPResponse when HTTPCouldNotConnectException
 * is thrown. move is the only method here that changes the object's state; main is a command-line
 * driver for these operations.
 */
package netscape.net;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class WebPubResource {

	/**
	 * Every request targets url. move can replace it, so later calls on the same object go to the
	 * new location.
	 */
	protected URL url;
	protected WPAuthentication authentication;
	protected WPVersionInfo versionInfo;

	public WebPubResource(URL downloadURL, WPAuthentication auth,
			WPVersionInfo info) {
		url = downloadURL;
		authentication = auth;
		versionInfo = info;
	}

	/**
	 * versionInfo stays null with this constructor, and the attribute requests then receive null.
	 */
	public WebPubResource(URL url, WPAuthentication auth) {
		this.url = url;
		authentication = auth;
	}

	/**
	 * The filter string is passed with the request. main passes one attribute name as the filter
	 * and afterwards reads the returned pairs out of attrValue.
	 */
	public WPStatus getAttributes(WPAttributeValue attrValue, String filter) {
		HTTPRequest request;

		try {
			request = new HTTPGetAttributesRequest(url, authentication,
					versionInfo, filter, attrValue);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	/**
	 * Sets one attribute per request, so setting several attributes takes several calls.
	 */
	public WPStatus setAttributes(String attr, String value) {
		HTTPRequest request;
		
		try {
			request = new HTTPSetAttributesRequest(url, authentication, versionInfo, attr, value);
			return request.makeRequest();
		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}
			
	/**
	 * attrNames receives the attribute names returned by the request.
	 */
	public WPStatus getAttributeNames(Vector attrNames) {
		HTTPRequest request;
		
		try {
			request = new HTTPGetAttributeNamesRequest(url, authentication, versionInfo, attrNames);
			return request.makeRequest();
		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}
		
	/**
	 * Only an exact 200 repoints url. Any other code, including other 2xx codes, or a connection
	 * failure leaves url at the source.
	 */
	public WPStatus move(URL dest) {
		HTTPRequest request;
		WPStatus status;
		
		try {
			request = new HTTPMoveRequest(url, authentication, dest);
			status = request.makeRequest();
			
			if (status.getStatusCode() == 200)
				url = dest;
		
			return status;
		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}
	
	/**
	 * url is left unchanged, so this object still refers to the source rather than the copy.
	 */
	public WPStatus copy(URL dest) {
		HTTPRequest request;
		
		try {
			request = new HTTPCopyRequest(url, authentication, dest);
			return request.makeRequest();
		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}
	/**
	 * args[0] is the host and args[1] the operation. args[2] is the remote path, and the remaining
	 * arguments depend on the operation: getAttributes adds an attribute filter, setAttributes
	 * adds a name and a value, and copy and move add a destination path.
	 */
	public static void main (String args[] ) {
		WPVersionInfo info = new WPVersionInfo("head", "test", "locked", "test comments");
		WPAuthentication auth = new WPAuthentication("demouser", "");
		WebPubResource resource;
		WPAttributeValue value;
		WPStatus status;
		URL url;
		URL destUrl;
		
		// both the server and the method are needed below
		if (args.length < 2) {
			System.out.println("Please specify the server, method, local file, and Remote file");
			return;
		}
		
		String server = "http://"+args[0];
		
		if (args[1].equals("getAttributes")) {
			
			// value collects the attribute pairs, which are enumerated and printed after the
			// status.
			value = new WPAttributeValue();
			try {
				if (args.length != 4) {
					System.out.println("Please specify Remote file and attribute name for getAttributes");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString()+" and attribute is "+args[3]);
				resource = new WebPubResource(url,auth,info);
				status = resource.getAttributes(value,args[3]);
				int statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				
				System.out.println("Following attributes / value pairs are returned by the server");
				Enumeration attributeNames = value.getAttributeNames();
				String attrName;
				while (attributeNames.hasMoreElements()) {
					attrName = (String)attributeNames.nextElement();
					System.out.println("Attribute is: "+ attrName+", value is: "+value.getAttributeValue(attrName) );
				}
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args[1].equals("setAttributes")) {
			try {
				if (args.length != 5) {
					System.out.println("Please specify Remote file, attribute name, and attribute value for setAttributes");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString()+", attribute name is "+args[3]+", and attribute value is "+args[4]);
				resource = new WebPubResource(url,auth,info);
				status = resource.setAttributes(args[3],args[4]);
				int statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args[1].equals("copy")) {
			try {
				if (args.length != 4) {
					System.out.println("Please specify src file and dest file for copy");
					return;
				}
				url = new URL(server+args[2]);
				// The destination uses the same host as the source, so copy and move here stay on
				// one server.
				destUrl = new URL(server+args[3]);
				System.out.println("the src URL is "+ url.toString()+" and dest URL is "+destUrl.toString());
				resource = new WebPubResource(url,auth,info);
				status = resource.copy(destUrl);
				int statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args[1].equals("move")) {
			try {
				if (args.length != 4) {
					System.out.println("Please specify src file and dest file for move");
					return;
				}
				url = new URL(server+args[2]);
				destUrl = new URL(server+args[3]);
				System.out.println("the src URL is "+ url.toString()+" and dest URL is "+destUrl.toString());
				resource = new WebPubResource(url,auth,info);
				status = resource.move(destUrl);
				int statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else {
			System.out.println("Sorry I don't support the method "+args[1]);
		}
	}
}
