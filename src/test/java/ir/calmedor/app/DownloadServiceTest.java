/*
 * Tests that srdownload works through the queue held in starter's _downlist and _downlistid, saves
 * each file under the .sfm folder and appends it to starter._listfiles. Each test fills both lists
 * with queue(), starts the service through Common.StartService, then blocks in downloadAll() until
 * the queue is empty and the service has gone. Results are checked three ways: bytes against the
 * server's data folder, the sorted folder listing from onDisk(), and the ordered listing from
 * listed().
 */
package ir.calmedor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

/** The download service srdownload: the queue the screens fill goes to disk, one file after another. */
public class DownloadServiceTest extends AppTest {
	/**
	 * The link is the server_url resource with the path appended, so "files/talk.mp3" points at
	 * the same file served() reads as the expected bytes.
	 */
	static String url(String path) {
		return Device.app().getString(R.string.server_url) + path;
	}
	/**
	 * This is the text actdownload's _lbltitr must show once the queue has emptied.
	 */
	static final String NO_DOWNLOAD = "\u0641\u0627\u06cc\u0644\u06cc \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u06cc\u0633\u062a!";

	/** A new process: its starter, created as Android creates it when the app starts. */
	void startStarter() {
		// The starter is brought up by an Intent, as at app launch, rather than called directly,
		// and the device is then run so the start takes effect before the caller reads starter's
		// lists.
		Device.app().startService(new Intent(Device.app(), starter.class));
		device.run(0);
	}

	/** Queues a file as actcourseplay's fileDownload_Click does: the row, with courseName and fileType. */
	static void queue(String title, String type, String fileName, String link) {
		// A LinkedHashMap keeps the keys in insertion order. Only fileName, title and fileLink are
		// read by these tests; the other values are fixed.
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("title", title);
		m.put("type", type);
		m.put("time", "00:05");
		m.put("fileName", fileName);
		m.put("lessonTitle", "Lesson 1");
		m.put("fileLink", link);
		m.put("size", "160 B");
		m.put("courseName", "Sample Course");
		m.put("fileType", "\u0628\u0627\u0644\u0627\u062a\u0631\u06cc\u0646 \u06a9\u06cc\u0641\u06cc\u062a");
		// Both lists must grow together: _downlist holds the row and _downlistid its fileName. The
		// tests check that _downlistid's head moves on after a cancel and that it ends empty.
		starter._downlist.Add(m);
		starter._downlistid.Add(fileName);
	}

	static String[] onDisk() {
		// The listing is sorted so the check ignores directory order: talk.mp3 and notes.pdf come
		// back as {"notes.pdf", "talk.mp3"}.
		String[] names = new File(Common.File.getDirDefaultExternal() + "/.sfm").list();
		Arrays.sort(names);
		return names;
	}

	static String[] listed() {
		// Unlike onDisk(), this keeps _listfiles' own order, which is download order: {"talk.mp3",
		// "notes.pdf"} in the first test.
		String[] names = new String[starter._listfiles.getSize()];
		for (int i = 0; i < names.length; i++)
			names[i] = String.valueOf(((Map<?, ?>) starter._listfiles.Get(i)).get("fileName"));
		return names;
	}

	static byte[] served(String name) throws Exception {
		return Files.readAllBytes(new File("stubs/server/data/files", name).toPath());
	}

	void downloadAll() throws InterruptedException {
		// Both conditions must hold: an empty queue alone does not show that srdownload has
		// finished and gone (mostCurrent null).
		device.until(() -> starter._downlist.getSize() == 0 && srdownload.mostCurrent == null);
	}

	@Test
	public void queuedFilesEndUpOnDiskAndListedInANewProcess() throws Exception {
		startStarter();
		queue("Audio talk", "audio", "talk.mp3", url("files/talk.mp3"));
		queue("Notes", "file", "notes.pdf", url("files/notes.pdf"));
		// Before any download runs, the "queue" screen already names the head row's title, "Audio
		// talk", in _lbltitr.
		actdownload screen = device.start(actdownload.class, "title=Downloads", "type=queue");
		assertEquals("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f...\nAudio talk", screen._lbltitr.getText());
		Common.StartService(actdownload.processBA, srdownload.getObject());
		downloadAll();
		assertArrayEquals(served("talk.mp3"), Files.readAllBytes(Device.sfm("talk.mp3").toPath()));
		assertArrayEquals(served("notes.pdf"), Files.readAllBytes(Device.sfm("notes.pdf").toPath()));
		// On disk the names compare sorted, while _listfiles must keep the order in which the
		// files downloaded.
		assertArrayEquals(new String[] {"notes.pdf", "talk.mp3"}, onDisk());
		assertArrayEquals(new String[] {"talk.mp3", "notes.pdf"}, listed());
		assertEquals(0, starter._downlistid.getSize());
		assertEquals(NO_DOWNLOAD, screen._lbltitr.getText());
		assertFalse(screen._prb.getVisible());

		// After a new process, _listfiles must be rebuilt with the same order and titles.
		Device.newProcess();
		startStarter();
		assertArrayEquals(new String[] {"talk.mp3", "notes.pdf"}, listed());
		assertEquals("Audio talk", ((Map<?, ?>) starter._listfiles.Get(0)).get("title"));
	}

	@Test
	public void cancelLeavesNoPartialFileAndTheNextDownloadsWhileTheFilesPageIsOpen() throws Exception {
		device.start(actdownload.class, "title=Downloads", "type=offline");
		queue("Audio talk", "audio", "talk.mp3", url("files/talk.mp3"));
		queue("Notes", "file", "notes.pdf", url("files/notes.pdf"));
		Common.StartService(actdownload.processBA, srdownload.getObject());
		// Running the services starts the first download (talk.mp3), so the cancel below hits a
		// transfer that is under way.
		device.startServices();
		Common.CallSubNew(actdownload.processBA, srdownload.getObject(), "cancelldownoad");
		// The cancel drops talk.mp3 from the head of the queue; notes.pdf then downloads, and only
		// notes.pdf may be left on disk.
		assertEquals("notes.pdf", starter._downlistid.Get(0));
		downloadAll();
		assertArrayEquals(new String[] {"notes.pdf"}, onDisk());
		assertArrayEquals(new String[] {"notes.pdf"}, listed());
	}

	@Test
	public void aBadLinkIsToldOnTheCourseScreenAndTheNextDownloads() throws Exception {
		CoursePlayTest.signIn();
		actcourseplay screen = device.start(actcourseplay.class, "slug=sample-course");
		device.until(() -> screen._listdata.getSize() > 0);
		queue("Notes (PDF)", "file", "notes.pdf", url("files/notes.pdf"));
		// missing.mp3 sits between two good files, so the test shows that the file after a failure
		// is still fetched.
		queue("Missing", "audio", "missing.mp3", url("files/missing.mp3"));
		queue("Audio talk", "audio", "talk.mp3", url("files/talk.mp3"));
		// The list is refreshed after queueing so the rows can bind their progress views before
		// the percent view is captured.
		screen._lv.notifyDataSetChanged();
		device.run(100);
		TextView notesPercent = (TextView) screen._intdarsad.getObject();
		Common.StartService(actcourseplay.processBA, srdownload.getObject());
		downloadAll();
		assertEquals("\u06f1\u06f0\u06f0%", notesPercent.getText().toString());
		assertEquals("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644 Missing", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] {"notes.pdf", "talk.mp3"}, onDisk());
		assertArrayEquals(new String[] {"notes.pdf", "talk.mp3"}, listed());
	}
}
