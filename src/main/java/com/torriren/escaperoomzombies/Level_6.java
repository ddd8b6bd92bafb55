/*
 * Builds one escape-room level as a set of linked scenes whose puzzles share the boolean flags
 * held by the outer class. Click listeners inside each scene set those flags and move items. Each
 * scene's getEvents reads the flags back to show, hide or swap views, so a puzzle solved in one
 * scene changes what another scene shows. Progress runs from the drawer code to the handle, from
 * the handle to the lighter and gears, through the candles and dresser code, and from the letter
 * dial to the magnet. The magnet and stick then combine into the tool that frees the crowbar, and
 * the crowbar opens the exit door. The constructor calls loadScenes before linking scenes and
 * loadItems before attaching item listeners, and dispose releases the three font skins made here.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Level_6 extends LevelScreen {

    /**
     * The two side-by-side rooms, linked to each other as right and left parallels. Every other
     * scene is attached under one of them or under another close-up.
     */
    private Scene scnPrincipal, scnSecundaria;
    /**
     * Close-up scenes reached from the two rooms, each created as an anonymous Scene subclass in
     * loadScenes.
     */
    private Scene scnPuerta, scnMueble, scnStante, scnCajonManija, scnCodigoLetras, scnComoda, scnCodigo,
            scnCodigoCajon, scnCodigoCajonAbierto, scnPalo, scnDentroCortina1, scnCortina, scnVelas;
    /**
     * Code-pad scenes and the opened variants that replace a closed scene once its flag turns
     * true.
     */
    private Scene scnCodigoLetrasCerca, scnComodaCodigo, scnComodaAbierta, scnCodigoCajonCombinacion;
    /**
     * Level items. itemIman and itemPalo merge into itemPaloIman, and the three gears are all
     * placed in the drawer of scnCajonManija.
     */
    private Item itemEngranaje1, itemManija, itemIman, itemEngranaje3, itemEngranaje2, itemPataCabra, itemPalo;
    /**
     * Lighter item. It is offered in the opened drawer, and it must be checked for the candle
     * sequence to play.
     */
    Item itemEncendedor;

    /**
     * Scenes are created before any addParent call, because those calls need the scene objects to
     * exist. Items are created before the magnet and stick listeners are attached.
     */
    public Level_6(MyGame game, float screenWidth, float ScreenHeight) {
        super(game, screenWidth, ScreenHeight);
        loadScenes();
        loadItems();

        // Each skin holds one font under the key "codefont". The white codefont style dresses the
        // dresser digits, the black font1 style dresses the letter dial, and the white codigo
        // style dresses the drawer digits.
        levelSkin = new Skin();
        levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"), Gdx.files.internal("fnt/codefont.png"), false));
        codeStyleText = new LabelStyle();
        codeStyleText.font = levelSkin.getFont("codefont");
        codeStyleText.fontColor = Color.WHITE;

        levelSkin2 = new Skin();
        levelSkin2.add("codefont", new BitmapFont(Gdx.files.internal("fnt/font1.fnt"), Gdx.files.internal("fnt/font1.png"), false));
        codeStyleText2 = new LabelStyle();
        codeStyleText2.font = levelSkin2.getFont("codefont");
        codeStyleText2.fontColor = Color.BLACK;

        levelSkin3 = new Skin();
        levelSkin3.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codigo.fnt"), Gdx.files.internal("fnt/codigo.png"), false));
        codeStyleText3 = new LabelStyle();
        codeStyleText3.font = levelSkin3.getFont("codefont");
        codeStyleText3.fontColor = Color.WHITE;

        // Nivel Principal
        scnCodigo.addParent(scnPrincipal, 100, 400, false);
        scnComoda.addParent(scnPrincipal, 200, 300, false);
        scnCajonManija.addParent(scnPrincipal, 350, 450, false);
        scnCodigoLetras.addParent(scnPrincipal, 670, 330, false);
        scnMueble.addParent(scnPrincipal, 900, 300, false);
        scnPuerta.addParent(scnPrincipal, 530, 500, false);


        // Nivel Secundario
        scnStante.addParent(scnSecundaria, 170, 440, false);
        scnCortina.addParent(scnSecundaria, 550, 500, false);
        scnVelas.addParent(scnSecundaria, 450, 370, false);
        scnCodigoCajon.addParent(scnSecundaria, 830, 350, false);
        scnPalo.addParent(scnSecundaria, 950, 230, false);


        //Sub-Nivel
        scnCodigoCajonCombinacion.addParent(scnCodigoCajon, 580, 450, false);
        scnComodaCodigo.addParent(scnComoda, 600, 450, false);
        // scnCodigoCajonAbierto is the only scene linked with true as the last argument. It, like
        // scnComodaAbierta, is shown by the addScene swaps inside the getEvents of scnCodigoCajon
        // and scnComoda.
        scnCodigoCajonAbierto.addParent(scnSecundaria, 1000, 1000, true);
        scnComodaAbierta.addParent(scnPrincipal, 1000, 1000, false);
        scnCodigoLetrasCerca.addParent(scnCodigoLetras, 500, 500, false);
        scnDentroCortina1.addParent(scnCortina, 500, 500, false);

        // Escenas paralelas (derecha / izquierda).
        scnPrincipal.addParallelRigth(scnSecundaria);
        scnSecundaria.addParallelLeft(scnPrincipal);

        // Only scnPrincipal is added at start. Every other scene enters through addScene calls
        // made in listeners or in getEvents.
        addScene(scnPrincipal);

        // Al marcar el iman y el palo a la vez se combinan en un nuevo item.
        itemIman.addListener(new ClickListener(){
            // Each click flips ImanCheked, and the merge happens only on a click that leaves both
            // flags true. For example, clicking the magnet and then the stick calls addNewItem.
            // Clicking the magnet twice just unchecks it again.
            public void clicked(InputEvent event, float x, float y) {
                if (!ImanCheked) {
                    ImanCheked = true;
                } else {
                    ImanCheked = false;
                }
                if (ImanCheked && PaloCheked) {
                    addNewItem();
                }
            }
        });
        itemPalo.addListener(new ClickListener(){
            // Mirror of the magnet listener, so the merge fires whichever of the two items is
            // clicked second.
            public void clicked(InputEvent event, float x, float y) {
                if (!PaloCheked) {
                    PaloCheked = true;
                } else {
                    PaloCheked = false;
                }
                if (PaloCheked && ImanCheked) {
                    addNewItem();
                }
            }
        });
        // Created here rather than in loadItems, and given slot 5, the same slot number that
        // loadItems gives itemPalo.
        itemPaloIman = new Item("PaloIman", true, this, true, false);
        itemPaloIman.inSlot(5);
    }

    /**
     * Set by the drawer pad in scnCodigoCajonCombinacion and read by scnCodigoCajon to swap in the
     * open drawer.
     */
    private Boolean isCombiCorrect = false;
    /**
     * Set by the dresser pad in scnComodaCodigo and read by scnComoda, which then opens, and by
     * scnVelas, which then drops its candle hotspot.
     */
    Boolean isCombinacionCorrecta = false;
    /**
     * Progress flags. isManija means the handle is fitted, isEngra1 to isEngra3 mean gears are
     * placed, and isCajaCorrecta means all three gears are in. isPuertaAbierta means the crowbar
     * has been used, and isCombLetras means the letter dial is solved. These initializers run
     * after super returns and before the constructor body, so every flag is false when loadScenes
     * runs.
     */
    private Boolean isCajabierta = false,
            isCombLetras = false, isManija = false, isEngra1 = false, isEngra2=false,
            isEngra3=false, isCajaCorrecta = false, isPuertaAbierta = false, ImanCheked=false,
            PaloCheked = false;

    /**
     * The skins are kept as fields so that dispose can release their fonts.
     */
    private Skin levelSkin;
    private LabelStyle codeStyleText;
    private Skin levelSkin2;
    private LabelStyle codeStyleText2;
    private Skin levelSkin3;
    private LabelStyle codeStyleText3;
    private Item itemPaloIman;

    /**
     * Detaches the stick and the magnet from their parents and adds the merged item to this
     * screen. It is called only from the two listeners set in the constructor.
     */
    public void addNewItem() {
        itemIman.remove();
        itemPalo.remove();
        addActor(itemPaloIman);
    }

    @Override
    public void loadScenes() {
// NIVEL PRINCIPAL =====================================================================================================

        // ---------- ESCENARIO 1 ----------
        scnPrincipal = new Scene("Principal", this) {

            // manijaPantalla shows the fitted handle. puertaPalos shows the boarded open door, and
            // puertaNoPalos shows the door with the boards gone.
            GameSurface manijaPantalla, puertaPalos, puertaNoPalos;
            ImageButton puertaSpace;

            public void declaration() {
                manijaPantalla = new GameSurface(getLevelSurface("ManijaPuesta", false), 368, 493);
                manijaPantalla.setVisible(false);
                puertaPalos = new GameSurface(getLevelSurface("PuertaAbiertaPalos", false), 490, 332);
                puertaPalos.setVisible(false);
                puertaNoPalos = new GameSurface(getLevelSurface("PuertaAbiertaNoPalos", false), 490, 332);
                puertaNoPalos.setVisible(false);

                // A transparent touch button laid over the door. Alpha 0 hides it, but it still
                // takes clicks.
                puertaSpace = new ImageButton(styTouchButton);
                puertaSpace.setColor(0f, 0f, 0f, 0f);
                puertaSpace.setPosition(530,500);
                puertaSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked (InputEvent event, float x, float y) {
                        // Swaps to the door close-up. The back button is shown and the right arrow
                        // hidden so the player can only go back.
                        scnPrincipal.remove();
                        addScene(scnPuerta);
                        btnBackScreen.setVisible(true);
                        btnGoParallelRigth.setVisible(false);
                    }
                });
                // La puerta abierta lleva al siguiente nivel
                puertaNoPalos.addListener(new ClickListener() {
                    // Leaving the level is possible only through this image, which getEvents shows
                    // once isPuertaAbierta is true.
                    @Override
                    public void clicked (InputEvent event, float x, float y) {
                        game.gotoNextLevel();
                    }
                });

                // Later actors draw on top and are hit first. So puertaNoPalos, while visible,
                // sits above puertaSpace and takes the click where the two overlap.
                addActor(puertaPalos);
                addActor(puertaSpace);
                addActor(puertaNoPalos);
                addActor(manijaPantalla);
            }

            @Override
            public void getEvents() {
                // Each call mirrors three flags set elsewhere. The handle comes from
                // scnCajonManija, the boards from completing the gears, and the cleared door from
                // scnPuerta.
                if (isManija) {
                    manijaPantalla.setVisible(true);
                } else {manijaPantalla.setVisible(false);}
                if (isCajaCorrecta) {
                    puertaPalos.setVisible(true);
                } else {puertaPalos.setVisible(false);}
                if (isPuertaAbierta) {
                    puertaNoPalos.setVisible(true);
                } else {puertaNoPalos.setVisible(false);}
            }
        };

        // ---------- ESCENARIO 2 ----------
        scnSecundaria = new Scene("Secundaria", this) {
        };

