/*
 * Shows a checkers game on an AWT panel and runs its moves. The board is a grid of pieces with two
 * parallel grids of flags: one marks squares that need redrawing, the other marks squares to
 * highlight. Everything is drawn into an off-screen image, either as plain shapes or as GIF tiles.
 * A human move is built from mouse press, drag and release, and the path is checked against the
 * rules object each time the dragged piece enters a new square. Computer and remote moves come
 * from a background thread in run(). Every move ends in macheZug, which removes jumped pieces,
 * applies the forced-capture penalty, checks for game end, hands the turn over and wakes the
 * thread. neuesSpiel must set the game up before spielStarten starts that thread.
 */
package renlaria.dame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The panel registers itself as its own mouse and key listener and is also the Runnable for the
 * move thread, so the AWT event thread and the move thread share every field below. BrettSynchro
 * guards board changes against painting. PauseSynchro serialises pausing with animation and
 * computer moves. The object's own monitor is used by the synchronized methods and by the
 * wait/notify hand-off between run() and macheZug.
 */
public class Spielbrett extends Panel implements Runnable, MouseListener, MouseMotionListener,  KeyListener {
    // Konstanten
    // Brettaufstellungen
    public static final int         LEERES_BRETT = 0
                        ,           STANDARD_AUFSTELLUNG = 1
                        ,           MODERNE_AUFSTELLUNG = 2
                        ,           ZUFALL_AUFSTELLUNG = 3
                        ,           INTERLEACED_AUFSTELLUNG = 4;
    // Grafikausgabemodi
    public static final int         VEKTOR      = 0
                        ,           PIXEL_SMALL  = 1
                        ,           PIXEL_MEDIUM = 2
                        ,           PIXEL_LARGE  = 3;
    // Brettkonstanten bei Pixel-Grafik
    // Spielfelddeltas
    private static final int        S_FELD = 21, S_STEIN = 19
                        ,           M_FELD = 39, M_STEIN = 37
                        ,           L_FELD = 69, L_STEIN = 69;
    // Farben
    private static Color            C_FELD_WEISS = new Color( 200, 200, 200 )
                        ,           C_FELD_SCHWARZ = new Color( 100, 100, 100 ) 
                        ,           C_BG = new Color( 255, 255, 220);
    
    // Attribute
    private Spielstein[][]          Brett;
    /**
     * Dirty flags in board coordinates, not screen coordinates. update() redraws only the squares
     * whose flag is true and then clears it, so every change to Brett must also set the matching
     * flag or the old image stays on screen.
     */
    private boolean[][]             istFeldGeaendert;
    /**
     * Highlight flags in board coordinates. They mark the squares of the path currently being
     * dragged and the pieces under forced capture. zeichneSpielfeld reads them through
     * transX/transY because it works in screen coordinates.
     */
    private boolean[][]             istFeldMarkiert;
    /**
     * Both Integer objects are used only as lock monitors. Each is made with new Integer, so the
     * two are distinct objects.
     */
    private Integer                 BrettSynchro
                        ,           PauseSynchro;
    // Listen von gespeicherten Figuren beider Farben
    private Vector                  WeisseFiguren
                        ,           SchwarzeFiguren;
    /**
     * Number of pieces of each colour still on the board. loescheSpielstein and setzeSpielstein
     * change these counts but leave the figure lists untouched, so removed pieces stay in
     * WeisseFiguren and SchwarzeFiguren. These counters, not the list sizes, give the live piece
     * count.
     */
    private int                     AnzWeisse
                        ,           AnzSchwarze;
    // status Variablen
    private boolean                 istSpielEnde
                        ,           hatWeissGewonnen
                        ,           istPause
                        ,           istComputerAmDenken
                        ,           istIGegnerAmZug;
    // Spielregeln
    private Spielregeln             DameRegeln;
    /**
     * Colour to move: true means white. macheZug flips it after each completed move, and it is
     * also passed as the colour argument to the rules and the computer players.
     */
    private boolean                 naechsterSpieler;
    /**
     * Player-type codes stored in SpielerWeiss and SpielerSchwarz and compared against
     * naechsterSpielerTyp().
     */
    public  static final int        MENSCH      = 0
                        ,           COMPUTER    = 1
                        ,           INTERNET 	= 2;
    private int                     SpielerWeiss
                        ,           SpielerSchwarz;
    /**
     * True puts white at the bottom of the screen. transX/transY turn this into a mirror of the
     * board coordinates. With false, both axes are flipped, so black sits at the bottom.
     */
    private boolean                 untereFarbe;    // Farbe, die unten am Brett ist
    // Computerspieler
    private Computerspieler         ComputerWeiss
                        ,           ComputerSchwarz;
    // Das Parent DameFenster
    private Frame                   DameFenster;
    // BGImage
    private Image                   BGImage;
    /**
     * Graphics of the off-screen image BGImage. All squares and pieces are drawn here first and
     * then copied to the screen in one drawImage call.
     */
    private Graphics                BGGraphics;
    /**
     * Request flag for drawing. paint() does a full redraw when it is set; update() redraws only
     * the dirty squares. Both clear it when done, and macheZug busy-waits until it is false again.
     */
    private boolean                 istTotalPaint;
    private Dimension               Groesse
                        ,           GroesseOld;
    // alle Variablen, die der Benutzer direkt beeinflusst
    private Spielstein              DragSpielstein;
    /**
     * Pixel position of the top-left corner of the dragged piece, clamped in mouseDragged so the
     * piece cannot leave the board.
     */
    private int                     DragX
                        ,           DragY
                        ,           DragBrettX      // die aktuelle Brettposition, die der Dragstein hat
                        ,           DragBrettY;     // Wird gecacht, um nicht immer umrechnen zu müssen
    /**
     * MausX/MausY hold the pointer position at the press. DragMausDX/DragMausDY are the distance
     * from the pointer to the piece's top-left corner, so the piece does not jump to the pointer
     * when the drag starts.
     */
    private int                     MausX
                        ,           MausY           // Koordinaten, wo die Maus unten war
                        ,           DragMausDX
                        ,           DragMausDY;     // Unterschied zwischen Maus und SpielsteinKoordinaten in Pixel
    private int                     DragSpielsteinX // i.a. das Feld, wo der Spielstein herkommt
                        ,           DragSpielsteinY
                        ,           DragZugX        // das Feld, wo der Spielstein als letztes stand
                        ,           DragZugY
                        ,           DragZugOldX     // der Wert, den DragZugX und -Y als letztes hatten, ergo dem alten Feld,
                        ,           DragZugOldY;    // Wird dazu gebraucht um zu entscheiden, ob der Zug gültig geprüft werden muss
    private boolean                 firstDrag;      // hilfsvariable, damit bei der ersten Verschiebung des Juwels noch nicht geprüft wird
    /**
     * Path being built by the drag. Its first square is always the square the piece came from;
     * each later square was accepted by dragZugUeberpruefen. It is null outside a drag once
     * mouseReleased has run.
     */
    private Spielzug                DragZug;
    /**
     * While true, the only click mousePressed accepts is on one highlighted piece, which is then
     * removed as the forced-capture penalty.
     */
    private boolean                 istSchlagsteinWahl; // bestimmt ob gerade gewählt werden kann 
    // Grafikausgabe_alle Konstanten, die zur Positionierung auf dem Bildschirm da sind
    private int                     SpielfeldRandDX
                        ,           SpielfeldRandDY
                        ,           SpielsteinDX
                        ,           SpielsteinDY
                        ,           SpielfeldDX
                        ,           SpielfeldDY
                        ,           BrettRandDX
                        ,           BrettRandDY;            // Dadurch kann der Rand gemalt werden
    // Alle Attribute, die zur Animation benutzt werden
    private Spielstein              AnimSpielstein;
    /**
     * Pixel top-left of the piece being animated. update() draws it over the board while
     * AnimSpielstein is non-null.
     */
    private int                     AnimX
                        ,           AnimY;
    private boolean                 laeuftAnimation;                                // status-flag
    /**
     * With 12 steps and a 33 ms pause per step in animiere, one hop of a computer or remote move
     * takes roughly 400 ms.
     */
    private final int               AnimStufen = 12;                                // gibt die Anzahl der Zwischensteps zwischen den Posns an
    // Attribute für die Grafikausgabe
    private int                     GrafikAusgabe;
    /**
     * Tile images for the pixel modes, filled by ladeGrafiken. The meaning of each index is fixed
     * by how zeichneSpielfeld and zeichneSpielende pick from these arrays.
     */
    private Image[]                 IFeld
                        ,           IRand
                        ,           IEcke
                        ,           ISteine
                        ,           IEnde;
    /**
     * One flag per graphics-mode constant, VEKTOR through PIXEL_LARGE. setGrafikAusgabe keeps
     * exactly the current mode's flag true, so asking for the current mode again does nothing.
     */
    private boolean[]               istInitialisiert;
    // Thread functions
    private Thread                  SpielbrettThread;
    
    // Sonstige Attribute
    private AUPlayer                DummyAudio;                             // der AudioPlayer auf dem Brett
    /**
     * MaxX and MaxY are the largest indices, not the sizes: the grids have MaxX+1 columns and
     * MaxY+1 rows.
     */
    public int                      MaxX                                    // größter Feldindex
                        ,           MaxY;
    
    // internetMultiplayer
    private Game                    internetGame;
	/**
	 * Handle for the remote side, obtained from the remote game in neuesSpiel. Every remote call
	 * passes it as its last argument.
	 */
	private Client                  internetGegner;
	private boolean                 iGegnerFarbe;
    
    /**
     * Builds an 8x8 default board (largest index 7) with empty grids, the vector graphics mode and
     * a rules object bound to this board. Each dot printed to standard output marks one finished
     * construction step.
     */
    public Spielbrett() {
        super();
        System.out.print( ".");
        MaxY = 7; // Standardangabe, normalerweise sagt das eh die Konfiguration
        MaxX = 7;
        System.out.print( ".");
        // If the panel already has a parent, that parent is cast to DameFrame and its audio player
        // is shared; otherwise the board gets its own player.
        if( getParent() != null)
            DummyAudio = ((DameFrame) getParent()).getAudio();
        else
            DummyAudio = new AUPlayer();
        System.out.print( ".");
        BrettSynchro = new Integer( 0);
        System.out.print( ".");
        PauseSynchro = new Integer( 0);
        System.out.print( ".");
        Brett = new Spielstein[MaxX + 1][MaxY + 1];
        System.out.print( ".");
        DameRegeln = new Spielregeln( this);
        System.out.print( ".");
        istInitialisiert = new boolean[4];
        System.out.print( ".");
        GrafikAusgabe = VEKTOR;
        System.out.print( ".");
        istFeldGeaendert = new boolean[MaxX + 1][MaxY + 1];
        System.out.print( ".");
        istFeldMarkiert = new boolean[MaxX + 1][MaxY + 1];
        System.out.print( ".");
        // The panel listens to its own mouse and key events, so the handlers below receive input
        // only while the panel has the pointer or focus.
        addMouseListener( this);
        System.out.print( ".");
        addMouseMotionListener( this);
        System.out.print( ".");
        addKeyListener( this);
        System.out.print( ".");
    }
    
