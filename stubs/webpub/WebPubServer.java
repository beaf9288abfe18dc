package webpub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the web publishing server, which can't be had here. It serves the files under a
 * root folder, on localhost only, and keeps locks, revisions, labels and attributes in memory for
 * as long as it runs. It answers the methods that the request classes of netscape.net send.
 *
 * Start: java -cp target/classes webpub.WebPubServer PORT ROOT
 */
public class WebPubServer implements HttpHandler {

	/* methods refused on a file that another user has locked */
	private static final String LOCKED_METHODS = " PUT SAVE DELETE MOVE LOCK UNLOCK UNEDIT ";

	protected File root;

	/* path -> user who holds the lock */
	protected Hashtable locks = new Hashtable();
	/* path -> Vector of the revisions' contents (byte[]), oldest first */
	protected Hashtable revisions = new Hashtable();
	/* path -> Vector of the revisions' comments */
	protected Hashtable comments = new Hashtable();
	/* path -> Hashtable of label -> Integer index of the revision */
	protected Hashtable labels = new Hashtable();
	/* path -> Hashtable of attribute name -> value */
	protected Hashtable attributes = new Hashtable();

	/* everything kept about a path */
	protected Hashtable kept[] = { locks, revisions, comments, labels, attributes };

	public WebPubServer(File root) {
		this.root = root;
	}

