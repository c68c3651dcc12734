/*
 * Reads bookmarks from three source formats into a Listx tree and writes them out again, either as
 * a single command-line run or through a small Swing window. The command-line constructor runs one
 * create or import pass and writes UTF-8 output. The no-argument constructor builds a fixed-layout
 * window, and every control sends its action events to one guiHandler. The readers readFF
 * (HTML-style tag lines), readOpera (#FOLDER/#URL marker lines) and readIE (a directory tree of
 * .url files) all fill the shared bookmarks field. Each reader calls insertNode when mode is 0 and
 * importNode otherwise, passing 2 for a folder and 1 for a link, and calls levelUp when a folder
 * ends. In the window, the import and export buttons start disabled, and the selection handlers
 * enable them only while a database name is set.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The GUI constructor builds and shows the separate tempFrame; none of the shown code lays out or
 * shows this object itself.
 */
public class hello extends JFrame {

	/**
	 * Receives the database, source and destination paths and the chosen type indices through its
	 * setters; the import and export branches read them back through the getters.
	 */
	ValueSet vs;

	/**
	 * Starting directory for each file chooser. Each accepted selection replaces it with the
	 * chosen path, so the next chooser opens there; a cancel leaves it unchanged.
	 */
	String currentDir;

	/**
	 * Four arguments mean mode, type, source and output, with no base. Five insert the base before
	 * the output, and none opens the window. Example: create ff in.html out.html parses in.html
	 * and writes out.html.
	 */
	public static void main(String[] args) {
		System.out
				.println("Bookmark converter/importer/cleaner version 2.0b7 by jdoe42");
		if (args.length == 4)
			new hello(args[0], args[1], args[2], null, args[3]);
		else if (args.length == 5)
			new hello(args[0], args[1], args[2], args[3], args[4]);
		else if (args.length == 0)
			new hello();
		else
			System.out.println("Not enough arguments !");
	}

	// buttons
	JButton jbAbout, jbHelp;

	// frames
	JFrame tempFrame;

	// gui=user interface
	JButton jbBookmarks;

	/**
	 * Read-only display of the open database path; it is cleared when the database is closed.
	 */
	JTextField jtfBookmarks;

	JButton jbImporting1;

	JButton jbImporting2;

	JTextField jtfImporting1;

	/**
	 * Its index 0, 1 or 2 picks the source format and is stored in vs as the import type.
	 */
	JComboBox jcbImporting2;

	JButton jbExporting1;

	JButton jbExporting2;

	JTextField jtfExporting1;

	/**
	 * Its index is stored as the export type: 0 and 2 write a single file, and 1 writes into a
	 * directory.
	 */
	JComboBox jcbExporting2;

	/**
	 * Status line in which every handler branch reports success or the reason it stopped.
	 */
	JTextField jtfStatus;

	JPanel jpExporting;

	JPanel jpImporting;

	JPanel jpBookmarks;

	JPanel jpStatus;

	JFrame jfLoading;

	JLabel jlLoading;

	// store necessary information
	Listx bookmarks;

