/**
 * Holds values passed on to subthreads. Names start null and types start 0, so null means no file
 * has been chosen. The fields are package-private, so code in the same package can read or change
 * them without the setters.
 */
class ValueSet
{
  //integer value passed on to subthreads
  int value;

  //Name of the database
  String databaseName;

  //name of the file being imported
  String importingName;

  //name of the file being exported
  String exportingName;

  //type of file being imported
  int importType;

  //type of file being exported
  int exportType;

  //constructor -- set everything to null and 0
  public ValueSet()
  {
    value = 0;
    databaseName = null;
    importingName = null;
    exportingName = null;
    importType = 0;
    exportType = 0;
  }

  //set the value
  public void setValue(int Value)
  {
    value = Value;
  }

  //get the value
  public int getValue()
  {
    return value;
  }

  //set the database name
  public void setDatabaseName(String Name)
  {
    databaseName = Name;
  }

  //get the database name
  public String getDatabaseName()
  {
    return databaseName;
  }

  //set the importing file name
  public void setImportingName(String Name)
  {
    importingName = Name;
  }

  //get the importing file name
  public String getImportingName()
  {
    return importingName;
  }

  //set the exporting file name
  public void setExportingName(String Name)
  {
    exportingName = Name;
  }

  //get the exporting file name
  public String getExportingName()
  {
    return exportingName;
  }

  //set the import type
  public void setImportType(int type)
  {
    importType = type;
  }

  //get the import type
  public int getImportType()
  {
    return importType;
  }

  //set the export type
  public void setExportType(int type)
  {
    exportType = type;
  }

  //get the export type
  public int getExportType()
  {
    return exportType;
  }
}
