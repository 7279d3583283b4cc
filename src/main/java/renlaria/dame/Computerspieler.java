/*
 * Chooses moves for a checkers computer player by searching a copy of the board. getZug and
 * getSteinUnterSchlagzwang start the search; probiereAlleSteine tries every live stone of one
 * colour, probiereAlleZuege tries each direction and distance for one stone, probierHuepfer
 * classifies a single target square, and werteZuegeAus picks the best of the resulting strands. A
 * strand is a Vector of BewerteterZug entries: the chosen move first, then the replies found below
 * it. Moves are played on the board with testeZug and taken back with undoZug before the next try,
 * so each try must leave the board as it found it. maxInstanz bounds how many reply levels are
 * searched.
 */
package renlaria.dame;

import java.util.Vector;

public class Computerspieler {
    /**
     * Result codes of probierHuepfer; AUSSERHALB covers an off-board square, an own stone in the
     * way and a blocked jump alike.
     */
    private static int AUSSERHALB = -1, ZIEHEN = 1, HUEPFEN = 2, DAME = 3;
    private Spielbrett Aufstellung;
    /**
     * Counts probierHuepfer calls; getZug resets it to zero.
     */
    private long Zaehler;
    /**
     * Search depth limit: quiet moves are followed only while Instanz is below it, and at or above
     * it the opponent's capture duty is checked instead. setMaxInstanz keeps it within 1 to 3.
     */
    private int maxInstanz = 1;
    /**
     * When true, the last tie-break in werteZuegeAus picks between equal strands by coin flip.
     */
    private boolean RANDOM = true;
    
    Stopuhr Citizen = new Stopuhr();

    public Computerspieler(Spielbrett EineAufstellung) {
	Aufstellung = EineAufstellung;
    }

    public Computerspieler(Spielbrett EineAufstellung,Vector WeisseFiguren,Vector SchwarzeFiguren) {
	    Aufstellung = EineAufstellung;
    }

    public int getMaxInstanz() {
	return maxInstanz;
    }

    /**
     * Given stones of one colour, picks the one to give up. Each stone is removed in turn and the
     * opposing colour's best strand is searched; a stone whose removal leaves the opponent with no
     * move is returned at once, otherwise werteZuegeAus ranks the strands from the opponent's
     * side. An empty vector yields null.
     */
    public Spielstein getSteinUnterSchlagzwang(Vector Spielsteine) {
	if(Spielsteine.size()==0)
	    return null;
	
	Spielbrett TmpBrett = new Spielbrett(Aufstellung);
	boolean Spielerfarbe = ! ((Spielstein)Spielsteine.elementAt(0)).getFarbe();
	int Farbfaktor;
	if(Spielerfarbe) Farbfaktor = 1;
	else Farbfaktor = -1;

	Vector EinStrang;
	Vector SammlungStraenge = new Vector();


	for(int i=0; i < Spielsteine.size(); i++) {
	    Spielstein EinStein = (Spielstein)Spielsteine.elementAt(i);
	    // Each stone is taken off the copy for its own search and then put back.
	    TmpBrett.loescheSpielstein(TmpBrett.getSpielstein(EinStein.getSpielfeld()));
	    EinStrang = probiereAlleSteine(TmpBrett,Spielerfarbe,0,0);
	    TmpBrett.setzeSpielstein(EinStein.getSpielfeld(),EinStein.getFarbe());
	    SammlungStraenge.addElement(EinStrang);
	    if(EinStrang==null) return EinStein;
	}
	Vector BesterStrang = werteZuegeAus(TmpBrett,SammlungStraenge,Farbfaktor,0);
	// indexOf maps the chosen strand back to its stone, because strands were added in the same
	// order as the stones.
	return (Spielstein)Spielsteine.elementAt(SammlungStraenge.indexOf(BesterStrang));
	}


    /**
     * Searches on a copy so Aufstellung itself is not changed; returns the first move of the best
     * strand, or null when this colour has no move. The time measured by Casio is not read.
     */
    public Spielzug getZug(boolean Spielerfarbe) {
	Spielbrett TmpBrett = new Spielbrett(Aufstellung);
	Zaehler = 0;
	Stopuhr Casio = new Stopuhr();
	Casio.start();

	Vector BesterStrang = probiereAlleSteine(TmpBrett,Spielerfarbe,0,0);
	if(BesterStrang==null)
	    return null;
	BewerteterZug BesterZug = (BewerteterZug)BesterStrang.firstElement();

	Casio.stop();
	return BesterZug;
	}

    public void pause() {
	try { System.in.read(); } catch(Exception f) { };
    }