    /**
     * Makes a separate board with the same size and the same layout of pieces. Each occupied
     * square gets a new Spielstein with the original's colour and queen status, plus fresh lists
     * and counts, so the copy can be changed without touching the original.
     */
    Spielbrett( Spielbrett Original) {
        this();
        WeisseFiguren = new Vector( 12);
        SchwarzeFiguren = new Vector( 12);
        AnzSchwarze = 0;
        AnzWeisse = 0;
        MaxX = Original.MaxX;
        MaxY = Original.MaxY;
        // this() created 8x8 grids. If the original is a different size, brettLoeschen reallocates
        // the grids and the rules object for the copied MaxX/MaxY before the loop fills them.
        brettLoeschen();
        
        for( int x = 0; x <= MaxX; x++)
            for( int y = 0; y <= MaxY; y++)
                if( Original.Brett[x][y] != null) {
                    boolean Farbe = Original.getSpielsteinFarbe( x, y);
                    Brett[x][y] = new Spielstein( new Spielfeld( x, y), Farbe, this);
                    if( Farbe) {
                        WeisseFiguren.addElement( Brett[x][y]);
                        AnzWeisse++;
                    } else {
                        SchwarzeFiguren.addElement( Brett[x][y]);
                        AnzSchwarze++;
                    }
                    if( Original.Brett[x][y].getDame()) Brett[x][y].setDame( true); // muss nach dem Hinzufügen kommen
                }
    }
    
    /**
     * Slides a piece from one square to the next over AnimStufen frames, drawing each frame at
     * once and sleeping 33 ms. It holds PauseSynchro for the whole hop, so setPause blocks until
     * the hop has finished.
     */
    private synchronized void animiere( Spielfeld Feld1, Spielfeld Feld2, Spielstein Stein) {
        synchronized( PauseSynchro) {
            // Pixel top-left of the piece inside a square: the board border, plus the screen
            // column or row times the square size, plus the inset that centres the piece.
            int VonX = BrettRandDX + transX( Feld1.x) * SpielfeldDX + SpielfeldRandDX;
            int VonY = BrettRandDY + transY( Feld1.y) * SpielfeldDY + SpielfeldRandDY;
            int NachX = BrettRandDX + transX( Feld2.x) * SpielfeldDX + SpielfeldRandDX;
            int NachY = BrettRandDY + transY( Feld2.y) * SpielfeldDY + SpielfeldRandDY;
            int AnimDX = NachX - VonX;
            int AnimDY = NachY - VonY;
            int OldX = Feld1.x;
            int OldY = Feld1.y;
            // The piece's rectangle starts in the square that holds its top-left corner and can
            // reach one square right and one square down on screen. These signs turn those two
            // screen directions into board-index steps for both orientations.
            int sgnX = untereFarbe ? 1 : -1;
            int sgnY = untereFarbe ? -1 : 1;
            AnimSpielstein = Stein;
            for( int i = 1; i <= AnimStufen; i++) {
                // Marks the squares covered in the previous frame as dirty, so update() paints the
                // board back over the piece's old image before drawing it in the new place.
                istFeldGeaendert[OldX][OldY] = true;
                if( OldX + sgnX <= MaxX && OldX + sgnX >= 0) {
                    istFeldGeaendert[OldX + sgnX][OldY] = true;
                    if( OldY + sgnY <= MaxY && OldY + sgnY >= 0)
                        istFeldGeaendert[OldX + sgnX][OldY + sgnY] = true;
                }
                if( OldY + sgnY <= MaxY && OldY + sgnY >= 0)
                    istFeldGeaendert[OldX][OldY + sgnY] = true;
                // F runs from 0 to 1 with easing. F1 = F(1-F) is zero at both ends and peaks at
                // 0.25 halfway. Example: with SpielfeldDY 40, at step 6 F is 0.5 and F1 is 0.25,
                // so the piece is drawn 10 px above the straight line, which gives the hop an arc.
                double F = getAnimFaktor( i);
                double F1 = F*(1.0 - F);
                // The sideways bulge of up to a quarter square has the sign of AnimDX*AnimDY, so
                // both diagonals bend consistently. In AnimY the offset is always subtracted, so
                // the arc always rises on screen.
                AnimX = (int)(getAnimFaktor( i)*AnimDX + VonX + Math.abs( F1*SpielfeldDX)*sgn( AnimDX*AnimDY));
                AnimY = (int)(getAnimFaktor( i)*AnimDY + VonY - Math.abs( F1*SpielfeldDY));
                istTotalPaint = true;
                update( getGraphics());
                
                // Converts the new pixel position back to a board square; that square and its
                // neighbours are the ones marked dirty at the start of the next frame.
                OldX = getBrettX( AnimX);
                OldY = getBrettY( AnimY);
                
                warte(33);
            }
            AnimSpielstein = null;
        }
    }
    
    /**
     * True asks for white's live count and false for black's, taken from the counters rather than
     * the figure lists.
     */
    public int anzahlSpielsteine(boolean Farbe) {
        return (Farbe ? AnzWeisse : AnzSchwarze);
    }
    
    /**
     * Sets every pixel distance used for drawing and hit-testing. Mouse coordinates can only be
     * mapped correctly after this has run for the current mode and size.
     */
    public void berechneAbstaende() {
        // Switch, welche Grafikausgabe gewählt ist
        switch( GrafikAusgabe) {
            // In the pixel modes the border is exactly one square wide and the piece is centred
            // with an inset of (square - piece)/2. That inset is 1 px for small (21-19) and medium
            // (39-37) and 0 px for large.
            case PIXEL_SMALL:
                BrettRandDY = S_FELD;
                BrettRandDX = S_FELD;
                SpielfeldDY = S_FELD;
                SpielfeldDX = S_FELD;
                SpielsteinDY = S_STEIN;
                SpielsteinDX = S_STEIN;
                SpielfeldRandDY = (S_FELD - S_STEIN) / 2;
                SpielfeldRandDX = (S_FELD - S_STEIN) / 2;
                break;
            case PIXEL_MEDIUM:
                BrettRandDY = M_FELD;
                BrettRandDX = M_FELD;
                SpielfeldDY = M_FELD;
                SpielfeldDX = M_FELD;
                SpielsteinDY = M_STEIN;
                SpielsteinDX = M_STEIN;
                SpielfeldRandDY = (M_FELD - M_STEIN) / 2;
                SpielfeldRandDX = (M_FELD - M_STEIN) / 2;
                break;
            case PIXEL_LARGE:
                BrettRandDY = L_FELD;
                BrettRandDX = L_FELD;
                SpielfeldDY = L_FELD;
                SpielfeldDX = L_FELD;
                SpielsteinDY = L_STEIN;
                SpielsteinDX = L_STEIN;
                SpielfeldRandDY = (L_FELD - L_STEIN) / 2;
                SpielfeldRandDX = (L_FELD - L_STEIN) / 2;
                break;
            // Vector mode scales to the panel and has no border. Example: a 400 px wide panel with
            // MaxX 7 gives 50 px squares, a 5 px inset (a tenth of a square) and 40 px pieces.
            case VEKTOR:
                if( Groesse != null) {
                    BrettRandDY = 0;
                    BrettRandDX = 0;
                    SpielfeldRandDX = (Groesse.width / (MaxX + 1) / 10);
                    SpielfeldRandDY = (Groesse.height / (MaxY + 1) / 10);
                    SpielsteinDX = (Groesse.width / (MaxX + 1) - 2 * SpielfeldRandDX);
                    SpielsteinDY = (Groesse.height / (MaxY + 1) - 2 * SpielfeldRandDY);
                    SpielfeldDX = (Groesse.width / (MaxX + 1));
                    SpielfeldDY = (Groesse.height / (MaxY + 1));
                } else {
                    BrettRandDY = 0;
                    BrettRandDX = 0;
                    SpielfeldDX = SpielfeldDY = 40;
                    SpielsteinDX = SpielsteinDY = 35;
                    SpielfeldRandDX = SpielfeldRandDY = 5;
                }
                break;
            default:
                break;
        }
    }
    
