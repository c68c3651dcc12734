//class implementation of a list node -- used to make tree
class ListNode
{
  /**
   * ReadDatabase inserts type 1 for a bookmark with a URL and type 2 for a folder, whose URL is
   * null.
   */
  private int type;
  private String URLx;
  private String name;
  /**
   * The constructor stores links as given and never sets the reverse link, so callers keep both
   * directions consistent.
   */
  private ListNode nextLevel;
  private ListNode previousLevel;
  private ListNode nextNode;
  private ListNode previousNode;
  private int level;

  //constructs a list node
  //with the given type, url, name, next level, previous level, next node, and previous node
  public ListNode(int Type, String url, String Name, ListNode NextLevel, ListNode PreviousLevel, ListNode NextNode, ListNode PreviousNode)
  {
    //set type
    type = Type;

    //set url
    URLx = url;

    //set name
    name = Name;

    //set next level
    nextLevel = NextLevel;

    //set previous level
    previousLevel = PreviousLevel;

    //set next node
    nextNode = NextNode;

    //set previous node
    previousNode = PreviousNode;

    // Level is not a constructor argument; it stays 0 until setLevel is called.
    level = 0;
  }

  public int getType()
  {
    return type;
  }

  public String getURL()
  {
    return URLx;
  }

  public String getName()
  {
    return name;
  }

  public ListNode getNextLevel()
  {
    return nextLevel;
  }

  public ListNode getPreviousLevel()
  {
    return previousLevel;
  }

  public ListNode getNextNode()
  {
    return nextNode;
  }

  public ListNode getPreviousNode()
  {
    return previousNode;
  }

  public void setNextLevel(ListNode NextLevel)
  {
    nextLevel = NextLevel;
  }

  public void setPreviousLevel(ListNode PreviousLevel)
  {
    previousLevel = PreviousLevel;
  }

  public void setNextNode(ListNode NextNode)
  {
    nextNode = NextNode;
  }

  public void setPreviousNode(ListNode PreviousNode)
  {
    previousNode = PreviousNode;
  }

  public void setLevel(int Level)
  {
    level = Level;
  }

  public int getLevel()
  {
    return level;
  }
}
