package ir.calmedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** The sign-in and registration screen, as a user runs it against the server stand-in. */
public class LoginTest extends AppTest {
	@Test
	public void launcherShowsTitleNumberFieldAndSendButton() {
		actlogin a = device.start(actlogin.class);
		List<String> texts = Device.texts(a.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a\u200c\u0646\u0627\u0645"));
		assertEquals("\u06f0\u06f9\u06f1\u06f2.......", a._etnumber.getObject().getHint().toString());
		assertTrue(Device.find(a.getWindow().getDecorView(), "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f").isShown());
	}
}
