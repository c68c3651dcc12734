import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.JButton;
import javax.swing.JTextField;

//class that reads in the .htm database file in its own thread
class ReadDatabase extends Thread
{
  //buttons
  JButton jbDatabase;
  JButton jbImport;
  JButton jbExport;

  //textfield
  JTextField jtfStatus;

  //name of the database
  String databaseFile;

  //name of the importing database
  String importName;

  //name of the exporting database
  String exportName;

  //data structure
  Listx bookmarks;

  //constructor
  public ReadDatabase(JButton JbDatabase, JButton JbImport,
    JButton JbExport, JTextField JtfStatus, String DatabaseFile,
    String ImportName, String ExportName, Listx Bookmarks)
  {
    super("Read Database");

    //init variables
    jbDatabase = JbDatabase;
    jbImport = JbImport;
    jbExport = JbExport;
    jtfStatus = JtfStatus;
    databaseFile = DatabaseFile;
    importName = ImportName;
    exportName = ExportName;
    bookmarks = Bookmarks;
  }

  /**
   * Loads bookmarks line by line, then sets the buttons by which of import and export names are
   * set.
   */
  public void run()
  {
    //disable the database button while reading in the database
    jbDatabase.setEnabled(false);
    // The button stays disabled until loading ends, so the load cannot be started twice.
    jbDatabase.setText("Database Loading");

    //local variables
    File databaseFilex;
    RandomAccessFile in = null;
    String lineIn = null;
    String url = null;
    String lineAfterTag = null;

    bookmarks.printLoadStart();

    try
    {
      //open the database file
      databaseFilex = new File(databaseFile);

      //open a file reader on the file
      in = new RandomAccessFile(databaseFilex, "r");
    }
    catch (Exception e)
    {
      //if the file cannot be opened -- print stack trace
      e.printStackTrace();

      //say so, and let the database be closed again
      jtfStatus.setText(databaseFile + " can not be opened, please check if you have the read access");
      // On an open failure no nodes are read and the import and export buttons are left as they
      // were.
      jbDatabase.setText("Close Database");
      jbDatabase.setEnabled(true);
      return;
    }

    try
    {
      //read in the database
      do
      {
        //get a line from the input file
        lineIn = in.readLine();

        //if its not end of file
        if (lineIn != null)
        {
          //if the line is a folder
          if (lineIn.indexOf("<DT><H3") != -1)
          {
            //get the folder name
            lineAfterTag = lineIn.substring(lineIn.indexOf(">", lineIn.indexOf("<DT><H3") + 7) + 1, lineIn.length() - 5);

            //insert node, type=folder
            bookmarks.insertNode(2,null, lineAfterTag, null, null, null, null);
          }
          //if the line indicates a Level Up
          else if (lineIn.indexOf("</DL><p>") != -1)
          {
            //go up a level
            bookmarks.levelUp();
          }
          //if the line represents a bookmark
          else if (lineIn.indexOf("<DT><A HREF=\"") != -1)
          {
            //get the name of the bookmark
            lineAfterTag = lineIn.substring(lineIn.indexOf(">", lineIn.indexOf("<DT><A HREF=\"") + 13) + 1, lineIn.length() - 4);

            //get the URL
            url = lineIn.substring(lineIn.indexOf("<DT><A HREF=\"") + 13, lineIn.indexOf("\"", lineIn.indexOf("<DT><A HREF=\"") + 13));

            //insert node, type=URL
            bookmarks.insertNode(1, url, lineAfterTag, null, null, null, null);
          }
        }
      }
      while (lineIn != null); //end of file reached yet

      //close file reader
      in.close();
    }
    //catch a problem reading the file
    catch (Exception e)
    {
      //print stack trace
      e.printStackTrace();

      //close file reader
      try
      {
        // The open above succeeded, so in is not null here.
        in.close();
      }
      catch (Exception e2)
      {
      }
    }

    // Runs even after a read error, so results report only what was loaded.
    bookmarks.printLoadResults();

    //if no files are opened then database is opened and that is it
    if (importName == null && exportName == null)
    {
      //disable import/export
      jbImport.setEnabled(false);
      jbExport.setEnabled(false);

      jtfStatus.setText("Database is opened. " + bookmarks.printList(null));
    }
    //if an export file is open but not an import file then database opened and ready to export
    else if (importName == null && exportName != null)
    {
      //disable import, enable export
      jbImport.setEnabled(false);
      jbExport.setEnabled(true);

      jtfStatus.setText("Database is opened. " + bookmarks.printList(null) + " Ready for exporting");
    }
    //if an import is open but not an export file, then database opened and ready to import
    else if (importName != null && exportName == null)
    {
      //enable import, disable export
      jbImport.setEnabled(true);
      jbExport.setEnabled(false);

      jtfStatus.setText("Database is opened. " + bookmarks.printList(null) + " Ready for importing");
    }
    //if files are open and ready for both import and export
    else if (importName != null && exportName != null)
    {
      //enable import and export
      jbImport.setEnabled(true);
      jbExport.setEnabled(true);

      jtfStatus.setText("Database is opened. " + bookmarks.printList(null) + " Ready for importing and exporting");
    }

    //turn the database button into a close button and enable it again
    jbDatabase.setText("Close Database");
    // Re-enabled last, after the status text is set.
    jbDatabase.setEnabled(true);
  } //end of run
} //end of class read database