	/**
	 * Starts a server on localhost; port 0 picks a free port.
	 */
	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new WebPubServer(root));
		server.start();
		return server;
	}

	public static void main(String args[]) throws IOException {
		if (args.length != 2) {
			System.out.println("Please specify the port and the root folder");
			return;
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Serving "+args[1]+" on localhost:"+server.getAddress().getPort());
	}

	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Headers h = exchange.getRequestHeaders();
		byte in[] = exchange.getRequestBody().readAllBytes();
		int code;

		try {
			String user = user(h.getFirst("Authorization"));
			if (user == null) {
				code = 401;
			}
			else {
				code = serve(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), user, h, in, out);
			}
		}
		catch (NoSuchFileException e) {
			code = 404;
		}
		catch (IOException e) {
			code = 500;
		}
		if (code != 200) {
			out.reset();
		}
		byte body[] = out.toByteArray();
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * The user name of a Basic Authorization value, or null when there is none.
	 */
	protected String user(String authorization) {
		if (authorization == null || !authorization.startsWith("Basic ")) {
			return null;
		}
		try {
			String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), "ISO-8859-1");
			return credentials.split(":")[0];
		}
		catch (IllegalArgumentException | IOException e) {
			return null;
		}
	}

	/**
	 * Carries out one request; returns the status code and writes the reply body to out.
	 */
	protected int serve(String method, String path, String user, Headers h, byte in[], ByteArrayOutputStream out) throws IOException {
		File f = new File(root, path);
		String lock = h.getFirst("Content-lock");
		String label = h.getFirst("Content-label");
		String version = h.getFirst("Content-version");
		String attribute = h.getFirst("Attribute");
		Vector revs = (Vector)revisions.get(path);
		String owner = (String)locks.get(path);

		if (owner != null && !owner.equals(user)
				&& (LOCKED_METHODS.indexOf(" "+method+" ") != -1 || (method.equals("EDIT") && "On".equals(lock)))) {
			return 409;
		}

		if (method.equals("POST")) {
			StringTokenizer fields = new StringTokenizer(new String(in, "ISO-8859-1"), "&");
			while (fields.hasMoreTokens()) {
				String field = fields.nextToken();
				int eq = field.indexOf('=');
				String name = eq == -1 ? field : field.substring(0, eq);
				String value = eq == -1 ? "" : field.substring(eq + 1);
				text(out, URLDecoder.decode(name, "UTF-8")+"="+URLDecoder.decode(value, "UTF-8")+"\n");
			}
			return 200;
		}
		if (method.equals("PUT") || method.equals("SAVE")) {
			Files.write(f.toPath(), in);
			if (method.equals("SAVE")) {
				if (revs != null) {
					revs.addElement(in);
					((Vector)comments.get(path)).addElement(String.valueOf(h.getFirst("Content-comments")));
				}
				if ("On".equals(lock)) {
					locks.put(path, user);
				}
				else {
					locks.remove(path);
				}
			}
			return 200;
		}
		if (method.equals("MKDIR")) {
			if (f.exists()) {
				return 409;
			}
			return f.mkdir() ? 200 : 404;
		}

		// every other method works on a file or folder that exists
		if (!f.exists()) {
			return 404;
		}
		if (method.equals("GET")) {
			out.write(Files.readAllBytes(f.toPath()));
		}
		else if (method.equals("DELETE")) {
			Files.delete(f.toPath());
			move(path, null);
		}
		else if (method.equals("COPY") || method.equals("MOVE")) {
			String target = h.getFirst("New-URI");
			if (target == null) {
				return 400;
			}
			File dest = new File(root, target);
			if (method.equals("COPY")) {
				Files.copy(f.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			else {
				Files.move(f.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
				move(path, target);
			}
		}
		else if (method.equals("RMDIR")) {
			if (!f.isDirectory()) {
				return 404;
			}
			if (f.list().length != 0) {
				return 409;
			}
			Files.delete(f.toPath());
			move(path, null);
		}
		else if (method.equals("INDEX")) {
			if (!f.isDirectory()) {
				return 404;
			}
			String names[] = f.list();
			Arrays.sort(names);
			text(out, "filename content-type content-length last-modified\n");
			for (int i = 0; i < names.length; i++) {
				File entry = new File(f, names[i]);
				String type = entry.isDirectory() ? "directory" : URLConnection.guessContentTypeFromName(names[i]);
				text(out, "\""+names[i]+"\" "+(type == null ? "unknown" : type)+" "+entry.length()+" "+entry.lastModified() / 1000+"\n");
			}
		}
		else if (method.equals("LOCK")) {
			locks.put(path, user);
		}
		else if (method.equals("UNLOCK") || method.equals("UNEDIT")) {
			locks.remove(path);
		}
		else if (method.equals("EDIT")) {
			byte content[];
			if (label != null) {
				Integer index = labels.get(path) == null ? null : (Integer)((Hashtable)labels.get(path)).get(label);
				if (index == null) {
					return 404;
				}
				content = (byte[])revs.elementAt(index.intValue());
			}
			else if (version == null || version.equals("head")) {
				content = Files.readAllBytes(f.toPath());
			}
			else {
				int index = revisionIndex(revs, version);
				if (index == -1) {
					return 404;
				}
				content = (byte[])revs.elementAt(index);
			}
			if ("On".equals(lock)) {
				locks.put(path, user);
			}
			out.write(content);
		}
		else if (method.equals("STARTREV")) {
			if (revs == null) {
				revs = new Vector();
				revs.addElement(Files.readAllBytes(f.toPath()));
				revisions.put(path, revs);
				Vector c = new Vector();
				c.addElement(String.valueOf(h.getFirst("Content-comments")));
				comments.put(path, c);
				labels.put(path, new Hashtable());
			}
		}
		else if (method.equals("STOPREV") || method.equals("REVNUM") || method.equals("LABEL")) {
			if (method.equals("LABEL") && label == null) {
				return 400;
			}
			if (revs == null) {
				return 409;
			}
			if (method.equals("STOPREV")) {
				revisions.remove(path);
				comments.remove(path);
				labels.remove(path);
			}
			else if (method.equals("REVNUM")) {
				for (int i = 1; i <= revs.size(); i++) {
					text(out, (i > 1 ? ", " : "")+"1."+i);
				}
				text(out, "\n");
			}
			else {
				int index = revisionIndex(revs, version);
				if (index == -1) {
					return 404;
				}
				((Hashtable)labels.get(path)).put(label, Integer.valueOf(index));
			}
		}
		else if (method.equals("SETATTRIBUTE") || method.equals("GETATTRIBUTE") || method.equals("GETATTRIBUTENAMES")) {
			Hashtable attrs = (Hashtable)attributes.get(path);
			if (attrs == null) {
				attrs = new Hashtable();
				attributes.put(path, attrs);
			}
			if (method.equals("GETATTRIBUTENAMES")) {
				for (Enumeration e = attrs.keys(); e.hasMoreElements();) {
					text(out, "Attribute: "+e.nextElement()+"\n");
				}
			}
			else if (attribute == null) {
				return 400;
			}
			else if (method.equals("SETATTRIBUTE")) {
				attrs.put(attribute, String.valueOf(h.getFirst("Value")));
			}
			else {
				for (Enumeration e = attrs.keys(); e.hasMoreElements();) {
					String name = (String)e.nextElement();
					if (attribute.equals("*") || attribute.equals(name)) {
						text(out, name+": "+attrs.get(name)+"\n");
					}
				}
			}
		}
		else {
			return 501;
		}
		return 200;
	}

	/**
	 * The index of the revision named by version: head or none is the newest, 1.N the Nth;
	 * -1 when there is no such revision.
	 */
	protected int revisionIndex(Vector revs, String version) {
		if (revs == null) {
			return -1;
		}
		if (version == null || version.equals("head")) {
			return revs.size() - 1;
		}
		try {
			int index = Integer.parseInt(version.substring(version.indexOf('.') + 1)) - 1;
			return version.startsWith("1.") && index >= 0 && index < revs.size() ? index : -1;
		}
		catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Moves what is kept about a path to another, or drops it when to is null.
	 */
	protected void move(String from, String to) {
		for (int i = 0; i < kept.length; i++) {
			Object o = kept[i].remove(from);
			if (o != null && to != null) {
				kept[i].put(to, o);
			}
		}
	}

	protected void text(ByteArrayOutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}

}