    /**************************************************************************
     * Stellt das Brett auf, dabei muss Brett geleert sein<br>
     * und die Figurenlisten gelöscht.
     */
    private void brettAufstellen( int Aufstellung) {
        int x, y;
        Spielstein WStein, SStein;
        // Prüfen, um welche Aufstellung es geht
        switch( Aufstellung) {
            // i counts white pieces: (MaxX+1)/2 per row over ((MaxY+1)/2 - 1) rows, which is 4*3 =
            // 12 on 8x8. Row y = 2i/(MaxX+1), and odd rows shift one column. Example: i=5 gives
            // y=1 and x=10%8+1=3, and the black piece goes to the point-mirrored square (4,6).
            case STANDARD_AUFSTELLUNG:                                    // Standardaufstellung
                for( int i = 0; i < (MaxX + 1) / 2 * ((MaxY + 1) / 2 - 1); i++) {
                    y = (2 * i) / (MaxX + 1);
                    x = ((i * 2) % (MaxX + 1)) + (y % 2);
                    WStein = new Spielstein( new Spielfeld( x, y), true, this);
                    SStein = new Spielstein( new Spielfeld( MaxX - x, MaxY - y), false, this);
                    
                    Brett[x][y] = WStein;
                    WeisseFiguren.addElement( WStein);
                    istFeldGeaendert[x][y] = true;
                    AnzWeisse++;
                    
                    Brett[MaxX - x][MaxY - y] = SStein;
                    SchwarzeFiguren.addElement( SStein);
                    istFeldGeaendert[x][y] = true;
                    AnzSchwarze++;
                }
                break;
            // Fills a triangle from the corner (0,0). Along row y, x starts at y and steps by 2
            // until x+y would pass Max. For Max 7, Grenze = 4*5/2 = 10: (0,0),(2,0),(4,0),(6,0),
            // then (1,1),(3,1),(5,1), then (2,2),(4,2), then (3,3). Black gets the point mirror of
            // each square.
            case MODERNE_AUFSTELLUNG:                                     // Modernere Aufstellung für größere Bretter, damit nicht immer so lange gelaufen werden muss
                y = 0;
                x = 0;
                int Max = (MaxX < MaxY ? MaxX : MaxY);
                int Grenze = ((Max / 2 + 1) * (Max / 2 + 2)) / 2;      // Gaußsche Summenformel
                for( int i = 0; i < Grenze; i++) {
                    WStein = new Spielstein( new Spielfeld( x, y), true, this);
                    SStein = new Spielstein( new Spielfeld( MaxX - x, MaxY - y), false, this);
                    
                    Brett[x][y] = WStein;
                    WeisseFiguren.addElement( WStein);
                    istFeldGeaendert[x][y] = true;
                    AnzWeisse++;
                    
                    Brett[MaxX - x][MaxY - y] = SStein;
                    SchwarzeFiguren.addElement( SStein);
                    istFeldGeaendert[x][y] = true;
                    AnzSchwarze++;
                    
                    x = x + 2;
                    if(( x + y) > Max) {
                        y = y + 1;
                        x = y;
                    }
                } // for
                break;
            // Places about 17.5% of MaxX*MaxY white pieces; with MaxX=MaxY=7 that is 49*0.175 =
            // 8.575, so 9 pairs. The do-while draws again until it finds an empty square with even
            // x+y in the lower half, where y is below (MaxY+1)/2.0, that is rows 0 to 3 on 8x8.
            case ZUFALL_AUFSTELLUNG:
                for( int i = 0; i < (MaxX * MaxY) * 0.7 * 0.25; i++) {
                    do {
                        x = (int)(Math.random() * (MaxX + 1));
                        y = (int)(Math.random() * ((MaxY + 1) / 2.0));
                    } while(((x + y) % 2 == 1) || (Brett[x][y] != null));
                    WStein = new Spielstein( new Spielfeld( x, y), true, this);
                    SStein = new Spielstein( new Spielfeld( MaxX - x, MaxY - y), false, this);
                    
                    Brett[x][y] = WStein;
                    WeisseFiguren.addElement( WStein);
                    istFeldGeaendert[x][y] = true;
                    AnzWeisse++;
                    
                    Brett[MaxX - x][MaxY - y] = SStein;
                    SchwarzeFiguren.addElement( SStein);
                    istFeldGeaendert[x][y] = true;
                    AnzSchwarze++;
                }
                break;
            // Fills only every second row: y = 2*(2i/(MaxX+1)) and x = 2i mod (MaxX+1). On 8x8
            // that gives 4*2 = 8 white pieces on rows 0 and 2 at columns 0,2,4,6, with black
            // point-mirrored.
            case INTERLEACED_AUFSTELLUNG:
                for( int i = 0; i < ((MaxX + 1) / 2) * (((MaxY + 1) / 4)); i++) {
                    y = 2 * ((2 * i) / (MaxX + 1));
                    x = ((i * 2) % (MaxX + 1));
                    WStein = new Spielstein( new Spielfeld( x, y), true, this);
                    SStein = new Spielstein( new Spielfeld( MaxX - x, MaxY - y), false, this);
                    
                    Brett[x][y] = WStein;
                    WeisseFiguren.addElement( WStein);
                    istFeldGeaendert[x][y] = true;
                    AnzWeisse++;
                    
                    Brett[MaxX - x][MaxY - y] = SStein;
                    SchwarzeFiguren.addElement( SStein);
                    istFeldGeaendert[x][y] = true;
                    AnzSchwarze++;
                }
                break;
            default:
                break;
        } // switch
    }
    
    /**
     * Empties the board and the figure lists and sets both counts to zero. If the grid size still
     * matches MaxX/MaxY, the existing arrays are cleared; otherwise every grid and the rules
     * object are rebuilt for the new size.
     */
    private void brettLoeschen() {
        WeisseFiguren = new Vector( 12);
        SchwarzeFiguren = new Vector( 12);
        AnzSchwarze = 0;
        AnzWeisse = 0;
        
        if( Brett.length == MaxX + 1 && Brett[0].length == MaxY + 1) {
            for( int x = 0; x <= MaxX; x++)
                for( int y = 0; y <= MaxY; y++) {
                    Brett[x][y] = null;
                    istFeldMarkiert[x][y] = false;
                }
        }
        else { // Neues Brett soll gemacht werden
            Brett = new Spielstein[MaxX + 1][MaxY + 1];
            DameRegeln = new Spielregeln( this); // ist dadurch wieder richtig initialisiert
            istFeldGeaendert = new boolean[MaxX + 1][MaxY + 1];
            istFeldMarkiert = new boolean[MaxX + 1][MaxY + 1];
        }
    }
    
    /**
     * Removes the highlight from every square of the current drag path and marks each one dirty.
     * DragZug must not be null.
     */
    private void demarkiereDragZug() {
        for( int i = 0; i < DragZug.size(); i++) {
            Spielfeld TempFeld = DragZug.spielfeldAt( i);
            istFeldGeaendert[TempFeld.x][TempFeld.y] = true;
            istFeldMarkiert[TempFeld.x][TempFeld.y] = false;
        }
    }
    
    /**
     * Runs whenever the dragged piece's centre enters a new square. It appends that square to the
     * path and keeps it only if the rules accept the longer path. Otherwise it tries to read the
     * move as stepping back along the path, and if that fails it leaves the path as it was.
     */
    private void dragZugUeberpruefen() {
        
        // The piece was lifted off the board when the drag started, but its stored square is still
        // the origin. Putting it back lets istZugGueltig see it there; loescheSpielstein at the
        // end lifts it again and keeps the count balanced.
        setzeSpielstein( DragSpielstein);
        
        Spielfeld Zielfeld = new Spielfeld( DragZugX, DragZugY);
        
        DragZug.addSpielfeld( Zielfeld);
        if( !DameRegeln.istZugGueltig( DragZug)) {
            Spielfeld Startfeld = DragZug.firstSpielfeld();
            // Dragging back onto the origin resets the path to the origin alone and clears every
            // highlight of the longer path.
            if( Startfeld.x == DragZugX && Startfeld.y == DragZugY) { // zurück zum Startfeld
                loescheDragZug();
                DragZug.addSpielfeld( Startfeld);
            } else {
                DragZug.removeElement( Zielfeld);
                if( DragZug.size() != 1) { // der spieler hat nur das letzte Feld verändert
                    // Backtracking: the last path squares are dropped one at a time and the target
                    // is appended after each drop. Example: path [A,B,C] and target D invalid.
                    // First [A,B,D] is tried; if it is valid, C loses its highlight. If not, [A,D]
                    // is tried. If that also fails, the path goes back to the saved copy [A,B,C].
                    Spielzug MerkeZug = new Spielzug();
                    try {
                        MerkeZug = (Spielzug) DragZug.clone();  // Da der Zug nicht gültig ist, kann der ursprüngliche DragZug nicht keiner sein und muss dann wieder genommen werden
                    } catch( Exception E) {}
                    Spielzug GeloeschteFelder = new Spielzug();
                    Spielfeld DelFeld = DragZug.lastSpielfeld();
                    GeloeschteFelder.addSpielfeld( DelFeld);
                    DragZug.removeElement( DelFeld);
                    while( true) {
                        DragZug.addSpielfeld( Zielfeld);
                        if( DameRegeln.istZugGueltig( DragZug)) {
                            // Veränderte Felder markieren, bzw. zurückändern
                            while( GeloeschteFelder.size() != 0) {
                                DelFeld = GeloeschteFelder.spielfeldAt( 0);
                                GeloeschteFelder.removeElementAt( 0);
                                istFeldMarkiert[DelFeld.x][DelFeld.y] = false;
                                istFeldGeaendert[DelFeld.x][DelFeld.y] = true;
                            }
                            istFeldMarkiert[Zielfeld.x][Zielfeld.y] = true;
                            istFeldGeaendert[Zielfeld.x][Zielfeld.y] = true;
                            
                            break; // akzeptable Zugvariante gefunden
                        } else { // nutze MerkeZug
                            if( DragZug.size() <= 2) {
                                DragZug = MerkeZug;
                                break; // nun ist wieder das Ursprüngliche DragZug vorhanden
                            } else {
                                DragZug.removeElement( Zielfeld);
                                DelFeld = DragZug.lastSpielfeld();
                                GeloeschteFelder.addSpielfeld( DelFeld);
                                DragZug.removeElement( DelFeld);
                            }
                        }
                    }
                }
            }
        } else {
            istFeldMarkiert[Zielfeld.x][Zielfeld.y] = true;
            istFeldGeaendert[Zielfeld.x][Zielfeld.y] = true;
        }
        
        loescheSpielstein( DragSpielstein);
    }
    
    /**************************************************************************
     * Berechnet entsprechend der GrafikAusgabe den Animationsfaktor
     * d. h. wie weit die Animation je nach Zwischensteps in ihrer
     * Animation fortgeschritten ist und wie groß der Animationsabstand ist.
     */
    private double getAnimFaktor( int Stufe) {
        // A piecewise quadratic curve that accelerates over the first half and slows down over the
        // second. With 12 steps, max is 72: step 3 gives 9/72 = 0.125, step 6 gives 0.5, step 9
        // gives (72-9)/72 = 0.875, and step 12 gives 1.0.
        double max = Math.pow( AnimStufen, 2.0) / 2.0;
        if( 2*Stufe <= AnimStufen) {
            return( Math.pow( Stufe, 2.0) / max);
        } else {
            return( (max - Math.pow( (AnimStufen - Stufe), 2.0)) / max);
        }
    }
    
    /**
     * Pixel to board column: integer division finds the screen column, and transX turns it into a
     * board index because the transform is its own inverse. Example: white on top, MaxX 7, 40 px
     * squares, no border, X=100 gives screen column 2 and board column 5. There is no clamping, so
     * pixels outside the board give indices outside the range.
     */
    private int getBrettX( int X) {
        return( transX( (X - BrettRandDX) / SpielfeldDX));
    }
    
    /**
     * Pixel to board row, the same way as getBrettX but with transY.
     */
    private int getBrettY( int Y) {
        return( transY( (Y - BrettRandDY) / SpielfeldDY));
    }
    