	public hello() {
		tempFrame = new JFrame("Bookmarks Unifier v2.0b7 by jdoe42");
		vs = new ValueSet();
		currentDir = ".";
		// No list exists until a database is opened: the Open/Create branch creates one, and Close
		// sets this back to null.
		bookmarks = null;
		Container contentPane = tempFrame.getContentPane();
		// With a null layout nothing is sized automatically, so every component below needs its
		// own setBounds; without it, a component is added at zero size.
		contentPane.setLayout(null);

		// A single handler serves every control, so its openDatabase flag is the one record of
		// whether a database is open.
		guiHandler myHandler = new guiHandler();

		// comboboxes
		String[] browsers = { "Mozilla/Firefox", "Internet Explorer",
				"Opera Browser" };

		// panes
		jpExporting = new JPanel();
		jpExporting.setLayout(null);
		// The export panel sits right of the import panel: x 223 = 5 + 216 + 2. Both panels are
		// 216 by 125 pixels.
		jpExporting.setBounds(223, 55, 216, 125);
		jpExporting.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Exporting", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font(null), Color.black));

		jpImporting = new JPanel();
		jpImporting.setLayout(null);
		jpImporting.setBounds(5, 55, 216, 125);
		jpImporting.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Importing/Creating", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font(null), Color.black));

		jpBookmarks = new JPanel();
		jpBookmarks.setLayout(null);
		// The top panel spans both lower panels plus the gap between them: 216 + 2 + 216 = 434.
		jpBookmarks.setBounds(5, 5, 434, 50);
		jpBookmarks.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Bookmarks Database",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(null),
				Color.black));

		jpStatus = new JPanel();
		jpStatus.setLayout(null);
		// Placed at y 203, just below the About/Help row, which starts at y 182 and is 20 high.
		jpStatus.setBounds(5, 203, 434, 50);
		jpStatus.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Status", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				new Font(null), Color.black));

		// text fields
		jtfBookmarks = new JTextField(20);
		jtfBookmarks.setBounds(225, 20, 200, 20);
		jtfBookmarks.setForeground(Color.black);
		// Not editable, so the path shown always comes from a file chooser through the handler.
		jtfBookmarks.setEditable(false);
		jtfBookmarks.setText("");
		jtfBookmarks.addActionListener(myHandler);

		jtfImporting1 = new JTextField(20);
		jtfImporting1.setBounds(8, 45, 200, 20);
		jtfImporting1.setForeground(Color.black);
		jtfImporting1.setEditable(false);
		jtfImporting1.setText("");
		jtfImporting1.addActionListener(myHandler);

		// Both combo boxes are built from the same browsers array, so an index names the same
		// format for import and export.
		jcbImporting2 = new JComboBox(browsers);
		jcbImporting2.setBounds(8, 70, 200, 20);
		jcbImporting2.setForeground(Color.black);
		jcbImporting2.addActionListener(myHandler);

		jtfExporting1 = new JTextField(20);
		jtfExporting1.setBounds(8, 45, 200, 20);
		jtfExporting1.setForeground(Color.black);
		jtfExporting1.setEditable(false);
		jtfExporting1.setText("");
		jtfExporting1.addActionListener(myHandler);

		jcbExporting2 = new JComboBox(browsers);
		jcbExporting2.setBounds(8, 70, 200, 20);
		jcbExporting2.setForeground(Color.black);
		jcbExporting2.addActionListener(myHandler);

		jtfStatus = new JTextField(20);
		jtfStatus.setBounds(8, 20, 417, 20);
		jtfStatus.setForeground(Color.black);
		jtfStatus.setEditable(false);
		jtfStatus.setText("");
		jtfStatus.addActionListener(myHandler);

		// buttons

		jbBookmarks = new JButton("Open/Create Database");
		jbBookmarks.setBounds(8, 20, 200, 20);
		jbBookmarks.setForeground(Color.black);
		jbBookmarks.addActionListener(myHandler);

		jbImporting1 = new JButton("Select Source");
		jbImporting1.setBounds(8, 20, 200, 20);
		jbImporting1.setForeground(Color.black);
		jbImporting1.addActionListener(myHandler);

		jbImporting2 = new JButton("Import to Database");
		jbImporting2.setBounds(8, 95, 200, 20);
		jbImporting2.setForeground(Color.black);
		jbImporting2.addActionListener(myHandler);
		// Import stays disabled until a source is chosen while a database name is set.
		jbImporting2.setEnabled(false);

		jbExporting1 = new JButton("Select Destination");
		jbExporting1.setBounds(8, 20, 200, 20);
		jbExporting1.setForeground(Color.black);
		jbExporting1.addActionListener(myHandler);

		jbExporting2 = new JButton("Export from Database");
		jbExporting2.setBounds(8, 95, 200, 20);
		jbExporting2.setForeground(Color.black);
		jbExporting2.addActionListener(myHandler);
		// Export stays disabled until a destination is chosen while a database name is set.
		jbExporting2.setEnabled(false);

		jbAbout = new JButton("About");
		jbAbout.setBounds(13, 182, 200, 20);
		jbAbout.setForeground(Color.black);
		jbAbout.addActionListener(myHandler);

		jbHelp = new JButton("Help");
		jbHelp.setBounds(232, 182, 200, 20);
		jbHelp.setForeground(Color.black);
		jbHelp.addActionListener(myHandler);

		jpExporting.add(jtfExporting1);
		jpExporting.add(jcbExporting2);
		jpExporting.add(jbExporting1);
		jpExporting.add(jbExporting2);

		jpImporting.add(jbImporting1);
		jpImporting.add(jbImporting2);
		jpImporting.add(jtfImporting1);
		jpImporting.add(jcbImporting2);

		jpBookmarks.add(jbBookmarks);
		jpBookmarks.add(jtfBookmarks);

		jpStatus.add(jtfStatus);

		contentPane.add(jpExporting);
		contentPane.add(jpImporting);
		contentPane.add(jpBookmarks);

		contentPane.add(jbAbout);
		contentPane.add(jbHelp);

		contentPane.add(jpStatus);

		// The panels reach x 439 and y 253 (203 + 50), which fits inside the 451 by 280 frame.
		tempFrame.setSize(451, 280);
		tempFrame.setResizable(false);
		tempFrame.setVisible(true);

		// windowListener for the main window
		tempFrame.addWindowListener(new HelloClosure(this));
	}

	/**
	 * Runs one conversion without a window. Create mode parses only the source with insertNode.
	 * Import mode first parses the base, rewinds the list, and then merges the source with
	 * importNode. Both modes print the list and write it as UTF-8 to output. An unrecognized mode
	 * or type does nothing.
	 */
	public hello(String mode, String type, String source, String base,
			String output) {
		bookmarks = new Listx();
		// compareTo(...) == 0 is an exact, case-sensitive match, so Create or FF is not
		// recognized.
		if (mode.compareTo("create") == 0) {
			if (source == null || output == null)
				System.out.println("Not enough arguments !");
			else if (type.compareTo("ie") == 0) {
				readIE(source, 0);
				bookmarks.printList(null);
				bookmarks.writeUTF8(output, null, null);
			} else if (type.compareTo("op") == 0) {
				readOpera(source, 0);
				bookmarks.printList(null);
				bookmarks.writeUTF8(output, null, null);
			} else if (type.compareTo("ff") == 0) {
				readFF(source, 0);
				bookmarks.printList(null);
				bookmarks.writeUTF8(output, null, null);
			}
		} else if (mode.compareTo("import") == 0) {
			// With four arguments the base is null, so import mode needs the five-argument form.
			if (source == null || base == null || output == null)
				System.out.println("Not enough arguments !");
			else if (type.compareTo("ie") == 0) {
				// The base is always parsed with readFF, whatever the type, so it must be in the
				// HTML-style format.
				readFF(base, 0);
				bookmarks.rewind();
				readIE(source, 1);
				bookmarks.printList(null);
				bookmarks.writeUTF8(output, null, null);
			} else if (type.compareTo("op") == 0) {
				readFF(base, 0);
				bookmarks.rewind();
				readOpera(source, 1);
				bookmarks.printList(null);
				bookmarks.writeUTF8(output, null, null);
			} else if (type.compareTo("ff") == 0) {
				readFF(base, 0);
				bookmarks.rewind();
				readFF(source, 1);
				bookmarks.printList(null);
				bookmarks.writeUTF8(output, null, null);
			}

		}
	}

	/**
	 * Parses the file one line at a time and expects one tag per line. A line containing <DT><H3
	 * opens a folder, one containing </DL><p> closes a folder through levelUp, and one containing
	 * <DT><A HREF=" adds a link. Other lines are ignored. If the file cannot be opened, the stack
	 * trace is printed and nothing is added.
	 */
	private void readFF(String source, int mode) {
		String current = null;
		String tName = null;
		String tLink = null;
		RandomAccessFile raf = null;
		try {
			File file = new File(source);
			raf = new RandomAccessFile(file, "r");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			current = raf.readLine();
			// read until end of file
			while (current != null) {
				if (current.indexOf("<DT><H3") != -1) {
					// The name runs from just after the first > that follows the 7-character
					// <DT><H3 tag to 5 characters before the line end, which drops </H3>. Example:
					// <DT><H3 ADD_DATE="1">News</H3> gives News.
					tName = current
							.substring(
									current.indexOf(
											">",
											current.indexOf("<DT><H3") + 7) + 1,
									current.length() - 5);
					// Only &amp; is decoded, in any letter case; other entities stay as written.
					tName = tName.replaceAll("&[aA][mM][pP];", "&");
					if (mode == 0) {
						bookmarks.insertNode(2, null, tName, null, null, null,
								null);
					} else {
						bookmarks.importNode(2, null, tName, null, null, null,
								null);
					}
				} else if (current.indexOf("</DL><p>") != -1) {
					// Each list close moves the insertion point up one folder level.
					bookmarks.levelUp();
				} else if (current.indexOf("<DT><A HREF=\"") != -1) {
					// The title starts after the first > past the 13-character <DT><A HREF="
					// prefix and ends 4 characters before the line end, dropping </A>. Example:
					// <DT><A HREF="u">Site</A> gives the title Site and the link u.
					tName = current
							.substring(
									current.indexOf(
											">",
											current
													.indexOf("<DT><A HREF=\"") + 13) + 1,
									current.length() - 4);
					tName = tName.replaceAll("&[aA][mM][pP];", "&");
					// The link is the text from just after the opening quote up to the next quote.
					tLink = current
							.substring(
									current.indexOf("<DT><A HREF=\"") + 13,
									current
											.indexOf(
													"\"",
													current
															.indexOf("<DT><A HREF=\"") + 13));
					if (mode == 0) {
						bookmarks.insertNode(1, tLink, tName, null, null, null,
								null);
					} else {
						bookmarks.importNode(1, tLink, tName, null, null, null,
								null);
					}
				}

				current = raf.readLine();
			}
			// On a read error the catch closes the file instead, and any entries added before the
			// error stay in the list.
			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				raf.close();
			} catch (Exception e2) {
			}
		}
		return;
	}

	/**
	 * Reads a sequence of #FOLDER, #URL and - (end of folder) markers, each followed by indented
	 * KEY=value lines. A record's fields arrive after its marker, so each record is stored only
	 * when the next marker or the end of the file is reached. The variable entry holds the kind of
	 * the pending record, and tName and tLink hold its fields. Records inside a folder flagged as
	 * trash are skipped.
	 */
	void readOpera(String source, int mode) {
		String current = null;

		String tName = null;
		String tLink = null;

		int level = 0;// level+1 per folder sign, level-- per folder closed sign
		// Counts the markers seen. Flushing is tested only when counter is above 1, because at the
		// first marker no earlier record is pending.
		int counter = 0; 
		int inTrash = 0;
		// 0 == not in trash (normal), otherwise the level of the trash folder
		int entry = 0; // 0 none, 1 url , 2 folder

		RandomAccessFile raf = null;
		try {
			File file = new File(source);
			raf = new RandomAccessFile(file, "r");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			current = raf.readLine();
			//repeat loop to end of file.
			while (current != null) {		
				// The header line only prints a console message; it is not required.
				if (current.equals("Options: encoding = utf8, version=3")) {
					System.out.println("Reading Opera 6 Hotlist file");
				} else if (current.equals("#FOLDER")) {
					counter++;
					level++;			
					if (counter > 1) {
						// Stores the pending record before this folder's own fields arrive. A
						// pending folder without a name, or a pending link missing its name or
						// URL, is dropped.
						if (entry == 2 && inTrash == 0 && tName != null) {
							if (mode == 0)
								bookmarks.insertNode(2, null, tName, null, null, null,
										null);
							else
								bookmarks.importNode(2, null, tName, null, null, null,
										null);
							// Clearing both fields keeps values from one record out of a later
							// record that lacks its own NAME or URL line.
							tName = null;
							tLink = null;
						} else if (entry == 1 && inTrash == 0
								&& tName != null && tLink != null) {
							if (mode == 0)
								bookmarks.insertNode(1, tLink, tName, null, null, null,
										null);
							else
								bookmarks.importNode(1, tLink, tName, null, null, null,
										null);
							tName = null;
							tLink = null;
						}
					}
					// The new folder is now the pending record; its NAME line follows.
					entry = 2;
				} else if (current.equals("-")) {
					counter++;
					level--;
					// Trash skipping ends once the level falls below the trash folder's recorded
					// level, and the pending record is discarded. Example: trash at level 2; its -
					// drops the level to 1, and 2 > 1 resets inTrash.
					if (inTrash > level && inTrash > 0) {
						inTrash = 0;
						entry = 0;
					}
					// A - that takes the level below zero has no matching folder, so it neither
					// flushes a record nor calls levelUp.
					if (level >= 0) {
						if (counter > 1) {
							if (entry == 2 && inTrash == 0 && tName != null) {
								if (mode == 0)
									bookmarks.insertNode(2, null, tName, null, null,
											null, null);
								else
									bookmarks.importNode(2, null, tName, null, null,
											null, null);
								tName = null;
								tLink = null;
							} else if (entry == 1 && inTrash == 0
									&& tName != null && tLink != null) {
								if (mode == 0)
									bookmarks.insertNode(1, tLink, tName, null, null,
											null, null);
								else
									bookmarks.importNode(1, tLink, tName, null, null,
											null, null);
								tName = null;
								tLink = null;
							}
						}
						// Resetting entry stops the closed folder's last record from being stored
						// again at the next marker.
						entry = 0;
						bookmarks.levelUp();
					}
				} else if (current.equals("#URL")) {
					counter++;
					if (counter > 1) {
						if (entry == 2 && inTrash == 0 && tName != null) {
							if (mode == 0)
								bookmarks.insertNode(2, null, tName, null, null, null,
										null);
							else
								bookmarks.importNode(2, null, tName, null, null, null,
										null);
							tName = null;
							tLink = null;
						} else if (entry == 1 && inTrash == 0
								&& tName != null && tLink != null) {
							if (mode == 0)
								bookmarks.insertNode(1, tLink, tName, null, null, null,
										null);
							else
								bookmarks.importNode(1, tLink, tName, null, null, null,
										null);
							tName = null;
							tLink = null;
						}
					}
					entry = 1;
				} else if (current.equals("\tTRASH FOLDER=YES")) {
					// Until the trash folder closes, inTrash stays non-zero, so neither the trash
					// folder, still pending here, nor anything inside it is stored. The line must
					// match exactly, including its single leading tab.
					inTrash = level;
				} else if (current.length() > 5) {
					// Field lines begin with one indent character. NAME= covers indexes 1 to 5 and
					// its value starts at 6; URL= covers 1 to 4 and its value starts at 5.
					// Example: a tab followed by NAME=News gives News.
					if (current.substring(1, 6).equals("NAME=")) {
						tName = current.substring(6);
					} else if (current.substring(1, 5).equals("URL=")) {
						tLink = current.substring(5);
					}
				}
				current = raf.readLine();
			}
			// Stores the last pending record, since no later marker exists to trigger the flush.
			if (counter > 1) {
				if (entry == 2 && inTrash == 0 && tName != null) {
					if (mode == 0)
						bookmarks.insertNode(2, null, tName, null, null, null, null);
					else
						bookmarks.importNode(2, null, tName, null, null, null, null);
					tName = null;
					tLink = null;
				} else if (entry == 1 && inTrash == 0 && tName != null
						&& tLink != null) {
					if (mode == 0)
						bookmarks.insertNode(1, tLink, tName, null, null, null, null);
					else
						bookmarks.importNode(1, tLink, tName, null, null, null, null);
					tName = null;
					tLink = null;
				}
			}		
			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Walks a directory recursively. Each subdirectory becomes a folder whose contents are read
	 * before levelUp returns to the parent. Each file ending in .url, in any letter case, becomes
	 * a link taken from its first line that starts with URL=. Names are re-encoded into UTF-8 byte
	 * values held in chars before they are stored. An exception prints a stack trace and skips the
	 * remaining entries of that directory.
	 */
	void readIE(String source, int mode) {
		File current = new File(source);
		char[] UTF8 = new char[3];
		// list() guarantees no order, so the order of entries follows what the file system
		// returns.
		String[] entries = new String[current.list().length];
		try {
			entries = current.list();
			for (int i = 0; i < entries.length; i++) {
				// encode each character of the file name as UTF-8 bytes
				String name = "";
				for (int j = 0; j < entries[i].length(); j++) {
					char c = entries[i].charAt(j);
					// A char that fits in 7 bits stays one unit. One that fits in 11 bits becomes
					// two units, 110xxxxx 10xxxxxx, and anything larger becomes three units,
					// 1110xxxx 10xxxxxx 10xxxxxx. Example: 0xE9 gives 0xC3 then 0xA9.
					if (((c) & 0x007f) == c) {
						UTF8[0] = (char) (c & 0x7f);
						name += UTF8[0];
					} else if (((c) & 0x07ff) == c) {
						UTF8[0] = (char) (0xc0 | (((c) >> 6) & 0x001f));
						UTF8[1] = (char) (0x80 | ((c) & 0x003f));
						name += UTF8[0];
						name += UTF8[1];
					} else {
						UTF8[0] = (char) (0xe0 | (((c) >> 12) & 0x000f));
						UTF8[1] = (char) (0x80 | (((c) >> 6) & 0x003f));
						UTF8[2] = (char) (0x80 | (((c) >> 0) & 0x003f));
						name += UTF8[0];
						name += UTF8[1];
						name += UTF8[2];
					}
				}
				// The path uses the raw entry name, not the re-encoded one, so it still resolves
				// on disk.
				File file = new File(source + "/" + entries[i]);
				if (file.isDirectory()) {
					if (mode == 0)
						bookmarks.insertNode(2, null, name, null, null, null, null);
					else
						bookmarks.importNode(2, null, name, null, null, null, null);
					// Recursing after the folder node is inserted places the subdirectory's
					// entries inside that folder.
					readIE(source + "/" + entries[i], mode);
					// after recursing, go back up to the parent level
					bookmarks.levelUp();
				}

				// Requires a dot fourth from the end and the letters u, r, l in any case; length >
				// 4 means at least one character comes before .url.
				if (entries[i].length() > 4
						&& entries[i].charAt(entries[i].length() - 4) == '.') {
					if (file.isDirectory() == false) {
						if ((entries[i].charAt(entries[i].length() - 3) == 'u' || entries[i]
								.charAt(entries[i].length() - 3) == 'U')
								&& (entries[i].charAt(entries[i].length() - 2) == 'r' || entries[i]
										.charAt(entries[i].length() - 2) == 'R')
								&& (entries[i].charAt(entries[i].length() - 1) == 'l' || entries[i]
										.charAt(entries[i].length() - 1) == 'L')) {
							RandomAccessFile input = new RandomAccessFile(file,
									"r");
							String line = input.readLine();
							while (line != null) {
								// Only the first line that starts with URL= is used, and break
								// stops reading there. A file with no such line adds nothing.
								if (line.length() >= 4 && line.charAt(0) == 'U'
										&& line.charAt(1) == 'R'
										&& line.charAt(2) == 'L'
										&& line.charAt(3) == '=') {
									String url = line.substring(4);
									// name.length() - 4 removes the .url suffix; the suffix is
									// ASCII, so it is also four units in the encoded name.
									if (mode == 0)
										bookmarks
												.insertNode(
														1,
														url,
														name.substring(
																0,
																name.length() - 4),
														null, null, null, null);
									else
										bookmarks
												.importNode(
														1,
														url,
														name.substring(
																0,
																name.length() - 4),
														null, null, null, null);
									break;
								} else
									line = input.readLine();
							}
							input.close();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Finds the control that fired by comparing the event source with each field, then runs that
	 * control's branch and returns. Open/Create and Close share one button, and openDatabase
	 * decides which of the two actions a click performs.
	 */
	private class guiHandler implements ActionListener {
		/**
		 * 0 means the database button opens, and 1 means it closes. It becomes 1 once a database
		 * file is chosen and returns to 0 on close.
		 */
		int openDatabase = 0;

		public void actionPerformed(ActionEvent evt) {
			if (evt.getSource() == jbAbout) {
				/** ********************** About Message ********************* */
				String aboutmessage = "";
				aboutmessage += "Bookmarks Unifier version 2.0b7 (2006-Jan-02)\n";
				aboutmessage += "http://home.example/bu/\n\n";
				aboutmessage += "Bookmarks Unifier is created by Alex Doe (jdoe42).\n";
				aboutmessage += "It is a tool for bookmarks (from Mozilla/Firefox), favorites\n";
				aboutmessage += "(from Internet Explorer), and hotlist (from Opera). It can\n";
				aboutmessage += "import URLs/Folders and export them to various formats.\n";
				JOptionPane.showMessageDialog(tempFrame, aboutmessage, "About the Bookmarks Unifier", JOptionPane.PLAIN_MESSAGE);
			} else if (evt.getSource() == jbHelp) {
				/** ********************** Help Message ****************************** */

				String helpMessage = "";
				helpMessage += "Brief descriptions about how to use Bookmarks Unifier:\n";
				helpMessage += "1. Create a URL database by clicking Open/Create Database.\n";
				helpMessage += "2. Select source of either a directory or a bookmarks file.\n";
				helpMessage += "3. Select source type within the dropbox.\n";
				helpMessage += "4. Import to database will update the current URL Database.\n";
				helpMessage += "5. Select output destination.\n";
				helpMessage += "6. Choose one of the output formats.\n";
				helpMessage += "7. Export the Database to the destination files/directories.\n";
				helpMessage += "8. Close Database when creating/opening another database. \n";
				helpMessage += "9. Existing database can be used for import/export next time.\n";

				JOptionPane.showMessageDialog(tempFrame, helpMessage,
						"How to use Bookmarks Unifier", JOptionPane.PLAIN_MESSAGE);
			} else if (evt.getSource() == jbBookmarks) {
				/** ********************** Open/Close Database ********************* */
				if (openDatabase == 0) {
					// Directories can be selected too, but a chosen directory is only reported in
					// the status line and not opened.
					JFileChooser jfcDatabase = new JFileChooser(currentDir);
					jfcDatabase
							.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
					if (jfcDatabase.showDialog(tempFrame, "Open/Create Database") == JFileChooser.CANCEL_OPTION) {
						return;
					} else {
						if (jfcDatabase.getSelectedFile().isDirectory() == true) {
							jtfStatus.setText(jfcDatabase.getSelectedFile()
									.getAbsoluteFile().toString()
									+ " is a directory!");
							currentDir = jfcDatabase.getSelectedFile()
									.getAbsolutePath();
							return;
						} else if (jfcDatabase.getSelectedFile().isFile() == false) {
							try {
								currentDir = jfcDatabase.getSelectedFile()
										.getAbsolutePath();
								jfcDatabase.getSelectedFile().createNewFile();
							} catch (Exception fnc) {
								jtfStatus
										.setText("Database can not be created, please check if you have the write access");
								return;
							}
						}
						currentDir = jfcDatabase.getSelectedFile().getAbsolutePath();
						vs.setDatabaseName(jfcDatabase.getSelectedFile()
								.getAbsoluteFile().toString());
						jtfBookmarks.setText(jfcDatabase.getSelectedFile()
								.getAbsoluteFile().toString());
						openDatabase=1;
						
						// A fresh list is made on every open, so nothing from an earlier database
						// carries over. The list is handed to ReadDatabase along with the buttons
						// and the status field.
						bookmarks = new Listx();
						new ReadDatabase(jbBookmarks, jbImporting2, jbExporting2, jtfStatus, vs.getDatabaseName(), vs.getImportingName(), vs.getExportingName(), bookmarks).start();

						return;
					}
				}
				else {
					// The source and destination branches test getDatabaseName against null, so
					// once it is cleared their action buttons stay disabled until another database
					// is opened.
					vs.setDatabaseName(null);
					jtfBookmarks.setText("");
					jbImporting2.setEnabled(false);
					jbExporting2.setEnabled(false);
					jtfStatus.setText("Database closed.");
					jbBookmarks.setText("Open/Create Database");
					openDatabase=0;
					
					bookmarks = null;
					return;

				}
			} else if (evt.getSource() == jbImporting1) {
				/** ********************** Select Import Source ********************* */

				JFileChooser jfcSource = new JFileChooser(currentDir);
				jfcSource
						.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				if (jfcSource.showOpenDialog(tempFrame) == JFileChooser.CANCEL_OPTION) {
					return;
				} else {

					// Unlike the database chooser, this branch rejects a missing path instead of
					// creating it.
					if (jfcSource.getSelectedFile().isFile() == false
							&& jfcSource.getSelectedFile().isDirectory() == false) {
						jtfStatus.setText(jfcSource.getSelectedFile()
								.getAbsoluteFile().toString()
								+ " does not exist.");
						return;
					}
					currentDir = jfcSource.getSelectedFile().getAbsolutePath();
					vs.setImportingName(jfcSource.getSelectedFile()
							.getAbsoluteFile().toString());
					jtfImporting1.setText(vs.getImportingName());
					if (vs.getDatabaseName() !=null){
						jbImporting2.setEnabled(true);
						jtfStatus.setText("Source file/directory is opened. Ready for importing.");
					}
					else{
						jbImporting2.setEnabled(false);
						jtfStatus.setText("Source file/directory is opened.");
					}

					return;
				}
			} else if (evt.getSource() == jcbImporting2) {
				/** ********************** Import Type ***************************** */
				vs.setImportType(jcbImporting2.getSelectedIndex());
				return;
			} else if (evt.getSource() == jbImporting2) {

				System.out.println("Import source:" + vs.getImportingName());
				// Type 0 needs a single file, type 1 a directory and type 2 a single file. A
				// source of the wrong kind is rejected with a status message before the list is
				// touched.
				if (vs.getImportType() == 0) {
					System.out.println("Import type: Mozilla/Firefox");
					if (new File(vs.getImportingName()).isDirectory() == true) {
						jtfStatus
								.setText(vs.getImportingName()
										+ " is a directory, please re-select source/source type!");
						return;
					} else if (new File(vs.getImportingName()).isFile() != true) {
						jtfStatus
								.setText(vs.getImportingName()
										+ " can not be found, please re-select source/source type!");
						return;
					} else {
						// Each import branch runs the same order: reposition the list, call
						// printImportStart, move to the first node, read with importNode, report
						// the results, save, then resetImporting.
						bookmarks.goToFirstNode();
						bookmarks.rewind(); 
						bookmarks.printImportStart();
						bookmarks.goToFirstNode();
						readFF(vs.getImportingName(), 1);
						bookmarks.printImportResults();
						bookmarks.goToFirstNode();
						// The string returned by printImportResults becomes the status text.
						jtfStatus.setText(bookmarks.printImportResults());
						// The merged list overwrites the database file, so the import is saved
						// without a separate step.
						bookmarks.writeUTF8(vs.getDatabaseName(), null, null);
						// Clears the per-import state so the next import starts from nothing.
						bookmarks.resetImporting();
					}
				} else if (vs.getImportType() == 1) {
					System.out.println("Import type: Internet Explorer");
					if (new File(vs.getImportingName()).isFile() == true) {
						jtfStatus
								.setText(vs.getImportingName()
										+ " is a file, please re-select source/source type!");
						return;
					} else if (new File(vs.getImportingName()).isDirectory() != true) {
						jtfStatus
								.setText(vs.getImportingName()
										+ " can not be found, please re-select source/source type!");
						return;
					} else {
						bookmarks.rewind();
						bookmarks.printImportStart();
						bookmarks.goToFirstNode();
						readIE(vs.getImportingName(), 1);
						bookmarks.printImportResults();
						jtfStatus.setText(bookmarks.printImportResults());
						bookmarks.goToFirstNode();
						bookmarks.writeUTF8(vs.getDatabaseName(), null, null);
						bookmarks.resetImporting();
					}
				} else if (vs.getImportType() == 2) {
					System.out.println("Import type: Opera");
					if (new File(vs.getImportingName()).isDirectory() == true) {
						jtfStatus
								.setText(vs.getImportingName()
										+ " is a directory, please re-select source/source type!");
						return;
					} else if (new File(vs.getImportingName()).isFile() != true) {
						jtfStatus
								.setText(vs.getImportingName()
										+ " can not be found, please re-select source/source type!");
						return;
					} else {
						bookmarks.rewind();
						bookmarks.printImportStart();
						bookmarks.goToFirstNode();
						readOpera(vs.getImportingName(), 1);
						bookmarks.printImportResults();
						jtfStatus.setText(bookmarks.printImportResults());
						bookmarks.goToFirstNode();
						bookmarks.writeUTF8(vs.getDatabaseName(), null, null);
						bookmarks.resetImporting();
					}
				}
				return;

			} else if (evt.getSource() == jbExporting1) {
				/** ********************** Select Export Destination ********************* */

				JFileChooser jfcDestination = new JFileChooser(currentDir);
				jfcDestination
						.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				// This branch does not check whether the path exists; the export branch checks it
				// and creates the file or directory if needed.
				if (jfcDestination.showSaveDialog(tempFrame) == JFileChooser.CANCEL_OPTION) {
					return;
				} else {
					currentDir = jfcDestination.getSelectedFile().getAbsolutePath();
					vs.setExportingName(jfcDestination.getSelectedFile()
							.getAbsoluteFile().toString());
					jtfExporting1.setText(vs.getExportingName());

					if (vs.getDatabaseName() !=null){
						jbExporting2.setEnabled(true);
						jtfStatus.setText("Destination file/directory is opened. Ready for exporting.");
					}
					else{
						jbExporting2.setEnabled(false);
						jtfStatus.setText("Destination file/directory is opened.");
					}

					return;
				}
			} else if (evt.getSource() == jcbExporting2) {
				/** ********************** Export Type ***************************** */
				vs.setExportType(jcbExporting2.getSelectedIndex());
				return;
			} else if (evt.getSource() == jbExporting2) {
				System.out.println("Export destination:"+vs.getExportingName());
				// Types 0 and 2 write one file and create it if it is missing; type 1 writes into
				// a directory made with mkdirs, which also creates any missing parents.
				if (vs.getExportType() == 0) {
					System.out.println("Export type: Mozilla/Firefox");
					if (new File(vs.getExportingName()).isDirectory() == true) {
						jtfStatus
								.setText(vs.getExportingName()
										+ " is a directory, please re-select destination/type!");
						return;
					} else if (new File(vs.getExportingName()).isFile() != true) {
						try {
							new File(vs.getExportingName()).createNewFile();
						} catch(Exception fnc){
							jtfStatus
							.setText(vs.getExportingName()
									+ " can not be created, please check if you have the write access");
							return;
						}	
					} 

					// do the exporting here
					bookmarks.printImportResults();
					bookmarks.goToFirstNode();
					// Uses the same writeUTF8 call that saves the database file.
					bookmarks.writeUTF8(vs.getExportingName(), null, null);
					jtfStatus.setText("Finish exporting to "+vs.getExportingName());
				} else if (vs.getExportType() == 1) {
					System.out.println("Export type: Internet Explorer");
					if (new File(vs.getExportingName()).isFile() == true) {
						jtfStatus.setText(vs.getExportingName()
								+ " is a file, please re-select destination/destination type!");
						return;
					} else if (new File(vs.getExportingName()).isDirectory() != true) {
						try {
							// mkdirs returns false when the directory cannot be made; that case
							// gets the same status message as an exception.
							if (!new File(vs.getExportingName()).mkdirs()) {
								jtfStatus
								.setText(vs.getExportingName()
										+ " can not be created, please check if you have the write access");
								return;
							}
						} catch(Exception fnc){
							jtfStatus
							.setText(vs.getExportingName()
									+ " can not be created, please check if you have the write access");
							return;
						}	
					}

					// do the exporting here
					bookmarks.printImportResults();
					bookmarks.goToFirstNode();
					// For type 1 the list is written through writeIE into the destination
					// directory.
					bookmarks.writeIE(vs.getExportingName(), null, null);
					jtfStatus.setText("Finish exporting to "+vs.getExportingName());
				} else if (vs.getExportType() == 2) {
					System.out.println("Export type: Opera");
					if (new File(vs.getExportingName()).isDirectory() == true) {
						jtfStatus
								.setText(vs.getExportingName()
										+ " is a directory, please re-select source/source type!");
						return;
					} else if (new File(vs.getExportingName()).isFile() != true) {
						try {
							new File(vs.getExportingName()).createNewFile();
						} catch(Exception fnc){
							jtfStatus
							.setText(vs.getExportingName()
									+ " can not be created, please check if you have the write access");
							return;
						}	
					} 

					// do the exporting here
					bookmarks.printImportResults();
					bookmarks.goToFirstNode();
					// For type 2 the list is written through writeUTF8Opera into the single
					// destination file.
					bookmarks.writeUTF8Opera(vs.getExportingName(), null, null);
					jtfStatus.setText("Finish exporting to "+vs.getExportingName());
				}
				return;
			}
		}
	}
}