    /**
     * Instanz is the reply depth and anz the step within a capture chain, passed on unchanged.
     * true selects white with Farbe 1, false black with -1. Stones flagged as deleted are skipped,
     * and a single strand is returned without scoring.
     */
    private Vector probiereAlleSteine(Spielbrett Brett,boolean Spielerfarbe,int Instanz,int anz)  {
	Spielstein Stein;
	int Farbe = -1;
	Vector Figuren = Brett.getSchwarzeFiguren();
	Vector Spielstraenge = new Vector();
	Vector Spielstrang;
	
	if(Spielerfarbe) {
	    Farbe = 1;
	    Figuren = Brett.getWeisseFiguren();
	}

	for(int nr=0; nr < Figuren.size();nr++) {
	    Stein = (Spielstein)Figuren.elementAt(nr);
	    if(!Stein.getLoeschStatus()) {
		Spielstrang = probiereAlleZuege(Brett,Stein,Spielerfarbe,Instanz,anz);
		if(Spielstrang != null)
		    Spielstraenge.addElement(Spielstrang);
	    }
	}
	if(Spielstraenge.size() == 0)
	    return null;

	if(Spielstraenge.size() == 1)
	    return (Vector)Spielstraenge.elementAt(0);

	return werteZuegeAus(Brett,Spielstraenge,Farbe,Instanz);
    }