    /**
     * The whole board plus a border on both sides. Example: medium pixel mode on 8x8 gives 39*2 +
     * 39*8 = 390 px each way.
     */
    public synchronized Dimension getMinimumSize() {
        return new Dimension( BrettRandDX*2 + SpielfeldDX * (MaxX + 1), BrettRandDY*2 + SpielfeldDY * (MaxY + 1));
    }
    
    /**
     * Waits for PauseSynchro, so while a computer move or an animation holds that lock this call
     * blocks until it is done.
     */
    public boolean getPause() {
        synchronized( PauseSynchro) {
            return istPause;
        }
    }
    
    public synchronized Dimension getPreferredSize() {
        return new Dimension( BrettRandDX*2 + SpielfeldDX * (MaxX + 1), BrettRandDY*2 + SpielfeldDY * (MaxY + 1));
    }
    
    /**
     * Returns the live list itself, including pieces that have been removed from the board and
     * flagged as deleted.
     */
    public Vector getSchwarzeFiguren() {
        return SchwarzeFiguren;
    }
    
    public Spielregeln getSpielregeln() {
        return DameRegeln;
    }
    
    /**
     * Null for an empty square. Indices outside 0..MaxX or 0..MaxY throw
     * ArrayIndexOutOfBoundsException.
     */
    public Spielstein getSpielstein( int x, int y) throws ArrayIndexOutOfBoundsException {
        return Brett[x][y];
    }
    
    public Spielstein getSpielstein( Spielfeld Feld) throws ArrayIndexOutOfBoundsException {
        return Brett[Feld.x][Feld.y];
    }
    
    /**
     * The square must be occupied; on an empty square Brett[x][y] is null and the call throws
     * NullPointerException.
     */
    public boolean getSpielsteinFarbe( int x, int y) throws ArrayIndexOutOfBoundsException {
        return Brett[x][y].getFarbe();
    }
    
    public boolean getSpielsteinFarbe( Spielfeld Feld) throws ArrayIndexOutOfBoundsException {
        return Brett[Feld.x][Feld.y].getFarbe();
    }
    
    public Thread getThread() { return SpielbrettThread; }
	
    public Vector getWeisseFiguren() {
        return WeisseFiguren;
    }
    
    /**
     * Overrides Component.imageUpdate, so loading tile images no longer triggers a repaint of its
     * own here. Returning true keeps AWT sending updates for the image.
     */
    public boolean imageUpdate( Image img, int infoflags, int x, int y, int width, int height) {
        // einstweilen immer true, da das ganze ja sowieso neu gepainted wird!
        return true;
    }

    public boolean istLeer( int x, int y) throws ArrayIndexOutOfBoundsException {
        return (Brett[x][y] == null);
    }
    
    public boolean istLeer( Spielfeld Feld) throws ArrayIndexOutOfBoundsException {
        return (Brett[Feld.x][Feld.y] == null);
    }
    
    public void keyPressed( KeyEvent e) {
    
    }
    
    public void keyReleased( KeyEvent e) {
    
    }
    // Keine Tastaturabfragen erwünscht
    public void keyTyped( KeyEvent e) {
    }
    
    /**
     * Loads a named image resource relative to this class through the shared ImageLoader.
     */
    private Image ladeVonStream( String name) {   
        return ImageLoader.getInstance().load(this.getClass(), name);
    }
    
    /**************************************************************************
     * Läd alle Bilder für die Pixeldarstellung ein, die Stückzahl ist entsprechend
     * angepasst.
     */
    private void ladeGrafiken() throws MalformedURLException {
        // The file prefix is gif/ plus s_, m_ or l_ for the pixel size. setGrafikAusgabe calls
        // this only for pixel modes.
        String Pfad = "gif/";
        switch( GrafikAusgabe) {
            case PIXEL_SMALL:
                Pfad += "s_";
                break;
            case PIXEL_MEDIUM:
                Pfad += "m_";
                break;
            case PIXEL_LARGE:
                Pfad += "l_";
                break;
            default:
                break;
        }
        // IFeld: 0 is a plain dark square, 1 a highlighted dark square, 2 a light inner square,
        // and 3 to 8 light squares on the edges. IRand holds border pieces in pairs per side that
        // alternate by parity. IEcke holds the four corners. ISteine is handed to Spielstein.
        // IEnde holds the four end-of-game pictures.
        IFeld = new Image[9];
        IFeld[0] = ladeVonStream( Pfad + "s0.gif");
        IFeld[1] = ladeVonStream( Pfad + "s1.gif");
        IFeld[2] = ladeVonStream( Pfad + "w.gif");
        IFeld[3] = ladeVonStream( Pfad + "wol.gif");
        IFeld[4] = ladeVonStream( Pfad + "wo.gif");
        IFeld[5] = ladeVonStream( Pfad + "wr.gif");
        IFeld[6] = ladeVonStream( Pfad + "wur.gif");
        IFeld[7] = ladeVonStream( Pfad + "wu.gif");
        IFeld[8] = ladeVonStream( Pfad + "wl.gif");
        IRand = new Image[8];
        IRand[0] = ladeVonStream( Pfad + "o0.gif");
        IRand[1] = ladeVonStream( Pfad + "o1.gif");
        IRand[2] = ladeVonStream( Pfad + "r0.gif");
        IRand[3] = ladeVonStream( Pfad + "r1.gif");
        IRand[4] = ladeVonStream( Pfad + "u0.gif");
        IRand[5] = ladeVonStream( Pfad + "u1.gif");
        IRand[6] = ladeVonStream( Pfad + "l0.gif");
        IRand[7] = ladeVonStream( Pfad + "l1.gif");
        IEcke = new Image[4];
        IEcke[0] = ladeVonStream( Pfad + "lo.gif");
        IEcke[1] = ladeVonStream( Pfad + "ro.gif");
        IEcke[2] = ladeVonStream( Pfad + "ru.gif");
        IEcke[3] = ladeVonStream( Pfad + "lu.gif");
        ISteine = new Image[4];
        ISteine[0] = ladeVonStream( Pfad + "wn.gif");
        ISteine[1] = ladeVonStream( Pfad + "wd.gif");
        ISteine[2] = ladeVonStream( Pfad + "sn.gif");
        ISteine[3] = ladeVonStream( Pfad + "sd.gif");
        IEnde = new Image[4];
        IEnde[0] = ladeVonStream( Pfad + "gameover.gif");
        IEnde[1] = ladeVonStream( Pfad + "gewonnen.gif");
        IEnde[2] = ladeVonStream( Pfad + "weissGewonnen.gif");
        IEnde[3] = ladeVonStream( Pfad + "schwarzGewonnen.gif");
        ImageLoader.getInstance().trackImages(this, IFeld);
        ImageLoader.getInstance().trackImages(this, IRand);
        ImageLoader.getInstance().trackImages(this, IEcke);
        ImageLoader.getInstance().trackImages(this, ISteine);
        ImageLoader.getInstance().trackImages(this, IEnde);
        
    }
    
    /**
     * Removes the highlights of the old path and starts a new empty one; the caller adds the start
     * square again.
     */
    private void loescheDragZug() {
        demarkiereDragZug();
        DragZug = new Spielzug();
    }
    
    /**************************************************************************
     * loescheFelder (Start, Ende): Loescht alle Steine diagonal zwischen den
     * beiden uebergebenen Feldern Start und Ende. Dabei wird gleich erkannt,
     * ob sich im Zuglauf ein Stein befunden hat.
     */
    private boolean loescheFelder( Spielfeld Feld1, Spielfeld Feld2) {
        // Walks from the square after Feld1 one diagonal step at a time until it reaches Feld2's
        // row or column, and takes every piece it meets off the board. Example: (2,2) to (5,5)
        // checks (3,3) and (4,4); a one-step move such as (2,2) to (3,3) checks nothing and
        // returns false.
        int dx = Feld1.x < Feld2.x ? 1 : -1;   // Bestimmt, in welche Richtung die Steine geloescht werden
        int dy = Feld1.y < Feld2.y ? 1 : -1;
        int x = Feld1.x + dx, y = Feld1.y + dy;
        boolean istGeschlagen = false;
        while( x != Feld2.x && y != Feld2.y) {    // Die Diagonale bis zum Zielfeld nach Steinen absuchen
            if( Brett[x][y] != null) {
                loescheSpielstein( getSpielstein( x, y));
                istGeschlagen = true;
            }
            x += dx; y += dy;
        }
        return istGeschlagen;
    }
    
    /**
     * Takes a piece off the grid at the square it has stored, flags it as deleted and lowers its
     * colour's count. The piece stays in its figure list and keeps its stored square, so
     * setzeSpielstein can put it back exactly there.
     */
    public void loescheSpielstein( Spielstein WegDamit) {
        Spielfeld Feld = WegDamit.getSpielfeld();
        WegDamit.setLoeschStatus( true);
        Brett[Feld.x][Feld.y] = null;
        istFeldGeaendert[Feld.x][Feld.y] = true;
        if( WegDamit.getFarbe()) AnzWeisse--;
            else AnzSchwarze--;
    }

    /**
     * Shortcut for a simple two-square move.
     */
    public void macheZug( Spielfeld Feld1, Spielfeld Feld2) {
        macheZug( new Spielzug( Feld1, Feld2));
    }
    
