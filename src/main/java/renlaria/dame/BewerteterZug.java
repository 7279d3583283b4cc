package renlaria.dame;

/**
 * Ein Spielzug, der zusaetzlich mit einer Wertung <code>Wertung</code> versehen ist, die
 * besagt, wie gut der Zug ist.
 */
public class BewerteterZug extends Spielzug{
  public int Wertung;
  public int anzahlEigen, anzahlGegner;
  public boolean Farbe;  //Farbe die diesen Zug ausspielt
  public boolean bekommtDame;
  public boolean kannHuepfen;

  /**
   * All counts and flags are stored exactly as given. Nothing here computes or checks them against
   * the board.
   */
  public BewerteterZug(Spielfeld von, Spielfeld nach, int Punkte,boolean bekommtDame, boolean kannHuepfen,
int anzEigen, int anzGegner, boolean SpielerFarbe){
    super(von, nach);
    Wertung = Punkte;
    Farbe = SpielerFarbe;
    anzahlEigen  = anzEigen;
    anzahlGegner = anzGegner;
    this.bekommtDame = bekommtDame;
    this.kannHuepfen = kannHuepfen;
  }
}
