/*
 * Robolectric tests that drive the download screen the way a user would. Each test first prepares
 * state: bytes in the .sfm folder, a serialized files list and the starter's queue lists. It then
 * starts actdownload through the inherited device, taps rows, popup items and dialog buttons, and
 * lets the main looper run. Finally it checks views, static fields of the app classes and the list
 * read back from storage. The files list must be saved before anything creates the starter,
 * because the starter reads the list only when it is created.
 */
package ir.calmedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import cn.jzvd.JZMediaManager;

/** The download manager screen: the queue page and the downloaded-files page, as a user runs them. */
public class DownloadScreenTest extends AppTest {
	/**
	 * The permission that the PDF tests expect the screen to request, and then grant or deny.
	 */
	static final String WRITE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
	/**
	 * Expected on-screen texts, compared character for character with what Device.texts and
	 * Device.find return, so each must match the app's string exactly.
	 */
	static final String NO_DOWNLOAD = "\u0641\u0627\u06cc\u0644\u06cc \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u06cc\u0633\u062a!";
	static final String DOWNLOADING = "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f...";
	static final String IN_QUEUE = "\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u062f\u0631 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f";
	static final String ALL = "\u0647\u0645\u0647 \u062f\u0648\u0631\u0647\u200c\u0647\u0627";
	/**
	 * Has a trailing space because the files page puts it directly before a course name in the
	 * card headers (see the filesPage test).
	 */
	static final String COURSE = "\u062f\u0648\u0631\u0647 ";
	static final String DETAILS = "\u062c\u0632\u0626\u06cc\u0627\u062a \u0641\u0627\u06cc\u0644", DELETE = "\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644";
	/**
	 * Single characters that the tests search for with Device.find to reach the per-row menu
	 * button and the close button of the players.
	 */
	static final String MENU = "\ue5d4", CLOSE = "\ue5cd";

	/** A queue or files-list entry with the keys actcourseplay writes. */
	static Map<String, Object> entry(String course, String title, String type, String fileName, String link) {
		// A LinkedHashMap keeps the keys in insertion order, so the entry looks like the maps the
		// app builds itself.
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("courseName", course);
		m.put("title", title);
		m.put("type", type);
		// The time and size values feed the combined time-and-size line that the queue test
		// expects on each row.
		m.put("time", "10:05");
		m.put("fileName", fileName);
		m.put("lessonTitle", "Lesson of " + title);
		m.put("fileLink", link);
		m.put("size", "2 MB");
		m.put("fileType", "\u0628\u0627\u0644\u0627\u062a\u0631\u06cc\u0646 \u06a9\u06cc\u0641\u06cc\u062a");
		return m;
	}

	/** A downloaded file: its bytes in .sfm, modified on 2024/03/20 (local noon), 1403/01/01 in the solar calendar. */
	static Map<String, Object> file(String course, String title, String type, String fileName, int bytes) throws Exception {
		// Creates the .sfm folder first, because FileOutputStream fails when the parent directory
		// is missing.
		Device.sfm("").mkdirs();
		try (FileOutputStream out = new FileOutputStream(Device.sfm(fileName))) {
			// The content is just zeros; only the length matters, since the details dialog reports
			// the size from the file's length.
			out.write(new byte[bytes]);
		}
		java.util.Calendar c = java.util.Calendar.getInstance();
		// Calendar months count from zero, so (2024, 2, 20, 12, 0, 0) means 20 March 2024 at noon
		// in local time. Using noon keeps the date on the same day in any time zone offset.
		c.set(2024, 2, 20, 12, 0, 0);
		Device.sfm(fileName).setLastModified(c.getTimeInMillis());
		return entry(course, title, type, fileName, "");
	}

