/*
 * Wraps one remote document URL, its credentials and optional version info, and offers each
 * publishing operation as a single call: save, edit, label, lock, revision control, delete, get,
 * put and form post. Every method builds an HTTPRequest subclass from the inherited url,
 * authentication and, where needed, versionInfo, then returns the WPStatus from makeRequest. When
 * HTTPCouldNotConnectException is thrown, the method returns a new no-argument HTTPResponse
 * instead, so callers see that failure as a status object and must check its code. The main method
 * is a command-line driver that runs one operation chosen by name.
 */
package netscape.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class WebPubComponent extends WebPubResource {

	public WebPubComponent(URL downloadURL, WPAuthentication auth,
			WPVersionInfo info) {
		// The superclass stores all three values, and the methods here read them back through its
		// protected fields.
		super(downloadURL, auth, info);
	}

	public WebPubComponent(URL downloadURL, WPAuthentication auth) {
		// Leaves versionInfo null, so save, edit, labelling, locking and revision calls hand null
		// to their requests. download, upload, delete, revNum and formPost don't use versionInfo.
		super(downloadURL, auth);
	}

	/**
	 * Differs from upload(File) only in the request class and in also passing versionInfo.
	 */
	public WPStatus save(File source) {
		HTTPRequest request;

		try {
			request = new HTTPSaveRequest(url, authentication, versionInfo,
					source);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}

	}

	/**
	 * contentLen goes to the request alongside the stream and is not checked here against the
	 * bytes the stream actually holds.
	 */
	public WPStatus save(ByteArrayInputStream input, int contentLen) {

		HTTPRequest request;
		try {
			request = new HTTPSaveRequest(url, authentication, versionInfo,
					input, contentLen);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	/**
	 * Takes a destination file just as download(File) does, but builds an HTTPEditRequest and
	 * includes versionInfo.
	 */
	public WPStatus edit(File dest) {

		HTTPRequest request;

		try {
			request = new HTTPEditRequest(url, authentication, versionInfo,
					dest);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}

	}

	/**
	 * The caller owns buff. It is handed to the request as is and is not reset here.
	 */
	public WPStatus edit(ByteArrayOutputStream buff) {

		HTTPRequest request;

		try {
			request = new HTTPEditRequest(url, authentication, versionInfo,
					buff);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	/**
	 * Only url, credentials and versionInfo reach the request, so any label must already be set in
	 * versionInfo before this call.
	 */
	public WPStatus applyLabel() {
		HTTPRequest request;

		try {
			request = new HTTPLabelRequest(url, authentication, versionInfo);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	/**
	 * lock and unlock build their requests from the same three values. This method does not call
	 * setLock on versionInfo.
	 */
	public WPStatus lock() {
		HTTPRequest request;

		try {
			request = new HTTPLockRequest(url, authentication, versionInfo);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus unlock() {
		HTTPRequest request;

		try {
			request = new HTTPUnlockRequest(url, authentication, versionInfo);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	/**
	 * startRev and stopRev follow the same pattern. Which of the two is sent depends only on the
	 * request class.
	 */
	public WPStatus startRev() {
		HTTPRequest request;

		try {
			request = new HTTPStartRevRequest(url, authentication, versionInfo);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus stopRev() {
		HTTPRequest request;

		try {
			request = new HTTPStopRevRequest(url, authentication, versionInfo);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus unedit() {
		HTTPRequest request;

		try {
			request = new HTTPUneditRequest(url, authentication, versionInfo);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	/**
	 * Unlike save or lock, this passes no versionInfo, only the URL and credentials.
	 */
	public WPStatus delete() {
		HTTPRequest request;

		try {
			request = new HTTPDeleteRequest(url, authentication);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	/**
	 * revnums is filled by the request, so callers read the results from it after the call returns.
	 */
	public WPStatus revNum(Vector revnums) {
		// versionInfo isn't used, which is why main builds its revNum component with null info.
		HTTPRequest request;

		try {
			request = new HTTPRevNumRequest(url, authentication, revnums);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus download(File dest) {
		HTTPRequest request;

		try {
			// The unversioned counterpart of edit(File): it sends no versionInfo.
			request = new HTTPGetRequest(url, authentication, dest);
			return request.makeRequest();
		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus download(ByteArrayOutputStream buff) {
		HTTPRequest request;

		try {
			request = new HTTPGetRequest(url, authentication, buff);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus upload(File source) {
		HTTPRequest request;

		try {
			// Sends no versionInfo, unlike save(File), which is otherwise built from the same url,
			// credentials and file.
			request = new HTTPPutRequest(url, authentication, source);
			return request.makeRequest();
		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus upload(ByteArrayInputStream input, int contentLen) {
		HTTPRequest request;

		try {
			request = new HTTPPutRequest(url, authentication, input,
					contentLen);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus formPost(WPAttributeValue attrValue, File dest) {
		HTTPRequest request;

		try {
			// The request gets attrValue together with the output target; versionInfo is not used.
			request = new HTTPPostRequest(url, authentication, attrValue, dest);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}
	
	public WPStatus formPost(WPAttributeValue attrValue, ByteArrayOutputStream buff) {
		HTTPRequest request;

		try {
			request = new HTTPPostRequest(url, authentication, attrValue, buff);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}
	
	/**
	 * Command-line driver. args[0] is the host with an optional port and args[1] is the operation
	 * name. Remote-only operations take the remote path as args[2]. edit, save, download and
	 * upload take the local file as args[2] and the remote path as args[3].
	 */
	public static void main (String args[]) {
		 
		// Lock "On" maps to the locked constant and the label stays null. Every branch except
		// revNum shares this one info object.
		WPVersionInfo info = new WPVersionInfo("head", null, "On", "test comments");
		WPAuthentication auth = new WPAuthentication("demouser", "PASSWORD_PLACEHOLDER");
		WebPubComponent resource;
		WPStatus status;
		URL url;
		File fileName;
		
		int statusCode;
		if (args.length == 0) {
			System.out.println("Please specify the server, method, local file, and Remote file");
			return;
		}
		
		String server = "http://"+args[0];
		
		// Each branch checks for the exact argument count it needs: 3 for remote-only operations,
		// 4 when a local file is involved. Every branch then returns, so at most one operation
		// runs.
		if (args.length > 1 && args[1].equals("startRev")) {
			try {
				if (args.length != 3) {
					System.out.println("Please specify Remote file for addRev");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.startRev();
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
			
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args.length > 1 && args[1].equals("stopRev")) {
			try {
				if (args.length != 3) {
					System.out.println("Please specify Remote file for stopRev");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.stopRev();
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
			
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
			
		}
		 
		else if (args.length > 1 && args[1].equals("edit")) {
			try {
				if (args.length != 4) {
					System.out.println("Please specify local and remote file name for edit");
					return;
				}
				// The order is reversed from the remote-only branches: the remote path comes after
				// the local file.
				url = new URL(server+args[3]);
				fileName = new File(args[2]);
				System.out.println("the Local file is "+fileName.getName()+" and Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.edit(fileName);
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args.length > 1 && args[1].equals("unedit")) {
			try {
				if (args.length != 3) {
					System.out.println("Please specify Remote file for unedit");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.unedit();
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		
		}
		else if (args.length > 1 && args[1].equals("save")) {
			try {
				if (args.length != 4) {
					System.out.println("Please specify local and remote file name for save");
					return;
				}
				url = new URL(server+args[3]);
				fileName = new File(args[2]);
				System.out.println("the Local file is "+fileName.getName()+" and Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.save(fileName);
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		
		else if (args.length > 1 && args[1].equals("lock")) {
			try {
				if (args.length != 3) {
					System.out.println("Please specify Remote file for lock");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.lock();
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args.length > 1 && args[1].equals("unlock")) {
			try {
				if (args.length != 3) {
					System.out.println("Please specify Remote file for unlock");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.unlock();
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		
		else if (args.length > 1 && args[1].equals("revNum")) {
			// The vector is created before the call so the request can add entries to it, and it
			// is only read after the status is printed.
			Vector vect = new Vector();
			try {
				if (args.length != 3) {
					System.out.println("Please specify Remote file for log");
					return;
				}
				url = new URL(server+args[2]);
				System.out.println("the Remote URL is "+ url.toString());
				// Built with null version info, which revNum does not pass on.
				resource = new WebPubComponent(url,auth,null);
				status = resource.revNum(vect);
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				
				System.out.println("Revision Log returned by the server is as follows:");
				Enumeration revList = vect.elements();
				while (revList.hasMoreElements()) {
					System.out.println("Rev Number: "+ revList.nextElement());
				}
				
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args.length > 1 && args[1].equals("download")) {
			try {
				if (args.length != 4) {
					System.out.println("Please specify local and remote file name for download");
					return;
				}
				url = new URL(server+args[3]);
				fileName = new File(args[2]);
				System.out.println("the Local file is "+fileName.getName()+" and Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.download(fileName);
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		else if (args.length > 1 && args[1].equals("upload")) {
			try {
				if (args.length != 4) {
					System.out.println("Please specify local and remote file name for upload");
					return;
				}
				url = new URL(server+args[3]);
				fileName = new File(args[2]);
				System.out.println("the Local file is "+fileName.getName()+" and Remote URL is "+ url.toString());
				resource = new WebPubComponent(url,auth,info);
				status = resource.upload(fileName);
				statusCode = status.getStatusCode();
				System.out.println("Status Code is: "+statusCode);
				System.out.println("Status String is: "+status.getStatusString());
				return;
			}
			catch (Exception e) {
				System.out.println("Exception while creating URL: "+e.toString());
				return;
			}
		}
		
		else if (args.length > 1) {
			System.out.println("Sorry I don't support the method "+args[1]);
			return;
		}
		else {
			System.out.println("Please provide a method, local file, and Remote file");
			
		}
	}
	

	
}