    /**
     * Carries out a move only if the piece on its first square belongs to the side to move;
     * otherwise it plays the error sound and nothing changes. It runs on the object's monitor and,
     * for the board work, on BrettSynchro.
     */
    public synchronized void macheZug( Spielzug Zug) {
        Spielstein einStein = getSpielstein( Zug.firstSpielfeld());
        if( einStein.getFarbe() == naechsterSpieler)  // dann passt der Spielstein
        {
            synchronized( BrettSynchro) {
                // The pieces under forced capture are read before the move changes the board; the
                // result is null when nothing has to capture.
                Vector ZwangSteine = DameRegeln.Schlagzwang( naechsterSpieler);
                boolean istGeschlagen = false;
                boolean einSteinIstDame = einStein.getDame();
                
                // Sonderregel für die Damen mit Schlagzwang: wenn eine Dame einen Schlag ausführt, dann müssen
                // Hier die zwangsteine nochmal überprüft werden, wenn einer nun nicht mehr eine Dame ist
                // darf alles ohne Schlagstein gezogen werden
                boolean istDameUnterSchlagzwang = false;
                int i;
                Spielstein SchlagStein;
                
                // This is only checked when the moving piece is not a queen; the flag is set if
                // any of the pieces that had to capture is a queen.
                if( !einSteinIstDame && (ZwangSteine != null))
                    for( i = 0; i < ZwangSteine.size() && !istDameUnterSchlagzwang; i++) {
                        SchlagStein = (Spielstein) ZwangSteine.elementAt( i);
                        if( SchlagStein.getDame())
                            istDameUnterSchlagzwang = true;
                    }
                
                Spielfeld Startfeld = Zug.firstSpielfeld();
                Brett[Startfeld.x][Startfeld.y] = null;
                istFeldGeaendert[Startfeld.x][Startfeld.y] = true;
                i = 0;
                try {
                    // The loop has no normal exit. It relies on spielfeldAt throwing
                    // ArrayIndexOutOfBoundsException once i passes the last square, and the catch
                    // below treats that as the end of the move.
                    while( true) {
                        Spielfeld Feld1 = Zug.spielfeldAt( i++);
                        Spielfeld Feld2 = Zug.spielfeldAt( i);
                        
                        // Nur Spielsteine animieren, die vom Computer oder vom Internetgegner gezogen werden
                        if( naechsterSpielerTyp() != MENSCH)
                            animiere( Feld1, Feld2, einStein);
                        
                        // The jump test comes first so that every hop removes its pieces, while
                        // istGeschlagen stays true once any hop has captured.
                        istGeschlagen = loescheFelder( Feld1, Feld2) || istGeschlagen;
                        if( istGeschlagen && naechsterSpielerTyp() != MENSCH) {// Sound nach jeder Animation, wenn jemand schlägt
                            DummyAudio.play( "Boing");
                        }
                    }
                } catch( ArrayIndexOutOfBoundsException E) {
                    // The piece was taken off its start square before the loop and is only placed
                    // on the last square of the path here.
                    Spielfeld Feld1 = Zug.lastSpielfeld();
                    einStein.setSpielfeld( Feld1);
                    Brett[Feld1.x][Feld1.y] = einStein;
                    istFeldGeaendert[Feld1.x][Feld1.y] = true;
                    // && binds tighter than ||, so there are two penalty cases: a capture was
                    // required and none was made, or a queen had to capture and a non-queen
                    // captured instead. In the second case ZwangSteine is never null, because the
                    // queen flag can only be set from a non-null list.
                    if( !istGeschlagen && ZwangSteine != null || 
                      istDameUnterSchlagzwang && istGeschlagen && !einSteinIstDame) {
                        for( i = 0; i < ZwangSteine.size(); i++) {
                            SchlagStein = (Spielstein) ZwangSteine.elementAt( i);
                            istFeldMarkiert[SchlagStein.getX()][SchlagStein.getY()] = true;
                            istFeldGeaendert[SchlagStein.getX()][SchlagStein.getY()] = true;
                        }
                        SchlagStein = null;
                        // Ist der Gegner ein Mensch, wählt er den Schlagstein selbst per Maus aus
                        if( (naechsterSpieler && SpielerSchwarz == MENSCH) || (!naechsterSpieler && SpielerWeiss == MENSCH)) 
                            istSchlagsteinWahl = true;
                        else {
                            istTotalPaint = true;
                            update( getGraphics());  // Zwangssteine kurz anzeigen
                            while( istTotalPaint) warte( 100);
                            if( naechsterSpieler && SpielerSchwarz == COMPUTER) {  // schwarz ist Computer
                                SchlagStein = ComputerSchwarz.getSteinUnterSchlagzwang( ZwangSteine);
                            } else if( naechsterSpieler || SpielerWeiss != COMPUTER) { // Kein Computer --> Internetgegner
                            	System.out.println("Der IGegner muß den Schlagstein auswählen!");
                                while( SchlagStein == null) {
                                	try {
                                		System.out.println("hole Schlagstein vom Internetgegner");
                                		Spielfeld s = internetGame.getSelectedSchlagstein(internetGegner);
                                		System.out.println("Spielbrett.macheZug(): Schlagfeld: " + s); 	
                                		if(s != null) SchlagStein = Brett[s.x][s.y];
                                		System.out.println("Spielbrett.macheZug(): Schlagstein: " + SchlagStein);
                                	} catch(RemoteException re) {
                                		System.out.println(re);
                                	} 
                                }
                            } else {
                                SchlagStein = ComputerWeiss.getSteinUnterSchlagzwang( ZwangSteine);
                            }
                            // Markierung der Zwangssteine wegnehmen
                            for( i = 0; i < ZwangSteine.size(); i++) {
                                Spielstein ZwangStein = (Spielstein) ZwangSteine.elementAt( i);
                                istFeldMarkiert[ZwangStein.getX()][ZwangStein.getY()] = false;
                                istFeldGeaendert[ZwangStein.getX()][ZwangStein.getY()] = true;
                            }
                            DummyAudio.play( "Explosion");
                            loescheSpielstein( SchlagStein);
                        }
                    }
                }
            }
            // The end check runs while naechsterSpieler still holds the mover's colour, so a game
            // that ends here is won by the side that just moved.
            spielendePruefen();
            naechsterSpieler = !naechsterSpieler;
            istTotalPaint = true;
            update( getGraphics());
            while( istTotalPaint) warte( 100);
            // macheZug is synchronized on this object, so notify is allowed here. It wakes run()
            // if it is waiting for a human move.
            notify(); // notify from run(), falls der thread auf was zu tun wartet
        } else {
            DummyAudio.play( "Fehler");
        }
    }
    
    public void mouseClicked( MouseEvent e) {
        
    }
    
    /**
     * The first drag event after a press lifts the piece off the board and starts the path at its
     * origin. Later events first mark as dirty the squares under the piece's previous position.
     */
    public void mouseDragged( MouseEvent e) {
        if( DragSpielstein == null) {
            return;
        } else if( firstDrag) {
            firstDrag = false;
            Spielfeld Pos = DragSpielstein.getSpielfeld();
            DragSpielsteinX = Pos.x;
            DragSpielsteinY = Pos.y;
            DragZugX = Pos.x;
            DragZugY = Pos.y;
            synchronized( BrettSynchro) {
                loescheSpielstein( DragSpielstein);
            }
            DragZug = new Spielzug();
            DragZug.addSpielfeld( Pos);
        } else {
            setzeBrettDragFlags();
        }
        
        // Locked on the dragged piece so update() never draws it between the coordinate updates
        // below.
        synchronized( DragSpielstein) {
            DragX = e.getX() - DragMausDX;
            if( DragX < BrettRandDX) DragX = BrettRandDX;
            else if( DragX > (MaxX + 1) * SpielfeldDX + BrettRandDX - SpielsteinDX) DragX = (MaxX + 1) * SpielfeldDX + BrettRandDX - SpielsteinDX;
            DragY = e.getY() - DragMausDY;
            if( DragY < BrettRandDY) DragY = BrettRandDY;
            else if( DragY > (MaxY + 1) * SpielfeldDY + BrettRandDY - SpielsteinDY) DragY = (MaxY + 1) * SpielfeldDY + BrettRandDY - SpielsteinDY;
            
            DragZugOldX = DragZugX;
            DragZugOldY = DragZugY;
            // The target square comes from the piece's centre, while DragBrettX/Y come from its
            // top-left corner for the dirty flags. Example: 40 px squares, 35 px piece, no border,
            // DragX 70: the centre gives column (70+17)/40 = 2 and the corner gives 70/40 = 1.
            DragZugX = transX( (DragX + SpielsteinDX/2 - BrettRandDX) / SpielfeldDX);
            DragZugY = transY( (DragY + SpielsteinDY/2 - BrettRandDY) / SpielfeldDY);
            DragBrettX = getBrettX( DragX);           // Wird nur hier gesetzt um Rechenzeit zu sparen
            DragBrettY = getBrettY( DragY);
            if( DragZugOldX != DragZugX || DragZugOldY != DragZugY) { // wenn sich nichts verändert braucht nichts überprüft werden
                dragZugUeberpruefen();
            }
        }
        istTotalPaint = true;
        repaint();
    }
    
    public void mouseEntered( MouseEvent e) {
        
    }
    
    public void mouseExited( MouseEvent e) {
        
    }
    
    public void mouseMoved( MouseEvent e) {
        
    }
    
    /**
     * A press is ignored when the game is over, paused, when the computer is thinking or when it
     * is not a human's turn. During the penalty choice macheZug has already handed the turn to the
     * human who picks, so that click gets through this check.
     */
    public void mousePressed( MouseEvent e) {
        int x = e.getX(), y = e.getY();
        if( istSpielEnde || istPause || istComputerAmDenken || naechsterSpielerTyp() != MENSCH) return;
        int BrettX = 0, BrettY = 0;
        
        // The inverse of transX/transY, done directly on pixels. Example: white at the bottom, no
        // border, 40 px squares: y=30 gives screen row 0, which is board row 7.
        if( untereFarbe) {
            BrettX = (x - BrettRandDX) / SpielfeldDX;
            BrettY = MaxY - (y - BrettRandDY) / SpielfeldDY;
        } else {
            BrettX = MaxX - (x - BrettRandDX) / SpielfeldDX;
            BrettY = (y - BrettRandDY) / SpielfeldDY;
        }
        // Clicks on the border or beyond are clamped to the nearest edge square instead of being
        // rejected.
        BrettX = BrettX > MaxX ? MaxX : (BrettX < 0 ? 0 : BrettX);
        BrettY = BrettY > MaxY ? MaxY : (BrettY < 0 ? 0 : BrettY);
        
        if( istSchlagsteinWahl) {
            // Only an occupied, highlighted square counts as a choice. The choice is sent to the
            // remote game before the piece is removed, and then every highlight on the board is
            // cleared.
            if(( getSpielstein( BrettX, BrettY) != null) && istFeldMarkiert[BrettX][BrettY]) {
                if( internetGame != null) {
                	try {
                		System.out.println("sende Schalgstein an internetGegner: " + new Spielfeld(BrettX, BrettY));
                		internetGame.setSelectedSchlagstein(new Spielfeld(BrettX, BrettY), internetGegner);
                	} catch (RemoteException re) {
                		System.out.println("Konnte Schlagstein nicht übermitteln\n"+re);
                	}
                }
                loescheSpielstein( Brett[BrettX][BrettY]);
                for( int xTemp = 0; xTemp <= MaxX; xTemp++) 
                        for( int yTemp = 0; yTemp <= MaxY; yTemp++) 
                            if( istFeldMarkiert[xTemp][yTemp]) {
                                istFeldGeaendert[xTemp][yTemp] = true;
                                istFeldMarkiert[xTemp][yTemp] = false;
                            }
                istTotalPaint = true;
                DummyAudio.play("Explosion");
                repaint();
                istSchlagsteinWahl = false;
            } else DummyAudio.play( "Fehler");
            return;
        } else {
            // A press that starts a drag must hit a piece of the side to move; anything else plays
            // the error sound.
            if(( getSpielstein( BrettX, BrettY) == null) || (getSpielsteinFarbe( BrettX, BrettY) != naechsterSpieler)) {
                DummyAudio.play( "Fehler");
                return;
            } else { // ein passender Stein wurde gewählt
                MausX = x;
                MausY = y;
                firstDrag = true;
                DragSpielstein = Brett[BrettX][BrettY];
                // The offset depends on where the square is on screen, which differs between the
                // two orientations just as in transX/transY.
                if( untereFarbe) {  // weiß unten oder blau unten
                    DragMausDX = MausX - (BrettX * SpielfeldDX + BrettRandDX + SpielfeldRandDX);
                    DragMausDY = MausY - ((MaxY - BrettY) * SpielfeldDY + BrettRandDY + SpielfeldRandDY);
                } else {
                    DragMausDX = MausX - ((MaxX - BrettX) * SpielfeldDX + BrettRandDX + SpielfeldRandDX);
                    DragMausDY = MausY - (BrettY * SpielfeldDY + BrettRandDY + SpielfeldRandDY);
                }
            }
        }
    }
    