	/** Saves the downloaded files list where the starter reads it at its creation. */
	@SafeVarargs
	static void saveFiles(Map<String, Object>... files) throws Exception {
		// Writes the list with the same B4X serializer the app reads from, at position 0 of
		// listFiles in the files directory.
		RandomAccessFile raf = new RandomAccessFile();
		raf.Initialize(Device.app().getFilesDir().toString(), "listFiles", false);
		raf.WriteB4XObject(new ArrayList<>(Arrays.asList(files)), 0);
		raf.Close();
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> savedFiles() throws Exception {
		RandomAccessFile raf = new RandomAccessFile();
		raf.Initialize(Device.app().getFilesDir().toString(), "listFiles", true);
		List<Map<String, Object>> l = (List<Map<String, Object>>) raf.ReadB4XObject(0);
		raf.Close();
		return l;
	}

	void startService(Class<?> cls) {
		// Device.run(0) still makes one pass of its loop, so the service is created and given its
		// start command before this returns.
		Device.app().startService(new Intent(Device.app(), cls));
		device.run(0);
	}

	/** Puts entries in the download queue, as actcourseplay does. */
	@SafeVarargs
	final void queue(Map<String, Object>... entries) {
		// The starter is created before its static lists are touched, so the entries go into lists
		// that it owns. Each entry's fileName is added to _downlistid in the same order as the
		// entry itself.
		startService(starter.class);
		for (Map<String, Object> e : entries) {
			starter._downlist.Add(e);
			starter._downlistid.Add(e.get("fileName"));
		}
	}

	actdownload offline() {
		// The same screen class serves both pages; the type extra, "offline" here and "queue" in
		// the queue test, decides which page it builds.
		return device.start(actdownload.class, "title=\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0645\u0646", "type=offline");
	}

	/** The list row that holds the shown text. */
	static View row(View root, String text) {
		View v = Device.find(root, text);
		assertNotNull(text + " not in " + Device.texts(root), v);
		// Climbs the parents from the matched text up to the direct child of the ListView, so the
		// click lands on the row itself. The text must therefore sit inside a ListView row.
		while (!(v.getParent() instanceof ListView))
			v = (View) v.getParent();
		return v;
	}

	void click(View v) {
		v.performClick();
		// A short run lets the click's posted work and any dialog or popup it opens settle before
		// the assertions.
		device.run(100);
	}

	void choose(String title) {
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < p.getMenu().size(); i++)
			if (p.getMenu().getItem(i).getTitle().toString().equals(title)) {
				// Runs the menu's item listener as a tap on that item would, after which the app's
				// handler runs on the looper.
				p.getMenu().performIdentifierAction(p.getMenu().getItem(i).getItemId(), 0);
				device.run(100);
				return;
			}
		throw new AssertionError(title + " not in the menu");
	}

