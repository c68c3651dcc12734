import java.io.File;
import java.io.FileOutputStream;

class Listx
{
	private ListNode firstNode;
	private ListNode lastNode;
	private int level;
	private int changeLevel;
	private int printLevel;
	int URLadded;
	int folderAdded;
	int redundancy;
	int importedRedundancy;
	int importedFolder;
	int importedURL;
	int importingFolder;
	int importingURL;
	int loadedFolder;
	int loadedURL;
	int xdir;
	int xurl;
	
	// Node types: 1 = URL, 2 = folder, 3 = end marker of an empty level
	
	// Constructor
	public Listx()
	{
		firstNode = null;
		lastNode = null;
		level=0;
		changeLevel=0;
		printLevel=0;
		URLadded=0;
		folderAdded=0;
		redundancy=0;
		importedRedundancy=0;
		importedFolder=0;
		importedURL=0;
		importingFolder=0;
		importingURL=0;
		loadedFolder=0;
		loadedURL=0;
	}
	
	public void resetImporting()
	{
		importingFolder=0;
		importingURL=0;
		importedRedundancy=0;
		importedFolder=0;
		importedURL=0;
	}
	
	public boolean isEmpty()
	{
		if (firstNode==null)
			return true;
		else
			return false;
	}
	
	public void printImportStart()
	{
		System.out.println("======= Importing ======");
		System.out.println("Database Status: URL=" + URLadded + ",Folder=" + folderAdded);
	}
	public String printImportResults()
	{
		System.out.println("======= Results ========");
		System.out.println("Importing URL=" + importingURL + ",Importing Folder=" + importingFolder);
		System.out.println("Imported URL=" + importedURL + ",Imported Folder=" + importedFolder + ",Imported Redundancy=" + importedRedundancy);
		System.out.println("Total URL=" + URLadded + ",Total Folder=" + folderAdded);
		return "Imported "+ importedURL + " URLs and " + importedFolder + " folders, with redundant " + importedRedundancy + " items.";
	}
	public void printLoadStart()
	{
		System.out.println("======= Loading ========");
		System.out.println("Database Status: URL=" + URLadded + ",Folder=" + folderAdded);
	}
	public void printLoadResults()
	{
		System.out.println("======= Results ========");
		System.out.println("Loaded URL=" + loadedURL + ",Loaded Folder=" + loadedFolder);
		System.out.println("Total URL=" + URLadded + ",Total Folder=" + folderAdded);
	}
	
	public void goToFirstNode()
	{
		if (isEmpty())
		{
		}
		else
		{
			boolean finish=false;
			ListNode tempCurrentNode=lastNode;
			
			while (finish==false)
			{
				for (; tempCurrentNode.getPreviousNode()!=null; tempCurrentNode=tempCurrentNode.getPreviousNode())
				{
				}
				
				if (tempCurrentNode.getPreviousLevel()!=null)
				{
					// go to the previous Level
					tempCurrentNode=tempCurrentNode.getPreviousLevel();
				}
				else
				{
					finish=true;
				}
			}
			
			// Finished the loop, the tempCurrentNode is now the first node
			firstNode=tempCurrentNode;
		}
	}