    /**
     * Puts the lifted piece back on its origin square, which balances the count lowered when the
     * drag started. A path that the rules accept, with more than the origin, is then sent to the
     * remote game and played through macheZug; any other path leaves the piece where it started.
     */
    public void mouseReleased( MouseEvent e) {
        if( DragSpielstein != null && DragZug != null) {
            setzeBrettDragFlags();                    // Spielfelder neu zeichnen lassen
            setzeSpielstein( DragSpielstein);                   // Spielstein wieder auf dem Brett einreihen
            DragSpielstein = null;
            if( DragZug.size() != 1)                             // wenn ein Zug nur aus einem Feld besteht, liegt keine Änderung vor.
                if( DameRegeln.istZugGueltig( DragZug)) {
                    demarkiereDragZug();
                    if( internetGame != null) {
                    	try {
                    		internetGame.setZug(DragZug, internetGegner);
                    	} catch(RemoteException re) {
                    		System.out.println("Konnte Zug nicht übermitteln\n"+re);	
                    	}	
                    }
                    macheZug( DragZug);                             // und nun wird der Zug ausgeführt
                }
            istTotalPaint = true; // um den Spielstein zu löschen
            repaint();
            DragZug = null;
        }
        DragSpielstein = null;
    }
    
    /**************************************************************************
     * führt einen Zug aus, bei diesem wird dann auch geschaut ob das Spiel
     * zu Ende ist
     */
    private void naechstenZugMachen() {
        // Holds PauseSynchro for the whole move, so a pause request waits until the move is
        // finished. run() calls this only when the side to move is not human, so the non-computer
        // branch means the remote player.
        synchronized( PauseSynchro) {
            Spielzug neuerZug = null;
            if( naechsterSpielerTyp() != COMPUTER) {
            	// Polls the remote game until a move arrives; each RemoteException is printed and
            	// the call is tried again.
            	while(neuerZug == null) {
            		try {
						System.out.println("hole neuen Zug vom Internetgegner");
						neuerZug = internetGame.getZug(internetGegner);
            		} catch(RemoteException re) {
            			System.out.println(re);
            		}	
            	}	
				if(neuerZug != null) System.out.println("Habe neuen Zug erhalten: " + neuerZug);	
            } 
            else {
				istComputerAmDenken = true;
                Computerspieler Naechster = null;
				// Picks the computer player of the side to move. The move is computed for that
				// side's colour and then played like any other.
				if (naechsterSpieler && SpielerWeiss == COMPUTER) {
				    Naechster = ComputerWeiss;
				}
				if (!naechsterSpieler && SpielerSchwarz == COMPUTER) {
				    Naechster = ComputerSchwarz;
				}
				neuerZug = Naechster.getZug(naechsterSpieler);
            } 
            if (neuerZug != null) 
            	macheZug(neuerZug);
        }
        istComputerAmDenken = false;    
        istIGegnerAmZug = false;
    }
    
    /**
     * Returns MENSCH, COMPUTER or INTERNET for the side whose turn it is.
     */
    private int naechsterSpielerTyp() {
        return (naechsterSpieler ? SpielerWeiss : SpielerSchwarz);
    }
    
    /**************************************************************************
     * neuesSpiel (<Konstante der Brettaufstellung>, <Spieler weiss>, <Level weiss>,
     * <Spieler schwarz>, <Level schwarz>, <Feldbreite>, <Feldhoehe>,
     * <Konstante des Grafikmodus>, <AUPlayer>, <Game>):<br>
     * Diese Funktion bereitet die Daten vor. Dabei werden alte Figuren geloescht
     * und dann werden die Spielelemente mittels der
     * beiden Funktionen brettLoeschen() und brettAufstellen() neu vorbereitet.
     * Bei Parameter bzgl. der Spielerangabe meint 0:Mensch, 1:Computer, 2:Internet.
     */
    public void neuesSpiel( int Aufstellung, int SpielerW, int LevelW, int SpielerS, int LevelS, int Breite, int Hoehe, int Grafik,
							AUPlayer Audio, Game InternetGame )
    {
    	
        synchronized( BrettSynchro) {
            DummyAudio = Audio;
            // Breite and Hoehe become MaxX and MaxY, the largest indices, so an 8x8 board is
            // requested as 7, 7.
            Spielfeld.setGroesse( new Dimension( Breite, Hoehe));
            // Any previous move thread is stopped and an unstarted one is created; spielStarten
            // starts it later.
            if( SpielbrettThread != null) SpielbrettThread.stop();
            SpielbrettThread = new Thread( this);
            setGrafikAusgabe( Grafik);
            MaxX = Breite;
            MaxY = Hoehe;
            brettLoeschen();
            brettAufstellen( Aufstellung);
            // Dropping the off-screen image makes the next paint rebuild it and recompute the
            // distances for the new mode and size.
            BGImage = null;
            SpielerWeiss = SpielerW;
            SpielerSchwarz = SpielerS;
            internetGame = InternetGame;
            internetGegner = null;
            // White is at the bottom when white is human or both sides are computers. If white is
            // a computer or remote, black is at the bottom, facing a human or remote black.
            if( SpielerW == MENSCH || (SpielerW == COMPUTER && SpielerS == COMPUTER)) {
                untereFarbe = true;
            } else {
                untereFarbe = false;
            }
            if( SpielerW == COMPUTER) {
                ComputerWeiss = new Computerspieler( this);
                ComputerWeiss.setMaxInstanz( LevelW);
            }
            else if( SpielerW == INTERNET) {
            	try {
            		System.out.println("Spielbrett.neuesSpiel: internetGegner ist weiss");
            		internetGegner = internetGame.getClient(true); // Weiss
            		iGegnerFarbe = true;
            	}catch(RemoteException re) {
            		System.out.println(re);
            	}	
            }
            if( SpielerS == COMPUTER) {
                ComputerSchwarz = new Computerspieler( this);
                ComputerSchwarz.setMaxInstanz( LevelS);
            }
            else if( SpielerS == INTERNET) {
                try {
                	System.out.println("Spielbrett.neuesSpiel: internetGegner ist schwarz");
                	internetGegner = internetGame.getClient(false); // schwarz
                	iGegnerFarbe = false;
                }catch(RemoteException re) {
                	System.out.println(re);
                }	
            }
            
            // The counts, lists and forced-capture state were reset above; these flags finish the
            // reset for the new game.
            naechsterSpieler = true; // Weiß darf zuerst fahren
            istSpielEnde = false;
            istSchlagsteinWahl = false;
            istComputerAmDenken = false;
        }
        // Outside BrettSynchro: the stopped thread may hold PauseSynchro while it waits for
        // BrettSynchro, and only dies once it gets it.
        synchronized( PauseSynchro) {
            istPause = false;
        }
        repaint();
    }
    
    /**
     * Rebuilds the off-screen image when it is missing or the panel has been resized. A full
     * redraw draws the board and every piece but not the dragged or animated piece, which only
     * update() draws on top.
     */
    public void paint( Graphics g) {
        Groesse = getSize();
        if( (BGImage == null) || (GroesseOld.width != Groesse.width) || (GroesseOld.height != Groesse.height)) {
            BGImage = this.createImage( Groesse.width, Groesse.height);
            BGGraphics = BGImage.getGraphics();
            GroesseOld = Groesse;
            berechneAbstaende();
            istTotalPaint = true;
        }
        
        if( istTotalPaint) {
            BGGraphics.setColor( Color.black);
            BGGraphics.fillRect( 0, 0, Groesse.width, Groesse.height);
            BGGraphics.setColor( C_BG);
            synchronized( BrettSynchro) {
                if( GrafikAusgabe != VEKTOR) {
                    // In pixel modes a ring of border tiles is drawn as well; the indices -1 and
                    // MaxX+1 or MaxY+1 pass through transX/transY and come out as -1 or Max+1 on
                    // screen.
                    for( int x = -1; x <= MaxX + 1; x++) {
                        zeichneSpielfeld( BGGraphics, transX( x), transY( -1));
                        zeichneSpielfeld( BGGraphics, transX( x), transY( MaxY + 1));
                    }
                    for( int y = 0; y <= MaxY; y++) {
                        zeichneSpielfeld( BGGraphics, transX( -1), transY( y));
                        zeichneSpielfeld( BGGraphics, transX( MaxX + 1), transY( y));
                    }
                }
                for( int x = 0; x <= MaxX; x++)
                    for( int y = 0; y <= MaxY; y++) {
                        zeichneSpielfeld( BGGraphics, transX( x), transY( y));
                        if( Brett[x][y] != null) {
                            istFeldGeaendert[x][y] = false;
                            Graphics SpielsteinG = BGGraphics.create( BrettRandDX + transX( x) * SpielfeldDX + SpielfeldRandDX, BrettRandDY + transY( y) * SpielfeldDY + SpielfeldRandDY, SpielsteinDX, SpielsteinDY);
                            Brett[x][y].paint( SpielsteinG);
                            SpielsteinG.dispose();
                        }
                    }
            } // synchro
            istTotalPaint = false;
        }
        g.drawImage( BGImage, 0, 0, Groesse.width, Groesse.height, this);
        
        zeichneSpielende( g);
    }
    