	static List<String> menu() {
		// Titles of the latest popup in menu order, used to check which choices a menu offers.
		List<String> out = new ArrayList<>();
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < p.getMenu().size(); i++)
			out.add(p.getMenu().getItem(i).getTitle().toString());
		return out;
	}

	static String message() {
		// Reads the body text of the latest AlertDialog through the platform's standard message
		// view id.
		return ((TextView) Device.dialog().findViewById(android.R.id.message)).getText().toString();
	}

	void back(actdownload a) {
		// Calls onKeyDown directly, which is how the screen's own back handling gets each press.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		device.run(100);
	}

	static View root(actdownload a) {
		return a.getWindow().getDecorView();
	}

	// Job 1
	@Test
	public void queuePageFollowsTheDownloadAndTakesEntriesOff() throws Exception {
		String base = Device.app().getString(R.string.server_url);
		// ServerSocket(0) binds a free port and never answers, so a download from it stalls. This
		// keeps "Long video" as the current download after the audio one has finished.
		try (ServerSocket stall = new ServerSocket(0)) {
			queue(entry("Course A", "Audio talk", "audio", "talk.mp3", base + "files/talk.mp3"),
					entry("Course A", "Long video", "video", "long.mp4", "http://127.0.0.1:" + stall.getLocalPort() + "/long.mp4"),
					entry("Course A", "Notes", "file", "notes.pdf", base + "files/notes.pdf"));
			actdownload a = device.start(actdownload.class, "title=\u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f", "type=queue");
			List<String> texts = Device.texts(root(a));
			assertTrue(texts.toString(), texts.containsAll(Arrays.asList("\u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f", DOWNLOADING + "\nAudio talk", IN_QUEUE, "Long video", "Notes",
					"\u06f1\u06f0:\u06f0\u06f5   \u0640\u0640   \u06f2 MB")));
			assertTrue(a._prb.getVisible());

			startService(srdownload.class);
			// The wait ends once the starter's queue has shrunk from 3 to 2, meaning the finished
			// audio entry was taken off and the next one started.
			device.until(() -> starter._downlist.getSize() == 2);
			assertEquals(100, a._prb.getObject().getProgress());
			assertEquals(DOWNLOADING + "\nLong video", a._lbltitr.getText());
			assertTrue(Device.sfm("talk.mp3").exists());
			assertEquals("talk.mp3", savedFiles().get(0).get("fileName"));
			assertFalse(Device.texts(root(a)).contains("Audio talk"));

			click(row(root(a), "Notes"));
			// The neutral button on a row's dialog keeps the entry (the size stays 2), and the
			// positive button removes it.
			device.press(DialogInterface.BUTTON_NEUTRAL);
			assertEquals(2, starter._downlist.getSize());
			click(row(root(a), "Notes"));
			device.press(DialogInterface.BUTTON_POSITIVE);
			// After "Notes" is removed, only the stalled file's id remains, which shows that the
			// id list is pruned together with the entry list.
			assertEquals(Arrays.asList("long.mp4"), starter._downlistid.getObject());
			assertNull(Device.find(root(a), "Notes"));

			click(row(root(a), "Long video"));
			// Removing the stalled current download empties the queue, so the page falls back to
			// its empty state and hides the progress bar and the second label.
			device.press(DialogInterface.BUTTON_POSITIVE);
			assertEquals(0, starter._downlist.getSize());
			assertEquals(NO_DOWNLOAD, a._lbltitr.getText());
			assertFalse(a._prb.getVisible());
			assertFalse(a._lblsaf.getVisible());
			assertNull(Device.find(root(a), "Long video"));
		}
	}

	// Job 2
	@Test
	public void filesPageShowsACardPerFileAndFiltersByCourse() throws Exception {
		saveFiles(file("Course A", "Intro video", "video", "a1.mp4", 10), file("Course B", "Talk", "audio", "b1.mp3", 10),
				file("Course A", "Handout", "file", "a2.pdf", 10));
		actdownload a = offline();
		List<String> texts = Device.texts(root(a));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Intro video", "Talk", "Handout", COURSE + "Course A", COURSE + "Course B")));
		// A long title stays on one line in its card.
		assertEquals(1, ((TextView) Device.find(root(a), "Handout")).getMaxLines());

		click(a._lblfilter.getObject());
		// The filter menu puts ALL first and lists each course once, in order of first appearance,
		// although "Course A" owns two of the three files.
		assertEquals(Arrays.asList(ALL, "Course A", "Course B"), menu());
		choose("Course A");
		texts = Device.texts(root(a));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Course A", "Intro video", "Handout")));
		assertFalse(texts.contains("Talk"));

		click(a._lblfilter.getObject());
		choose(ALL);
		assertTrue(Device.texts(root(a)).containsAll(Arrays.asList(ALL, "Intro video", "Talk", "Handout")));
	}

	// Job 3
	@Test
	public void fileMenuShowsDetailsAndDeletesTheFile() throws Exception {
		// 2345678 bytes gives a megabyte size with more than two decimals, so the details line
		// goes through the size trimming checked in sizeTextKeepsAtMostTwoDecimalsWithoutRounding.
		saveFiles(file("Course A", "Intro video", "video", "a1.mp4", 2345678), file("Course A", "Talk", "audio", "b1.mp3", 10));
		actdownload a = offline();
		click(Device.find(row(root(a), "Intro video"), MENU));
		assertEquals(Arrays.asList(DETAILS, DELETE), menu());
		choose(DETAILS);
		assertEquals("Intro video\n\u062f\u0648\u0631\u0647:   Course A\n\u0628\u062e\u0634:   Lesson of Intro video\n\u062d\u062c\u0645:   \u06f2.\u06f3\u06f4 \u0645\u06af\u0627\u0628\u0627\u06cc\u062a\n"
				+ "\u062a\u0627\u0631\u06cc\u062e \u062f\u0627\u0646\u0644\u0648\u062f:   \u06f1\u06f4\u06f0\u06f3/\u06f0\u06f1/\u06f0\u06f1", message());
		device.press(DialogInterface.BUTTON_POSITIVE);

		click(Device.find(row(root(a), "Intro video"), MENU));
		choose(DELETE);
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(Device.sfm("a1.mp4").exists());
		// Deleting removes both the bytes in .sfm and the entry in the persisted list; the other
		// file's entry stays.
		assertEquals(1, savedFiles().size());
		assertEquals("b1.mp3", savedFiles().get(0).get("fileName"));
		assertNull(Device.find(root(a), "Intro video"));
		assertNotNull(Device.find(root(a), "Talk"));
		assertEquals("\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!", ShadowToast.getTextOfLatestToast());
	}

	// Job 4: video
	@Test
	public void videoPlaysInTheSlidingPanelWithItsControls() throws Exception {
		saveFiles(file("Course A", "Intro video", "video", "a1.mp4", 10));
		Device.media(Device.sfm("a1.mp4").getPath(), 60000);
		actdownload a = offline();
		// The video panel slides up to a height of 70% of its width. For example, with a screen
		// 800 tall and a panel 480 wide, its top would be 800 − 336 = 464; a tolerance of 1 covers
		// integer rounding.
		int shown = a._activity.getHeight() - a._pnlvideo.getWidth() * 70 / 100;
		click(row(root(a), "Intro video"));
		assertEquals(shown, a._pnlvideo.getTop(), 1);
		assertTrue(actdownload.ms.mediaPlayer.isPlaying());
		// The video widget's media manager must use the screen's own player, so the checks on
		// actdownload.ms observe what actually plays.
		assertTrue(JZMediaManager.instance().jzMediaInterface == actdownload.ms);

		click(Device.find(a._pnlvideo.getObject(), "\ue8d5"));
		assertTrue(a._video.checkFullScreen());
		// Leaves full screen directly, so that the next button is tested from the small player.
		a._video.setToSmallScreen();
		click(Device.find(a._pnlvideo.getObject(), "\ue1c1"));
		assertTrue(a._video.checkFullScreen());
		// The second button also enters full screen and asks for sensor landscape orientation.
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
		a._video.setToSmallScreen();

		click(Device.find(a._pnlvideo.getObject(), "\ue8b8"));
		assertEquals(5, menu().size());
		choose("\u0633\u0631\u0639\u062a \u06f1.\u06f5x");
		// The chosen speed is both stored in the intSpeed file and applied to the player, so it
		// persists for later playback.
		assertEquals("1.5", anywheresoftware.b4a.keywords.Common.File.ReadString(Device.app().getFilesDir().toString(), "intSpeed"));
		assertEquals(1.5f, actdownload.ms.speed, 0);

		click(Device.find(a._pnlvideo.getObject(), CLOSE));
		// Closing moves the panel back to the screen's bottom edge and releases the player,
		// leaving mediaPlayer null.
		assertEquals(a._activity.getHeight(), a._pnlvideo.getTop());
		assertNull(actdownload.ms.mediaPlayer);
	}

	// Job 4: audio
	@Test
	public void audioPlaysInTheBottomPlayer() throws Exception {
		saveFiles(file("Course A", "Talk", "audio", "b1.mp3", 10));
		Device.media(Device.sfm("b1.mp3").getPath(), 10000);
		actdownload a = offline();
		click(row(root(a), "Talk"));
		assertTrue(a._mp.getObject().isPlaying());
		assertTrue(a._pnlplayer.getTop() < a._activity.getHeight());
		device.run(2000);
		assertEquals("\u06f0\u06f0:\u06f0\u06f2", a._lbltimer.getText());
		// After 2000 ms of a 10000 ms track the seek bar stands at 20, checked with a tolerance of
		// 1 for the timer's tick.
		assertEquals(20, a._seekbar.getValue(), 1);

		click(a._imgplay.getObject());
		assertFalse(a._mp.getObject().isPlaying());
		click(a._imgplay.getObject());
		assertTrue(a._mp.getObject().isPlaying());

		View bar = a._seekbar.getObject();
		long t = SystemClock.uptimeMillis();
		// Touches 60% of the way along the track between the paddings, so on the 10000 ms track
		// the player should seek to about 6000 ms.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.6f;
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
		device.run(0);
		assertEquals(6000, a._mp.getPosition(), 100);

		// Five more seconds from about 6000 ms run past the 10000 ms end, so completion resets the
		// play flag and hides the bottom player.
		device.run(5000);
		assertEquals(0, actdownload._isplay);
		assertEquals(a._activity.getHeight(), a._pnlplayer.getTop());

		click(row(root(a), "Talk"));
		// Closing during playback stops the player, hides the panel and resets the timer text.
		click(Device.find(a._pnlplayer.getObject(), CLOSE));
		assertFalse(a._mp.getObject().isPlaying());
		assertEquals(a._activity.getHeight(), a._pnlplayer.getTop());
		assertEquals("\u06f0\u06f0:\u06f0\u06f0", a._lbltimer.getText());
	}

	// Job 4: PDF
	@Test
	public void pdfOpensThroughThePermissionFlow() throws Exception {
		saveFiles(file("Course A", "Handout", "file", "a2.pdf", 10));
		actdownload a = offline();
		click(row(root(a), "Handout"));
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(WRITE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(Device.app()).grantPermissions(WRITE);
		// Request code 1 with a result of 0, which is PERMISSION_GRANTED, so the screen goes on
		// and opens the PDF.
		a.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {0});
		device.run(100);
		Intent view = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The view intent carries the PDF type and a URI ending in the file's name.
		assertTrue(view.getData().toString().endsWith("/a2.pdf"));
	}

	// Job 5
	@Test
	public void backClosesAudioThenFullScreenThenVideoThenTheScreen() throws Exception {
		saveFiles(file("Course A", "Intro video", "video", "a1.mp4", 10), file("Course A", "Talk", "audio", "b1.mp3", 10));
		Device.media(Device.sfm("a1.mp4").getPath(), 60000);
		Device.media(Device.sfm("b1.mp3").getPath(), 60000);
		actdownload a = offline();
		click(row(root(a), "Talk"));
		click(row(root(a), "Intro video"));
		click(Device.find(a._pnlvideo.getObject(), "\ue8d5"));

		// Each back press undoes only the top layer: first the audio player, then full screen,
		// then the video panel. Only the fourth press finishes the screen.
		back(a);
		assertFalse(a._mp.getObject().isPlaying());
		assertEquals(a._activity.getHeight(), a._pnlplayer.getTop());
		assertTrue(a._video.checkFullScreen());
		back(a);
		assertFalse(a._video.checkFullScreen());
		assertTrue(actdownload.ms.mediaPlayer.isPlaying());
		back(a);
		assertNull(actdownload.ms.mediaPlayer);
		assertEquals(a._activity.getHeight(), a._pnlvideo.getTop());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aDownloadFinishingWhileTheFilesPageIsOpenIsKept() throws Exception {
		saveFiles(file("Course A", "Intro video", "video", "a1.mp4", 10));
		String base = Device.app().getString(R.string.server_url);
		queue(entry("Course A", "Audio talk", "audio", "talk.mp3", base + "files/talk.mp3"), entry("Course A", "Notes", "file", "notes.pdf", base + "files/notes.pdf"));
		actdownload a = offline();
		startService(srdownload.class);
		// Both queued downloads have to finish while the files page is open.
		device.until(() -> starter._downlist.getSize() == 0);
		assertTrue(Device.sfm("talk.mp3").exists() && Device.sfm("notes.pdf").exists());
		// The downloads are appended after the existing entry in queue order, giving three entries
		// with notes.pdf last at index 2.
		assertEquals(3, savedFiles().size());
		assertEquals("notes.pdf", savedFiles().get(2).get("fileName"));
		// The file that was already listed is still on the page after the list changed beneath it.
		assertNotNull(Device.find(root(a), "Intro video"));
	}

	@Test
	public void sizeTextKeepsAtMostTwoDecimalsWithoutRounding() throws Exception {
		// The value is cut, not rounded: 2.34567 gives "2.34" rather than "2.35", and trailing
		// zeros are dropped, as "3.5" and "3" show.
		assertEquals("2.34", actdownload._setintsize(2.34567f));
		assertEquals("3.5", actdownload._setintsize(3.5f));
		assertEquals("3", actdownload._setintsize(3f));
	}

	@Test
	public void deletingAFilteredFileKeepsTheOtherRowsPointingAtTheirFiles() throws Exception {
		saveFiles(file("Course A", "First A", "video", "a1.mp4", 10), file("Course B", "First B", "audio", "b1.mp3", 10),
				file("Course A", "Second A", "video", "a2.mp4", 10), file("Course B", "Second B", "file", "b2.pdf", 10));
		actdownload a = offline();
		click(a._lblfilter.getObject());
		choose("Course B");
		click(Device.find(row(root(a), "First B"), MENU));
		choose(DELETE);
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(Device.sfm("b1.mp3").exists());
		// Of four entries three remain, and b2.pdf moves from index 3 to index 2 of the persisted
		// list.
		assertEquals(3, savedFiles().size());
		assertEquals("b2.pdf", savedFiles().get(2).get("fileName"));
		List<String> texts = Device.texts(root(a));
		// The Course B filter stays on after the delete, so the rows of Course A are still hidden.
		assertTrue(texts.toString(), texts.contains("Second B") && !texts.contains("First A") && !texts.contains("First B"));

		click(Device.find(row(root(a), "Second B"), MENU));
		choose(DETAILS);
		// Details opened after the delete must still describe the row that was tapped, which shows
		// that the rows of the filtered list stay tied to their own entries after indices shift.
		assertTrue(message(), message().startsWith("Second B\n"));
		device.press(DialogInterface.BUTTON_POSITIVE);
		click(Device.find(row(root(a), "Second B"), MENU));
		choose(DELETE);
		device.press(DialogInterface.BUTTON_POSITIVE);
		// After both Course B files are gone, the two Course A entries remain in their original
		// order.
		assertEquals(Arrays.asList("a1.mp4", "a2.mp4"), Arrays.asList(savedFiles().get(0).get("fileName"), savedFiles().get(1).get("fileName")));
	}

	@Test
	public void declinedDeleteKeepsTheFileAndDeniedPermissionKeepsThePdfShut() throws Exception {
		saveFiles(file("Course A", "Handout", "file", "a2.pdf", 10));
		actdownload a = offline();
		click(Device.find(row(root(a), "Handout"), MENU));
		choose(DELETE);
		// The neutral button cancels the delete, and the file, the persisted entry and the row all
		// remain.
		device.press(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(Device.sfm("a2.pdf").exists());
		assertEquals(1, savedFiles().size());
		assertNotNull(Device.find(root(a), "Handout"));

		click(row(root(a), "Handout"));
		device.press(DialogInterface.BUTTON_POSITIVE);
		shadowOf(Device.app()).denyPermissions(WRITE);
		// A result of -1 is PERMISSION_DENIED; the screen shows a toast and must not open the PDF.
		a.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {-1});
		device.run(100);
		assertEquals("\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631\u0645\u062c\u0627\u0632!", ShadowToast.getTextOfLatestToast());
		// Drains every activity the app started and checks that none of them is a view intent.
		for (Intent i; (i = shadowOf(Device.app()).getNextStartedActivity()) != null;)
			assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
	}
}