	public void importNode(int no, String u, String n, ListNode nextLevel, ListNode previousLevel, ListNode nextNode, ListNode previousNode)
	{
		if (!isEmpty())
		{
			boolean finish=false;
			ListNode tempCurrentNode=lastNode;
			
			while (finish==false)
			{
				for (; tempCurrentNode.getPreviousNode()!=null; tempCurrentNode=tempCurrentNode.getPreviousNode())
				{
				}
				
				if (tempCurrentNode.getPreviousLevel()!=null)
				{
					// go to the previous Level
					tempCurrentNode=tempCurrentNode.getPreviousLevel();
				}
				else
				{
					finish=true;
				}
			}
			
			// Finished the loop, the tempCurrentNode is now the first node
			firstNode=tempCurrentNode;
		}
		
		int debugx=1;
		
		if (no==1)
		{
			importingURL++;
		}
		else if (no==2)
		{
			importingFolder++;
		}
		
		if (debugx==1)
			System.out.println("importNode() - Adding Node: type=" + no + ",name=" + n + ",url=" + u);
		
		if (isEmpty())
		{
			firstNode = lastNode = new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode);
			
			if (no==2)
			{
				lastNode.setLevel(level);
				
				level++;
				folderAdded++;
				importedFolder++;
				
				ListNode emptyPLevelPointedNode = new ListNode(3,null,null,null,null,null,null);
				lastNode.setNextLevel(emptyPLevelPointedNode);
				
				lastNode.getNextLevel().setPreviousLevel(lastNode);
				
				lastNode=lastNode.getNextLevel();
				lastNode.setLevel(level);
					
				if (debugx==1) System.out.println("A1: current level=" + level);
				if (debugx==1) System.out.println("A1: lastNode type=" + lastNode.getType() + ",with name=" + lastNode.getName());
				if (debugx==1) System.out.println("A1: UpLevel type=" + lastNode.getPreviousLevel().getType() + ",with level=" + level +  ",with name=" + lastNode.getPreviousLevel().getName());
				
				return;
			}
			else if (no==1)
			{
				lastNode.setLevel(level);
				
				URLadded++;
				importedURL++;
				
				if (debugx==1) System.out.println("A2: current level=" + level);
				if (debugx==1) System.out.println("A2: lastNode type=" + lastNode.getType() + ",with url=" + lastNode.getURL() + ",with name=" + lastNode.getName());
				
				return;
			}
		}
		else
		{
			if (no==1)
			{
				if (checkList(firstNode,u,n)==1)
				{
					importedRedundancy++;
					
					return;
				}
				
				if (debugx==1) System.out.println("B1: Adding node....");
				
				ListNode tempCurrentNode=lastNode;
				
				for (; tempCurrentNode.getNextNode()!=null; tempCurrentNode=tempCurrentNode.getNextNode())
				{
				}
				
				lastNode=tempCurrentNode;
				
				if (lastNode.getType()==3)
				{
					// the level is still empty, the new node replaces its end marker
					lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
					lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
					lastNode=lastNode.getPreviousLevel().getNextLevel();
					lastNode.setLevel(level);
					
					URLadded++;
					importedURL++;

					if (debugx==1) System.out.println("B1: current level=" + level);
					if (debugx==1) System.out.println("B1: lastNode type=" + lastNode.getType() + ",with name=" + lastNode.getName());
					if (debugx==1) System.out.println("B1: UpLevel type=" + lastNode.getPreviousLevel().getType() + ",with level=" + level +  ",with name=" + lastNode.getPreviousLevel().getName());
					
					return;
				}
				else
				{
					// insertion sort by name, folders are skipped
					boolean finsert=false;
					ListNode tempInsertNode=lastNode;
					
					for (; tempInsertNode.getPreviousNode()!=null; tempInsertNode=tempInsertNode.getPreviousNode())
					{
					}
					
					while (tempInsertNode!=null && finsert==false)
					{
						boolean islargerthan=false;
						boolean issamestring=false;
						
						if (tempInsertNode.getType()==2)
						{
							lastNode=tempInsertNode;
							tempInsertNode=tempInsertNode.getNextNode();
							
							continue;
						}
						
						boolean nLonger=false;
						int totalint=-1;
						totalint=n.length();
						if (n.length()>tempInsertNode.getName().length())
						{
							totalint=tempInsertNode.getName().length();
							nLonger=true;
						}
						
						// compare ignoring the case of ASCII letters
						for (int i=0; i<totalint; i++)
						{
							int j=n.charAt(i);
							int k=tempInsertNode.getName().charAt(i);
							
							if (j>64 && j<91)
								j+=32;
							
							if (k>64 && k<91)
								k+=32;
							
							if (j>k)
							{
								islargerthan=false;
								issamestring=false;
								break;
							}
							else if (j<k)
							{
								islargerthan=true;
								issamestring=false;
								break;
							}
							else if (j==k)
							{
								islargerthan=false;
								issamestring=true;
							}
						}
						
						if (issamestring==true && nLonger==false)
						{
							islargerthan=true;
						}
						
						if (islargerthan==true)
						{
							finsert=true;
						}
						
						lastNode=tempInsertNode;
						tempInsertNode=tempInsertNode.getNextNode();
					}
					
					if (finsert==true)
					{
						// insert in front of lastNode
						if (debugx==1) System.out.println("debug1466");
						
						if (lastNode.getPreviousLevel()==null)
						{
							if (debugx==1) System.out.println("debug1471");
							
							if (lastNode.getPreviousNode()==null)
							{
								if (debugx==1) System.out.println("debug1473");
								lastNode.setPreviousNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
								lastNode.getPreviousNode().setNextNode(lastNode);
								lastNode=lastNode.getPreviousNode();
								lastNode.setLevel(level);
								if (lastNode.getLevel()==0) firstNode=lastNode;
								URLadded++;
								importedURL++;
								
								return;
							}
							
							if (debugx==1) System.out.println("debug1485");
							lastNode.getPreviousNode().setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
							lastNode.getPreviousNode().getNextNode().setNextNode(lastNode);
							lastNode.getPreviousNode().getNextNode().setPreviousNode(lastNode.getPreviousNode());
							
							lastNode.setPreviousNode(lastNode.getPreviousNode().getNextNode());
							lastNode=lastNode.getPreviousNode();
							lastNode.setLevel(level);
							URLadded++;
							importedURL++;
							
							return;
						}
						
						// lastNode heads its level, the new node takes over the link from the folder
						lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
						lastNode.getPreviousLevel().getNextLevel().setNextNode(lastNode);
						lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
						lastNode.setPreviousNode(lastNode.getPreviousLevel().getNextLevel());
						lastNode.setPreviousLevel(null);
						lastNode=lastNode.getPreviousNode();
						lastNode.setLevel(level);
						URLadded++;
						importedURL++;
						
						return;
					}
					
					lastNode.setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
					lastNode.getNextNode().setPreviousNode(lastNode);
					lastNode=lastNode.getNextNode();
					lastNode.setLevel(level);
					
					URLadded++;
					importedURL++;
				}
				
				return;
			}
			else if (no==2)
			{
				ListNode tempCurrentNode=lastNode;
				
				for (; tempCurrentNode.getPreviousNode()!=null; tempCurrentNode=tempCurrentNode.getPreviousNode())
				{
				}
				
				boolean finish2=false;
				while (finish2==false)
				{
					if (tempCurrentNode.getNextNode()!=null)
					{
						if (tempCurrentNode.getType()!=2 || tempCurrentNode.getName().compareTo(n)!=0)
						{
							tempCurrentNode=tempCurrentNode.getNextNode();
						}
						else
						{
							// folder already exists, enter it
							lastNode=tempCurrentNode;
							level++;
							lastNode=lastNode.getNextLevel();
							finish2=true;
							importedRedundancy++;
							return;
						}
					}
					else
					{
						if (tempCurrentNode.getType()==2)
						{
							if (tempCurrentNode.getName().compareTo(n)==0)
							{
								lastNode=tempCurrentNode;
								level++;
								lastNode=lastNode.getNextLevel();
								finish2=true;
								importedRedundancy++;
								return;
							}
						}
						
						finish2=true;
					}
				}
				
				lastNode=tempCurrentNode;
				
				if (lastNode.getType()==3)
				{
					// the level is still empty, the new node replaces its end marker
					lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
					lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
					lastNode=lastNode.getPreviousLevel().getNextLevel();
					lastNode.setLevel(level);
				}
				else
				{
					// insertion sort by name, a folder goes before the first URL
					boolean finsert=false;
					ListNode tempInsertNode=lastNode;
					
					for (; tempInsertNode.getPreviousNode()!=null; tempInsertNode=tempInsertNode.getPreviousNode())
					{
					}
					
					while (tempInsertNode!=null && finsert==false)
					{
						boolean islargerthan=false;
						boolean issamestring=false;
						
						if (tempInsertNode.getType()==1)
						{
							lastNode=tempInsertNode;
							tempInsertNode=tempInsertNode.getNextNode();
							
							finsert=true;
							
							continue;
						}
						
						boolean nLonger=false;
						int totalint=-1;
						totalint=n.length();
						if (n.length()>tempInsertNode.getName().length())
						{
							totalint=tempInsertNode.getName().length();
							nLonger=true;
						}
						
						// compare ignoring the case of ASCII letters
						for (int i=0; i<totalint; i++)
						{
							int j=n.charAt(i);
							int k=tempInsertNode.getName().charAt(i);
							
							if (j>64 && j<91)
								j+=32;
							
							if (k>64 && k<91)
								k+=32;
							
							if (j>k)
							{
								islargerthan=false;
								issamestring=false;
								break;
							}
							else if (j<k)
							{
								islargerthan=true;
								issamestring=false;
								break;
							}
							else if (j==k)
							{
								islargerthan=false;
								issamestring=true;
							}
						}
						
						if (issamestring==true && nLonger==false)
						{
							islargerthan=true;
						}
						
						if (islargerthan==true)
						{
							finsert=true;
						}
						
						lastNode=tempInsertNode;
						tempInsertNode=tempInsertNode.getNextNode();
					}
					
					if (finsert==true)
					{
						// insert in front of lastNode
						if (lastNode.getPreviousLevel()==null)
						{
							if (lastNode.getPreviousNode()==null)
							{
								lastNode.setPreviousNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
								lastNode.getPreviousNode().setNextNode(lastNode);
								lastNode=lastNode.getPreviousNode();
								lastNode.setLevel(level);
								
								if (lastNode.getLevel()==0)
								{
									firstNode=lastNode;
								}
							}
							else
							{
								lastNode.getPreviousNode().setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
								lastNode.getPreviousNode().getNextNode().setNextNode(lastNode);
								lastNode.getPreviousNode().getNextNode().setPreviousNode(lastNode.getPreviousNode());
								
								lastNode.setPreviousNode(lastNode.getPreviousNode().getNextNode());
								lastNode=lastNode.getPreviousNode();
								lastNode.setLevel(level);
							}
						}
						else
						{
							// lastNode heads its level, the new node takes over the link from the folder
							lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
							lastNode.getPreviousLevel().getNextLevel().setNextNode(lastNode);
							lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
							lastNode.setPreviousNode(lastNode.getPreviousLevel().getNextLevel());
							lastNode.setPreviousLevel(null);
							lastNode=lastNode.getPreviousNode();
							lastNode.setLevel(level);
						}
					}
					else
					{
						lastNode.setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
						lastNode.getNextNode().setPreviousNode(lastNode);
						lastNode=lastNode.getNextNode();
						lastNode.setLevel(level);
					}
				}
				
				level++;
				
				ListNode emptyPLevelPointedNode = new ListNode(3,null,null,null,null,null,null);
				lastNode.setNextLevel(emptyPLevelPointedNode);
				
				lastNode.getNextLevel().setPreviousLevel(lastNode);
				
				lastNode=lastNode.getNextLevel();
				lastNode.setLevel(level);
				
				folderAdded++;
				importedFolder++;
				
				return;
			}
		}
	}
	
	public void insertNode(int no, String u, String n, ListNode nextLevel, ListNode previousLevel, ListNode nextNode, ListNode previousNode)
	{
		if (!isEmpty())
		{
			boolean finish=false;
			ListNode tempCurrentNode=lastNode;
			
			while (finish==false)
			{
				for (; tempCurrentNode.getPreviousNode()!=null; tempCurrentNode=tempCurrentNode.getPreviousNode())
				{
				}
				
				if (tempCurrentNode.getPreviousLevel()!=null)
				{
					// go to the previous Level
					tempCurrentNode=tempCurrentNode.getPreviousLevel();
				}
				else
				{
					finish=true;
				}
			}
			
			// Finished the loop, the tempCurrentNode is now the first node
			firstNode=tempCurrentNode;
		}
		
		int debugx=0;
		
		if (debugx==1)
			System.out.println("insertNode() - Adding Node: type=" + no + ",name=" + n + ",url=" + u);
		
		if (no==1)
		{
			loadedURL++;
		}
		else if (no==2)
		{
			loadedFolder++;
		}
		
		if (isEmpty())
		{
			firstNode = lastNode = new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode);
			
			if (no==2)
			{
				lastNode.setLevel(level);
				level++;
				folderAdded++;
				
				ListNode emptyPLevelPointedNode = new ListNode(3,null,null,null,null,null,null);
				lastNode.setNextLevel(emptyPLevelPointedNode);
				lastNode.getNextLevel().setPreviousLevel(lastNode);
				lastNode=lastNode.getNextLevel();
				lastNode.setLevel(level);
					
				if (debugx==1) System.out.println("A1: current level=" + level);
				if (debugx==1) System.out.println("A1: lastNode type=" + lastNode.getType() + ",with name=" + lastNode.getName());
				if (debugx==1) System.out.println("A1: UpLevel type=" + lastNode.getPreviousLevel().getType() + ",with level=" + level +  ",with name=" + lastNode.getPreviousLevel().getName());
				
				return;
			}
			else if (no==1)
			{
				lastNode.setLevel(level);
				URLadded++;
				
				if (debugx==1) System.out.println("A2: current level=" + level);
				if (debugx==1) System.out.println("A2: lastNode type=" + lastNode.getType() + ",with url=" + lastNode.getURL() + ",with name=" + lastNode.getName());
				
				return;
			}
		}
		else
		{
			if (no==1)
			{
				if (checkList(firstNode,u,n)==1)
				{
					redundancy++;
					
					return;
				}
				
				if (debugx==1) System.out.println("B1: Adding node....");
				
				if (lastNode.getType()==3)
				{
					// the level is still empty, the new node replaces its end marker
					lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
					lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
					lastNode=lastNode.getPreviousLevel().getNextLevel();
					lastNode.setLevel(level);
					URLadded++;
					
					if (debugx==1) System.out.println("B1: current level=" + level);
					if (debugx==1) System.out.println("B1: lastNode type=" + lastNode.getType() + ",with name=" + lastNode.getName());
					if (debugx==1) System.out.println("B1: UpLevel type=" + lastNode.getPreviousLevel().getType() + ",with level=" + level +  ",with name=" + lastNode.getPreviousLevel().getName());
					
					return;
				}
				else
				{
					// insertion sort by name, folders are skipped
					boolean finsert=false;
					ListNode tempInsertNode=lastNode;
					
					for (; tempInsertNode.getPreviousNode()!=null; tempInsertNode=tempInsertNode.getPreviousNode())
					{
					}
					
					while (tempInsertNode!=null && finsert==false)
					{
						boolean islargerthan=false;
						boolean issamestring=false;
						
						if (tempInsertNode.getType()==2)
						{
							lastNode=tempInsertNode;
							tempInsertNode=tempInsertNode.getNextNode();
							
							continue;
						}
						
						boolean nLonger=false;
						int totalint=-1;
						totalint=n.length();
						if (n.length()>tempInsertNode.getName().length())
						{
							totalint=tempInsertNode.getName().length();
							nLonger=true;
						}
						
						// compare ignoring the case of ASCII letters
						for (int i=0; i<totalint; i++)
						{
							int j=n.charAt(i);
							int k=tempInsertNode.getName().charAt(i);
							
							if (j>64 && j<91)
								j+=32;
							
							if (k>64 && k<91)
								k+=32;
							
							if (j>k)
							{
								islargerthan=false;
								issamestring=false;
								break;
							}
							else if (j<k)
							{
								islargerthan=true;
								issamestring=false;
								break;
							}
							else if (j==k)
							{
								islargerthan=false;
								issamestring=true;
							}
						}
						
						if (issamestring==true && nLonger==false)
						{
							islargerthan=true;
						}
						
						if (islargerthan==true)
						{
							finsert=true;
						}
						
						lastNode=tempInsertNode;
						tempInsertNode=tempInsertNode.getNextNode();
					}
					
					if (finsert==true)
					{
						// insert in front of lastNode
						if (lastNode.getPreviousLevel()==null)
						{
							if (lastNode.getPreviousNode()==null)
							{
								lastNode.setPreviousNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
								lastNode.getPreviousNode().setNextNode(lastNode);
								lastNode=lastNode.getPreviousNode();
								lastNode.setLevel(level);
								if (lastNode.getLevel()==0) firstNode=lastNode;
								URLadded++;
								
								return;
							}
							
							lastNode.getPreviousNode().setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
							lastNode.getPreviousNode().getNextNode().setNextNode(lastNode);
							lastNode.getPreviousNode().getNextNode().setPreviousNode(lastNode.getPreviousNode());
							
							lastNode.setPreviousNode(lastNode.getPreviousNode().getNextNode());
							lastNode=lastNode.getPreviousNode();
							lastNode.setLevel(level);
							URLadded++;
							
							return;
						}
						
						// lastNode heads its level, the new node takes over the link from the folder
						lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
						lastNode.getPreviousLevel().getNextLevel().setNextNode(lastNode);
						lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
						lastNode.setPreviousNode(lastNode.getPreviousLevel().getNextLevel());
						lastNode.setPreviousLevel(null);
						lastNode=lastNode.getPreviousNode();
						lastNode.setLevel(level);
						URLadded++;
						
						return;
					}
					
					lastNode.setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
					lastNode.getNextNode().setPreviousNode(lastNode);
					lastNode=lastNode.getNextNode();
					lastNode.setLevel(level);
					
					URLadded++;
				}
				
				return;
			}
			else if (no==2)
			{
				ListNode tempCurrentNode=lastNode;
				
				for (; tempCurrentNode.getPreviousNode()!=null; tempCurrentNode=tempCurrentNode.getPreviousNode())
				{
				}
				
				boolean finish2=false;
				while (finish2==false)
				{
					if (tempCurrentNode.getNextNode()!=null)
					{
						if (tempCurrentNode.getType()!=2 || tempCurrentNode.getName().compareTo(n)!=0)
						{
							tempCurrentNode=tempCurrentNode.getNextNode();
						}
						else
						{
							// folder already exists, enter it
							lastNode=tempCurrentNode;
							level++;
							lastNode=lastNode.getNextLevel();
							finish2=true;
							
							redundancy++;
							return;
						}
					}
					else
					{
						if (tempCurrentNode.getType()==2)
						{
							if (tempCurrentNode.getName().compareTo(n)==0)
							{
								lastNode=tempCurrentNode;
								level++;
								lastNode=lastNode.getNextLevel();
								finish2=true;
								
								redundancy++;
								return;
							}
						}
						
						finish2=true;
					}
				}
				
				lastNode=tempCurrentNode;
				
				if (lastNode.getType()==3)
				{
					// the level is still empty, the new node replaces its end marker
					lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
					lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
					lastNode=lastNode.getPreviousLevel().getNextLevel();
					lastNode.setLevel(level);
				}
				else
				{
					// insertion sort by name, a folder goes before the first URL
					boolean finsert=false;
					ListNode tempInsertNode=lastNode;
					
					for (; tempInsertNode.getPreviousNode()!=null; tempInsertNode=tempInsertNode.getPreviousNode())
					{
					}
					
					while (tempInsertNode!=null && finsert==false)
					{
						boolean islargerthan=false;
						boolean issamestring=false;
						
						if (tempInsertNode.getType()==1)
						{
							lastNode=tempInsertNode;
							tempInsertNode=tempInsertNode.getNextNode();
							
							finsert=true;
							
							continue;
						}
						
						boolean nLonger=false;
						int totalint=-1;
						totalint=n.length();
						if (n.length()>tempInsertNode.getName().length())
						{
							totalint=tempInsertNode.getName().length();
							nLonger=true;
						}
						
						// compare ignoring the case of ASCII letters
						for (int i=0; i<totalint; i++)
						{
							int j=n.charAt(i);
							int k=tempInsertNode.getName().charAt(i);
							
							if (j>64 && j<91)
								j+=32;
							
							if (k>64 && k<91)
								k+=32;
							
							if (j>k)
							{
								islargerthan=false;
								issamestring=false;
								break;
							}
							else if (j<k)
							{
								islargerthan=true;
								issamestring=false;
								break;
							}
							else if (j==k)
							{
								islargerthan=false;
								issamestring=true;
							}
						}
						
						if (issamestring==true && nLonger==false)
						{
							islargerthan=true;
						}
						
						if (islargerthan==true)
						{
							finsert=true;
						}
						
						lastNode=tempInsertNode;
						tempInsertNode=tempInsertNode.getNextNode();
					}
					
					if (finsert==true)
					{
						// insert in front of lastNode
						if (lastNode.getPreviousLevel()==null)
						{
							if (lastNode.getPreviousNode()==null)
							{
								lastNode.setPreviousNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
								lastNode.getPreviousNode().setNextNode(lastNode);
								lastNode=lastNode.getPreviousNode();
								lastNode.setLevel(level);
								
								if (lastNode.getLevel()==0)
								{
									firstNode=lastNode;
								}
							}
							else
							{
								lastNode.getPreviousNode().setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
								lastNode.getPreviousNode().getNextNode().setNextNode(lastNode);
								lastNode.getPreviousNode().getNextNode().setPreviousNode(lastNode.getPreviousNode());
								
								lastNode.setPreviousNode(lastNode.getPreviousNode().getNextNode());
								lastNode=lastNode.getPreviousNode();
								lastNode.setLevel(level);
							}
						}
						else
						{
							// lastNode heads its level, the new node takes over the link from the folder
							lastNode.getPreviousLevel().setNextLevel(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
							lastNode.getPreviousLevel().getNextLevel().setNextNode(lastNode);
							lastNode.getPreviousLevel().getNextLevel().setPreviousLevel(lastNode.getPreviousLevel());
							lastNode.setPreviousNode(lastNode.getPreviousLevel().getNextLevel());
							lastNode.setPreviousLevel(null);
							lastNode=lastNode.getPreviousNode();
							lastNode.setLevel(level);
						}
					}
					else
					{
						lastNode.setNextNode(new ListNode(no,u,n,nextLevel,previousLevel,nextNode,previousNode));
						lastNode.getNextNode().setPreviousNode(lastNode);
						lastNode=lastNode.getNextNode();
						lastNode.setLevel(level);
					}
				}
				
				level++;
				
				ListNode emptyPLevelPointedNode = new ListNode(3,null,null,null,null,null,null);
				lastNode.setNextLevel(emptyPLevelPointedNode);
				
				lastNode.getNextLevel().setPreviousLevel(lastNode);
				
				lastNode=lastNode.getNextLevel();
				lastNode.setLevel(level);
				
				folderAdded++;
				
				return;
			}
		}
	}
	
	public void levelUp()
	{
		if (isEmpty() || level==0)
		{
		}
		else
		{
			ListNode tempCurrentNode=lastNode;
			
			for (; tempCurrentNode.getPreviousNode()!=null; tempCurrentNode=tempCurrentNode.getPreviousNode())
			{
			}
			
			if (tempCurrentNode.getPreviousLevel()!=null)
			{
				ListNode tempCurrentPLevelNode=tempCurrentNode.getPreviousLevel();
				
				level--;
					
				// move to the last node of the parent level
				for (; tempCurrentPLevelNode.getNextNode()!=null; tempCurrentPLevelNode=tempCurrentPLevelNode.getNextNode())
				{
				}
				
				lastNode=tempCurrentPLevelNode;
			}
		}
	}
	
	public String printList(ListNode printNode)
	{
		int debug=0;
		if (isEmpty())
		{
			System.out.println("the list is empty");
			xdir=0;
			xurl=0;
			
			return "The database is empty!";
		}
		else
		{
			ListNode tempPrintNode=null;
			
			if (printNode==null)
			{
				tempPrintNode=this.firstNode;
			}
			else
			{
				tempPrintNode=printNode;
			}
			
			while (tempPrintNode!=null)
			{
				if (tempPrintNode.getNextLevel()!=null)
				{
					printLevel++;
					if (debug==1) System.out.println("----> Enter level   : " + printLevel);
					if (debug==1) System.out.println("----> Current DIR  : " + tempPrintNode.getName());
					
					printList(tempPrintNode.getNextLevel());
					
					printLevel--;
					if (debug==1) System.out.println("----> Back to level : " + printLevel);
					tempPrintNode=tempPrintNode.getNextNode();
					
					xdir++;
				}
				else
				{
					if (debug==1 && tempPrintNode.getType()!=3) System.out.println("----> Current Node : " + tempPrintNode.getURL() + "(" + tempPrintNode.getName() + ")");
					tempPrintNode=tempPrintNode.getNextNode();
					
					xurl++;
				}
			}
			
			if (debug==1) System.out.println("End printlist, xdir=" + xdir + ",xurl=" + xurl);
			
			xurl=0;
			xdir=0;
			
			
			return "Database contains " + URLadded + " URLs in " + folderAdded + " folders.";
		}
	}
	
	public int checkList(ListNode printNode, String url, String name)
	{
		int debug=0;
		int result=0;
		ListNode tempPrintNode=null;
		
		if (printNode==null)
		{
			tempPrintNode=this.firstNode;
			if (debug==1) System.out.println("checkList:A1:arrive here0");
		}
		else
		{
			tempPrintNode=printNode;
			if (debug==1) System.out.println("checkList:A1:arrive here1");
		}
		
		for (; tempPrintNode!=null; tempPrintNode=tempPrintNode.getNextNode())
		{
			if (tempPrintNode.getNextLevel()!=null)
			{
				// this is a dir, search it recursively
				if (debug==1) System.out.println("checkList:A1:arrive here2");
				result=checkList(tempPrintNode.getNextLevel(),url,name);
				if (debug==1) System.out.println("checkList:A1:arrive here3");
				
				if (result==1)
					return result;
			}
			else
			{
				// check itself
				if (debug==1) System.out.println("checkList:A1:arrive here4");
				if (tempPrintNode.getURL()!=null)
				{
					if (tempPrintNode.getURL().compareTo(url)==0)
					{
						if (debug==1) System.out.println(name + " is redudent so not added");
						return 1;
					}
				}
			}
		}
		
		return result;
	}
	
	public void rewind()
	{
		lastNode=this.firstNode;
		level=0;
		changeLevel=0;
		printLevel=0;
	}
	
	public void writeUTF8(String filename, FileOutputStream aFileOut, ListNode printNode)
	{
		ListNode tempPrintNode=null;
		FileOutputStream fileOut = null;
		
		if (printNode==null)
		{
			try
			{
				printLevel=0;
				
				File f1 = new File(filename);
				fileOut = new FileOutputStream(f1,false);
				
				fileOut.write("<!DOCTYPE NETSCAPE-Bookmark-file-1>".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("<!-- This is an automatically generated file.".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("     It will be read and overwritten.".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("     DO NOT EDIT! -->".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("<TITLE>Bookmarks</TITLE>".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("<H1>Bookmarks</H1>".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("<DL><p>".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if (isEmpty())
		{
			String dataString4 = "</DL><p>";
			try
			{
				fileOut.write(dataString4.getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
			
				fileOut.flush();
				fileOut.close();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			return;
		}
		else
		{
			tempPrintNode=null;
			
			if (printNode==null)
			{
				tempPrintNode=this.firstNode;
			}
			else
			{
				tempPrintNode=printNode;
			}
			
			while (tempPrintNode!=null)
			{
				if (tempPrintNode.getNextLevel()!=null)
				{
					printLevel++;
					
					String dataString5 = "<DL><p>";
					String dataString6 = "</DL><p>";
					
					try
					{
						String displaystr = "<DT><H3>"+tempPrintNode.getName()+"</H3>";
						for (int i=0; i<printLevel; i++)
							displaystr = "    " + displaystr;
						
						for (int i=0; i<displaystr.length(); i++)
						{
							if (printNode==null)
							{
								fileOut.write(displaystr.charAt(i));
							}
							else
							{
								aFileOut.write(displaystr.charAt(i));
							}
						}
						
						
						if (printNode==null)
						{
							fileOut.write(13);
							fileOut.write(10);
						}
						else
						{
							aFileOut.write(13);
							aFileOut.write(10);
						}
						
						for (int i=0; i<printLevel; i++)
						{
							dataString5 = "    " + dataString5;
							dataString6 = "    " + dataString6;
						}
						
						if (printNode==null)
						{
							fileOut.write(dataString5.getBytes("UTF-8"));
							fileOut.write(13);
							fileOut.write(10);
						}
						else
						{
							aFileOut.write(dataString5.getBytes("UTF-8"));
							aFileOut.write(13);
							aFileOut.write(10);
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
					if (printNode==null)
					{
						writeUTF8(null, fileOut, tempPrintNode.getNextLevel());
					}
					else
					{
						writeUTF8(null, aFileOut, tempPrintNode.getNextLevel());
					}
					
					try
					{
						if (printNode==null)
						{
							fileOut.write(dataString6.getBytes("UTF-8"));
							fileOut.write(13);
							fileOut.write(10);
						}
						else
						{
							aFileOut.write(dataString6.getBytes("UTF-8"));
							aFileOut.write(13);
							aFileOut.write(10);
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
					printLevel--;
					tempPrintNode=tempPrintNode.getNextNode();
				}
				else
				{
					if (tempPrintNode.getNextLevel()!=null)
					{
						System.out.println("CCCCCCCCCCCCCCCCCCCCCCCC");
						printLevel++;
						
						String dataString5 = "<DL><p>";
						String dataString6 = "</DL><p>";
						
						try
						{
							String displaystr = "<DT><H3>"+tempPrintNode.getName()+"</H3>";
							for (int i=0; i<printLevel; i++)
								displaystr = "    " + displaystr;
							
							for (int i=0; i<displaystr.length(); i++)
							{
								if (printNode==null)
								{
									fileOut.write(displaystr.charAt(i));
								}
								else
								{
									aFileOut.write(displaystr.charAt(i));
								}
							}
							
							if (printNode==null)
							{
								fileOut.write(13);
								fileOut.write(10);
							}
							else
							{
								aFileOut.write(13);
								aFileOut.write(10);
							}
							
							for (int i=0; i<printLevel; i++)
							{
								dataString5 = "    " + dataString5;
								dataString6 = "    " + dataString6;
							}
							
							if (printNode==null)
							{
								fileOut.write(dataString5.getBytes("UTF-8"));
								fileOut.write(13);
								fileOut.write(10);
							}
							else
							{
								aFileOut.write(dataString5.getBytes("UTF-8"));
								aFileOut.write(13);
								aFileOut.write(10);
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						
						if (tempPrintNode.getNextLevel()!=null)
						{
							if (printNode==null)
							{
								writeUTF8(null, fileOut, tempPrintNode.getNextLevel());
							}
							else
							{
								writeUTF8(null, aFileOut, tempPrintNode.getNextLevel());
							}
						}
						
						
						try
						{
							if (printNode==null)
							{
								fileOut.write(dataString6.getBytes("UTF-8"));
								fileOut.write(13);
								fileOut.write(10);
							}
							else
							{
								aFileOut.write(dataString6.getBytes("UTF-8"));
								aFileOut.write(13);
								aFileOut.write(10);
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						
						printLevel--;
						tempPrintNode=tempPrintNode.getNextNode();
					}
					else
					{
						try
						{
							if (tempPrintNode.getType()!=3)
							{
								String displaystr = "<DT><A HREF=\"" + tempPrintNode.getURL() + "\">" + tempPrintNode.getName() + "</A>";
								
								for (int i=0; i<printLevel+1; i++)
									displaystr = "    " + displaystr;
								
								
								for (int i=0; i<displaystr.length(); i++)
								{
									if (printNode==null)
									{
										fileOut.write(displaystr.charAt(i));
									}
									else
									{
										aFileOut.write(displaystr.charAt(i));
									}
								}
								
								if (printNode==null)
								{
									fileOut.write(13);
									fileOut.write(10);
								}
								else
								{
									aFileOut.write(13);
									aFileOut.write(10);
								}
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						
						
						tempPrintNode=tempPrintNode.getNextNode();
					}
				}
			}
			
			if (printLevel==0)
			{
				try
				{
					fileOut.write("</DL><p>".getBytes("UTF-8"));
					fileOut.write(13);
					fileOut.write(10);
				
					fileOut.flush();
					fileOut.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	public void writeUTF8Opera(String filename, FileOutputStream aFileOut, ListNode printNode)
	{
		ListNode tempPrintNode=null;
		FileOutputStream fileOut = null;
		
		if (printNode==null)
		{
			try
			{
				printLevel=0;
				
				File f1 = new File(filename);
				fileOut = new FileOutputStream(f1,false);
				
				fileOut.write("Opera Hotlist version 2.0".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write("Options: encoding = utf8, version=3".getBytes("UTF-8"));
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write(13);
				fileOut.write(10);
				fileOut.write(13);
				fileOut.write(10);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if (isEmpty())
		{
			try
			{
				fileOut.write(13);
				fileOut.write(10);
			
				fileOut.flush();
				fileOut.close();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			return;
		}
		else
		{
			tempPrintNode=null;
			
			if (printNode==null)
			{
				tempPrintNode=this.firstNode;
			}
			else
			{
				tempPrintNode=printNode;
			}
			
			while (tempPrintNode!=null)
			{
				if (tempPrintNode.getNextLevel()!=null)
				{
					printLevel++;
					
					String dataString5 = "#FOLDER";
					String dataString6 = "-";
					
					try
					{
						if (printNode==null)
						{
							fileOut.write(dataString5.getBytes("UTF-8"));
							fileOut.write(13);
							fileOut.write(10);
						}
						else
						{
							aFileOut.write(dataString5.getBytes("UTF-8"));
							aFileOut.write(13);
							aFileOut.write(10);
						}
						
						
						if (printNode==null)
						{
							fileOut.write(9);
						}
						else
						{
							aFileOut.write(9);
						}
						
						String displaystr = "NAME="+tempPrintNode.getName();
						for (int i=0; i<displaystr.length(); i++)
						{
							if (printNode==null)
							{
								fileOut.write(displaystr.charAt(i));
							}
							else
							{
								aFileOut.write(displaystr.charAt(i));
							}
						}
						
						
						if (printNode==null)
						{
							fileOut.write(13);
							fileOut.write(10);
							fileOut.write(13);
							fileOut.write(10);
						}
						else
						{
							aFileOut.write(13);
							aFileOut.write(10);
							aFileOut.write(13);
							aFileOut.write(10);
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
					if (printNode==null)
					{
						writeUTF8Opera(null, fileOut, tempPrintNode.getNextLevel());
					}
					else
					{
						writeUTF8Opera(null, aFileOut, tempPrintNode.getNextLevel());
					}
					
					try
					{
						if (printNode==null)
						{
							fileOut.write(13);
							fileOut.write(10);
							fileOut.write(13);
							fileOut.write(10);
							fileOut.write(dataString6.getBytes("UTF-8"));
							
							fileOut.write(13);
							fileOut.write(10);
						}
						else
						{
							aFileOut.write(13);
							aFileOut.write(10);
							aFileOut.write(13);
							aFileOut.write(10);
							aFileOut.write(dataString6.getBytes("UTF-8"));
							
							aFileOut.write(13);
							aFileOut.write(10);
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
					printLevel--;
					tempPrintNode=tempPrintNode.getNextNode();
				}
				else
				{
					if (tempPrintNode.getNextLevel()!=null)
					{
						System.out.println("BBBBBBBBBBBBBBBBBBBBBBB");
						printLevel++;
						
						String dataString5 = "#FOLDER";
						String dataString6 = "-";
						
						try
						{
							if (printNode==null)
							{
								fileOut.write(dataString5.getBytes("UTF-8"));
								fileOut.write(13);
								fileOut.write(10);
							}
							else
							{
								aFileOut.write(dataString5.getBytes("UTF-8"));
								aFileOut.write(13);
								aFileOut.write(10);
							}
							
							
							if (printNode==null)
							{
								fileOut.write(9);
							}
							else
							{
								aFileOut.write(9);
							}
							
							String displaystr = "NAME="+tempPrintNode.getName();
							for (int i=0; i<displaystr.length(); i++)
							{
								if (printNode==null)
								{
									fileOut.write(displaystr.charAt(i));
								}
								else
								{
									aFileOut.write(displaystr.charAt(i));
								}
							}
							
							
							if (printNode==null)
							{
								fileOut.write(13);
								fileOut.write(10);
								fileOut.write(13);
								fileOut.write(10);
							}
							else
							{
								aFileOut.write(13);
								aFileOut.write(10);
								aFileOut.write(13);
								aFileOut.write(10);
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						
						if (tempPrintNode.getNextLevel()!=null)
						{
							if (printNode==null)
							{
								writeUTF8Opera(null, fileOut, tempPrintNode.getNextLevel());
							}
							else
							{
								writeUTF8Opera(null, aFileOut, tempPrintNode.getNextLevel());
							}
						}
						
						try
						{
							if (printNode==null)
							{
								fileOut.write(13);
								fileOut.write(10);
								fileOut.write(13);
								fileOut.write(10);
								fileOut.write(dataString6.getBytes("UTF-8"));
								fileOut.write(13);
								fileOut.write(10);
								
								fileOut.write(13);
								fileOut.write(10);
							}
							else
							{
								aFileOut.write(13);
								aFileOut.write(10);
								aFileOut.write(13);
								aFileOut.write(10);
								aFileOut.write(dataString6.getBytes("UTF-8"));
								aFileOut.write(13);
								aFileOut.write(10);
								
								fileOut.write(13);
								fileOut.write(10);
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						
						printLevel--;
						tempPrintNode=tempPrintNode.getNextNode();
					}
					else
					{
						try
						{
							if (tempPrintNode.getType()!=3)
							{
								String displaystr1 = "#URL";
								for (int i=0; i<displaystr1.length(); i++)
								{
									if (printNode==null)
									{
										fileOut.write(displaystr1.charAt(i));
									}
									else
									{
										aFileOut.write(displaystr1.charAt(i));
									}
								}
								
								if (printNode==null)
								{
									fileOut.write(13);
									fileOut.write(10);
								}
								else
								{
									aFileOut.write(13);
									aFileOut.write(10);
								}
								
								if (printNode==null)
								{
									fileOut.write(9);
								}
								else
								{
									aFileOut.write(9);
								}
								
								String displaystr2 = "NAME="+tempPrintNode.getName();
								for (int i=0; i<displaystr2.length(); i++)
								{
									if (printNode==null)
									{
										fileOut.write(displaystr2.charAt(i));
									}
									else
									{
										aFileOut.write(displaystr2.charAt(i));
									}
								}
								
								if (printNode==null)
								{
									fileOut.write(13);
									fileOut.write(10);
								}
								else
								{
									aFileOut.write(13);
									aFileOut.write(10);
								}
								
								if (printNode==null)
								{
									fileOut.write(9);
								}
								else
								{
									aFileOut.write(9);
								}
								
								String displaystr3 = "URL="+tempPrintNode.getURL();
								for (int i=0; i<displaystr3.length(); i++)
								{
									if (printNode==null)
									{
										fileOut.write(displaystr3.charAt(i));
									}
									else
									{
										aFileOut.write(displaystr3.charAt(i));
									}
								}
								
								if (printNode==null)
								{
									fileOut.write(13);
									fileOut.write(10);
								}
								else
								{
									aFileOut.write(13);
									aFileOut.write(10);
								}
								
								if (printNode==null)
								{
									fileOut.write(13);
									fileOut.write(10);
									fileOut.write(13);
									fileOut.write(10);
								}
								else
								{
									aFileOut.write(13);
									aFileOut.write(10);
									aFileOut.write(13);
									aFileOut.write(10);
								}
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						
						
						tempPrintNode=tempPrintNode.getNextNode();
					}
				}
			}
			
			if (printLevel==0)
			{
				try
				{
					fileOut.write(13);
					fileOut.write(10);
				
					fileOut.flush();
					fileOut.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	// For IE directory: folders become directories, URLs become .url files
	public void writeIE(String dir, String filename, ListNode printNode)
	{
		ListNode tempPrintNode=null;
		
		String path=null;
		// last decoded character, kept across names
		int k=0;
		
		if (printNode==null)
		{
			printLevel=0;
		}
		
		if (isEmpty())
		{
			return;
		}
		else
		{
			tempPrintNode=null;
			
			if (printNode==null)
			{
				tempPrintNode=this.firstNode;
			}
			else
			{
				tempPrintNode=printNode;
			}
			
			while (tempPrintNode!=null)
			{
				if (tempPrintNode.getType()==1 || tempPrintNode.getType()==2)
				{
					String tempName="";
					
					// decode the name as UTF-8 bytes held in chars
					int i=0;
					int b;
					while (i<tempPrintNode.getName().length())
					{
						if ((tempPrintNode.getName().charAt(i)&0x80)==0x00)
						{
							// 0xxxxxxx
							b=tempPrintNode.getName().charAt(i);
							b &= 0xFF;
							
							k=b;
							i++;
							
							tempName+=(char)k;
						}
						else if ((tempPrintNode.getName().charAt(i)&0xE0)==0xC0)
						{
							// 110xxxxx 10yyyyyy
							if (i+1>=tempPrintNode.getName().length() || (tempPrintNode.getName().charAt(i+1)&0xC0)!=0x80)
							{
								System.out.println("ERROR-A");
								// not UTF-8, the byte stands for itself
								k = tempPrintNode.getName().charAt(i);
								i++;
							}
							else
							{
								// valid
								k = tempPrintNode.getName().charAt(i)&0x1F;
								k = k<<6;
								k = k | (tempPrintNode.getName().charAt(i+1)&0x3F);
								i+=2;
							}
							
							tempName+=(char)k;
						}
						else if ((tempPrintNode.getName().charAt(i)&0xF0)==0xE0)
						{
							// 1110xxxx 10yyyyyy 10zzzzzz
							if (i+2>=tempPrintNode.getName().length() || ((tempPrintNode.getName().charAt(i+1)&0xC0)!=0x80) || ((tempPrintNode.getName().charAt(i+2)&0xC0)!=0x80))
							{
								System.out.println("ERROR-B");
								// not UTF-8, the byte stands for itself
								k = tempPrintNode.getName().charAt(i);
								i++;
							}
							else
							{
								// valid
								k =  tempPrintNode.getName().charAt(i)&0xF;
								k = k<<12;
								k |= (tempPrintNode.getName().charAt(i+1)&0x3F)<<6;
								k |= (tempPrintNode.getName().charAt(i+2)&0x3F);
								i+=3;
							}
							
							tempName+=(char)k;
						}
						else
						{
							System.out.println("ERROR-C");
							i++;
						}
					}
					
					// replace characters not allowed in file names
					String tempName2="";
					
					for (int p=0; p<tempName.length(); p++)
					{
						if (tempName.charAt(p)=='\\')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)=='/')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)=='<')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)==':')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)=='*')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)=='?')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)=='\"')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)=='>')
						{
							tempName2+="-";
						}
						else if (tempName.charAt(p)=='|')
						{
							tempName2+="-";
						}
						else
						{
							tempName2+=tempName.charAt(p);
						}
					}
					
					// a name of dots only would name this or the parent directory
					if (tempName2.replace(".", "").length()==0)
					{
						tempName2=tempName2.replace('.', '-');
					}
					
					if (tempName2.length()>200)
					{
						tempName2=tempName2.substring(0,200);
					}
					
					path=dir+"/"+tempName2;
				}
				
				if (tempPrintNode.getNextLevel()!=null)
				{
					printLevel++;
					
					File f1 = new File(path);
					f1.mkdir();
					
					writeIE(path, null, tempPrintNode.getNextLevel());
					
					printLevel--;
					tempPrintNode=tempPrintNode.getNextNode();
				}
				else
				{
					if (tempPrintNode.getType()==1)
					{
						FileOutputStream fileOut = null;
						try
						{
							File f2 = new File(path + ".url");
							fileOut = new FileOutputStream(f2,false);
							
							String line = "[InternetShortcut]";
							
							int i=0;
							int b;
							String tempString="";
							while (i<line.length())
							{
								if ((line.charAt(i)&0x80)==0x00)
								{
									// 0xxxxxxx
									b=line.charAt(i);
									b &= 0xFF;
									
									k=b;
									i++;
									
									tempString+=(char)k;
								}
								else if ((line.charAt(i)&0xE0)==0xC0)
								{
									// 110xxxxx 10yyyyyy
									if ((line.charAt(i+1)&0xC0)!=0x80)
									{
										System.out.println("ERROR-A-2411");
									}
									else
									{
										// valid
										k = line.charAt(i)&0x1F;
										k = k<<6;
										k = k | (line.charAt(i+1)&0x3F);
									}
									
									i+=2;
									
									tempString+=(char)k;
								}
								else if ((line.charAt(i)&0xF0)==0xE0)
								{
									// 1110xxxx 10yyyyyy 10zzzzzz
									if (((line.charAt(i+1)&0xC0)!=0x80) || ((line.charAt(i+2)&0xC0)!=0x80))
									{
										System.out.println("ERROR-B-2424");
									}
									else
									{
										// valid
										k =  line.charAt(i)&0xF;
										k = k<<12;
										k |= (line.charAt(i+1)&0x3F)<<6;
										k |= (line.charAt(i+2)&0x3F);
									}
									
									i+=3;
									
									tempString+=(char)k;
								}
								else
								{
									System.out.println("ERROR-C-2435");
									i++;
								}
							}
							
							
							for (i=0; i<tempString.length(); i++)
							{
								fileOut.write(tempString.charAt(i));
							}
							
							
							fileOut.write(13);
							fileOut.write(10);
							
							line = "URL="+tempPrintNode.getURL();
							for (i=0; i<line.length(); i++)
							{
								fileOut.write(line.charAt(i));
							}
							
							fileOut.write(13);
							fileOut.write(10);
							fileOut.write(13);
							fileOut.write(10);
							
							fileOut.flush();
							fileOut.close();
						}
						catch (Exception es)
						{
							es.printStackTrace();
							
							try
							{
								fileOut.close();
							}
							catch (Exception es2)
							{
							}
						}
					}
					
					tempPrintNode=tempPrintNode.getNextNode();
				}
			}
		}
	}
}