// NIVELES NO PRINCIPALES ==============================================================================================

        // ---------- ESCENARIO 3 ----------
        scnPuerta = new Scene("Puerta", this) {

            // PuertaAbiertaMadera is the boarded door, PataCabra is the crowbar lying by it, and
            // PuertaAbierta is the cleared doorway.
            GameSurface PuertaAbierta, PuertaAbiertaMadera, PataCabra;
            ImageButton PaloSpace;

            @Override
            public void declaration() {
                PuertaAbiertaMadera = new GameSurface(getLevelSurface("PuertaAbiertaMaderas", false), 415, 216);
                PuertaAbiertaMadera.setVisible(false);
                PataCabra = new GameSurface(getLevelSurface("PataCabra", false), 487, 383);
                PataCabra.setVisible(false);
                PuertaAbierta = new GameSurface(getLevelSurface("PuertaAbierta", false), 222, 216);
                PuertaAbierta.setVisible(false);

                // Picking up the crowbar needs the merged stick-and-magnet checked. It then moves
                // the crowbar to the inventory, detaches its image and removes itemPaloIman.
                // Without the merged item checked, a click does nothing.
                PataCabra.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (itemPaloIman.isChecked()) {
                            itemPataCabra.addToInventory();
                            PataCabra.remove();
                            itemPaloIman.remove();
                        }
                    }
                });
                // A hotspot over the boards. With the crowbar checked it shows the cleared door
                // and sets isPuertaAbierta, which scnPrincipal turns into the exit.
                PaloSpace = new ImageButton(styTouchButton);
                PaloSpace.setColor(0f, 0f, 0f, 0f);
                PaloSpace.setPosition(410,510);
                PaloSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked (InputEvent event, float x, float y) {
                        if (itemPataCabra.isChecked()) {
                            PuertaAbierta.setVisible(true);
                            isPuertaAbierta = true;
                        }
                    }
                });

                addActor(PuertaAbiertaMadera);
                addActor(PataCabra);
                addActor(PuertaAbierta);
                addActor(PaloSpace);
            }

            @Override
            public void getEvents() {
                // There is no else branch, so once the gears are done the boards and crowbar stay
                // shown. After PataCabra is detached, setVisible does not re-add it to the scene.
                if (isCajaCorrecta) {
                    PuertaAbiertaMadera.setVisible(true);
                    PataCabra.setVisible(true);
                }
            }
        };

        // ---------- ESCENARIO 4 ----------
        scnMueble = new Scene("Mueble", this) {
            // Offers gear 3 at 509,374 while it is uncaptured. After capture, getEvents stops
            // offering it.
            public void getEvents() {
                if (!itemEngranaje3.isCaptured()) {
                    addCatchable(itemEngranaje3.getCatchable(), 509, 374);
                }
            }
        };

        // ---------- ESCENARIO 5 ----------
        scnStante = new Scene("Stante", this) {
            // The same pattern for gear 1 at 355,350. This override also calls super.getEvents
            // first.
            public void getEvents() {
                super.getEvents();
                if (!itemEngranaje1.isCaptured()) {
                    addCatchable(itemEngranaje1.getCatchable(), 355, 350);
                }
            }
        };

        // ---------- ESCENARIO 6 ----------
        scnCortina = new Scene("Cortina", this) {
        };

        // ---------- ESCENARIO 7 ----------
        scnDentroCortina1 = new Scene("DentroCortina1", this) {

            // bolita holds the 15 dots that light up and bola the 15 hidden hotspots. j counts the
            // lit dots, and k and p give the x and y of the next dot.
            GameSurface codigo;
            GameSurface[] bolita = new GameSurface[15];
            ImageButton[] bola = new ImageButton[15];
            int j = 0, k = 305, p=240;


            @Override
            public void declaration() {

                codigo = new GameSurface(getLevelSurface("Codigo", false), 310, 240);
                codigo.setVisible(false);

                for (int i = 0; i < 15; i++) {
                    // Each dot is created at the current k, so the dot x positions are set by how
                    // k changes at the end of each pass.
                    bolita[i] = new GameSurface(getLevelSurface("Bolita",false), k, p);
                    bolita[i].setVisible(false);

                    bola[i] = new ImageButton(styTouchButton);
                    bola[i].setColor(0f, 0f, 0f,0f);
                    bola[i].setSize(80, 80);

                    // r is a per-pass copy for the listener to capture, since the loop variable i
                    // keeps changing.
                    int r = i;

                    // Cada bola pulsada enciende la siguiente bolita; con las 15 aparece el codigo
                    bola[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // j is shared, so dots light in order from 0 to 14 whichever hotspot
                            // is clicked. Each hotspot hides itself after one click, so clicking
                            // all 15 brings j to exactly 15 and reveals codigo.
                            bolita[j].setVisible(true);
                            j++;
                            bola[r].setVisible(false);
                            if (j == 15){
                                codigo.setVisible(true);
                            }
                        }
                    });

                    // Dots step 40 to the right from 305, so dot 9 sits at 665. The cut of 5 after
                    // dot 9 puts dot 10 at 700 instead of 705 and dot 14 at 860.
                    if (i == 9) k = k-5;

                    addActor(bola[i]);
                    addActor(bolita[i]);

                    k = k+40;
                }

                // The hotspots are placed after the loop at scattered points, apart from the row
                // of dots they light.
                bola[0].setPosition(90, 550);
                bola[1].setPosition(260, 580);
                bola[2].setPosition(460, 600);
                bola[3].setPosition(280, 420);
                bola[4].setPosition(120, 245);
                bola[5].setPosition(440, 270);
                bola[6].setPosition(580, 370);
                bola[7].setPosition(630, 520);
                bola[8].setPosition(540, 710);
                bola[9].setPosition(760, 580);
                bola[10].setPosition(860, 520);
                bola[11].setPosition(910, 290);
                bola[12].setPosition(1025, 215);
                bola[13].setPosition(970, 520);
                bola[14].setPosition(1025, 680);

                // codigo is added last so that it draws over the dots.
                addActor(codigo);
            }
        };

        // ---------- ESCENARIO 8 ----------
        scnVelas = new Scene("Velas", this) {

            // velaSpace is the single hotspot for all four candles. The counter i guards against
            // overlapping runs of the sequence.
            GameSurface vela1, vela2, vela3, vela4;
            ImageButton velaSpace;
            int i=0;

            @Override
            public void declaration() {
                vela1 = new GameSurface(getLevelSurface("Vela1", false), 294, 536);
                vela1.setVisible(false);
                vela2 = new GameSurface(getLevelSurface("Vela2", false), 524, 601);
                vela2.setVisible(false);
                vela3 = new GameSurface(getLevelSurface("Vela3", false), 735, 659);
                vela3.setVisible(false);
                vela4 = new GameSurface(getLevelSurface("Vela4", false), 924, 720);
                vela4.setVisible(false);

                velaSpace = new ImageButton(styTouchButton);
                velaSpace.setColor(0f, 0f, 0f, 0f);
                // The hotspot copies vela1's position and size, so only the first candle's area is
                // clickable.
                velaSpace.setPosition(vela1.getX(), vela1.getY());
                velaSpace.setSize(vela1.getWidth(), vela1.getHeight());
                // Con el encendedor, cada vela parpadea tantas veces como su digito del codigo
                velaSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked (InputEvent event, float x, float y) {

                        // The sequence runs on a new thread so that its sleeps do not hold up the
                        // click handler. At 1 s per blink it lasts (5+6+2+3) × 1 s = 16 s.
                        new Thread(new Runnable() {
                        public void run() {
                            // The sequence needs the lighter checked and i at 0. i stays at 1
                            // until the end, so a click during playback starts a thread that finds
                            // i nonzero and exits.
                            if (itemEncendedor.isChecked() && i==0) {
                                i++;
                                // Each blink is 500 ms on and 500 ms off. vela1 blinks 5 times,
                                // then vela2 6, vela3 2 and vela4 3, one candle after another.
                                for (int n=0; n<5; n++){
                                    vela1.setVisible(true);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    vela1.setVisible(false);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                for (int n=0; n<6; n++){
                                    vela2.setVisible(true);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    vela2.setVisible(false);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                for (int n=0; n<2; n++){
                                    vela3.setVisible(true);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    vela3.setVisible(false);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                for (int n=0; n<3; n++){
                                    vela4.setVisible(true);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    vela4.setVisible(false);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Resetting the guard lets the sequence be replayed with a later
                                // click.
                                i = 0;
                                }
                            }
                        }).start();
                        }
                    }
                );

                addActor(vela1);
                addActor(vela2);
                addActor(vela3);
                addActor(vela4);
                addActor(velaSpace);
            }

            @Override
            public void getEvents() {
                // Once the dresser code is right, the hotspot is detached and the candles can no
                // longer be replayed.
                if (isCombinacionCorrecta) {
                    velaSpace.remove();
                }
            }
        };

        // ---------- ESCENARIO 9 ----------
        scnCodigoCajon = new Scene("CodigoCajon", this) {
            @Override
            public void getEvents() {
                // When the drawer pad reads correct, this scene is replaced by the open drawer
                // scene.
                if (isCombiCorrect) {
                    scnCodigoCajon.remove();
                    addScene(scnCodigoCajonAbierto);
                }
            }
        };

        // ---------- ESCENARIO 10 ----------
        scnCodigoCajonAbierto = new Scene("CodigoCajonAbierto", this) {
            public void getEvents() {
                // Offers the handle at 594,331 inside the open drawer while it is uncaptured.
                if (!itemManija.isCaptured()) {
                    addCatchable(itemManija.getCatchable(), 594, 331);
                }
            }
        };

        // ---------- ESCENARIO 11 ----------
        scnPalo = new Scene("Palo", this) {
            @Override
            public void getEvents() {
                // Offers the stick at 439,234 while it is uncaptured.
                if (!itemPalo.isCaptured()) {
                    addCatchable(itemPalo.getCatchable(), 439, 234);
                }
            }
        };


// SUB-NIVELES =========================================================================================================

        // ---------- ESCENARIO 1 ----------
        scnCodigo = new Scene("Codigo", this) {
        };

        // ---------- ESCENARIO 2 ----------
        scnComoda = new Scene("Comoda", this) {
            public void getEvents() {
                // When the dresser code is right, this scene is replaced by the opened dresser.
                if (isCombinacionCorrecta) {
                    scnComoda.remove();
                    addScene(scnComodaAbierta);
                }
            }
        };

        // ---------- ESCENARIO 3 ----------
        scnComodaCodigo = new Scene("ComodaCodigo", this) {

            // code holds the four digits and enterCode the labels showing them; both are indexed 0
            // to 3.
            int[] code;
            Label[] enterCode;

            public void declaration() {
                enterCode = new Label[4];
                code = new int[4];
                for (int i = 0; i < code.length; i++) {
                    code[i] = 0;
                }
                for (int i = 0; i < enterCode.length; i++) {
                    enterCode[i] = new Label(" " + code[i] + " ", codeStyleText);
                    // k is a per-pass copy so that each listener edits its own wheel.
                    int k = i;
                    enterCode[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // A digit cycles 0 to 9 and wraps, so a click at 9 gives 0.
                            if (code[k] < 9) {
                                code[k]++;
                            } else {
                                code[k] = 0;
                            }
                            enterCode[k].setText(" " + code[k] + " ");
                            // The flag is recomputed on every click, so moving any wheel off its
                            // digit clears it again. From all zeros, 3, 2, 6 and 5 clicks on
                            // wheels 0 to 3 set it.
                            if (code[0] == 3 && code[1] == 2 && code[2] == 6 && code[3] == 5) {
                                isCombinacionCorrecta = true;
                            } else {
                                isCombinacionCorrecta = false;
                            }
                        }
                    });
                    addActor(enterCode[i]);
                }
                enterCode[0].setPosition(170, 480);
                enterCode[1].setPosition(410, 480);
                enterCode[2].setPosition(650, 480);
                enterCode[3].setPosition(900, 480);
            }
        };

        // ---------- ESCENARIO 4 ----------
        scnComodaAbierta = new Scene("ComodaAbierta", this) {
            @Override
            public void getEvents() {
                // While gear 2 is uncaptured, it is offered at 515,415 and itemEncendedor is
                // detached.
                if (!itemEngranaje2.isCaptured()) {
                    addCatchable(itemEngranaje2.getCatchable(), 515, 415);
                    itemEncendedor.remove();
                }
            }
        };

        // ---------- ESCENARIO 5 ----------
        scnCajonManija = new Scene("CajonManija", this) {

            // manija is the fitted handle, cajabierta the open drawer, engr1 to engr3 the placed
            // gears and prendido the lit state. The Space buttons are transparent hotspots over
            // them.
            GameSurface manija, engr1, engr2, engr3, cajabierta, prendido;
            ImageButton engr1Space, engr2Space, engr3Space, cajabiertaSpace, manijaSpace;

            public void declaration() {
                manija = new GameSurface(getLevelSurface("Manija", false), 440, 413);
                cajabierta = new GameSurface(getLevelSurface("CajonAbierto", false), 393, 223);
                engr1 = new GameSurface(getLevelSurface("Engranaje1", false), 572, 457);
                engr2 = new GameSurface(getLevelSurface("Engranaje2", false), 468, 470);
                engr3 = new GameSurface(getLevelSurface("Engranaje3", false), 520, 563);
                prendido = new GameSurface(getLevelSurface("Prendido", false), 622, 339);
                cajabierta.setVisible(false);
                prendido.setVisible(false);
                engr3.setVisible(false);
                engr2.setVisible(false);
                engr1.setVisible(false);
                manija.setVisible(false);

                engr1Space = new ImageButton(styTouchButton);
                engr1Space.setColor(0f, 0f, 0f, 0f);
                engr1Space.setPosition(600, 485);
                engr1Space.setSize(80, 80);
                engr1Space.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // A gear is placed only when its item is checked. The item is then
                        // consumed, its image shown and its flag set.
                        if (itemEngranaje1.isChecked()) {
                            itemEngranaje1.remove();
                            engr1.setVisible(true);
                            isEngra1 = true;
                            // Whichever slot fills last triggers this, so gears can be placed in
                            // any order. isCajaCorrecta is read by scnPrincipal and scnPuerta.
                            if (isEngra1 == true && isEngra2 == true && isEngra3 == true) {
                                prendido.setVisible(true);
                                isCajaCorrecta = true;
                            }
                        }
                    }
                });
                // The gear slots stay hidden until the drawer is opened.
                engr1Space.setVisible(false);

                engr2Space = new ImageButton(styTouchButton);
                engr2Space.setColor(0f, 0f, 0f, 0f);
                engr2Space.setPosition(485, 485);
                engr2Space.setSize(80, 80);
                engr2Space.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (itemEngranaje2.isChecked()) {
                            itemEngranaje2.remove();
                            engr2.setVisible(true);
                            isEngra2 = true;
                            if (isEngra1 == true && isEngra2 == true && isEngra3 == true) {
                                prendido.setVisible(true);
                                isCajaCorrecta = true;
                            }
                        }
                    }
                });
                engr2Space.setVisible(false);

                engr3Space = new ImageButton(styTouchButton);
                engr3Space.setColor(0f, 0f, 0f, 0f);
                engr3Space.setPosition(540, 580);
                engr3Space.setSize(80, 80);
                engr3Space.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (itemEngranaje3.isChecked()) {
                            itemEngranaje3.remove();
                            engr3.setVisible(true);
                            isEngra3 = true;
                            if (isEngra1 == true && isEngra2 == true && isEngra3 == true) {
                                prendido.setVisible(true);
                                isCajaCorrecta = true;
                            }
                        }
                    }
                });
                engr3Space.setVisible(false);

                cajabiertaSpace = new ImageButton(styTouchButton);
                cajabiertaSpace.setColor(0f, 0f, 0f, 0f);
                cajabiertaSpace.setPosition(420, 413);
                cajabiertaSpace.setSize(100, 200);
                // Opening the drawer offers the lighter at 425,280 if it is uncaptured. Because
                // isCajabierta is set just above, the three slots then show and the gears already
                // placed are redrawn from their flags.
                cajabiertaSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        cajabierta.setVisible(true);
                        isCajabierta = true;
                        if (!itemEncendedor.isCaptured()) {
                            MyActor catchable = itemEncendedor.getCatchable();
                            addCatchable(catchable, 425, 280);
                        }
                        if (isCajabierta) {
                            engr1Space.setVisible(true);
                            engr2Space.setVisible(true);
                            engr3Space.setVisible(true);
                            if (isEngra1 == true) engr1.setVisible(true);
                            if (isEngra2 == true) engr2.setVisible(true);
                            if (isEngra3 == true) engr3.setVisible(true);
                            if (isEngra1 == true && isEngra2 == true && isEngra3 == true)
                                prendido.setVisible(true);
                        }
                    }
                });
                // Hidden until the handle is fitted.
                cajabiertaSpace.setVisible(false);

                manijaSpace = new ImageButton(styTouchButton);
                manijaSpace.setColor(0f, 0f, 0f, 0f);
                // Copies the bounds of the handle image so the hotspot covers the same spot.
                manijaSpace.setPosition(manija.getX(), manija.getY());
                manijaSpace.setSize(manija.getWidth(), manija.getHeight());
                manijaSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // With the handle item checked, the handle is fitted and consumed, the
                        // drawer hotspot is enabled, and isManija is set for scnPrincipal.
                        if (itemManija.isChecked()) {
                            manija.setVisible(true);
                            itemManija.remove();
                            cajabiertaSpace.setVisible(true);
                            isManija = true;
                        }
                    }
                });

                addActor(manija);
                addActor(manijaSpace);
                addActor(cajabierta);
                addActor(cajabiertaSpace);
                addActor(engr1);
                addActor(engr2);
                addActor(engr3);
                addActor(engr1Space);
                addActor(engr2Space);
                addActor(engr3Space);
                addActor(prendido);
            }

            @Override
            public void getEvents() {
                // Hides the drawer, gears, lit state and slots so the drawer looks closed again,
                // while the fitted handle is left as it was. If isManija is set, the opening
                // hotspot returns, and clicking it rebuilds the view from the flags.
                prendido.setVisible(false);
                cajabierta.setVisible(false);
                if (isManija)
                    cajabiertaSpace.setVisible(true);
                engr1Space.setVisible(false);
                engr2Space.setVisible(false);
                engr3Space.setVisible(false);
                engr1.setVisible(false);
                engr2.setVisible(false);
                engr3.setVisible(false);
            }
        };

        // ---------- ESCENARIO 6 ----------
        scnCodigoLetras = new Scene("CodigoLetras", this) {

            GameSurface letrasAbierto;

            @Override
            public void declaration() {
                letrasAbierto = new GameSurface(getLevelSurface("CodigoLetrasAbierto", false), 392, 216);
                letrasAbierto.setVisible(false);

                addActor(letrasAbierto);

            }

            @Override
            public void getEvents() {
                // Once the letter dial is solved, the open panel shows and the magnet is offered
                // at 392,429 until captured.
                if (isCombLetras) {
                    letrasAbierto.setVisible(true);
                    if (!itemIman.isCaptured()) {
                        addCatchable(itemIman.getCatchable(), 392, 429);
                    }
                }

            }
        };

        // ---------- ESCENARIO 7 ----------
        scnCodigoLetrasCerca = new Scene("CodigoLetrasCerca", this) {

            int[] code;
            Label[] enterCode;
            // 25 entries, so valid indexes run from 0 to 24.
            String[] letras = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N",
                    "O","P","Q","R","S","T","U","W","X","Y","Z"};

            public void declaration() {
                enterCode = new Label[23];
                code = new int[23];
                for (int i = 0; i < enterCode.length; i++) {
                    // Every label starts at letras[code[0]], which is "A" because code starts at
                    // zeros.
                    enterCode[i] = new Label(" " + letras[code[0]] + " ", codeStyleText2);
                    int k = i;
                    enterCode[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // The index wraps at 24 back to 0, matching the 25 entries of letras.
                            if (code[k] < 24) {
                                code[k]++;
                            } else {
                                code[k] = 0;
                            }
                            enterCode[k].setText(" " + letras[code[k]] + " ");
                            // The target indexes 0, 6, 3, 5, 7, 1, 4 and 2 read from letras as A,
                            // G, D, F, H, B, E and C. For example, label 1 needs 6 clicks from A
                            // to show G.
                            if (code[0] == 0 && code[1] == 6 && code[2] == 3 && code[3] == 5 && code[4] == 7 && code[5] == 1 && code[6] == 4 && code[7] == 2)  {
                                isCombLetras = true;
                            } else {
                                isCombLetras = false;
                            }
                        }
                    });
                    addActor(enterCode[i]);
                }
                // The eight checked labels form a ring, running clockwise from the top at 559,668.
                enterCode[0].setPosition(559, 668);
                enterCode[1].setPosition(671, 622);
                enterCode[2].setPosition(716, 512);
                enterCode[3].setPosition(671, 401);
                enterCode[4].setPosition(559, 354);
                enterCode[5].setPosition(449, 401);
                enterCode[6].setPosition(402, 512);
                enterCode[7].setPosition(448, 622);
            }
        };

        // ---------- ESCENARIO 8 ----------
        scnCodigoCajonCombinacion = new Scene("CodigoCajonCombinacion", this) {

            int[] code;
            Label[] enterCode;

            public void declaration() {
                enterCode = new Label[4];
                code = new int[4];
                for (int i = 0; i < code.length; i++) {
                    code[i] = 0;
                }
                for (int i = 0; i < enterCode.length; i++) {
                    // The drawer pad uses the white codigo font, unlike the dresser pad's
                    // codefont.
                    enterCode[i] = new Label(" " + code[i] + " ", codeStyleText3);
                    int k = i;
                    enterCode[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (code[k] < 9) {
                                code[k]++;
                            } else {
                                code[k] = 0;
                            }
                            enterCode[k].setText(" " + code[k] + " ");
                            // The target is 8, 3, 5, 1. From zeros, that takes eight clicks on the
                            // first wheel, and the flag is recomputed on each click.
                            if (code[0] == 8 && code[1] == 3 && code[2] == 5 && code[3] == 1) {
                                isCombiCorrect = true;
                            } else {
                                isCombiCorrect = false;
                            }
                        }
                    });
                    addActor(enterCode[i]);
                }
                enterCode[0].setPosition(161, 425);
                enterCode[1].setPosition(390, 425);
                enterCode[2].setPosition(612, 425);
                enterCode[3].setPosition(824, 425);
            }
        };
    }

    @Override
    public void loadItems() {
        // Every item is built with the same flags. The inSlot numbers repeat: slot 2 is shared by
        // the handle, the lighter and gear 2, and slot 1 by gear 1 and the crowbar.
        itemEncendedor = new Item("Encendedor", true, this, false, true);
        itemEngranaje1 = new Item("Engranaje1", true, this, false, true);
        itemEngranaje2 = new Item("Engranaje2", true, this, false, true);
        itemEngranaje3 = new Item("Engranaje3", true, this, false, true);
        itemIman = new Item("Iman", true, this, false, true);
        itemManija = new Item("Manija", true, this, false, true);
        itemPalo = new Item("Palo", true, this, false, true);
        itemPataCabra = new Item("PataCabra", true, this, false, true);

        itemPalo.inSlot(5);
        itemEngranaje1.inSlot(1);
        itemEngranaje3.inSlot(3);
        itemManija.inSlot(2);
        itemEncendedor.inSlot(2);
        itemEngranaje2.inSlot(2);
        itemIman.inSlot(4);
        itemPataCabra.inSlot(1);
    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        // The parent is disposed first, then the three skins, since a libGDX Skin disposes the
        // fonts added to it.
        super.dispose();
        levelSkin.dispose();
        levelSkin2.dispose();
        levelSkin3.dispose();
    }
}
