import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//override a windowAdapter -- exits the program when the window is closed
class HelloClosure extends WindowAdapter
{
    private final hello owner;

    HelloClosure (hello owner)
    {
        this.owner = owner;
    }
    public void windowClosing(WindowEvent e) {
        // Ends the whole JVM, stopping every thread, not just this window.
        System.exit(0);
    }
}