    /**
     * Builds all strands for one stone, with LetzterSpieler as the colour to move. Plain stones
     * try one diagonal step forward to each side; a Dame walks all four diagonals. A capture
     * recurses with anz+1 to follow the chain, and where the chain ends the opponent's replies are
     * searched at Instanz+1. Returns null if nothing was found.
     */
    private Vector probiereAlleZuege(Spielbrett EinBrett,Spielstein EinStein,boolean LetzterSpieler,int Instanz,int anz) {


	int Farbfaktor;
	if(EinStein.getFarbe()) Farbfaktor = 1;
	else Farbfaktor = -1;
	int Schlagpunkte = 0;

	boolean istDame = false;
	boolean kannHuepfen = false;

	Spielstein einGegnerHuepfer=null, einHuepfer=null;
	Spielfeld von, nach;
	Vector Schlagstraenge = new Vector();
	int lr, vh;

	// If this colour has a pending capture, the first such stone is noted: Schlagpunkte becomes
	// -1, or -3 if it is a Dame, and is charged to the quiet moves built below.
	Vector alleHuepfer = EinBrett.getSpielregeln().Schlagzwang(LetzterSpieler);
	if(alleHuepfer != null)
	    einHuepfer = (Spielstein)alleHuepfer.elementAt(0);

	// Only at the depth limit: whether the opponent could capture next is stored as kannHuepfen in
	// the moves created here.
	if(Instanz >= maxInstanz) {
	    Vector alleGegnerHuepfer = EinBrett.getSpielregeln().Schlagzwang(!LetzterSpieler,istDame);
	    if(alleGegnerHuepfer!=null)
		einGegnerHuepfer = (Spielstein)alleGegnerHuepfer.elementAt(0);
	    }

	if(einHuepfer != null) {
	    if(einHuepfer.getDame())
		Schlagpunkte = -3;
	    else
		Schlagpunkte = -1;
	    }

	if(einGegnerHuepfer != null) {
	    kannHuepfen = true;
	    }

	von = new Spielfeld(EinStein.pos);

	for(lr = -1;lr < 2;lr++) {
	    if(lr == 0)
		lr++;

	    if(EinStein.getDame()) {
		for(vh = -1;vh < 2;vh++) {
		    if(vh == 0)
			vh++;

		    // weite runs along the ray; setting it to MaxX ends the ray after the current square.
		    for(int weite = 1; weite <= Aufstellung.MaxX; weite++) {
			nach = new Spielfeld(von.x+lr*weite,von.y+Farbfaktor*weite*vh);
			int result = probierHuepfer(EinBrett,von,nach,lr,vh,Farbfaktor,LetzterSpieler);

			if(result == AUSSERHALB) {
			    weite = Aufstellung.MaxX;
			    }
			else {
			    Vector Schlagstrang=null;
			    int Punkte = Schlagpunkte;
			    if(result == HUEPFEN) {
				Spielstein geschlagenerStein = EinBrett.getSpielstein(nach);
				if(geschlagenerStein.getDame())
				    Punkte = 3;
				else
				    Punkte = 1;

				// Moves onto the landing square behind the captured stone before the jump is
				// played.
				nach.x += lr; nach.y += Farbfaktor*vh;
				EinBrett.testeZug(von,nach);
				Schlagstrang = probiereAlleZuege(EinBrett,EinStein,LetzterSpieler,Instanz,anz+1);

				// When the chain continues, the continuation's first move is extended backward
				// with this start square and gains this capture's points, so a whole chain counts
				// as one move.
				if(Schlagstrang != null) {
				    BewerteterZug LetzterZug = (BewerteterZug)Schlagstrang.firstElement();
				    LetzterZug.insertElementAt(von,0);
				    LetzterZug.Wertung += Farbfaktor*Punkte;
				}
				else {
				    // The chain ends here: opponent replies are searched one level deeper and this
				    // capture is put in front of them.
				    Schlagstrang = probiereAlleSteine(EinBrett,(!LetzterSpieler),1+Instanz,0);
				    if(Schlagstrang==null)
					Schlagstrang = new Vector();
				    BewerteterZug EinZug = new BewerteterZug(von,nach,Farbfaktor*Punkte,istDame,kannHuepfen,EinBrett.anzahlSpielsteine(LetzterSpieler),EinBrett.anzahlSpielsteine(!LetzterSpieler),LetzterSpieler);
				    Schlagstrang.insertElementAt(EinZug,0);
				}

				// Takes the jump back and restores the captured stone, so the next direction
				// starts from the same board.
				EinBrett.undoZug(nach, von, geschlagenerStein);
			    }
			    else if((result == ZIEHEN && Instanz < maxInstanz)||result == DAME) {
				if(anz == 0) {
				    BewerteterZug EinZug = new BewerteterZug(von,nach,Farbfaktor*Punkte,istDame,kannHuepfen,EinBrett.anzahlSpielsteine(LetzterSpieler),EinBrett.anzahlSpielsteine(!LetzterSpieler),LetzterSpieler);
				    EinBrett.testeZug(von,nach);

				    if(einHuepfer != null)
					EinBrett.loescheSpielstein(einHuepfer);

				    Schlagstrang=probiereAlleSteine(EinBrett,(!LetzterSpieler),Instanz+1,0);

				    if(Schlagstrang!=null)
					Schlagstrang.insertElementAt(EinZug,0);
				    else {
					Schlagstrang = new Vector();
					Schlagstrang.addElement(EinZug);
				    }
				    if(einHuepfer != null)
					EinBrett.setzeSpielstein(einHuepfer);
				    EinBrett.undoZug(nach,von,null);
				}
				else
				    Schlagstrang=null;
			    }
			    else if((istDame || kannHuepfen) && anz == 0) {
				    BewerteterZug EinZug = new BewerteterZug(von,nach,0,istDame,kannHuepfen,EinBrett.anzahlSpielsteine(LetzterSpieler),EinBrett.anzahlSpielsteine(!LetzterSpieler),LetzterSpieler);

				    Schlagstrang = new Vector();
				    Schlagstrang.addElement(EinZug);
				}

			    if(Schlagstrang!=null)
				Schlagstraenge.addElement(Schlagstrang);

			    // During a chain, or once a capture was found on this ray, the ray stops.
			    if((anz != 0) | (result == HUEPFEN)) {
				weite = Aufstellung.MaxX;
			    }
			}
		    }
		}
	    }
	    else {
		nach = new Spielfeld(von.x+lr,von.y+Farbfaktor);

		int result = probierHuepfer(EinBrett,von,nach,lr,1,Farbfaktor,LetzterSpieler);
		if(result!=AUSSERHALB ) {
		    int Punkte = Schlagpunkte;
		    Vector Schlagstrang=null;
		    if(result == HUEPFEN) {
			Spielstein geschlagenerStein = EinBrett.getSpielstein(nach);
			boolean dameGeworden = false;
			// For a plain stone a -1 penalty is dropped on a capture while -3 stays: capturing a
			// Dame with Schlagpunkte -3 gives -3 + 3 = 0.
			if(Schlagpunkte == -1)
			    Punkte = 0;
			if(geschlagenerStein.getDame())
			    Punkte += 3;
			else
			    Punkte++;

			nach.x += lr; nach.y += Farbfaktor;
			EinBrett.testeZug(von,nach);
			// If the stone is a Dame after the jump, it scores +1 and is treated as plain for the
			// rest of the chain; the flag is set again only if the chain ends here.
			if(EinStein.getDame()) {
			    Punkte = Punkte + 1;
			    dameGeworden = true;
			    EinStein.setDame(false);
			}

			Schlagstrang = probiereAlleZuege(EinBrett,EinStein,LetzterSpieler,Instanz,anz+1);
			if(Schlagstrang != null) {
			    BewerteterZug LetzterZug = (BewerteterZug)Schlagstrang.firstElement();
			    LetzterZug.insertElementAt(von,0);
			    LetzterZug.Wertung += Farbfaktor*Punkte;
			}
			else {
			    if(dameGeworden)
				EinStein.setDame(true);
			    Schlagstrang = probiereAlleSteine(EinBrett,(!LetzterSpieler),Instanz+1,0);
			    if(Schlagstrang==null)
				Schlagstrang = new Vector();
			    BewerteterZug EinZug = new BewerteterZug(von,nach,Farbfaktor*Punkte,istDame,kannHuepfen,EinBrett.anzahlSpielsteine(LetzterSpieler),EinBrett.anzahlSpielsteine(!LetzterSpieler),LetzterSpieler);
			    Schlagstrang.insertElementAt(EinZug,0);
			    }

			EinBrett.undoZug(nach, von, geschlagenerStein);
			// The stone was plain when this branch began, so its Dame flag is cleared after the
			// undo.
			EinStein.setDame(false);
			}
		    else if((result == ZIEHEN && Instanz < maxInstanz) || result == DAME) {
			if(anz == 0) {
			    boolean dameGeworden = false;
			    EinBrett.testeZug(von,nach);

			    if(einHuepfer != null)
				EinBrett.loescheSpielstein(einHuepfer);

			    // Reaching the far row scores one extra point.
			    if(result == DAME) {
				Punkte = Punkte + 1;
				dameGeworden = true;
			    }

			    BewerteterZug EinZug = new BewerteterZug(von,nach,Farbfaktor*Punkte,istDame,kannHuepfen,EinBrett.anzahlSpielsteine(LetzterSpieler),EinBrett.anzahlSpielsteine(!LetzterSpieler),LetzterSpieler);
			    Schlagstrang=probiereAlleSteine(EinBrett,(!LetzterSpieler),Instanz+1,0);

			    if(Schlagstrang!=null)
				Schlagstrang.insertElementAt(EinZug,0);
			    else {
				Schlagstrang = new Vector();
				Schlagstrang.addElement(EinZug);
			    }
			    if(einHuepfer != null)
				EinBrett.setzeSpielstein(einHuepfer);
			    EinBrett.undoZug(nach,von,null);
			    EinStein.setDame(false);
			}
			else
			    Schlagstrang=null;
		    }
		    else if((istDame || kannHuepfen) && anz == 0) {
			BewerteterZug EinZug = new BewerteterZug(von,nach,0,istDame,kannHuepfen,EinBrett.anzahlSpielsteine(LetzterSpieler),EinBrett.anzahlSpielsteine(!LetzterSpieler),LetzterSpieler);

			Schlagstrang = new Vector();
			Schlagstrang.addElement(EinZug);
		    }

		    if(Schlagstrang!=null)
			Schlagstraenge.addElement(Schlagstrang);
		    }
		}
	    }
	if(Schlagstraenge.size() == 0)
	    return null;

	if(Schlagstraenge.size() == 1)
	    return (Vector)Schlagstraenge.elementAt(0);
	else			
	    return werteZuegeAus(EinBrett,Schlagstraenge,Farbfaktor,Instanz);
	}

