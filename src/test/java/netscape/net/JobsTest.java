package netscape.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import webpub.WebPubServer;

/**
 * Each job of the drivers and the library, run against the server stand-in.
 */
public class JobsTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static HttpServer server;
	static String host;
	static File root;

	@BeforeClass
	public static void startServer() throws Exception {
		root = tmp.newFolder("root");
		server = WebPubServer.start(0, root);
		host = "localhost:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** Runs a driver's main and returns what it printed. */
	static String run(Class driver, String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Method main = driver.getMethod("main", String[].class);
			main.invoke(null, (Object) args);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	static String component(String... args) throws Exception {
		String all[] = new String[args.length + 1];
		all[0] = host;
		System.arraycopy(args, 0, all, 1, args.length);
		return run(WebPubComponent.class, all);
	}

	static File local(String name, String content) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}

	static String remote(String name) throws Exception {
		return new String(Files.readAllBytes(new File(root, name).toPath()), "UTF-8");
	}

	static WebPubComponent as(String user, String path) throws Exception {
		return new WebPubComponent(new URL("http://" + host + path), new WPAuthentication(user, "pw"),
				new WPVersionInfo("head", null, "On", "by " + user));
	}

	@Test
	public void uploadThenDownloadIntoExistingFile() throws Exception {
		File src = local("up.txt", "uploaded text\n");
		assertTrue(component("upload", src.getPath(), "/up.txt").contains("Status Code is: 200"));
		assertEquals("uploaded text\n", remote("up.txt"));

		File dest = local("down.txt", "");
		assertTrue(component("download", dest.getPath(), "/up.txt").contains("Status Code is: 200"));
		assertEquals("uploaded text\n", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));

		assertTrue(component("download", dest.getPath(), "/missing.txt").contains("Status Code is: 404"));
	}

	@Test
	public void revisionsStartSaveListAndStop() throws Exception {
		File src = local("rev.txt", "one\n");
		component("upload", src.getPath(), "/rev.txt");
		assertTrue(component("revNum", "/rev.txt").contains("Status Code is: 409"));

		assertTrue(component("startRev", "/rev.txt").contains("Status Code is: 200"));
		local("rev.txt", "two\n");
		assertTrue(component("save", src.getPath(), "/rev.txt").contains("Status Code is: 200"));
		assertEquals("two\n", remote("rev.txt"));
		String printed = component("revNum", "/rev.txt");
		assertTrue(printed, printed.endsWith("Rev Number: 1.1\nRev Number: 1.2\n"));

		// save kept the lock (Content-lock On), so another user is refused
		assertEquals(409, as("other", "/rev.txt").save(new ByteArrayInputStream(new byte[1]), 1).getStatusCode());
		component("unlock", "/rev.txt");

		assertTrue(component("stopRev", "/rev.txt").contains("Status Code is: 200"));
		assertFalse(component("revNum", "/rev.txt").contains("Rev Number"));
	}

	@Test
	public void editLocksTheFileUntilUnedit() throws Exception {
		component("upload", local("ed.txt", "draft\n").getPath(), "/ed.txt");
		File dest = local("ed-out.txt", "");
		assertTrue(component("edit", dest.getPath(), "/ed.txt").contains("Status Code is: 200"));
		assertEquals("draft\n", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));
		assertEquals(409, as("other", "/ed.txt").lock().getStatusCode());

		assertTrue(component("unedit", "/ed.txt").contains("Status Code is: 200"));
		assertEquals(200, as("other", "/ed.txt").lock().getStatusCode());
		as("other", "/ed.txt").unlock();
	}

	@Test
	public void lockRefusesAnotherUsersSaveUntilUnlock() throws Exception {
		component("upload", local("lk.txt", "x").getPath(), "/lk.txt");
		assertTrue(component("lock", "/lk.txt").contains("Status Code is: 200"));
		WPStatus refused = as("other", "/lk.txt").save(new ByteArrayInputStream("y".getBytes()), 1);
		assertEquals(409, refused.getStatusCode());
		assertEquals("Conflict", refused.getStatusString());

		assertTrue(component("unlock", "/lk.txt").contains("Status Code is: 200"));
		assertEquals(200, as("other", "/lk.txt").save(new ByteArrayInputStream("y".getBytes()), 1).getStatusCode());
		assertEquals("y", remote("lk.txt"));
	}

	@Test
	public void driversPrintTheirOwnMessages() throws Exception {
		assertEquals("Please specify Remote file for lock\n", component("lock"));
		assertEquals("Please specify local and remote file name for save\n", component("save", "/a"));
		assertEquals("Sorry I don't support the method frob\n", component("frob", "/a"));
		assertEquals("Please specify the server, method, local file, and Remote file\n", run(WebPubComponent.class));
		assertEquals("Please specify src file and dest file for copy\n", run(WebPubResource.class, host, "copy", "/a"));
	}

	@Test
	public void resourceDriverSetsAndGetsAttributes() throws Exception {
		component("upload", local("at.txt", "x").getPath(), "/at.txt");
		assertTrue(run(WebPubResource.class, host, "setAttributes", "/at.txt", "color", "blue").contains("Status Code is: 200"));
		String printed = run(WebPubResource.class, host, "getAttributes", "/at.txt", "color");
		assertTrue(printed, printed.endsWith("Attribute is: color, value is: blue\n"));
	}

	@Test
	public void resourceDriverCopiesAndMoves() throws Exception {
		component("upload", local("cp.txt", "copied").getPath(), "/cp.txt");
		assertTrue(run(WebPubResource.class, host, "copy", "/cp.txt", "/cp2.txt").contains("Status Code is: 200"));
		assertTrue(run(WebPubResource.class, host, "move", "/cp2.txt", "/mv.txt").contains("Status Code is: 200"));
		assertEquals("copied", remote("cp.txt"));
		assertEquals("copied", remote("mv.txt"));
		assertFalse(new File(root, "cp2.txt").exists());
	}

	@Test
	public void componentWorksWithStreamsLabelsAndDelete() throws Exception {
		WebPubComponent c = new WebPubComponent(new URL("http://" + host + "/lib.txt"),
				new WPAuthentication("lib", "pw"), new WPVersionInfo("head", "release", "On", "second"));
		assertEquals(200, c.upload(new ByteArrayInputStream("first".getBytes()), 5).getStatusCode());
		assertEquals(200, c.startRev().getStatusCode());
		assertEquals(200, c.applyLabel().getStatusCode());
		assertEquals(200, c.save(new ByteArrayInputStream("second".getBytes()), 6).getStatusCode());

		ByteArrayOutputStream labelled = new ByteArrayOutputStream();
		assertEquals(200, c.edit(labelled).getStatusCode());
		assertEquals("first", labelled.toString());
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		assertEquals(200, c.download(head).getStatusCode());
		assertEquals("second", head.toString());

		assertEquals(200, c.delete().getStatusCode());
		assertEquals(404, c.download(new ByteArrayOutputStream()).getStatusCode());
	}

	@Test
	public void formPostWritesTheReplyToTheFileOrBuffer() throws Exception {
		WPAttributeValue form = new WPAttributeValue();
		form.setAttributeValue("name", "a b");
		form.setAttributeValue("topic", "x&y");
		File reply = local("reply.txt", "");
		assertEquals(200, as("lib", "/form").formPost(form, reply).getStatusCode());
		assertEquals("name=a b\ntopic=x&y\n", new String(Files.readAllBytes(reply.toPath()), "UTF-8"));

		ByteArrayOutputStream buff = new ByteArrayOutputStream();
		assertEquals(200, as("lib", "/form").formPost(form, buff).getStatusCode());
		assertEquals("name=a b\ntopic=x&y\n", buff.toString("UTF-8"));

		// a request file, and a reply file made by the post
		File made = new File(tmp.getRoot(), "made.txt");
		HTTPPostRequest post = new HTTPPostRequest(new URL("http://" + host + "/form"),
				new WPAuthentication("lib", "pw"), local("query.txt", "a=1&b=2"), made);
		assertEquals(200, post.makeRequest().getStatusCode());
		assertEquals("a=1\nb=2\n", new String(Files.readAllBytes(made.toPath()), "UTF-8"));
	}

	@Test
	public void attributeNamesAreListed() throws Exception {
		component("upload", local("an.txt", "x").getPath(), "/an.txt");
		WebPubResource r = as("lib", "/an.txt");
		r.setAttributes("owner", "me");
		Vector names = new Vector();
		assertEquals(200, r.getAttributeNames(names).getStatusCode());
		assertEquals("[owner]", names.toString());
	}

	@Test
	public void containerMakesListsAndRemovesFolders() throws Exception {
		WPAuthentication auth = new WPAuthentication("lib", "pw");
		WebPubContainer folder = new WebPubContainer(new URL("http://" + host + "/docs"), auth);
		assertEquals(200, folder.mkdir().getStatusCode());
		assertEquals(409, folder.mkdir().getStatusCode());
		new WebPubContainer(new URL("http://" + host + "/docs/sub"), auth).mkdir();
		component("upload", local("page.html", "<p>hi</p>").getPath(), "/docs/page.html");
		new File(root, "docs/draft ").createNewFile();

		WPIndexResource index = new WPIndexResource();
		assertEquals(200, folder.index(index).getStatusCode());
		assertEquals("text/html", index.getFieldValueForFile("page.html", "content-type"));
		assertEquals("9", index.getFieldValueForFile("page.html", "content-length"));
		assertEquals("directory", index.getFieldValueForFile("sub", "content-type"));

		assertEquals(409, folder.rmdir().getStatusCode());
		assertEquals(200, new WebPubContainer(new URL("http://" + host + "/docs/sub"), auth).rmdir().getStatusCode());
	}

	@Test
	public void debugDriverPrintsTheNamesInASavedReply() throws Exception {
		File saved = local("names.txt", "Attribute: color\nAttribute: size\n");
		assertEquals("color\nsize\n", run(HTTPGetAttributeNamesResponse.class, saved.getPath()));
	}
}