    /**************************************************************************
     * Die Run Methode des Threads
     */
    public void run() {
        // Lets computer or internet players move. While a human is to move, it waits on this until
        // macheZug notifies after the human's move. Returns for good once the game is over.
        while( true) {
        	// When both sides are computers, the thread never waits and plays move after move. A
        	// remote side is handled the same way through naechstenZugMachen.
        	if(naechsterSpielerTyp() != MENSCH && !istSpielEnde) naechstenZugMachen();
            if( istSpielEnde) return;
            synchronized ( this) {
                try {
                    // wait() is inside synchronized(this) to match the notify in macheZug. The
                    // condition is checked again on every pass of the outer loop.
                    if( naechsterSpielerTyp() == MENSCH) wait();
                } catch( InterruptedException ie) {
                    System.out.println( ie);
                } catch( IllegalMonitorStateException imse) {
                    System.out.println( imse);
                }
            }
        }
        
    } // end run
    
    public void setDamePfad( URL DP) {
    }
    
    /**
     * Acts only if the requested mode is not the one already set up. The old mode's flag is
     * cleared first, so switching back to it later loads its resources again. A value outside 0..3
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setGrafikAusgabe( int Grafik) {
        synchronized( BrettSynchro) {
            // Nur initialisieren, wenn das vorher noch nicht passiert ist
            if( !istInitialisiert[Grafik]) {
                istInitialisiert[GrafikAusgabe] = false;
                GrafikAusgabe = Grafik;
                if( Grafik == VEKTOR) {
                    for( int x = 0; x <= MaxX; x++)
                        for( int y = 0; y <= MaxY; y++)
                            istFeldGeaendert[x][y] = true;
                    Spielstein.setImages( null);
                } else {
                    try {
                        ladeGrafiken();
                        Spielstein.setImages( ISteine);
                    } catch( MalformedURLException e) {
                        // If loading the images fails with MalformedURLException, the call falls
                        // back to vector mode. The recursive call initialises that mode completely
                        // before the remaining lines run again for VEKTOR.
                        setGrafikAusgabe( VEKTOR); // Starte nun eben die Vektorgrafik
                    }
                }
            berechneAbstaende();
            istInitialisiert[GrafikAusgabe] = true;
            istTotalPaint = true;
            }
        }
    }
    
    /**
     * Has no effect before neuesSpiel has made a thread. Taking PauseSynchro means a pause can
     * only start between moves or animation hops.
     */
    public void setPause( boolean p) {
        if( SpielbrettThread == null) return;
        System.out.println( "Warte auf PauseSynchro"); 
        synchronized( PauseSynchro) {
            istPause = p;
            System.out.println( "Pause " + (istPause ? "AN" : "AUS"));
            try {
                // Resuming also calls spielStarten, which starts the thread if it was never
                // started; for a thread already running, the start error is swallowed there.
                if( p) SpielbrettThread.suspend(); else { SpielbrettThread.resume(); spielStarten(); }
            } catch(Exception E) { System.out.println(E); }
        }
    }
    
    /**
     * Marks the square under the dragged piece's top-left corner, plus the neighbours to its right
     * and below on screen, as dirty, so the next update() erases its old image. Edge checks keep
     * the indices inside the board.
     */
    private void setzeBrettDragFlags() {
        int dx = untereFarbe ? 1 : -1;   // Richtung der Nachbarfelder, die der Dragstein überdecken kann
        int dy = untereFarbe ? -1 : 1;
        istFeldGeaendert[DragBrettX][DragBrettY] = true; // Soll neu gemalt werden
        if(( DragBrettX + dx <= MaxX) && ( DragBrettX + dx >= 0)) {
            istFeldGeaendert[DragBrettX + dx][DragBrettY] = true; // Soll neu gemalt werden
            if(( DragBrettY + dy >= 0) && (DragBrettY + dy <= MaxY))
                istFeldGeaendert[DragBrettX + dx][DragBrettY + dy] = true; // Soll neu gemalt werden
        }
        if(( DragBrettY + dy >= 0) && ( DragBrettY + dy <= MaxY))
            istFeldGeaendert[DragBrettX][DragBrettY + dy] = true; // Soll neu gemalt werden
    }
    
    /**
     * Looks for a piece of the given colour whose stored square is (x,y) in that colour's list,
     * which also holds removed pieces, and puts the first match back on the board. If nothing
     * matches, it only prints the alarm.
     */
    public void setzeSpielstein( int x, int y, boolean Farbe) {
        Vector Figuren;
        int i = 0;
        
        // The count goes up in setzeSpielstein( Spielstein) below, once a stone is found.
        if( Farbe) {
            Figuren = WeisseFiguren;
        } else {
            Figuren = SchwarzeFiguren;
        }
        int max = Figuren.size();
        Spielstein Stein = null;
        for( ; i < max; i++) {
            Stein = (Spielstein) Figuren.elementAt( i);
            if( Stein.getX() == x && Stein.getY() == y)
                break;
        }
        if( i == max) {
            System.out.println( "******* ALARM, keinen passenden Spielstein gefunden *******");
        } else { // Stein hinfügen
            setzeSpielstein( Stein);
        }
    }
    
    public void setzeSpielstein( Spielfeld Feld, boolean Farbe) {
        setzeSpielstein( Feld.x, Feld.y, Farbe);
    }
    
    /**
     * Puts the piece on the square it has stored, clears its deleted flag and raises its colour's
     * count. It does not add the piece to any list, so each call must pair with an earlier
     * loescheSpielstein or the count goes too high.
     */
    public void setzeSpielstein( Spielstein Neu) {
        Spielfeld Feld = Neu.getSpielfeld();
        Neu.setLoeschStatus( false);
        Brett[Feld.x][Feld.y] = Neu;
        istFeldGeaendert[Feld.x][Feld.y] = true;
        if( Neu.getFarbe()) AnzWeisse++;
            else AnzSchwarze++;
    }
    
    /**************************************************************************
     * Standard signum Funktion. Ihr Ergebnis ist 0 für Zahl == 0, sonst 1
     * für positive Zahlen und -1 für negative Zahlen
     */
    private int sgn( int Zahl) {
        if (Zahl > 0) return 1;
        if (Zahl < 0) return -1;
        return 0;
    }
    
    // Extra Methoden
    private void spielendePruefen()
    {
        // && binds tighter than ||: the game ends if the rules report an end for the side that
        // just moved, or if exactly one piece of each colour is left. In both cases the mover is
        // recorded as the winner.
        if( DameRegeln.istSpielende( naechsterSpieler) || AnzWeisse == 1 && AnzSchwarze == 1) {
            istSpielEnde = true;
            if( naechsterSpieler) {
                if( SpielerWeiss != MENSCH && SpielerSchwarz == MENSCH) DummyAudio.play( "Buh"); // ein Mensch hat gegen eine Computer verloren
                    else DummyAudio.play( "Applaus");
                hatWeissGewonnen = true;
            } else {
                if( SpielerSchwarz != MENSCH && SpielerWeiss == MENSCH) DummyAudio.play( "Buh"); // ein Mensch hat gegen eine Computer verloren
                    else DummyAudio.play( "Applaus");
                hatWeissGewonnen = false;
            }
        }
    }
	
    /**
     * Starts the move thread created by neuesSpiel. A second call on a running thread throws
     * IllegalThreadStateException, which is ignored, so repeated calls do nothing more.
     */
    public void spielStarten()
	{
		try
		{
			SpielbrettThread.start();
		}
		catch(IllegalThreadStateException E)
		{ }
	}
    
    /**************************************************************************
     * testeZug(<Feld1, Feld2:Spielfeld>): Übergibt vollständig den Zug an die
     * Funktion, welche den Zug auch richtig durchführt.
     */
    public void testeZug( Spielfeld Feld1, Spielfeld Feld2) {
        testeZug( new Spielzug( Feld1, Feld2));
    }
    /**
     * Moves a piece along a path and removes every piece it jumps, but has no turn check,
     * animation, sound, forced-capture penalty, end check or turn change. It returns whether
     * anything was jumped, and the start square must hold a piece.
     */
    public boolean testeZug( Spielzug Zug) {
        boolean istGeschlagen = false;
        Spielfeld Startfeld = Zug.firstSpielfeld();
        Spielstein einStein = getSpielstein( Startfeld);
        
        synchronized( BrettSynchro) {
            Brett[Startfeld.x][Startfeld.y] = null; // Dummystein abnehmen
            istFeldGeaendert[Startfeld.x][Startfeld.y] = true;
            int i = 0;
            // Like macheZug, this loop ends only when spielfeldAt throws past the last square.
            try {
                while( true) {   // Durch alle Spielfelder durchgehen
                    Spielfeld Feld1 = Zug.spielfeldAt( i++);
                    Spielfeld Feld2 = Zug.spielfeldAt( i);
                    istGeschlagen = loescheFelder( Feld1, Feld2) || istGeschlagen;
                }
            } catch( ArrayIndexOutOfBoundsException E) {
                Spielfeld Feld1 = Zug.lastSpielfeld();
                einStein.setSpielfeld( Feld1);
                Brett[Feld1.x][Feld1.y] = einStein;
                istFeldGeaendert[Feld1.x][Feld1.y] = true;
            }
        }
        return istGeschlagen;
    }
    
    /**********************************************************************************
     * Funktion für die toString() Methode
     * unschön: hier wird nicht mehr unterschieden
     * ob schwarz unten oder weiß unten.
     */
    public String toString() {
        // Rows are printed from MaxY down to 0, so row 0 ends up at the bottom. The separator
        // lines have a fixed width of eight columns.
        String s = new String();
        for( int y = MaxY; y >= 0; y--) {
            s += "+---+---+---+---+---+---+---+---+\n";
            for( int x = 0; x <= MaxX; x++)
                if( Brett[x][y] == null) s += "+   ";
                else if( Brett[x][y].getFarbe()) s += "+ W ";
                else s += "+ S ";
            s += "+\n";
        }
        s += "+---+---+---+---+---+---+---+---+\n";
        return s;
    }
    
