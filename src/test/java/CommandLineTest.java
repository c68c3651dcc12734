/*
 * Runs the hello constructor as the command line would, with a mode ("create" or "import"), a type
 * code, a source, an optional base database and an output path, and compares the written database
 * with an expected text. write lays down the input files in a JUnit temporary folder. entries
 * reduces an output to its trimmed, non-blank lines from the first "<DL><p>" on, so header text
 * and indentation don't affect the comparison. Each test builds its inputs, runs one or two jobs,
 * then checks the exact order of folders and links; the last test calls main with too few
 * arguments and reads what it printed.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// the command-line jobs: hello MODE TYPE SOURCE [BASE] OUTPUT
public class CommandLineTest {

	/**
	 * Each test gets a fresh root that is deleted afterwards, so tests that use the same file
	 * names never clash.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates missing parent directories first, so nested paths such as "Tools/Editor.url" can be
	 * written; existing content is overwritten, the text is encoded as UTF-8, and the same file is
	 * returned for chaining.
	 */
	static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	// the database's lines from its first <DL><p>, trimmed, one per line
	static String entries(File database) throws Exception {
		String text = new String(Files.readAllBytes(database.toPath()), "UTF-8");
		StringBuilder out = new StringBuilder();
		// With no "<DL><p>" in the file, indexOf gives -1 and substring throws, so an output
		// without a list fails the test; splitting on "\r?\n" accepts both line endings.
		for (String line : text.substring(text.indexOf("<DL><p>")).split("\r?\n"))
			if (!line.trim().isEmpty())
				out.append(line.trim()).append("\n");
		return out.toString();
	}

	@Test
	public void createFirefoxSortsJoinsFoldersAndDropsDuplicates() throws Exception {
		// The source has two "Work" folders, one link URL twice, an empty folder, an "&amp;"
		// entity and ADD_DATE attributes. The expected result puts folders before links, sorted by
		// name (Art, Work), and joins the two Work folders (Mail, Wiki). It keeps only the
		// top-level b.example link, dropping "Again", decodes the entity, drops the attributes,
		// and still writes the empty Art folder.
		File source = write(tmp.newFile("bookmarks.html"), "<DL><p>\n"
				+ "<DT><H3 ADD_DATE=\"1\">Work</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://w.example/\" ADD_DATE=\"1\">Wiki</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://b.example/\">beta &amp; co</A>\n"
				+ "<DT><H3>Work</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://m.example/\">Mail</A>\n"
				+ "<DT><A HREF=\"http://b.example/\">Again</A>\n</DL><p>\n"
				+ "<DT><H3>Art</H3>\n<DL><p>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://a.example/\">Alphabet</A>\n"
				+ "<DT><A HREF=\"http://c.example/\">Alpha</A>\n"
				+ "</DL><p>\n");
		File output = new File(tmp.getRoot(), "out.html");
		new hello("create", "ff", source.getPath(), null, output.getPath());
		assertEquals("<DL><p>\n<DT><H3>Art</H3>\n<DL><p>\n</DL><p>\n"
				+ "<DT><H3>Work</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://m.example/\">Mail</A>\n"
				+ "<DT><A HREF=\"http://w.example/\">Wiki</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://c.example/\">Alpha</A>\n"
				+ "<DT><A HREF=\"http://a.example/\">Alphabet</A>\n"
				+ "<DT><A HREF=\"http://b.example/\">beta & co</A>\n</DL><p>\n",
				entries(output));
	}

	@Test
	public void urlThatSortsFirstAtTopLevelIsWritten() throws Exception {
		// The links come out as Alpha before Bravo; importing "Aaron", which sorts ahead of both,
		// then checks that a new first entry is written in front of the base's links.
		File flat = write(tmp.newFile("flat.html"), "<DL><p>\n"
				+ "<DT><A HREF=\"http://b.example/\">Bravo</A>\n"
				+ "<DT><A HREF=\"http://a.example/\">Alpha</A>\n</DL><p>\n");
		File created = new File(tmp.getRoot(), "created.html");
		new hello("create", "ff", flat.getPath(), null, created.getPath());
		assertEquals("<DL><p>\n<DT><A HREF=\"http://a.example/\">Alpha</A>\n"
				+ "<DT><A HREF=\"http://b.example/\">Bravo</A>\n</DL><p>\n", entries(created));

		File more = write(tmp.newFile("more.html"), "<DL><p>\n"
				+ "<DT><A HREF=\"http://0.example/\">Aaron</A>\n</DL><p>\n");
		File merged = new File(tmp.getRoot(), "merged.html");
		new hello("import", "ff", more.getPath(), created.getPath(), merged.getPath());
		assertEquals("<DL><p>\n<DT><A HREF=\"http://0.example/\">Aaron</A>\n"
				+ "<DT><A HREF=\"http://a.example/\">Alpha</A>\n"
				+ "<DT><A HREF=\"http://b.example/\">Bravo</A>\n</DL><p>\n", entries(merged));
	}

	/**
	 * Holds a folder with one link closed by a "-" line, a folder marked "TRASH FOLDER=YES" with
	 * its own link and closing line, then a top-level Home link; WindowTest uses it as well.
	 */
	static final String HOTLIST = "Opera Hotlist version 2.0\n"
			+ "Options: encoding = utf8, version=3\n\n"
			+ "#FOLDER\n\tID=1\n\tNAME=News\n\n"
			+ "#URL\n\tNAME=Daily\n\tURL=http://d.example/\n\n-\n\n"
			+ "#FOLDER\n\tNAME=Trash\n\tTRASH FOLDER=YES\n\n"
			+ "#URL\n\tNAME=Old\n\tURL=http://old.example/\n\n-\n\n"
			+ "#URL\n\tNAME=Home\n\tURL=http://h.example/\n";

	@Test
	public void createOperaLeavesTrashOut() throws Exception {
		File source = write(tmp.newFile("opera6.adr"), HOTLIST);
		File output = new File(tmp.getRoot(), "out.html");
		// The trash folder and its Old link are absent from the output, while Home stays at the
		// top level after News.
		new hello("create", "op", source.getPath(), null, output.getPath());
		assertEquals("<DL><p>\n<DT><H3>News</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://d.example/\">Daily</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://h.example/\">Home</A>\n</DL><p>\n", entries(output));
	}

	@Test
	public void createInternetExplorerReadsFoldersAndUrlFiles() throws Exception {
		File favorites = tmp.newFolder("Favorites");
		write(new File(favorites, "Tools/Editor.url"), "[InternetShortcut]\r\nURL=http://e.example/\r\n");
		write(new File(favorites, "Zoo.url"), "[InternetShortcut]\r\nURL=http://z.example/\r\n");
		// Holds a URL= line but is not a .url file, and it is absent from the expected output;
		// subfolders become H3 folders and each file name without ".url" becomes the link name.
		write(new File(favorites, "desktop.ini"), "URL=http://not.example/\r\n");
		File output = new File(tmp.getRoot(), "out.html");
		new hello("create", "ie", favorites.getPath(), null, output.getPath());
		assertEquals("<DL><p>\n<DT><H3>Tools</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://e.example/\">Editor</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://z.example/\">Zoo</A>\n</DL><p>\n", entries(output));

		// every shortcut file read is closed again
		int open = new File("/proc/self/fd").list().length;
		// /proc/self/fd lists this process's open descriptors on Linux, so equal counts before and
		// after a second run mean no handle stays open; this check needs a Linux host.
		new hello("create", "ie", favorites.getPath(), null, output.getPath());
		assertEquals(open, new File("/proc/self/fd").list().length);
	}

	@Test
	public void folderNamedLikeAUrlIsAFolderOfItsOwn() throws Exception {
		// These top-level links share their names with the two folders added below.
		String urls = "<DT><A HREF=\"http://n.example/\">News</A>\n"
				+ "<DT><A HREF=\"http://z.example/\">Zoo</A>\n";
		File source = write(tmp.newFile("bookmarks.html"), "<DL><p>\n" + urls
				+ "<DT><H3>News</H3>\n<DL><p>\n<DT><A HREF=\"http://w.example/\">Weather</A>\n</DL><p>\n"
				+ "<DT><H3>Zoo</H3>\n<DL><p>\n<DT><A HREF=\"http://y.example/\">Yak</A>\n</DL><p>\n</DL><p>\n");
		// Folders and links with the same name stay apart: both folders keep their own contents,
		// and the links follow them.
		String expected = "<DL><p>\n"
				+ "<DT><H3>News</H3>\n<DL><p>\n<DT><A HREF=\"http://w.example/\">Weather</A>\n</DL><p>\n"
				+ "<DT><H3>Zoo</H3>\n<DL><p>\n<DT><A HREF=\"http://y.example/\">Yak</A>\n</DL><p>\n"
				+ urls + "</DL><p>\n";
		File created = new File(tmp.getRoot(), "created.html");
		new hello("create", "ff", source.getPath(), null, created.getPath());
		assertEquals(expected, entries(created));

		// The base already holds the two links, so importing gives the same result as create: the
		// source's copies aren't added twice and no link merges with a same-named folder.
		File base = write(tmp.newFile("base.html"), "<DL><p>\n" + urls + "</DL><p>\n");
		File merged = new File(tmp.getRoot(), "merged.html");
		new hello("import", "ff", source.getPath(), base.getPath(), merged.getPath());
		assertEquals(expected, entries(merged));
	}

	@Test
	public void importMergesSourceIntoBase() throws Exception {
		File base = write(tmp.newFile("base.html"), "<DL><p>\n"
				+ "<DT><H3>News</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://w.example/\">Weather</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://h.example/\">Homepage</A>\n</DL><p>\n");
		File source = write(tmp.newFile("opera6.adr"), HOTLIST);
		File output = new File(tmp.getRoot(), "out.html");
		new hello("import", "op", source.getPath(), base.getPath(), output.getPath());
		assertEquals("<DL><p>\n<DT><H3>News</H3>\n<DL><p>\n"
				+ "<DT><A HREF=\"http://d.example/\">Daily</A>\n"
				+ "<DT><A HREF=\"http://w.example/\">Weather</A>\n</DL><p>\n"
				+ "<DT><A HREF=\"http://h.example/\">Homepage</A>\n</DL><p>\n", entries(output));
	}

	@Test
	public void wrongNumberOfArgumentsIsRefused() throws Exception {
		// System.out is restored in finally, so later tests print normally even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			hello.main(new String[] { "create", "ff", "bookmarks.html" });
		} finally {
			System.setOut(out);
		}
		// Only the second printed line is checked; split(...)[1] throws if fewer than two lines
		// were printed.
		assertEquals("Not enough arguments !", printed.toString().trim().split("\n")[1].trim());
	}
}