    /**
     * Classifies nach, one step along (lr, vh) from von. Empty: DAME on the far row for Farbf (y
     * == MaxY for 1, y == 0 for -1), else ZIEHEN. Opponent stone: HUEPFEN if the next square along
     * is on the board and empty. Anything else, including an exception, gives AUSSERHALB. Working
     * on a copy leaves the caller's tmpNach unchanged.
     */
    private int probierHuepfer(Spielbrett EinBrett,Spielfeld von,Spielfeld tmpNach,int lr,int vh,int Farbf,boolean LetzterSpieler) {
	Zaehler = Zaehler + 1;
	Spielfeld nach = new Spielfeld(tmpNach.x,tmpNach.y);


	if(nach.x >= 0 && nach.x <= Aufstellung.MaxX)
	    if(nach.y >= 0 && nach.y <= Aufstellung.MaxY) {
		try {
		    if(EinBrett.istLeer(nach)) {
			if((nach.y == 0 && Farbf == -1)||(nach.y == Aufstellung.MaxY && Farbf == 1))
			    return DAME;
			else
			    return ZIEHEN;
			}
		    else {
			if(EinBrett.getSpielsteinFarbe(nach) != LetzterSpieler) {
			    nach.x += lr; nach.y += Farbf*vh;
			    if(nach.x < 0 || nach.x > Aufstellung.MaxX)
				return AUSSERHALB;
			    else
				if(nach.y < 0 || nach.y > Aufstellung.MaxY)
				    return AUSSERHALB;
				else
				    if(EinBrett.istLeer(nach))
					return HUEPFEN;
				    else
					return AUSSERHALB;
			    }
			else
			    return AUSSERHALB;
			}
		    } catch(Exception e) { return AUSSERHALB; }
		}
	    else
		return AUSSERHALB;
	else
	    return AUSSERHALB;
	}