    /**********************************************************************************
     * transformiert x und y Koordinate entweder mit oder ohne Negation so, dass
     * das Spielfeld richtig gedreht ist.
     */
    private int transX( int x) {
        // Example with MaxX 7: when untereFarbe is false, board column 0 is drawn in screen column
        // 7. Applying the transform twice gives the original index back, so it also turns screen
        // indices into board indices.
        return untereFarbe ? x : MaxX - x;
    }
    
    /**
     * Example with MaxY 7: when untereFarbe is true, board row 0 is the bottom screen row 7.
     */
    private int transY( int y) {
        return untereFarbe ? MaxY - y : y;
    }

    /**************************************************************************
     * Stellt den letzten Zug zurueck, durch einen Zug zurueck.
     */
    public void undoZug( Spielfeld von, Spielfeld nach, Spielstein geschlagenerStein) {
        // Moves the piece standing on von to nach through testeZug, then puts the captured piece
        // back on its stored square. The caller therefore passes the piece's current square as von
        // and its earlier square as nach.
        synchronized( BrettSynchro) {
            Spielstein einStein = getSpielstein( von);
            if( einStein == null) {
                System.out.println( "UndoZug: Kein Stein auf Startfeld: " + von);
            } else {
                testeZug( von, nach);
                if( geschlagenerStein != null)
                    setzeSpielstein( geschlagenerStein);
            }
        }
    }

    /**
     * Incremental drawing: if the image is still valid and the size has not changed, it redraws
     * only the dirty squares and then draws the dragged and animated pieces on top. Those two are
     * drawn last so the squares restored beneath them do not cover them. Otherwise it falls back
     * to a full paint.
     */
    public void update( Graphics g) {
        Groesse = getSize();
        if( BGImage != null && Groesse.width == GroesseOld.width && Groesse.height == GroesseOld.height) {
            if( istTotalPaint) {
                synchronized( BrettSynchro) {
                    for( int x = 0; x <= MaxX; x++)
                        for( int y = 0; y <= MaxY; y++)
                            if( istFeldGeaendert[x][y]) {
                                istFeldGeaendert[x][y] = false;
                                zeichneSpielfeld( BGGraphics, transX( x), transY( y));
                                if( Brett[x][y] != null) {
                                    // These two branches inline transX/transY to find the square's
                                    // screen position.
                                    if( untereFarbe) {
                                        Graphics SpielsteinG = BGGraphics.create( BrettRandDX + x * SpielfeldDX + SpielfeldRandDX, BrettRandDY + (MaxY - y) * SpielfeldDY + SpielfeldRandDY, SpielsteinDX, SpielsteinDY);
                                        Brett[x][y].paint( SpielsteinG);
                                        SpielsteinG.dispose();
                                    } else {
                                        Graphics SpielsteinG = BGGraphics.create( BrettRandDX + (MaxX - x) * SpielfeldDX + SpielfeldRandDX, BrettRandDY + y * SpielfeldDY + SpielfeldRandDY, SpielsteinDX, SpielsteinDY);
                                        Brett[x][y].paint( SpielsteinG);
                                        SpielsteinG.dispose();
                                    }
                                }
                            }
                }// synchro
                if( DragSpielstein != null) {
                    synchronized( DragSpielstein) {
                        Graphics SpielsteinG = BGGraphics.create( DragX, DragY, SpielsteinDX, SpielsteinDY);
                        DragSpielstein.paint( SpielsteinG);
                        SpielsteinG.dispose();
                    }
                }
                if( AnimSpielstein != null) {
                    Graphics SpielsteinG = BGGraphics.create( AnimX, AnimY, SpielsteinDX, SpielsteinDY);
                    AnimSpielstein.paint( SpielsteinG);
                    SpielsteinG.dispose();
                }
                istTotalPaint = false;
            }
            g.drawImage( BGImage, 0, 0, Groesse.width, Groesse.height, this);
            zeichneSpielende( g);
        } else {
            BGImage = null;
            paint( g);
        }
    }
    
    /**
     * Sleeps while holding this object's monitor, so other synchronized methods such as macheZug
     * cannot run during the pause. It returns false if the sleep is interrupted.
     */
    private synchronized boolean warte( long Millisekunden) {
        try {
            Thread.sleep( Millisekunden);
        } catch( Exception E) {
            System.out.println( E.getMessage());
            return false;
        }
        return true;
    }
        
    /**
     * Draws a raised box in the middle of the panel, 50 px wider than the text and twice the font
     * height, with the text inset 25 px and its baseline near the centre.
     */
    private void zeichneNachricht( Graphics g, Color c_b, Color c_t, String Text) {
        Font EndeFont = new Font( "Arial", Font.BOLD | Font.ITALIC, 20);
        FontMetrics FM = getFontMetrics( EndeFont);
        g.setFont( EndeFont);
        int h = 2 * FM.getHeight(), b = FM.stringWidth( Text) + 50;
        g.setColor( c_b);
        g.fill3DRect( Groesse.width / 2 - b/2, Groesse.height / 2 - h/2, b, h, true);
        g.setColor( c_t);
        g.drawString( Text, Groesse.width / 2 - b/2 + 25, Groesse.height / 2 + FM.getDescent());
    }
    
    private void zeichneSpielende( Graphics g) {
        if( istSpielEnde) {
            if( GrafikAusgabe != VEKTOR) { // Wenn Grafiken da sind, dann nimmt man die halt
                int i = 0;
                // Bereiche für Internetmodus noch nicht überarbeitet
                if( SpielerWeiss == SpielerSchwarz) // beide sind Mensch oder beide Computer
                    i = hatWeissGewonnen ? 2 : 3;
                else if( ( hatWeissGewonnen && SpielerWeiss == MENSCH) || (!hatWeissGewonnen && SpielerSchwarz == MENSCH)) // der Mensch hat gewonnen
                    i = 1;
                else i = 0;
                int b = IEnde[i].getWidth( this), h = IEnde[i].getHeight( this);
                g.drawImage( IEnde[i], (Groesse.width - b) / 2, (Groesse.height - h) / 2, b, h, this);
            } else {
                if( SpielerWeiss == SpielerSchwarz) // beide sind Mensch oder beide Computer
                    if( hatWeissGewonnen) zeichneNachricht( g, Spielstein.COLOR_WEISS, Spielstein.COLOR_WEISS.darker(),"Weiss hat gewonnen!");
                        else zeichneNachricht( g, Spielstein.COLOR_SCHWARZ, Spielstein.COLOR_SCHWARZ.darker(),"Schwarz hat gewonnen!");
                else if( ( hatWeissGewonnen && SpielerWeiss == MENSCH) || (!hatWeissGewonnen && SpielerSchwarz == MENSCH)) // der Mensch hat gewonnen
                    zeichneNachricht( g, Color.lightGray, Color.black, "Du hast gewonnen!");
                else zeichneNachricht( g, Color.lightGray, Color.black, "GAME OVER");
            }
        }
    }
    
    /**
     * x and y are screen indices, already transformed. The values -1 and MaxX+1 or MaxY+1 stand
     * for the border ring, which is only drawn in pixel modes.
     */
    private void zeichneSpielfeld( Graphics g, int x, int y) {
        if( GrafikAusgabe != VEKTOR) { // Falls der Grafikmodus auf Bilder eingestellt ist
            Image Feld, Rand;
            // Prüfen, ob der x,y Wert innerhalb des Spielfeldes ist
            if( ( x < 0) || ( y < 0) || ( x > MaxX) || (y > MaxY)) {
                Rand = IEcke[0];
                // Corners by position: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
                // Border pieces along each side alternate with the parity of their index.
                if( x == -1) {
                    if( y == -1) Rand = IEcke[0];
                        else if( y == MaxY+1) Rand = IEcke[3];
                        else if( (y&1) == 1) Rand = IRand[7];
                        else Rand = IRand[6];
                } else if( x == MaxX+1) {
                    if( y == -1) Rand = IEcke[1];
                        else if( y == MaxY+1) Rand = IEcke[2];
                        else if( (y&1) == 1) Rand = IRand[2];
                        else Rand = IRand[3];
                } else if( y == -1) {
                    if( (x&1) == 0) Rand = IRand[0];
                        else Rand = IRand[1];
                } else if( (x&1) == 0) Rand = IRand[5];
                    else Rand = IRand[4];
                // In pixel modes the border is one square wide, so (x+1)*BrettRandDX equals border
                // + x*square; for x = -1 the tile is drawn at 0.
                g.drawImage( Rand, (x+1)*BrettRandDX, (y+1)*BrettRandDY, BrettRandDX, BrettRandDY, this);
            } else { // dann gehört (x,y) zum Spielfeld
                // Squares with even x+y are the light ones. Inner squares use IFeld[2]; squares on
                // the edge pick a tile by their row and column. Only dark squares can be shown as
                // highlighted.
                if( ((x+y)&1) == 0) {
                    if( (x > 0) && (y > 0) && (x < MaxX) && (y < MaxY))
                        Feld = IFeld[2];
                    else {
                        if( x == 0) {
                            if( y == 0) Feld = IFeld[3];
                                else Feld = IFeld[8];
                        } else if( x == MaxX) {
                            if( y == MaxY) Feld = IFeld[6];
                                else Feld = IFeld[5];
                        } else if( y == MaxY) Feld = IFeld[7];
                            else Feld = IFeld[4];
                    }
                } else {
                    // The highlight grid is indexed by board coordinates, so the screen indices go
                    // back through transX/transY.
                    if( istFeldMarkiert[transX( x)][transY( y)])
                        Feld = IFeld[1]; // markiert
                    else Feld = IFeld[0];
                }
                g.drawImage( Feld, BrettRandDX + x * SpielfeldDX, BrettRandDY + y * SpielfeldDY, SpielfeldDX, SpielfeldDY, this);
            }
        } else { // Vektorgrafikmodus
            if( ((x+y) & 1) == 0)
                g.setColor( C_FELD_WEISS);
            else
                g.setColor( C_FELD_SCHWARZ);
            g.fill3DRect( BrettRandDX + x * SpielfeldDX, BrettRandDY + y * SpielfeldDY, SpielfeldDX, SpielfeldDY, true);
            // In vector mode a highlighted square gets a green outline 3 px inside its edges.
            if( istFeldMarkiert[transX( x)][transY( y)]) {
                g.setColor( Color.green);
                g.drawRect( BrettRandDX + x * SpielfeldDX + 3, BrettRandDY + y * SpielfeldDY + 3, SpielfeldDX - 7, SpielfeldDY - 7);
            }
        }
    }
}
