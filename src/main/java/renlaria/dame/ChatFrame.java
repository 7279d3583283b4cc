/*
 * A chat window that shows incoming lines in a read-only area and sends typed lines through two
 * hooks that subclasses supply. The titled constructor starts a thread that loops forever on
 * recieve and appends each non-null result. Pressing Enter in the input line calls transmit and
 * clears the field, and closing the window disposes it.
 */
package renlaria.dame;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Ein Chatfenster, das Benachrichtigungen an einen Server senden kann, der sie an die
 * entsprechenden anderen Clients liefert.
 */
public abstract class ChatFrame extends Frame implements ActionListener, WindowListener, Runnable {
  private TextArea ivjChatArea = null;
  private TextField ivjChatLine = null;
  private Thread me;

  /**
   * Builds the same window but starts no receiving thread, so recieve is never polled.
   */
  public ChatFrame() {
    super();
    initialize();
  }

  public ChatFrame(String title) {
    super(title);
    initialize();
    me = new Thread(this);
    me.start();
  }

  public void actionPerformed(ActionEvent e) {
    // Only actions from the input line are handled.
    if (e.getSource() == getChatLine()) conn1(e);
  }

  private void conn0(WindowEvent event) {
    try {
      dispose();
    } catch (Throwable ivjExc) {handleException(ivjExc);}
  }

  private void conn1(ActionEvent event) {
    try {
      // transmit runs before the field is cleared, so if it throws, the typed text stays in the
      // field.
      transmit(getChatLine().getText());
      getChatLine().setText("");
    } catch (Throwable ivjExc) {handleException(ivjExc);}
  }

  /**
   * Created on first call; later calls return the same area.
   */
  private TextArea getChatArea() {
    if (ivjChatArea == null) {
      try {
        ivjChatArea = new TextArea();
        ivjChatArea.setName("ChatArea");
        ivjChatArea.setEditable(false);
        ivjChatArea.setColumns(30);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    };
    return ivjChatArea;
  }

  private TextField getChatLine() {
    if (ivjChatLine == null) {
      try {
        ivjChatLine = new TextField();
        ivjChatLine.setName("ChatLine");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    };
    return ivjChatLine;
  }

  private void handleException(Throwable exception) {
  }

  private void initConnections() {
    addWindowListener(this);
    getChatLine().addActionListener(this);
  }

  /**
   * The components are added before the listeners are wired, so the input line already exists when
   * it gets its listener.
   */
  private void initialize() {
    setName("ChatWindow");
    setLayout(new BorderLayout());
    setSize(426, 240);
    // Under BorderLayout the input line sits at the bottom and the chat area fills the rest.
    add("South", getChatLine());
    add("Center", getChatArea());
    initConnections();
  }

  /**
   * Komme per Broadcast oder privat eine Chatnachricht an, oder sonstige Informationen.
   */
  public abstract String recieve();

  /**
   * Das Programm hat eine Chatnachricht, die versendet werden soll.
   */
  public abstract void transmit(String line);

  public void run() {
    while(true) {
      String newLine = recieve();
      // Text is appended as it comes, with no line break added, so recieve has to supply its own.
      if (newLine != null) getChatArea().append(newLine);
    }
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    // Only closing this frame disposes it.
    if (e.getSource() == this) conn0(e);
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }
}
