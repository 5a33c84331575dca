/*
 * Drives actlogin through its three panels: number entry, code or password entry, and
 * registration, always against the test server. sendCode() starts the screen, submits a number and
 * waits for a panel change, a toast or an alert. click() presses a labelled view on any of the
 * panels. signedIn() checks the way out: actmain started, the access file, and the Authorization
 * header in starter._builder. The countdown texts are mycodes._convertenglish of "mm:ss"
 * (digitsConvertBothWays pins "00:09"), so the timer checks below read as plain seconds.
 */
package ir.calmedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** The sign-in and registration screen, as a user runs it against the server stand-in. */
public class LoginTest extends AppTest {
	/**
	 * KNOWN signs in with an SMS code, STATIC with a fixed password entered by button, and NEW has
	 * no account and lands on registration.
	 */
	static final String KNOWN = "09120000001", STATIC = "09120000002", NEW = "09120000099";
	static final String SEND = "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f", ENTER = "\u0648\u0631\u0648\u062f";
	static final String REGISTER = "\u062b\u0628\u062a\u200c\u0646\u0627\u0645", AGAIN = "\u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f";
	static final String NO_SERVER = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!";
	static final String BAD_CODE = "\u06a9\u062f \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!";

	@Test
	public void launcherShowsTitleNumberFieldAndSendButton() {
		actlogin a = device.start(actlogin.class);
		List<String> texts = Device.texts(a.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a\u200c\u0646\u0627\u0645"));
		assertEquals("\u06f0\u06f9\u06f1\u06f2.......", a._etnumber.getObject().getHint().toString());
		assertTrue(Device.find(a.getWindow().getDecorView(), SEND).isShown());
	}

	/**
	 * Appends one character at a time so the field's change handling runs per keystroke. The auto
	 * sign-in at the fourth character depends on this.
	 */
	private static void type(EditText et, String text) {
		for (char c : text.toCharArray())
			et.append(String.valueOf(c));
	}

	private void click(actlogin a, String text) {
		// The panels are searched in order and the first one holding a view with that text wins.
		View v = null;
		for (View panel : new View[] {a._pnllogin.getObject(), a._pnlsendcode.getObject(), a._pnlcreateuser.getObject()})
			v = v != null ? v : Device.find(panel, text);
		assertNotNull(text + " not shown in " + Device.texts(a.getWindow().getDecorView()), v);
		v.performClick();
		device.run(50);
	}

	/** Fills in the number (whole, as autofill does: the number key listener drops non-Latin digits typed one by one), sends it, and waits for the next panel, a dialog or a toast. */
	private actlogin sendCode(String number) throws Exception {
		actlogin a = device.start(actlogin.class);
		a._etnumber.getObject().setText(number);
		// The toast count is taken before the click so the wait below reacts only to a new toast,
		// not to one left from earlier.
		int toasts = ShadowToast.shownToastCount();
		click(a, SEND);
		// The wait ends on whichever comes first: the number panel hidden (accepted), a new toast
		// (local check or connection failure), or an alert (server refusal).
		device.until(() -> !a._pnllogin.getVisible() || ShadowToast.shownToastCount() > toasts || message() != null);
		device.run(100);
		return a;
	}

	private void signedIn(actlogin a, String fullName) throws Exception {
		device.until(a::isFinishing);
		Intent next = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(actmain.class.getName(), next.getComponent().getClassName());
		String access = new String(Files.readAllBytes(new File(Device.app().getFilesDir(), "access").toPath()));
		assertTrue(access, access.matches("Bearer [0-9a-f]{32}"));
		// headers is not public in RetrofitBuilder, so it is read by reflection. It must hold
		// exactly the Bearer value saved in the access file.
		java.lang.reflect.Field h = aghajari.retrofit.RetrofitBuilder.class.getDeclaredField("headers");
		h.setAccessible(true);
		assertEquals(access, ((Map<?, ?>) h.get(starter._builder)).get("Authorization"));
		assertEquals(fullName, starter._userfullname);
		// The extra three seconds give the countdown's pollers time to start a second activity.
		// smsCodeOnSignInPanelSignsInByItself relies on this wait to show that none is started.
		device.run(3000);
	}

	/** The message of the dialog shown last, unless it is the progress dialog. */
	private static String message() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		// ProgressDialog extends AlertDialog, so it is excluded here. Otherwise the progress shown
		// during a request would end sendCode's wait too early.
		return d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) ? String.valueOf(shadowOf((AlertDialog) d).getMessage()) : null;
	}

	@Test
	public void knownNumberInPersianDigitsGetsCodePanelWithCountdown() throws Exception {
		// The number is given in Persian digits. Server.lastCode(KNOWN) being non-null proves it
		// was converted to Latin digits before the request.
		actlogin a = sendCode("\u06f0\u06f9\u06f1\u06f2\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0\u06f1");
		assertNotNull(Server.lastCode(KNOWN));
		assertTrue(a._pnlsendcode.getVisible());
		assertFalse(a._pnllogin.getVisible());
		assertEquals("\u0648\u0631\u0648\u062f \u0628\u0647 \u06a9\u0627\u0631\u0628\u0631\u06cc", a._lbltitle.getText());
		// The countdown starts at "00:60", not "01:00"; 1.5 s later it reads "00:59".
		assertEquals("\u06f0\u06f0:\u06f6\u06f0", a._lbltimerlogin.getText());
		device.run(1500);
		assertEquals("\u06f0\u06f0:\u06f5\u06f9", a._lbltimerlogin.getText());
	}

	@Test
	public void countdownShowsEachSecondThenSendAgain() throws Exception {
		actlogin a = sendCode(KNOWN);
		// At 50 s it reads 60 - 50 = 10 and one second later 9. "Send again" stays hidden until
		// 00:00 at 60 s, and the label then stays at 00:00 five seconds later.
		device.run(50000);
		assertEquals("\u06f0\u06f0:\u06f1\u06f0", a._lbltimerlogin.getText());
		device.run(1000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f9", a._lbltimerlogin.getText());
		assertFalse(a._lblsendcodeagain.getVisible());
		device.run(8000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f1", a._lbltimerlogin.getText());
		device.run(1000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f0", a._lbltimerlogin.getText());
		assertTrue(a._lblsendcodeagain.getVisible());
		device.run(5000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f0", a._lbltimerlogin.getText());
	}

	@Test
	public void typedSmsCodeSignsInByItselfAtFourthCharacter() throws Exception {
		actlogin a = sendCode(KNOWN);
		String code = Server.lastCode(KNOWN);
		// Three characters of the four-character code must not sign in; the fourth triggers it
		// without a button.
		type(a._etcode.getObject(), code.substring(0, 3));
		device.run(500);
		assertFalse(a.isFinishing());
		type(a._etcode.getObject(), code.substring(3));
		signedIn(a, "Sara Ahmadi");
		assertEquals(KNOWN, starter._mobile);
		assertEquals(Device.app().getString(R.string.server_url) + "files/avatar.png", starter._imguserlink);
	}

	@Test
	public void staticPasswordUserSignsInByButton() throws Exception {
		actlogin a = sendCode(STATIC);
		assertTrue(a._pnlsendcode.getVisible());
		// A static-password user gets a different hint and no countdown (empty timer label). Four
		// typed characters do not sign in by themselves: the ENTER button is needed.
		assertEquals("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.", a._etcode.getObject().getHint().toString());
		type(a._etcode.getObject(), "4321");
		device.run(3000);
		assertFalse(a.isFinishing());
		assertEquals("", a._lbltimerlogin.getText());
		click(a, ENTER);
		signedIn(a, "Reza Karimi");
	}

	@Test
	public void newNumberRegistersWithSmsFilledCode() throws Exception {
		actlogin a = sendCode(NEW);
		assertTrue(a._pnlcreateuser.getVisible());
		assertFalse(a._pnlsendcode.getVisible());
		assertEquals(REGISTER, a._lbltitle.getText());
		device.run(1500);
		// The SMS body carries the code after "Code: ". On the registration panel it only fills
		// _etcode2; sign-in waits for the name fields and the button.
		sms("<#> Calmedor Code: " + Server.lastCode(NEW) + " abc");
		assertEquals(Server.lastCode(NEW), a._etcode2.getText());
		assertFalse(a.isFinishing());
		type(a._etname.getObject(), "Ali");
		type(a._etfamily.getObject(), "Rahimi");
		click(a, REGISTER);
		signedIn(a, "Ali Rahimi");
	}

	private void sms(String text) {
		// These are the SMS Retriever action and extra of Google Play services, broadcast so the
		// app's receiver takes the message.
		Intent i = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
		i.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", text);
		Device.app().sendBroadcast(i);
		device.run(500);
	}

	@Test
	public void smsCodeOnSignInPanelSignsInByItself() throws Exception {
		actlogin a = sendCode(KNOWN);
		// The SMS arrives 5.5 s into the countdown. The assertNull after sign-in checks that only
		// one activity was started.
		device.run(5500);
		sms("<#> Calmedor Code: " + Server.lastCode(KNOWN) + " abc");
		signedIn(a, "Sara Ahmadi");
		assertNull("signed in once, whatever the countdown's pollers", shadowOf(Device.app()).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sendAgainSendsNewCodeAndRestartsCountdown() throws Exception {
		actlogin a = sendCode(KNOWN);
		device.run(61000);
		// The issued codes are cleared so lastCode(KNOWN) stays null until the resend issues a new
		// one. The wait then ends only on the new code with "send again" hidden again.
		java.lang.reflect.Field f = Server.class.getDeclaredField("CODES");
		f.setAccessible(true);
		((Map<String, String>) f.get(null)).clear();
		click(a, AGAIN);
		device.until(() -> Server.lastCode(KNOWN) != null && !a._lblsendcodeagain.getVisible());
		assertEquals("\u06f0\u06f0:\u06f6\u06f0", a._lbltimerlogin.getText());
		device.run(1500);
		assertEquals("\u06f0\u06f0:\u06f5\u06f9", a._lbltimerlogin.getText());
		type(a._etcode.getObject(), Server.lastCode(KNOWN));
		signedIn(a, "Sara Ahmadi");
	}

	private void back(actlogin a) {
		// Both the down and up events are sent, as a real key press does.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		device.run(100);
	}

	@Test
	public void backReturnsToNumberPanelThenTwoPressesClose() throws Exception {
		actlogin a = sendCode(NEW);
		// From registration, the first back returns to the number panel. The next back only
		// toasts, and the one after that closes the screen.
		back(a);
		assertTrue(a._pnllogin.getVisible());
		assertFalse(a._pnlcreateuser.getVisible());
		assertEquals("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a\u200c\u0646\u0627\u0645", a._lbltitle.getText());
		back(a);
		assertEquals("\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c\u060c \u06a9\u0644\u06cc\u062f \u0628\u0627\u0632\u06af\u0634\u062a \u0631\u0627 \u0645\u062c\u062f\u062f\u0627\u064b \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f.", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void digitsConvertBothWays() throws Exception {
		assertEquals("\u06f0\u06f0:\u06f0\u06f9", mycodes._convertenglish(null, "00:09"));
		assertEquals("09123456789 ab", mycodes._getenglishdigit(null, "\u06f0\u06f9\u06f1\u06f2\u06f3\u0664\u0665\u0666\u06f7\u06f8\u06f9 ab"));
	}

	@Test
	public void shortNumberToastsWithoutRequest() throws Exception {
		// Ten digits are refused on the device by toast, before any request, so no dialog appears.
		actlogin a = sendCode("0912000000");
		assertEquals("\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(a._pnllogin.getVisible());
	}

	@Test
	public void refusedNumberShowsServerMessageAndKeepsNumberPanel() throws Exception {
		// Eleven digits not starting with 09 pass the app's check. The server's refusal text is
		// shown in a dialog, and the number panel stays.
		actlogin a = sendCode("19120000001");
		assertEquals("Mobile number must be 11 digits starting with 09", message());
		assertTrue(a._pnllogin.getVisible());
		assertFalse(a._pnlsendcode.getVisible());
	}

	@Test
	public void noConnectionOnSendToasts() throws Exception {
		server.stop();
		actlogin a = sendCode(KNOWN);
		assertEquals("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc!", ShadowToast.getTextOfLatestToast());
		assertTrue(a._pnllogin.getVisible());
		// The progress dialog shown for the request must be closed again after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shortOrWrongCodeAndNoConnectionOnSignIn() throws Exception {
		actlogin a = sendCode(STATIC);
		// "432" is too short and is refused locally. Appending "0" makes "4320", which reaches the
		// server and is refused as "Wrong code". The same press with the server stopped gives the
		// connection toast.
		type(a._etcode.getObject(), "432");
		click(a, ENTER);
		assertEquals(BAD_CODE, ShadowToast.getTextOfLatestToast());
		type(a._etcode.getObject(), "0");
		click(a, ENTER);
		device.until(() -> message() != null);
		assertEquals("Wrong code", message());
		assertFalse(a.isFinishing());
		server.stop();
		click(a, ENTER);
		device.until(() -> NO_SERVER.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(NO_SERVER, ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void registrationChecksEachFieldThenServerAndConnection() throws Exception {
		actlogin a = sendCode(NEW);
		// A one-letter name is refused. After "li" the name is "Ali", but the family " R " is
		// refused. Appending "ahimi" lets the family pass, and the three-character code "123" is
		// then refused.
		type(a._etname.getObject(), "A");
		click(a, REGISTER);
		assertEquals("\u0646\u0627\u0645 \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!", ShadowToast.getTextOfLatestToast());
		type(a._etname.getObject(), "li");
		type(a._etfamily.getObject(), " R ");
		click(a, REGISTER);
		assertEquals("\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!", ShadowToast.getTextOfLatestToast());
		type(a._etfamily.getObject(), "ahimi");
		type(a._etcode2.getObject(), "123");
		click(a, REGISTER);
		assertEquals(BAD_CODE, ShadowToast.getTextOfLatestToast());
		// The registration panel has its own countdown: "00:01" at 59 s, then "00:00" at 60 s with
		// its own "send again" shown.
		device.run(59000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f1", a._lbltimerlogin2.getText());
		assertFalse(a._lblsendcodeagain2.getVisible());
		device.run(1000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f0", a._lbltimerlogin2.getText());
		assertTrue(a._lblsendcodeagain2.getVisible());
		click(a, AGAIN);
		// Sending again clears the name field (the wait ends on that) and restarts the timer at
		// "00:60".
		device.until(() -> a._etname.getText().isEmpty());
		assertEquals("\u06f0\u06f0:\u06f6\u06f0", a._lbltimerlogin2.getText());
		assertFalse(a._lblsendcodeagain2.getVisible());
		type(a._etname.getObject(), "Ali");
		type(a._etfamily.getObject(), "Rahimi");
		// The code is chosen so it differs from the issued one: "1231" if the server issued
		// "1230", else "1230".
		type(a._etcode2.getObject(), Server.lastCode(NEW).equals("1230") ? "1231" : "1230");
		click(a, REGISTER);
		device.until(() -> message() != null);
		// The dialog is dismissed by its positive button before the next attempt.
		assertEquals("Wrong code", message());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		server.stop();
		click(a, REGISTER);
		device.until(() -> NO_SERVER.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(NO_SERVER, ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
