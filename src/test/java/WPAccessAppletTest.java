import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import netscape.net.WPAuthentication;
import netscape.net.WebPubContainer;
import webpub.WebPubServer;

/**
 * The applet's job as a page uses it: init(), then a factory-made object at work. Needs a display.
 */
public class WPAccessAppletTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void factoryMadeContainerMakesAFolder() throws Exception {
		File root = tmp.newFolder();
		HttpServer server = WebPubServer.start(0, root);
		try {
			WPAccessApplet applet = new WPAccessApplet();
			applet.init();
			WPAuthentication auth = applet.createWPAuthentication("demouser", "pw");
			URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/site");
			WebPubContainer folder = applet.createWebPubContainer(url, auth);
			assertEquals(200, folder.mkdir().getStatusCode());
			assertTrue(new File(root, "site").isDirectory());
		} finally {
			server.stop(0);
		}
	}
}
