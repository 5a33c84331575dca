package ir.calmedor.app;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/** Each test is a new app process on a phone-sized screen, with the course server stand-in running. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
	protected final Device device = new Device();
	protected Server server;

	@Before
	public void newProcess() throws Exception {
		// Static state is reset before the server starts, so each test sees a fresh process.
		Device.newProcess();
		server = Server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