    public void setMaxInstanz(int neueMaxInstanz) {

	// Values outside 1 to 3 are ignored and the old limit stays.
	if(neueMaxInstanz > 0 && neueMaxInstanz <= 3)
	    maxInstanz = neueMaxInstanz;
	}


    /**
     * Scores each strand and returns the best for Farbfaktor, where 1 maximises the total and -1
     * minimises it. The arrays have room for 200 strands.
     */
    private Vector werteZuegeAus(Spielbrett Brett,Vector Spielstraenge,int Farbfaktor,int Instanz) {
	BewerteterZug EinZug;
	Vector Spielstrang;

	int EinzelWertung[] = new int[200];
	int Zusammen[] = new int[200];
	int difAnzahl[] = new int[200];

	Spielfeld Coord[] = new Spielfeld[200];

	int Bester=0,Zahl;

	for(int i=0; i < Spielstraenge.size(); i++) {
	    Spielstrang = (Vector)Spielstraenge.elementAt(i);
	    EinzelWertung[i] = 0;
	    Zusammen[i] = 0;

	    for(int j=0; j < Spielstrang.size(); j++) {
		EinZug = (BewerteterZug)Spielstrang.elementAt(j);

		if(j==0) {
		Coord[i] = (Spielfeld)EinZug.elementAt(0);
		}

		// Zusammen sums every Wertung, EinzelWertung only the positive ones; the last move also
		// adds the piece difference and ±1 for bekommtDame and kannHuepfen, signed by its Farbe.
		Zahl = EinZug.Wertung;
		if(Zahl > 0) EinzelWertung[i] += Zahl;

		// E.g. a last move with Wertung 0, Farbe false, kannHuepfen set, anzahlEigen 5 and
		// anzahlGegner 6 gives Zahl = 0 + 1 + 1 = 2.
		if(j+1 == Spielstrang.size()) {
		    if(EinZug.Farbe) {
			if(EinZug.bekommtDame) Zahl = Zahl -1;
			if(EinZug.kannHuepfen) Zahl = Zahl -1;
			difAnzahl[i] = EinZug.anzahlEigen - EinZug.anzahlGegner;
			Zahl = Zahl + difAnzahl[i];
		    }
		    else {
			if(EinZug.bekommtDame) Zahl = Zahl + 1;
			if(EinZug.kannHuepfen) Zahl = Zahl + 1;
			difAnzahl[i] = -(EinZug.anzahlEigen - EinZug.anzahlGegner);
			Zahl = Zahl + difAnzahl[i];
		    }
		}
		Zusammen[i] += Zahl;
	    }

	}


	for(int i=0; i < Spielstraenge.size(); i++) {

	    if(i!=0) {
		if(Farbfaktor*Zusammen[i] > Farbfaktor*Zusammen[Bester])
		    Bester = i;

		// On equal totals a lower EinzelWertung wins if the current best's difAnzahl is not
		// positive, and a higher one wins if the candidate's difAnzahl is positive.
		if(Zusammen[i]==Zusammen[Bester]) {

		    if(EinzelWertung[i] < EinzelWertung[Bester] && difAnzahl[Bester] <= 0) {
			Bester = i;
		    }
		    else if(EinzelWertung[i] > EinzelWertung[Bester] && difAnzahl[i] > 0) {

			Bester = i;
		    }
		    else if(EinzelWertung[i] == EinzelWertung[Bester]) {

			    // Still tied: a strand starting from a plain stone beats one from a Dame; between
			    // plain stones the more advanced start row wins, and equal rows go to a coin flip.
			    Spielstein EinStein = Brett.getSpielstein(Coord[i]);
			    Spielstein ZweiStein = Brett.getSpielstein(Coord[Bester]);

			if(!EinStein.getDame()) {
			    if(ZweiStein.getDame()) {
				Bester = i;
			    }
			    else	{

				if(Farbfaktor*Coord[i].y > Farbfaktor*Coord[Bester].y) {
				    Bester = i;

				}
				else			
				    if(Farbfaktor*Coord[i].y == Farbfaktor*Coord[Bester].y) {
					if((Math.random()*2) > 1)
					    if(RANDOM)
						Bester = i;
				}

			    }

			}
		}

	    }
	}
	}
	return (Vector)Spielstraenge.elementAt(Bester);
    }
}
