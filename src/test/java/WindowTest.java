/*
 * Drives hello's Swing window as a user would: each test presses buttons on the event dispatch
 * thread while a Swing Timer answers whatever file chooser or message box opens. The tests then
 * read the status field, button labels and written files. press does the answering and returns any
 * message box text. open also waits for the "Read Database" thread, so the status reflects a
 * finished read. The window's fields (buttons, type combo boxes, jtfStatus) are read directly, and
 * every test gets its own window, disposed afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// the window's jobs, done by pressing its buttons and answering its dialogs as a user would
public class WindowTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for each test method, so each test starts with a new window.
	 */
	hello window = new hello();

	@After
	public void closeWindow() {
		// Frees the test's frame, so windows don't pile up across tests.
		window.tempFrame.dispose();
	}

	// presses the button; a file chooser it opens gets the file, a message box is closed and its text returned
	String press(final JButton button, final File file) throws Exception {
		// An array is used because the lambda can only capture effectively final locals, yet must
		// hand the message back.
		final Object[] message = new Object[1];
		// The modal dialog opened by doClick runs its own event loop, so this timer keeps firing
		// every 100 ms while the click is blocked. For each showing dialog, its first content
		// component decides what happens: a chooser gets the file and is approved, and a message
		// box has its text saved and is closed with OK. Other dialogs are left alone.
		Timer answer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing())
					continue;
				Component c = ((JDialog) w).getContentPane().getComponent(0);
				if (c instanceof JFileChooser) {
					((JFileChooser) c).setSelectedFile(file);
					((JFileChooser) c).approveSelection();
				} else if (c instanceof JOptionPane) {
					message[0] = ((JOptionPane) c).getMessage();
					((JOptionPane) c).setValue(JOptionPane.OK_OPTION);
				}
			}
		});
		answer.start();
		try {
			// Returns only after the click handler, including any modal dialog it opened, has
			// finished.
			SwingUtilities.invokeAndWait(button::doClick);
		} finally {
			// Stopped in finally, so a failing click can't leave the timer answering a later
			// press's dialogs.
			answer.stop();
		}
		// Null when no message box appeared during the click.
		return (String) message[0];
	}

	void choose(final JComboBox type, final int index) throws Exception {
		// Sets the type on the event thread; the tests use index 1 for a folder of .url files and
		// 2 for a hotlist file, while index 0 reads and writes the HTML database form.
		SwingUtilities.invokeAndWait(() -> type.setSelectedIndex(index));
	}

	String open(File database) throws Exception {
		press(window.jbBookmarks, database);
		// Joins every live thread with that name, so the status is read only after the database
		// read is done.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("Read Database"))
				t.join();
		return window.jtfStatus.getText();
	}

	File database() throws Exception {
		// Has one folder and two links, which gives the "2 URLs in 1 folders" count checked below.
		return CommandLineTest.write(tmp.newFile("database.html"), "<DL><p>\n"
				+ "<DT><H3>News</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://w.example/\">Weather</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://h.example/\">Home</A>\n</DL><p>\n");
	}

	@Test
	public void openAndCloseDatabase() throws Exception {
		// A directory is refused, while a path that doesn't exist is created and opened empty, and
		// the button then turns into "Close Database".
		assertEquals(tmp.getRoot() + " is a directory!", open(tmp.getRoot()));

		File created = new File(tmp.getRoot(), "new.html");
		assertEquals("Database is opened. The database is empty!", open(created));
		assertTrue(created.isFile());
		assertEquals("Close Database", window.jbBookmarks.getText());

		press(window.jbBookmarks, null);
		assertEquals("Database closed.", window.jtfStatus.getText());
		assertEquals("Open/Create Database", window.jbBookmarks.getText());
		// Closing must disable both the import and the export action buttons.
		assertFalse(window.jbImporting2.isEnabled() || window.jbExporting2.isEnabled());

		assertEquals("Database is opened. Database contains 2 URLs in 1 folders.", open(database()));
	}

	@Test
	public void importEachTypeIntoDatabase() throws Exception {
		// The file doesn't exist yet, so open creates it as an empty database.
		File database = new File(tmp.getRoot(), "unified.html");
		open(database);
		File favorites = tmp.newFolder("Favorites");
		CommandLineTest.write(new File(favorites, "News/Weather.url"), "[InternetShortcut]\r\nURL=http://w.example/\r\n");
		CommandLineTest.write(new File(favorites, "Zoo.url"), "[InternetShortcut]\r\nURL=http://z.example/\r\n");

		// jbImporting1 picks the source through the chooser, and jbImporting2 imports it with the
		// type selected in jcbImporting2; the default type refuses a directory.
		press(window.jbImporting1, favorites);
		press(window.jbImporting2, null);
		assertEquals(favorites + " is a directory, please re-select source/source type!", window.jtfStatus.getText());

		press(window.jbImporting1, database());
		press(window.jbImporting2, null);
		assertEquals("Imported 2 URLs and 1 folders, with redundant 0 items.", window.jtfStatus.getText());

		press(window.jbImporting1, CommandLineTest.write(tmp.newFile("opera6.adr"), CommandLineTest.HOTLIST));
		choose(window.jcbImporting2, 2);
		press(window.jbImporting2, null);
		// Only Daily is new; the hotlist's other entries outside the trash, the News folder and
		// Home, are counted as redundant.
		assertEquals("Imported 1 URLs and 0 folders, with redundant 2 items.", window.jtfStatus.getText());

		press(window.jbImporting1, favorites);
		choose(window.jcbImporting2, 1);
		press(window.jbImporting2, null);
		// Only Zoo is new; the News folder and its Weather link already exist.
		assertEquals("Imported 1 URLs and 0 folders, with redundant 2 items.", window.jtfStatus.getText());

		assertEquals("<DL><p>\n<DT><H3>News</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://d.example/\">Daily</A>\n"
				+ "<DT><A HREF=\"http://w.example/\">Weather</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://h.example/\">Home</A>\n"
				+ "<DT><A HREF=\"http://z.example/\">Zoo</A>\n</DL><p>\n", CommandLineTest.entries(database));
	}

	@Test
	public void exportDatabaseToEachType() throws Exception {
		File database = database();
		open(database);

		File firefox = new File(tmp.getRoot(), "bookmarks.html");
		// jbExporting1 picks the destination, and jbExporting2 writes with the type in
		// jcbExporting2; with the default type the output holds the same entries as the database.
		press(window.jbExporting1, firefox);
		press(window.jbExporting2, null);
		assertEquals("Finish exporting to " + firefox, window.jtfStatus.getText());
		assertEquals(CommandLineTest.entries(database), CommandLineTest.entries(firefox));

		choose(window.jcbExporting2, 1);
		press(window.jbExporting2, null);
		// The folder type refuses a destination that is an existing file.
		assertEquals(firefox + " is a file, please re-select destination/destination type!", window.jtfStatus.getText());

		File favorites = new File(tmp.getRoot(), "Favorites");
		press(window.jbExporting1, favorites);
		press(window.jbExporting2, null);
		assertEquals("Finish exporting to " + favorites, window.jtfStatus.getText());
		// Each link becomes its own shortcut file inside its folder's directory, with CRLF line
		// ends and a trailing blank line.
		assertEquals("[InternetShortcut]\r\nURL=http://w.example/\r\n\r\n",
				new String(Files.readAllBytes(new File(favorites, "News/Weather.url").toPath()), "UTF-8"));
		assertTrue(new File(favorites, "Home.url").isFile());

		File opera = new File(tmp.getRoot(), "opera6.adr");
		press(window.jbExporting1, opera);
		choose(window.jcbExporting2, 2);
		press(window.jbExporting2, null);
		assertEquals("Finish exporting to " + opera, window.jtfStatus.getText());
		// The exact CRLF text, blank lines and "-" folder end are pinned down here.
		assertEquals("Opera Hotlist version 2.0\r\nOptions: encoding = utf8, version=3\r\n\r\n\r\n"
				+ "#FOLDER\r\n\tNAME=News\r\n\r\n#URL\r\n\tNAME=Weather\r\n\tURL=http://w.example/\r\n\r\n\r\n"
				+ "\r\n\r\n-\r\n#URL\r\n\tNAME=Home\r\n\tURL=http://h.example/\r\n\r\n\r\n\r\n",
				new String(Files.readAllBytes(opera.toPath()), "UTF-8"));
	}

	@Test
	public void exportToFavoritesKeepsEveryNameInside() throws Exception {
		// names are kept as the bytes read; the last three are ISO-8859-1, not UTF-8
		File database = tmp.newFile("odd.html");
		// Written as raw ISO-8859-1 bytes instead of through write, which would encode UTF-8.
		Files.write(database.toPath(), ("<DL><p>\n<DT><H3>..</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://e.example/\">Escaped</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://c.example/\">Caf\u00e9</A>\n"
				+ "<DT><A HREF=\"http://n.example/\">Caf\u00e9 Noir</A>\n"
				+ "<DT><A HREF=\"http://t.example/\">\u00c9t\u00c9</A>\n</DL><p>\n").getBytes("ISO-8859-1"));
		open(database);

		File favorites = new File(tmp.getRoot(), "Favorites");
		press(window.jbExporting1, favorites);
		choose(window.jcbExporting2, 1);
		press(window.jbExporting2, null);
		assertEquals("Finish exporting to " + favorites, window.jtfStatus.getText());
		// The folder named ".." must come out as "--", so its link lands inside Favorites and not
		// in the directory above.
		assertTrue(new File(favorites, "--/Escaped.url").isFile());
		assertTrue(new File(favorites, "Caf\u00e9.url").isFile());
		assertTrue(new File(favorites, "Caf\u00e9 Noir.url").isFile());
		assertTrue(new File(favorites, "\u00c9t\u00c9.url").isFile());
	}

	@Test
	public void aboutAndHelpShowTheirMessages() throws Exception {
		// Only the opening line of each message box text is checked.
		assertTrue(press(window.jbAbout, null).startsWith("Bookmarks Unifier version 2.0b7 (2006-Jan-02)\n"));
		assertTrue(press(window.jbHelp, null).startsWith("Brief descriptions about how to use Bookmarks Unifier:\n"));
	}
}
