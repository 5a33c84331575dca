/*
 * Drives the course screen (actcourseplay) on a simulated phone against a local test server. Most
 * tests sign in through the server's login call, may first copy files into the .sfm download
 * folder, and start the screen with a course slug. They then tap rows, icons and dialog buttons,
 * and check views, toasts, started intents, the media player and starter's download lists. Rows
 * are found by title text, and their children by index: child 4 is the action icon and children 5
 * to 7 are the download-state views. Waits use device.run and device.until, so srdownload's thread
 * and its main-thread posts can finish.
 */
package ir.calmedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

/** The course screen (actcourseplay), as a user runs it against the server stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoursePlayTest extends AppTest {
	/**
	 * ADDED and DOWNLOAD_FIRST are compared word for word with toast(), so a change to the
	 * screen's toast text must be made here too.
	 */
	static final String ADDED = "\u0641\u0627\u06cc\u0644 \u0628\u0647 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.";
	static final String DOWNLOAD_FIRST = "\u0627\u0628\u062a\u062f\u0627 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.";
	/**
	 * Title of a row the screen draws greyed out; tapping it starts nothing.
	 */
	static final String SOON = "Next video (\u0628\u0647\u200c\u0632\u0648\u062f\u06cc)";
	/**
	 * Requested by the screen before it opens a PDF; the grant and refusal tests depend on it.
	 */
	static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
	/**
	 * Set by start(); every helper that reads views or the window goes through it.
	 */
	actcourseplay a;

	/** Signs in 09120000002 with its static password and saves "Bearer <token>" as the sign-in screen does. */
	static void signIn() throws Exception {
		// The login path is relative to the same server_url resource that starter gives the
		// request builder.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Device.app().getString(R.string.server_url) + "login-user").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write("{\"mobile\":\"09120000002\",\"code\":\"4321\"}".getBytes("UTF-8"));
		// Takes the first accessToken value in the JSON reply; the assertion fails the test when
		// the reply has none.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"accessToken\":\"([^\"]+)\"").matcher(new String(c.getInputStream().readAllBytes(), "UTF-8"));
		assertTrue(m.find());
		// Writes the token file in the files dir, which the app reads as DirInternal "access"; it
		// must exist before start() for an authorised load.
		Files.writeString(new File(Device.app().getFilesDir(), "access").toPath(), "Bearer " + m.group(1));
	}

	/** A downloaded file (copied from the server's data), known to the media player for ms milliseconds. */
	static File downloaded(String name, String source, int ms) throws Exception {
		// Files.copy throws if the target exists, so each name may be placed once per test.
		File f = Device.sfm(name);
		f.getParentFile().mkdirs();
		Files.copy(new File("stubs/server/data/files/" + source).toPath(), f.toPath());
		// Registers the file's path with the given duration, so a player opened on it can report
		// time and position.
		Device.media(f.getPath(), ms);
		return f;
	}

	void start(String slug) throws Exception {
		a = device.start(actcourseplay.class, "slug=" + slug);
		// Returns on either outcome: an error dialog (not the loading spinner) or an initialised
		// list; the extra 200 ms lets the rows be drawn.
		device.until(() -> asked() || a._lv.IsInitialized());
		device.run(200);
	}

	void open() throws Exception {
		signIn();
		start("sample-course");
	}

	/** The row holder of the file or lesson with this title. */
	ViewGroup row(String title) {
		TextView t = Device.find(a._lv.getObject(), title);
		assertNotNull(title, t);
		// The title TextView sits in the row holder, and tap() clicks the holder's parent, the
		// list item itself.
		return (ViewGroup) t.getParent();
	}

	void tap(String title) {
		click((View) row(title).getParent());
	}

	void click(View v) {
		v.performClick();
		device.run(300);
	}

	/** The view under the parent drawn with this icon code point. */
	static View button(View parent, int code) {
		// Icons are drawn as one-character text in an icon font, so a button is found by that
		// single code point, e.g. 0xe5cd for close.
		return Device.find(parent, String.valueOf((char) code));
	}

	void back() {
		// Calls onKeyDown directly, so the screen's own back handling runs, not the framework's
		// default finish.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		device.run(300);
	}

	static ImageView icon(ViewGroup row) {
		return (ImageView) row.getChildAt(4);
	}

	static boolean shown(ViewGroup row, int child) {
		return row.getChildAt(child).getVisibility() == View.VISIBLE;
	}

	static boolean showsIcon(ViewGroup row, Bitmap icon) {
		// sameAs compares pixels, so this checks which of the screen's bitmaps the icon shows, not
		// the drawable object.
		return shown(row, 4) && ((android.graphics.drawable.BitmapDrawable) icon(row).getDrawable()).getBitmap().sameAs(icon);
	}

	/** A question (not the progress dialog) is showing. */
	static boolean asked() {
		// ProgressDialog is excluded so the loading spinner shown during a request does not count
		// as a question.
		return Device.dialog() != null && !(Device.dialog() instanceof android.app.ProgressDialog) && Device.dialog().isShowing();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	boolean secure() {
		return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
	}

	/** The next screen started (the system's permission request aside). */
	static Intent started() {
		Intent i;
		// Permission requests are recorded as started activities, so they are skipped to reach the
		// screen the app itself started.
		do
			i = shadowOf(Device.app()).getNextStartedActivity();
		while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
		return i;
	}

	/** What the video engine plays now. */
	static DataSource playing() {
		// Null both when no player exists and when it is paused, so the tests treat a paused
		// player as not playing.
		android.media.MediaPlayer mp = actcourseplay.ms.mediaPlayer;
		return mp != null && mp.isPlaying() ? shadowOf(mp).getDataSource() : null;
	}

	int screenBottom() {
		// Full screen height in pixels; a panel whose top equals it lies fully below the visible
		// area.
		return Common.PerYToCurrent(100, a.activityBA);
	}

	/**
	 * retainAll keeps the drawing order, so the equality checks that each lesson is followed by
	 * its own files, with the course title last. It also checks that the screen is secure by
	 * default, that the loading dialog is gone, and that the 0xe5c8 button closes the screen.
	 */
	@Test
	public void loadsLessonsEachFollowedByItsFilesUnderTheCourseTitle() throws Exception {
		open();
		List<String> texts = Device.texts(a.getWindow().getDecorView());
		texts.retainAll(Arrays.asList("Lesson \u06f1: Getting started", "Welcome video", "\u06f0\u06f0:\u06f1\u06f0", "Stream-only video", "Audio talk",
				"Lesson \u06f2: Practice", "Notes (PDF)", "Quiz", SOON, "Sample Course"));
		assertEquals(Arrays.asList("Lesson \u06f1: Getting started", "Welcome video", "\u06f0\u06f0:\u06f1\u06f0", "Stream-only video", "Audio talk",
				"Lesson \u06f2: Practice", "Notes (PDF)", "Quiz", SOON, "Sample Course"), texts);
		assertEquals(0xffc3c3c3, Device.find(a._lv.getObject(), SOON).getCurrentTextColor());
		assertTrue(secure());
		assertFalse(Device.dialog().isShowing());
		click(button(a.getWindow().getDecorView(), 0xe5c8));
		assertTrue(a.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rowIconFollowsDownloadableTypeDiskAndComingSoon() throws Exception {
		// The server's course map is changed through reflection before open(), so the course is
		// served with downloadable false and recordable true. With that, video, exam and greyed
		// rows show no icon, while audio and PDF rows still show download or delete icons. The
		// window is also not secure.
		java.lang.reflect.Field courses = server.getClass().getDeclaredField("courses");
		courses.setAccessible(true);
		Map<String, Object> course = (Map<String, Object>) ((Map<?, ?>) courses.get(server)).get("sample-course");
		course.put("downloadable", false);
		course.put("recordable", true);
		downloaded("notes.pdf", "notes.pdf", 0);
		open();
		assertFalse(secure());
		assertFalse(icon(row("Welcome video")).isShown());
		assertFalse(icon(row("Quiz")).isShown());
		assertFalse(icon(row(SOON)).isShown());
		assertTrue(showsIcon(row("Audio talk"), a._bpdownload.getObject()));
		assertTrue(showsIcon(row("Notes (PDF)"), a._bpdelete.getObject()));
	}

	/**
	 * An unknown slug makes the server answer with a status of false; its message is shown as is,
	 * and the positive button closes the screen.
	 */
	@Test
	public void statusFalseShowsTheMessageAndBackCloses() throws Exception {
		signIn();
		start("no-such-course");
		assertEquals("Course not found", shadowOf(Device.dialog()).getMessage().toString());
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	/**
	 * An expired token gives TOKEN_ERROR. Confirming deletes the access file and starts actlogin,
	 * as mycodes._actionfortoken does.
	 */
	@Test
	public void tokenErrorSignsOut() throws Exception {
		Files.writeString(new File(Device.app().getFilesDir(), "access").toPath(), "Bearer expired");
		start("sample-course");
		assertEquals("TOKEN_ERROR", shadowOf(Device.dialog()).getMessage().toString());
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(Device.app().getFilesDir(), "access").exists());
		assertEquals(actlogin.class.getName(), started().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void noConnectionOffersRetryThatAsksAgainAndBack() throws Exception {
		signIn();
		server.stop();
		start("sample-course");
		AlertDialog first = Device.dialog();
		device.press(DialogInterface.BUTTON_POSITIVE);
		device.until(() -> asked() && Device.dialog() != first);
		assertTrue(asked());
		device.press(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(a.isFinishing());
	}

	@Test
	public void downloadedVideoPlaysFromDiskInThePanelAndCloses() throws Exception {
		File f = downloaded("intro.mp4", "intro-720.mp4", 10000);
		open();
		// The video panel is 70% of the screen width high. It slides up from the bottom while the
		// list shrinks by the same amount, and the close button undoes both.
		int full = a._lv.getObject().getLayoutParams().height, panel = Common.PerXToCurrent(70, a.activityBA);
		tap("Welcome video");
		assertSame(actcourseplay.ms, JZMediaManager.instance().jzMediaInterface);
		assertEquals(DataSource.toDataSource(f.getPath()), playing());
		assertEquals(screenBottom() - panel, a._pnlvideo.getTop());
		assertEquals(full - panel, a._lv.getObject().getLayoutParams().height);
		click(button(a._pnlvideo.getObject(), 0xe5cd));
		assertNull(playing());
		assertEquals(screenBottom(), a._pnlvideo.getTop());
		assertEquals(full, a._lv.getObject().getLayoutParams().height);
	}

	/**
	 * Welcome video is not on disk. The first tap opens the quality picker and back hides it. The
	 * picker lists a first fixed row, then the 720p row with its size and the 360p row. Picking
	 * row 2 plays the 360p link in the panel. Stream-only video plays its link with no picker.
	 */
	@Test
	public void qualityPickerPlaysTheChosenLinkAndStreamOnlyPlaysItsLink() throws Exception {
		String files = Device.app().getString(R.string.server_url) + "files/";
		Device.media(files + "intro-360.mp4", 10000);
		Device.media(files + "lesson2.mp4", 10000);
		open();
		tap("Welcome video");
		back();
		assertFalse(a._pnlbackstream.getVisible());
		tap("Welcome video");
		assertTrue(a._pnlbackstream.getVisible());
		ViewGroup card = (ViewGroup) a._pnlbackstream.getObject().getChildAt(0);
		ViewGroup rows = (ViewGroup) ((ViewGroup) card.getChildAt(3)).getChildAt(0);
		List<String> labels = Device.texts(rows);
		assertEquals(3, labels.size());
		assertTrue(labels.get(0).contains("\u067e\u062e\u0634 \u0627\u0633\u062a\u0631\u06cc\u0645"));
		assertTrue(labels.get(1), labels.get(1).contains("\u06a9\u06cc\u0641\u06cc\u062a  \u06f7\u06f2\u06f0p") && labels.get(1).contains("(\u06f2\u06f0\u06f0 B)"));
		assertTrue(labels.get(2), labels.get(2).contains("\u06a9\u06cc\u0641\u06cc\u062a  \u06f3\u06f6\u06f0p"));
		click(rows.getChildAt(2));
		assertFalse(a._pnlbackstream.getVisible());
		assertEquals(DataSource.toDataSource(files + "intro-360.mp4"), playing());
		assertEquals(screenBottom() - Common.PerXToCurrent(70, a.activityBA), a._pnlvideo.getTop());
		tap("Stream-only video");
		assertFalse(a._pnlbackstream.getVisible());
		assertEquals(DataSource.toDataSource(files + "lesson2.mp4"), playing());
	}

	/**
	 * The 0xe8d5 button moves the player into the content view, and back returns it to the panel.
	 * The 0xe1c1 button requests sensor landscape, and back again returns it while it keeps
	 * playing. A further back stops and hides the video, and only the next back finishes the
	 * screen.
	 */
	@Test
	public void fullScreenRotateAndBackStepOutOfTheVideo() throws Exception {
		downloaded("intro.mp4", "intro-720.mp4", 10000);
		open();
		tap("Welcome video");
		JZVideoPlayer player = a._video.getObject();
		click(button(a._pnlvideo.getObject(), 0xe8d5));
		assertSame(a.findViewById(android.R.id.content), player.getParent());
		back();
		assertSame(a._pnlvideo.getObject(), player.getParent());
		click(button(a._pnlvideo.getObject(), 0xe1c1));
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
		back();
		assertSame(a._pnlvideo.getObject(), player.getParent());
		assertNotNull(playing());
		back();
		assertNull(playing());
		assertEquals(screenBottom(), a._pnlvideo.getTop());
		assertFalse(a.isFinishing());
		back();
		assertTrue(a.isFinishing());
	}

	/**
	 * The stored speed is written after open() but before playing, so it is read when the video
	 * starts. Item 5 is the only coloured item and matches speed 2. Choosing item 1 both stores
	 * "0.75" and applies it to the player.
	 */
	@Test
	public void speedMenuMarksTheStoredSpeedAndAppliesTheChosenOne() throws Exception {
		downloaded("intro.mp4", "intro-720.mp4", 10000);
		open();
		Files.writeString(new File(Device.app().getFilesDir(), "intSpeed").toPath(), "2");
		tap("Welcome video");
		assertEquals(2f, actcourseplay.ms.speed, 0);
		click(button(a._pnlvideo.getObject(), 0xe8b8));
		android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		assertEquals(5, menu.size());
		for (int id = 1; id <= 5; id++) {
			android.text.Spanned t = (android.text.Spanned) menu.findItem(id).getTitle();
			assertEquals(id == 5, t.getSpans(0, t.length(), android.text.style.ForegroundColorSpan.class).length > 0);
		}
		menu.performIdentifierAction(1, 0);
		assertEquals("0.75", Files.readString(new File(Device.app().getFilesDir(), "intSpeed").toPath()));
		assertEquals(0.75f, actcourseplay.ms.speed, 0);
	}

	/**
	 * The bottom player is 56 dp high, while the list shrinks by 64 dp. After 2 s of a 200 s file
	 * the seek bar reads 1 (2000 / 200000 = 1%). Pausing freezes the timer. A user seek to 50 puts
	 * the position at 100000 ms. Running past the end hides the player, restores the list and
	 * resets the timer. The close button stops a replay.
	 */
	@Test
	public void downloadedAudioPlaysInTheBottomPlayer() throws Exception {
		downloaded("talk.mp3", "talk.mp3", 200000);
		open();
		int full = a._lv.getObject().getLayoutParams().height;
		tap("Audio talk");
		assertEquals(screenBottom() - Common.DipToCurrent(56), a._pnlplayer.getTop());
		assertEquals(full - Common.DipToCurrent(64), a._lv.getObject().getLayoutParams().height);
		assertSame(a._bdpause.getObject(), a._imgplay.getObject().getBackground());
		device.run(2000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f2", a._lbltimer.getText());
		assertEquals(1, a._seekbar.getValue());
		click(a._imgplay.getObject());
		assertSame(a._bdplay.getObject(), a._imgplay.getObject().getBackground());
		device.run(2000);
		assertFalse(a._mp.getObject().isPlaying());
		assertEquals("\u06f0\u06f0:\u06f0\u06f2", a._lbltimer.getText());
		click(a._imgplay.getObject());
		assertTrue(a._mp.getObject().isPlaying());
		android.widget.SeekBar bar = a._seekbar.getObject();
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		device.run(50);
		assertEquals(100000, a._mp.getPosition(), 100);
		device.run(101000);
		assertEquals(screenBottom(), a._pnlplayer.getTop());
		assertEquals(full, a._lv.getObject().getLayoutParams().height);
		assertEquals("\u06f0\u06f0:\u06f0\u06f0", a._lbltimer.getText());
		tap("Audio talk");
		click(button(a._pnlplayer.getObject(), 0xe5cd));
		assertFalse(a._mp.getObject().isPlaying());
		assertEquals(screenBottom(), a._pnlplayer.getTop());
	}

	/**
	 * Milliseconds are rounded to whole seconds first: 125400 gives 125 s, shown as 02:05. 500
	 * rounds up to 1 s. 3700000 gives 3700 s, shown as 61:40 rather than being turned into hours.
	 */
	@Test
	public void timeIsMinutesAndSecondsRoundedAndMinutesAreNotCapped() throws Exception {
		assertEquals("02:05", actcourseplay._converttotimeformat(125400));
		assertEquals("00:01", actcourseplay._converttotimeformat(500));
		assertEquals("61:40", actcourseplay._converttotimeformat(3700000));
	}

	/**
	 * Audio and PDF rows whose file is missing from .sfm only show a toast; nothing plays or
	 * opens.
	 */
	@Test
	public void filesNotOnDiskAskForADownload() throws Exception {
		open();
		tap("Audio talk");
		assertEquals(DOWNLOAD_FIRST, toast());
		ShadowToast.reset();
		tap("Notes (PDF)");
		assertEquals(DOWNLOAD_FIRST, toast());
	}

	/** The PDF viewer was started on a content URI that gives the downloaded file. */
	static void assertPdfOpened(File f) throws Exception {
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("application/pdf", i.getType());
		// Queries the intent's URI through the content resolver, which reaches pdfprovider. Its
		// single row holds the display name and size of the file on disk.
		try (android.database.Cursor c = Device.app().getContentResolver().query(i.getData(), null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals(f.getName(), c.getString(0));
			assertEquals(f.length(), c.getLong(1));
		}
	}

	/**
	 * The first tap explains the permission. Its positive button requests it, and a grant result
	 * of 0 opens the viewer. The second tap opens the viewer at once, with no question asked,
	 * because the permission is held.
	 */
	@Test
	public void downloadedPdfOpensAfterThePermissionIsExplainedAndGranted() throws Exception {
		File f = downloaded("notes.pdf", "notes.pdf", 0);
		open();
		tap("Notes (PDF)");
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(Device.app()).grantPermissions(STORAGE);
		a.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {0});
		device.run(100);
		assertPdfOpened(f);
		tap("Notes (PDF)");
		assertFalse(asked());
		assertPdfOpened(f);
	}

	/**
	 * A result of -1 is a refusal; the screen shows a toast and starts no viewer.
	 */
	@Test
	public void refusedStoragePermissionShowsAToast() throws Exception {
		downloaded("notes.pdf", "notes.pdf", 0);
		open();
		tap("Notes (PDF)");
		device.press(DialogInterface.BUTTON_POSITIVE);
		a.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {-1});
		device.run(100);
		assertEquals("\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631\u0645\u062c\u0627\u0632!", toast());
		assertNull(started());
	}

	/**
	 * The exam row passes its slug and title to actquiz, and the greyed row starts nothing. The
	 * header's child 2 opens actcourseinfo with the course slug and isPlayCourse set to true.
	 */
	@Test
	public void examStartsTheQuizAndInfoStartsCourseInfo() throws Exception {
		open();
		tap("Quiz");
		Intent quiz = started();
		assertEquals(actquiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals("sample-quiz", quiz.getStringExtra("slug"));
		assertEquals("Quiz", quiz.getStringExtra("title"));
		tap(SOON);
		assertNull(started());
		click(((ViewGroup) Device.find(a.getWindow().getDecorView(), "Sample Course").getParent()).getChildAt(2));
		Intent info = started();
		assertEquals(actcourseinfo.class.getName(), info.getComponent().getClassName());
		assertEquals("sample-course", info.getStringExtra("slug"));
		assertTrue(info.getBooleanExtra("isPlayCourse", false));
	}

	/**
	 * Each icon click queues an entry and starts srdownload. downlistid keeps the file names in
	 * queue order, and a non-video entry's fileType is a fixed label. Queued rows hide the icon
	 * and show views 5 and 6. Only the head, which is downloading, also shows the percent view 7.
	 * After both finish, the audio row shows the delete icon and 100% in Persian digits.
	 */
	@Test
	public void downloadIconQueuesStartsTheServiceAndShowsTheState() throws Exception {
		open();
		icon(row("Audio talk")).performClick();
		assertEquals(ADDED, toast());
		assertEquals(srdownload.class.getName(), shadowOf(Device.app()).peekNextStartedService().getComponent().getClassName());
		icon(row("Notes (PDF)")).performClick();
		assertEquals(Arrays.asList("talk.mp3", "notes.pdf"), starter._downlistid.getObject());
		assertEquals("\u0628\u0627\u0644\u0627\u062a\u0631\u06cc\u0646 \u06a9\u06cc\u0641\u06cc\u062a", ((Map<?, ?>) starter._downlist.Get(0)).get("fileType"));
		ShadowLooper.idleMainLooper();
		ViewGroup audio = row("Audio talk"), notes = row("Notes (PDF)");
		assertTrue(!shown(audio, 4) && shown(audio, 5) && shown(audio, 6) && shown(audio, 7));
		assertTrue(!shown(notes, 4) && shown(notes, 5) && shown(notes, 6) && !shown(notes, 7));
		device.until(() -> starter._listfiles.getSize() == 2);
		device.run(300);
		assertEquals(160, Device.sfm("talk.mp3").length());
		audio = row("Audio talk");
		assertTrue(showsIcon(audio, a._bpdelete.getObject()) && !shown(audio, 5) && !shown(audio, 6));
		assertEquals("\u06f1\u06f0\u06f0%", ((TextView) audio.getChildAt(7)).getText().toString());
	}

	@Test
	public void videoDownloadQueuesTheChosenQualityOnlyWhenOnline() throws Exception {
		open();
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) Device.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the video icon only shows a toast and nothing is queued.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(icon(row("Welcome video")));
		assertEquals("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!", toast());
		shadowOf(cm).setActiveNetworkInfo(online);
		click(icon(row("Welcome video")));
		PopupMenu pop = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals(2, pop.getMenu().size());
		// Each quality is one menu item. The first item's title gives the resolution and size in
		// Persian digits.
		assertEquals("\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u06a9\u06cc\u0641\u06cc\u062a  \u06f7\u06f2\u06f0p    \u0640\u0640   \u06f2\u06f0\u06f0 B", pop.getMenu().getItem(0).getTitle().toString());
		assertEquals(0, starter._downlist.getSize());
		// Item id 1 queues the 360p link. The entry stores fileType, course and lesson names with
		// Latin digits, while rows show them converted.
		pop.getMenu().performIdentifierAction(1, 0);
		assertEquals(ADDED, toast());
		Map<?, ?> entry = (Map<?, ?>) starter._downlist.Get(0);
		assertEquals("\u06a9\u06cc\u0641\u06cc\u062a  360p", entry.get("fileType"));
		assertEquals("Sample Course", entry.get("courseName"));
		assertEquals("Lesson 1: Getting started", entry.get("lessonTitle"));
		device.until(() -> starter._listfiles.getSize() == 1);
		assertEquals(150, Device.sfm("intro.mp4").length());
	}

	@Test
	public void deleteAfterConfirmationTakesTheFileOffDiskAndList() throws Exception {
		File talk = downloaded("talk.mp3", "talk.mp3", 0);
		downloaded("notes.pdf", "notes.pdf", 0);
		RandomAccessFile raf = new RandomAccessFile();
		raf.Initialize(Device.app().getFilesDir().getPath(), "listFiles", false);
		// Seeds the internal listFiles, the file starter reads at creation, with both files, so
		// the rows start with delete icons.
		raf.WriteB4XObject(Arrays.asList(Map.of("fileName", "notes.pdf"), Map.of("fileName", "talk.mp3")), 0);
		raf.Close();
		open();
		click(icon(row("Audio talk")));
		assertEquals("\u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f", shadowOf(Device.dialog()).getMessage().toString());
		// The neutral button dismisses the confirmation without touching the file.
		device.press(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(asked());
		assertTrue(talk.exists());
		click(icon(row("Audio talk")));
		// Confirming deletes the file and rewrites listFiles without its entry, both on disk and
		// in starter's list.
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(talk.exists());
		raf.Initialize(Device.app().getFilesDir().getPath(), "listFiles", true);
		assertEquals(Arrays.asList(Map.of("fileName", "notes.pdf")), raf.ReadB4XObject(0));
		assertEquals(Arrays.asList(Map.of("fileName", "notes.pdf")), starter._listfiles.getObject());
		assertTrue(showsIcon(row("Audio talk"), a._bpdownload.getObject()));
		assertTrue(showsIcon(row("Notes (PDF)"), a._bpdelete.getObject()));
	}

	@Test
	public void removingQueuedFilesCancelsTheRunningOneOrTakesAnotherOff() throws Exception {
		open();
		icon(row("Audio talk")).performClick();
		icon(row("Notes (PDF)")).performClick();
		ShadowLooper.idleMainLooper();
		// Notes is second in the queue, so its remove view (child 6) only takes it off both queue
		// lists; the running head is kept.
		click(row("Notes (PDF)").getChildAt(6));
		assertEquals(Arrays.asList("talk.mp3"), starter._downlistid.getObject());
		assertTrue(showsIcon(row("Notes (PDF)"), a._bpdownload.getObject()));
		// srdownload runs only from here, so the removal above happened before any download
		// started.
		device.startServices();
		// Removing the head cancels the running download. The queue empties and _current is
		// cleared at once, and after 500 ms no file or list entry is left.
		row("Audio talk").getChildAt(6).performClick();
		assertEquals(0, starter._downlistid.getSize());
		assertNull(srdownload._current);
		device.run(500);
		assertFalse(Device.sfm("talk.mp3").exists());
		assertEquals(0, starter._listfiles.getSize());
		assertTrue(showsIcon(row("Audio talk"), a._bpdownload.getObject()));
	}
}
