/*
 * Builds one escape-room level as a network of scenes whose buttons and drag areas change shared
 * boolean and counter fields on the level object. Each scene's getEvents then sets its own actors'
 * visibility from those fields, so progress made in one scene shows up in the others. Items are
 * offered as catchables until captured, and a later action consumes each one with remove() while
 * it is checked. The chain is: the knife opens the barrel to show the panel code, and the pistol
 * plus the charge shoots through the boxes to expose a lever. The panel's three sub-puzzles then
 * unlock in order and reveal the keys. Using the keys on the door shows the exit, which moves the
 * game to the next level.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

/**
 * Every puzzle flag is a field of the screen itself, so the anonymous Scene subclasses and their
 * listeners, which all close over this instance, read and write the same state.
 */
public class Level_10 extends LevelScreen{

    // Escenas del nivel.
    private Scene scnPrincipal, scnTrasera, scnElectricidad, scnElectricidadClave, scnElectricidadFuente, scnElectricidadFuente_Parte1, scnElectricidadFuente_Parte2, scnElectricidadFuente_Parte3;
    /**
     * scnDespensa, scnPuerta and scnCajas hang from scnPrincipal, while scnBarril, scnAuto,
     * scnColores and scnSoporte hang from scnTrasera, as wired in the constructor.
     */
    private Scene scnDespensa, scnPuerta, scnBarril, scnBarrilCerca, scnCajas, scnColores, scnSoporte, scnAuto;

    /**
     * cargadaPistola becomes true only once the charge and the pistol are both selected at the
     * same time. movidaCaja is set by the first tap in the boxes scene and must be true before any
     * shot counts.
     */
    private boolean cargadaPistola = false, movidaCaja = false;

    // Piezas en el inventario
    private Item itemCarga, itemPistola, itemPalanca, itemCuchillo, itemLlaves;
    // Piezas seleccionadas del inventario
    private boolean cargaSeleccionada = false, pistolaSeleccionada = false;

    /**
     * Counts shots at the wall behind the boxes, from 0 up to a cap of 6. Values 1 to 5 pick a
     * damage image, and 6 opens the wall and releases the lever.
     */
    private int nivelPared = 0;
    /**
     * Progress flags, each set by one puzzle and read by other scenes. abiertoBarril is set by the
     * knife drag and correctoColores by the six-digit dial. correctoElectricidad is set by the
     * keypad and recomputed on every digit tap, so it can fall back to false.
     * puertaAbiertaElectricidad is set by the first tap on an unlocked panel.
     */
    private boolean elegidaPalanca = false, abiertoBarril = false, correctoColores = false, correctoElectricidad = false, puertaAbiertaElectricidad = false;
    /**
     * Each arribaPalanca flag records whether its lever is up. puestaPalanca records that the
     * lever item was fitted into the middle slot. correctoPalanca is true exactly while all three
     * levers are up.
     */
    private boolean arribaPalanca1 = false, arribaPalanca2 = false, arribaPalanca3 = false, puestaPalanca = false, correctoPalanca = false;
    // Posición (subida o no) de cada uno de los seis números de la fuente
    boolean sub_6 = false, sub_5 = false, sub_4 = false, sub_3 = false, sub_2 = false, sub_1 = false;
    /**
     * correctoNumeros is refreshed from verificarCombinacionNumerosFuente whenever the panel
     * overview runs getEvents. The two ring flags become true when a ring is dragged to x 1020 or
     * beyond, and nothing here sets them back.
     */
    private boolean correctoNumeros = false, logradoArgolla2 = false, logradoArgolla1 = false;
    /**
     * Set when the keys are used on the door; the main room shows its exit only while this is
     * true.
     */
    private boolean finLevel = false;

    /**
     * Holds the code font loaded in the constructor; dispose releases it together with the skin.
     */
    private Skin levelSkin = new Skin();
    /**
     * Both styles use the same font; the barrel style adds a translucent orange tint for the clue
     * digits.
     */
    private Label.LabelStyle codeStyleText, barrilStyleText;

    /**
     * Expected answer for the panel keypad, digit by digit. It is also the source of the digits
     * painted inside the opened barrel, so editing it changes the clue and the answer together.
     */
    private int[] claveElectricidad = { 5, 7, 4, 8, 1};
    /**
     * One label per digit of claveElectricidad, filled in by the barrel close-up and shown only
     * once the barrel is open.
     */
    private Label[] claveBarril = new Label[5];

    /**
     * Straight horizontal track at y 635, from x 131 to x 1021, that the first ring must follow in
     * the third panel part.
     */
    private Recta recta1 = new Recta(131,635,1021,635);
    /**
     * Seventeen segments forming a winding track from (131,355) to (1021,370). Each segment starts
     * where the previous one ends, and the second ring counts as on track when it is near any one
     * of them.
     */
    private Recta[] rectas2 = { new Recta(131,355,205,313),
            new Recta(205,313,325,293),
            new Recta(325,293,395,300),
            new Recta(395,300,475,335),
            new Recta(475,335,610,440),
            new Recta(610,440,655,451),
            new Recta(655,451,690,440),
            new Recta(690,440,700,400),
            new Recta(700,400,687,310),
            new Recta(687,310,713,285),
            new Recta(713,285,770,287),
            new Recta(770,287,801,302),
            new Recta(801,302,825,357),
            new Recta(825,357,868,392),
            new Recta(868,392,908,403),
            new Recta(908,403,951,400),
            new Recta(951,400,1021,370)} ;

    /**
     * Builds the styles first, then the scenes and items, then links the scenes and starts on the
     * main room. The two item listeners are attached last because they need the objects created by
     * loadItems.
     */
    public Level_10(MyGame game_param, float width_param, float height_param) {
        super(game_param, width_param, height_param);

        // The skin stores the font under the key codefont, so both label styles fetch it by that
        // name.
        levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"), Gdx.files.internal("fnt/codefont.png"), false));
        codeStyleText = new Label.LabelStyle();
        codeStyleText.font = levelSkin.getFont("codefont");

        barrilStyleText = new Label.LabelStyle();
        barrilStyleText.font = levelSkin.getFont("codefont");
        barrilStyleText.fontColor = new Color(1f,0.5f,0.1f,0.4f);

        // Runs after the styles are set, because the scene declarations build labels with them.
        // The scenes it creates must exist before the linking calls below use them.
        loadScenes();

        // Items are created after the scenes, which reach them only from inside listeners and
        // getEvents.
        loadItems();

        // (escena hija, escena padre, x en la escena padre, y en la escena padre, relación)
        scnDespensa.addParent(scnPrincipal, 190,480, false);
        scnElectricidad.addParent(scnPrincipal, 60,400, false);
        scnPuerta.addParent(scnPrincipal, 550,410, false);
        scnCajas.addParent(scnPrincipal, 950,300, false);
        scnBarril.addParent(scnTrasera, 880,360, false);
        scnAuto.addParent(scnTrasera, 690,380, false);
        scnColores.addParent(scnTrasera, 540,520, false);
        scnSoporte.addParent(scnTrasera, 170,250, false);
        // Children given the position 1500,1500 are opened by buttons inside their parent's
        // declaration, which remove the parent and add the child.
        scnBarrilCerca.addParent(scnBarril,1500,1500, false);
        scnElectricidadClave.addParent(scnElectricidad,1500,1500, false);
        scnElectricidadFuente.addParent(scnElectricidad,1500,1500, false);
        scnElectricidadFuente_Parte1.addParent(scnElectricidadFuente,1500,1500, false);
        scnElectricidadFuente_Parte2.addParent(scnElectricidadFuente,1500,1500, false);
        scnElectricidadFuente_Parte3.addParent(scnElectricidadFuente,1500,1500, false);

        // (escena lado derecho)
        scnPrincipal.addParallelRigth(scnTrasera);
        // The link is declared in both directions, so the main room and the back room each lead to
        // the other.
        scnTrasera.addParallelLeft(scnPrincipal);

        // The level starts by showing the main room.
        addScene(scnPrincipal);

        // Si se selecciona la carga se prepara para cargar la pistola
        itemCarga.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Each tap flips the charge's selection, so tapping it twice leaves it deselected.
                if (!cargaSeleccionada)
                    cargaSeleccionada = true;
                else
                    cargaSeleccionada = false;
                // Loading happens in whichever of the two listeners fires second. For example,
                // tapping the charge and then the pistol leaves both flags true, so the charge
                // leaves the inventory and the pistol counts as loaded.
                if (cargaSeleccionada && pistolaSeleccionada) {
                    itemCarga.remove();
                    cargadaPistola = true;
                }
            }
        });

        // Si carga la pistola, se activa la capacidad de poder disparar
        itemPistola.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Mirrors the charge listener, so the order in which the two items are selected
                // does not matter.
                if (!pistolaSeleccionada)
                    pistolaSeleccionada = true;
                else
                    pistolaSeleccionada = false;
                if (cargaSeleccionada && pistolaSeleccionada) {
                    itemCarga.remove();
                    cargadaPistola = true;
                }
            }
        });
    }

    /**
     * Aquí se describen las escenas y su correcto comportamiento en la historia.
     */
    @Override
    public void loadScenes() {

        // The car in the back room only offers the charge. It is placed at (438,441) each time
        // getEvents runs, until the item is captured.
        scnAuto = new Scene("Auto", this) {
            public void declaration() {}

            public void getEvents() {
                // si se encuentra la carga, se agrega a las escenas.
                if (!itemCarga.isCaptured())
                    addCatchable(itemCarga.getCatchable(),438,441);
            }
        };

        // Barrel in the back room: a large transparent button leads to the close-up, and the
        // open-barrel overlay follows abiertoBarril.
        scnBarril = new Scene("Barril", this) {

            ImageButton barrilCerca;
            GameSurface barrilAbierto;

            public void declaration() {

                barrilAbierto = new GameSurface(getLevelSurface("BarrilAbierto", false), 483, 465);

                // Touch areas in this level are ImageButtons tinted fully transparent with
                // setColor(0,0,0,0), so they catch taps without being seen.
                barrilCerca = new ImageButton(styTouchButton);
                barrilCerca.setColor(0,0,0,0);
                barrilCerca.setPosition(420,300);
                barrilCerca.setSize(420,400);
                barrilCerca.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // Scene switch pattern used throughout this level: remove the current
                        // scene, add the target, show the back button and mark the target as on
                        // screen.
                        scnBarril.remove();
                        addScene(scnBarrilCerca);
                        btnBackScreen.setVisible(true);
                        scnBarrilCerca.setItsOnScreen(true);
                    }
                });

                // se agregan los elementos creados a la escena.
                addActor(barrilAbierto);
                addActor(barrilCerca);
            }

            public void getEvents() {
                if (abiertoBarril)
                    barrilAbierto.setVisible(true);
                else
                    barrilAbierto.setVisible(false);
            }
        };

        // Barrel close-up, where the knife pries the lid and the clue digits appear.
        scnBarrilCerca = new Scene("BarrilCerca", this) {

            ImageButton abrirBarril;
            GameSurface barrilCercaAbierto;

            public void declaration() {
                barrilCercaAbierto = new GameSurface(getLevelSurface("BarrilCercaAbierto", false), 365, 320);

                abrirBarril = new ImageButton(styTouchButton);
                abrirBarril.setColor(0,0,0,0);
                abrirBarril.setPosition(420,300);
                abrirBarril.setSize(420,400);
                // Se destapa el barril con el cuchillo
                abrirBarril.addListener(new DragListener() {
                    public void drag(InputEvent event, float x, float y, int pointer) {
                        // Opens only while the knife is checked and the drag moved at least 10
                        // units to the left since the previous drag event. getDeltaX is the change
                        // in x between events, so a rightward or very slow drag does nothing.
                        if (itemCuchillo.isChecked() && getDeltaX() <= -10) {
                            abiertoBarril = true;
                            barrilCercaAbierto.setVisible(true);
                            for (int j = 0; j < claveBarril.length; j++)
                                claveBarril[j].setVisible(true);
                            // The knife is used up by the first successful pry, so this check
                            // fails afterwards while abiertoBarril stays true.
                            itemCuchillo.remove();
                        }
                    }
                });

                // Builds one label per clue digit. For example, for i = 0 the text is " 5 " from
                // claveElectricidad[0], placed at (390,443).
                for (int i = 0; i < claveBarril.length; i++) {
                    claveBarril[i] = new Label(" " + claveElectricidad[i] + " ", barrilStyleText);
                    switch (i) {
                        case 0: claveBarril[i].setPosition(390, 443); break;
                        case 1: claveBarril[i].setPosition(485, 360); break;
                        case 2: claveBarril[i].setPosition(580, 490); break;
                        case 3: claveBarril[i].setPosition(670, 425); break;
                        case 4: claveBarril[i].setPosition(763, 377); break;
                    }
                }

                // The overlay is added first, so the pry area and the digit labels are drawn over
                // it.
                addActor(barrilCercaAbierto);
                addActor(abrirBarril);
                for (int j = 0; j < claveBarril.length; j++)
                    addActor(claveBarril[j]);
            }

            // Restores the opened look whenever the close-up is shown again after the barrel was
            // opened.
            public void getEvents() {
                if (abiertoBarril) {
                    barrilCercaAbierto.setVisible(true);
                    for (int j = 0; j < claveBarril.length; j++)
                        claveBarril[j].setVisible(true);
                } else {
                    for (int j = 0; j < claveBarril.length; j++)
                        claveBarril[j].setVisible(false);
                    barrilCercaAbierto.setVisible(false);
                }
            }
        };

        // Boxes beside the main room. The first tap moves them, each later tap with the loaded
        // pistol checked adds one shot to the wall, and the sixth shot releases the lever.
        scnCajas = new Scene("Cajas", this) {

            ImageButton accionCaja;
            // All wall images share the origin (583,216) and are layered; getEvents keeps at most
            // one of the shot or open-wall images visible.
            GameSurface cajaParedAbierta, cajaMovida, cajaDisparo1, cajaDisparo2, cajaDisparo3, cajaDisparo4, cajaDisparo5;

            public void declaration() {
                cajaMovida = new GameSurface(getLevelSurface("CajasMovida", false), 583, 216);
                cajaDisparo1 = new GameSurface(getLevelSurface("CajasDisparo1", false), 583, 216);
                cajaDisparo2 = new GameSurface(getLevelSurface("CajasDisparo2", false), 583, 216);
                cajaDisparo3 = new GameSurface(getLevelSurface("CajasDisparo3", false), 583, 216);
                cajaDisparo4 = new GameSurface(getLevelSurface("CajasDisparo4", false), 583, 216);
                cajaDisparo5 = new GameSurface(getLevelSurface("CajasDisparo5", false), 583, 216);
                cajaParedAbierta = new GameSurface(getLevelSurface("CajasParedAbierta", false), 583, 216);

                accionCaja = new ImageButton(styTouchButton);
                accionCaja.setColor(0,0,0,0);
                accionCaja.setPosition(620,350);
                accionCaja.setSize(420,400);
                accionCaja.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // While the boxes have not been moved, a tap only moves them, even if the
                        // pistol is ready.
                        if (!movidaCaja) {
                            movidaCaja = true;
                            cajaMovida.setVisible(true);
                        } else if (itemPistola.isChecked() && cargadaPistola) {
                            // nivelPared stops at 6, so extra shots leave it there. For example,
                            // from 5 one shot makes it 6 and shows the open wall.
                            if ( nivelPared < 6 )
                                nivelPared++;
                            switch (nivelPared) {
                                case 1: cajaDisparo1.setVisible(true);
                                    break;
                                case 2: cajaDisparo2.setVisible(true);
                                    break;
                                case 3: cajaDisparo3.setVisible(true);
                                    break;
                                case 4: cajaDisparo4.setVisible(true);
                                    break;
                                case 5: cajaDisparo5.setVisible(true);
                                    break;
                                case 6: cajaParedAbierta.setVisible(true);
                                    break;
                            }
                        }
                            // Checked after every tap. Once the wall is open and the lever is not
                            // yet captured, the lever is placed at (702,533) and the pistol is
                            // removed from the inventory.
                            if (nivelPared == 6 && !itemPalanca.isCaptured()) {
                                elegidaPalanca = true;
                                MyActor catchablePalanca = itemPalanca.getCatchable();
                                addCatchable(catchablePalanca,702,533);
                                itemPistola.remove();
                            }
                    }
                });

                addActor(cajaMovida);
                addActor(cajaDisparo1);
                addActor(cajaDisparo2);
                addActor(cajaDisparo3);
                addActor(cajaDisparo4);
                addActor(cajaDisparo5);
                addActor(cajaParedAbierta);
                addActor(accionCaja);
            }

            // Rebuilds the wall from nivelPared alone: every shot image is hidden, then the one
            // for the current count is shown, so a count of 0 shows none.
            public void getEvents() {
                if (movidaCaja)
                    cajaMovida.setVisible(true);
                else
                    cajaMovida.setVisible(false);

                cajaDisparo1.setVisible(false);
                cajaDisparo2.setVisible(false);
                cajaDisparo3.setVisible(false);
                cajaDisparo4.setVisible(false);
                cajaDisparo5.setVisible(false);
                cajaParedAbierta.setVisible(false);
                switch (nivelPared) {
                    case 1: cajaDisparo1.setVisible(true);
                        break;
                    case 2: cajaDisparo2.setVisible(true);
                        break;
                    case 3: cajaDisparo3.setVisible(true);
                        break;
                    case 4: cajaDisparo4.setVisible(true);
                        break;
                    case 5: cajaDisparo5.setVisible(true);
                        break;
                    case 6: cajaParedAbierta.setVisible(true);
                        break;
                }

                // Places the lever again on each refresh until it is captured.
                if (nivelPared == 6 && !itemPalanca.isCaptured())
                    addCatchable(itemPalanca.getCatchable(),702,533);
            }
        };

        // Six-dial lock in the back room. The right setting reveals an image and sets
        // correctoColores, one of the two conditions that uncover the panel's first part.
        scnColores = new Scene("Colores", this) {

            GameSurface coloresRevelado;
            Label[] enterCode;
            int[] codes;

            public void declaration() {
                coloresRevelado = new GameSurface(getLevelSurface("ColoresRevelado", false), 139, 255);

                // Six dials, positioned below as two rows of three.
                final int cantCodes = 6;
                enterCode = new Label[cantCodes];
                codes = new int[cantCodes];
                // Se coloca el cero como base de cada solución
                for (int o = 0; o < codes.length; o++)
                    codes[o] = 0;

                for (int i = 0; i < enterCode.length; i++) {
                    enterCode[i] = new Label(" " + codes[i] + " ", codeStyleText);
                    final int k = i;
                    enterCode[i].addListener(new ClickListener() {
                        public void clicked(InputEvent event, float x, float y) {
                            // Each tap advances one dial from 0 to 9 and then wraps back to 0, so
                            // reaching 3 takes three taps from the start.
                            if (codes[k] < 9)
                                codes[k]++;
                            else
                                codes[k] = 0;
                            enterCode[k].setText(" " + codes[k] + " ");
                            // Combinación correspondiente a los números
                            if (codes[0] == 7 && codes[1] == 1 && codes[2] == 4 && codes[3] == 8 && codes[4] == 3 && codes[5] == 9) {
                                correctoColores = true;
                                coloresRevelado.setVisible(true);
                            }
                        }
                    });
                    addActor(enterCode[i]);
                }
                // The top row at y 578 holds codes[0..2] and the bottom row at y 333 holds
                // codes[3..5].
                enterCode[0].setPosition(235, 578);
                enterCode[1].setPosition(524, 578);
                enterCode[2].setPosition(816, 578);
                enterCode[3].setPosition(235, 333);
                enterCode[4].setPosition(524, 333);
                enterCode[5].setPosition(816, 333);

                addActor(coloresRevelado);
            }

            public void getEvents() {
                if (correctoColores)
                    coloresRevelado.setVisible(true);
                else
                    coloresRevelado.setVisible(false);
            }
        };

        // Pantry off the main room: tapping opens it and offers the pistol.
        scnDespensa = new Scene("Despensa", this) {

            ImageButton abrirDespensa;
            GameSurface despensaAbierta;

            public void declaration() {
                despensaAbierta = new GameSurface(getLevelSurface("DespensaAbierta", false), 51, 216);

                abrirDespensa = new ImageButton(styTouchButton);
                abrirDespensa.setColor(0,0,0,0);
                abrirDespensa.setPosition(560,340);
                abrirDespensa.setSize(350,350);
                abrirDespensa.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        despensaAbierta.setVisible(true);
                        // The pistol is offered at (469,350) on every tap until it is captured.
                        if (!itemPistola.isCaptured()) {
                            MyActor catchablePistola = itemPistola.getCatchable();
                            addCatchable(catchablePistola,469,350);
                        }
                    }
                });

                addActor(despensaAbierta);
                addActor(abrirDespensa);
            }

            // Each refresh shows the pantry closed again, and a new tap reopens it.
            public void getEvents() {
                despensaAbierta.setVisible(false);
            }
        };

        // Electrical box in the main room. The same button has three outcomes: without the right
        // code it opens the keypad, with the code and a shut door it opens the door, and with the
        // door open it enters the panel.
        scnElectricidad = new Scene("Electricidad", this) {

            ImageButton electricidadFuente;
            GameSurface electricidadFuenteAbierta;

            public void declaration() {
                electricidadFuenteAbierta = new GameSurface(getLevelSurface("ElectricidadFuenteAbierta", false), 51, 216);

                electricidadFuente = new ImageButton(styTouchButton);
                electricidadFuente.setColor(0,0,0,0);
                electricidadFuente.setPosition(360,340);
                electricidadFuente.setSize(350,350);
                electricidadFuente.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (correctoElectricidad) {
                            if (puertaAbiertaElectricidad) {
                                scnElectricidad.remove();
                                addScene(scnElectricidadFuente);
                                btnBackScreen.setVisible(true);
                                scnElectricidadFuente.setItsOnScreen(true);
                            } else {
                                puertaAbiertaElectricidad = true;
                                electricidadFuenteAbierta.setVisible(true);
                            }
                        } else {
                            scnElectricidad.remove();
                            addScene(scnElectricidadClave);
                            btnBackScreen.setVisible(true);
                            scnElectricidadClave.setItsOnScreen(true);
                        }
                    }
                });

                addActor(electricidadFuenteAbierta);
                addActor(electricidadFuente);
            }

            public void getEvents() {
                if (puertaAbiertaElectricidad)
                    electricidadFuenteAbierta.setVisible(true);
                else
                    electricidadFuenteAbierta.setVisible(false);
            }
        };

        // Five-digit keypad compared digit by digit with claveElectricidad.
        scnElectricidadClave = new Scene("ElectricidadClave", this) {
            Label[] enterCode;
            int[] codes;

            public void declaration() {
                final int cantCodes = 5;
                enterCode = new Label[cantCodes];
                codes = new int[cantCodes];
                // Se coloca el cero como base de cada solución
                for (int o = 0; o < codes.length; o++)
                    codes[o] = 0;

                for (int i = 0; i < enterCode.length; i++) {
                    enterCode[i] = new Label(" " + codes[i] + " ", codeStyleText);
                    final int k = i;
                    enterCode[i].addListener(new ClickListener() {
                        public void clicked(InputEvent event, float x, float y) {
                            // Uses the same 0 to 9 wrap as the six-dial lock.
                            if (codes[k] < 9)
                                codes[k]++;
                            else
                                codes[k] = 0;
                            enterCode[k].setText(" " + codes[k] + " ");
                            // Combinación correspondiente a los números
                            correctoElectricidad = true;
                            for (int c = 0; c < codes.length; c++)
                                if (codes[c] != claveElectricidad[c]) {
                                    correctoElectricidad = false;
                                    break;
                                }
                        }
                    });
                    addActor(enterCode[i]);
                }
                // Five entries in one row at y 500.
                enterCode[0].setPosition(205, 500);
                enterCode[1].setPosition(368, 500);
                enterCode[2].setPosition(526, 500);
                enterCode[3].setPosition(688, 500);
                enterCode[4].setPosition(847, 500);
            }

            public void getEvents() {

            }
        };

        // Panel overview with three stacked sections. Each section's button opens its part, and
        // black covers hide the sections not yet unlocked. Small copies of the levers, numbers and
        // lights mirror the progress made in the parts.
        scnElectricidadFuente = new Scene("ElectricidadFuente", this) {

            ImageButton bloqueado_1, bloqueado_2, bloqueado_3;
            GameSurface palanca1_Arriba, palanca2_Arriba, palanca3_Arriba, palanca1_Abajo, palanca2_Abajo, palanca3_Abajo, finalizadoParte1, finalizadoParte3_1, finalizadoParte3_2;
            GameSurface numerosInicial, numerosFinal, mostrarLlave;
            ImageButton irFuente_1, irFuente_2, irFuente_3, abrirLlave;

            public void declaration() {
                // Parte 1

                palanca1_Arriba = new GameSurface(getLevelSurface("ElectricidadFuentePalancaArriba",true), 515, 645);
                palanca2_Arriba = new GameSurface(getLevelSurface("ElectricidadFuentePalancaArriba", true), 566, 645);
                palanca3_Arriba = new GameSurface(getLevelSurface("ElectricidadFuentePalancaArriba", true), 617, 645);

                palanca1_Abajo = new GameSurface(getLevelSurface("ElectricidadFuentePalancaAbajo",true), 515, 585);
                palanca2_Abajo = new GameSurface(getLevelSurface("ElectricidadFuentePalancaAbajo", true), 566, 585);
                palanca3_Abajo = new GameSurface(getLevelSurface("ElectricidadFuentePalancaAbajo", true), 617, 585);

                finalizadoParte1 = new GameSurface(getLevelSurface("ElectricidadFuenteBotonGrande", true), 652, 630);
                // setBounds also sets this light's size to 34 by 34 at the same spot.
                finalizadoParte1.setBounds(652, 630,34,34);

                finalizadoParte3_1 = new GameSurface(getLevelSurface("ElectricidadFuenteBotonChico", true), 687, 359);
                finalizadoParte3_2 = new GameSurface(getLevelSurface("ElectricidadFuenteBotonChico", true), 687, 294);

                // Paneles que tapan las partes aún no disponibles
                bloqueado_1 = new ImageButton(styTouchButton);
                // Opaque black covers, all anchored at (477,276) with heights 469, 290 and 180, so
                // their tops are at y 745, 566 and 456. Hiding bloqueado_1 opens the area above
                // 566, hiding bloqueado_2 opens down to 456, and hiding bloqueado_3 opens the
                // rest.
                bloqueado_1.setColor(0,0,0,1);
                bloqueado_1.setSize(231,469);
                bloqueado_1.setPosition(477,276);

                bloqueado_2 = new ImageButton(styTouchButton);
                bloqueado_2.setColor(0,0,0,1);
                bloqueado_2.setSize(231,290);
                bloqueado_2.setPosition(477,276);

                bloqueado_3 = new ImageButton(styTouchButton);
                bloqueado_3.setColor(0,0,0,1);
                bloqueado_3.setSize(231,180);
                bloqueado_3.setPosition(477,276);

                // Both number images sit at the same place, and getEvents shows exactly one of
                // them according to correctoNumeros.
                numerosFinal = new GameSurface(getLevelSurface("ElectricidadFuenteNumerosFinal",false), 490, 456);
                numerosInicial = new GameSurface(getLevelSurface("ElectricidadFuenteNumerosInicial",false), 490, 456);

                mostrarLlave = new GameSurface(getLevelSurface("ElectricidadFuenteMostrarLlave",false), 536, 402);

                // Visible only once both rings are done. Tapping it shows the key and offers it at
                // (570,405) until it is captured.
                abrirLlave = new ImageButton(styTouchButton);
                abrirLlave.setColor(0,0,0,0);
                abrirLlave.setSize(120,80);
                abrirLlave.setPosition(530,390);
                abrirLlave.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        mostrarLlave.setVisible(true);
                        if (!itemLlaves.isCaptured()) {
                            MyActor catchableLlave = itemLlaves.getCatchable();
                            addCatchable(catchableLlave,570,405);
                        }
                    }
                });

                // navegación

                irFuente_1 = new ImageButton(styTouchButton);
                // Entries to the three parts. From top to bottom, the buttons cover y 585 to 735,
                // 430 to 580 and 276 to 426.
                irFuente_1.setColor(0,0,0,0);
                irFuente_1.setSize(231,150);
                irFuente_1.setPosition(477,585);
                irFuente_1.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        scnElectricidadFuente.remove();
                        addScene(scnElectricidadFuente_Parte1);
                        btnBackScreen.setVisible(true);
                        scnElectricidadFuente_Parte1.setItsOnScreen(true);
                    }
                });
                irFuente_2 = new ImageButton(styTouchButton);
                irFuente_2.setColor(0,0,0,0);
                irFuente_2.setSize(231,150);
                irFuente_2.setPosition(477,430);
                irFuente_2.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        scnElectricidadFuente.remove();
                        addScene(scnElectricidadFuente_Parte2);
                        btnBackScreen.setVisible(true);
                        scnElectricidadFuente_Parte2.setItsOnScreen(true);
                    }
                });
                irFuente_3 = new ImageButton(styTouchButton);
                irFuente_3.setColor(0,0,0,0);
                irFuente_3.setSize(231,150);
                irFuente_3.setPosition(477,276);
                irFuente_3.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        scnElectricidadFuente.remove();
                        addScene(scnElectricidadFuente_Parte3);
                        btnBackScreen.setVisible(true);
                        scnElectricidadFuente_Parte3.setItsOnScreen(true);
                    }
                });

                // Lever two's images are not added here; getEvents adds them once puestaPalanca is
                // true.
                addActor(palanca1_Arriba);
                addActor(palanca1_Abajo);

                addActor(palanca3_Arriba);
                addActor(palanca3_Abajo);

                addActor(numerosInicial);
                addActor(numerosFinal);
                addActor(finalizadoParte1);
                addActor(finalizadoParte3_1);
                addActor(finalizadoParte3_2);

                addActor(irFuente_1);
                addActor(irFuente_2);
                addActor(irFuente_3);
                // The covers are added after the navigation buttons, so they draw over them and,
                // as later children, are hit first by scene2d touch handling.
                addActor(bloqueado_3);
                addActor(bloqueado_2);
                addActor(bloqueado_1);

                // Added after the covers, so the key image and its button sit above them.
                addActor(mostrarLlave);
                addActor(abrirLlave);
            }

            // Rebuilds the whole overview from the shared flags each time it runs.
            public void getEvents() {
                boolean mostrar = true;
                // Once the lever item is fitted, lever two's images are added here too. In libGDX,
                // calling addActor for an actor already in this group moves it to the end of the
                // drawing order.
                if (puestaPalanca) {
                    addActor(palanca2_Arriba);
                    addActor(palanca2_Abajo);
                }

                if (arribaPalanca1) {
                    palanca1_Abajo.setVisible(false);
                    palanca1_Arriba.setVisible(true);
                } else {
                    palanca1_Arriba.setVisible(false);
                    palanca1_Abajo.setVisible(true);
                }
                if (arribaPalanca2) {
                    palanca2_Abajo.setVisible(false);
                    palanca2_Arriba.setVisible(true);
                } else {
                    palanca2_Arriba.setVisible(false);
                    palanca2_Abajo.setVisible(true);
                }
                if (arribaPalanca3) {
                    palanca3_Abajo.setVisible(false);
                    palanca3_Arriba.setVisible(true);
                } else {
                    palanca3_Arriba.setVisible(false);
                    palanca3_Abajo.setVisible(true);
                }

                // The overview recomputes the number result itself rather than relying on the
                // number part to report it.
                correctoNumeros = verificarCombinacionNumerosFuente();
                if (correctoNumeros) {
                    numerosInicial.setVisible(false);
                    numerosFinal.setVisible(true);
                } else {
                    numerosFinal.setVisible(false);
                    numerosInicial.setVisible(true);
                }

                // Each small light mirrors one part: levers, the first ring and the second ring.
                finalizadoParte1.setVisible(correctoPalanca);
                finalizadoParte3_1.setVisible(logradoArgolla1);
                finalizadoParte3_2.setVisible(logradoArgolla2);

                // The top section opens only after both the six-dial lock and the barrel are done.
                if (correctoColores && abiertoBarril)
                    bloqueado_1.setVisible(false);
                else
                    bloqueado_1.setVisible(true);

                // Each lower section opens when the one above it is solved: the levers uncover the
                // numbers, and the numbers uncover the rings.
                bloqueado_2.setVisible(!correctoPalanca);
                bloqueado_3.setVisible(!correctoNumeros);

                // A solved section's button is hidden, so that part can no longer be entered. For
                // example, with all three levers up, irFuente_1 disappears.
                irFuente_1.setVisible(!correctoPalanca);
                irFuente_2.setVisible(!correctoNumeros);
                irFuente_3.setVisible(!(logradoArgolla1 && logradoArgolla2));

                // The key button is reachable only after both rings have reached the far end.
                abrirLlave.setVisible(logradoArgolla1 && logradoArgolla2);
                // The key image is shown while itemLlaves reports captured and is hidden
                // otherwise.
                mostrarLlave.setVisible(itemLlaves.isCaptured() ? mostrar : false);
            }
        };

        // Lever part: three levers each flip between up and down, and the part is solved while all
        // three are up. The middle lever works only after the lever item is fitted.
        scnElectricidadFuente_Parte1 = new Scene("ElectricidadFuente_P1", this) {
            GameSurface palanca1_Arriba, palanca2_Arriba, palanca3_Arriba, palanca1_Abajo, palanca2_Abajo, palanca3_Abajo, finalizadoParte1;
            ImageButton acc_palanca1, acc_palanca2, acc_palanca3;
            ImageButton ponerPalanca;

            public void declaration() {
                // Up images sit at y 480 and down images at y 210, at x 280, 474 and 668 for
                // levers one to three.
                palanca1_Arriba = new GameSurface(getLevelSurface("ElectricidadFuente_Parte1PalancaArriba",true), 280, 480);
                palanca2_Arriba = new GameSurface(getLevelSurface("ElectricidadFuente_Parte1PalancaArriba",true), 474, 480);
                palanca3_Arriba = new GameSurface(getLevelSurface("ElectricidadFuente_Parte1PalancaArriba",true), 668, 480);

                palanca1_Abajo = new GameSurface(getLevelSurface("ElectricidadFuente_Parte1PalancaAbajo",true), 280, 210);
                palanca2_Abajo = new GameSurface(getLevelSurface("ElectricidadFuente_Parte1PalancaAbajo",true), 474, 210);
                palanca3_Abajo = new GameSurface(getLevelSurface("ElectricidadFuente_Parte1PalancaAbajo",true), 668, 210);

                finalizadoParte1 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte1Hecho",false), 807, 445);

                // Touch areas are 150 by 430 from y 290, at x 248, 445 and 640.
                acc_palanca1 = new ImageButton(styTouchButton);
                acc_palanca1.setColor(0,0,0,0);
                acc_palanca1.setPosition(248,290);
                acc_palanca1.setSize(150,430);
                acc_palanca1.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (arribaPalanca1) {
                            arribaPalanca1 = false;
                            palanca1_Arriba.setVisible(false);
                            palanca1_Abajo.setVisible(true);
                        } else {
                            arribaPalanca1 = true;
                            palanca1_Abajo.setVisible(false);
                            palanca1_Arriba.setVisible(true);
                        }
                        // After every flip, the solved state is recomputed from all three flags,
                        // so pushing any lever back down clears correctoPalanca. The listeners for
                        // levers two and three repeat the same check.
                        if (arribaPalanca1 && arribaPalanca2 && arribaPalanca3) {
                            correctoPalanca = true;
                            finalizadoParte1.setVisible(true);
                        } else {
                            correctoPalanca = false;
                            finalizadoParte1.setVisible(false);
                        }
                    }
                });

                acc_palanca2 = new ImageButton(styTouchButton);
                acc_palanca2.setColor(0,0,0,0);
                acc_palanca2.setPosition(445,290);
                acc_palanca2.setSize(150,430);
                acc_palanca2.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (arribaPalanca2) {
                            arribaPalanca2 = false;
                            palanca2_Arriba.setVisible(false);
                            palanca2_Abajo.setVisible(true);
                        } else {
                            arribaPalanca2 = true;
                            palanca2_Abajo.setVisible(false);
                            palanca2_Arriba.setVisible(true);
                        }
                        if (arribaPalanca1 && arribaPalanca2 && arribaPalanca3) {
                            correctoPalanca = true;
                            finalizadoParte1.setVisible(true);
                        } else {
                            correctoPalanca = false;
                            finalizadoParte1.setVisible(false);
                        }
                    }
                });

                acc_palanca3 = new ImageButton(styTouchButton);
                acc_palanca3.setColor(0,0,0,0);
                acc_palanca3.setPosition(640,290);
                acc_palanca3.setSize(150,430);
                acc_palanca3.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (arribaPalanca3) {
                            arribaPalanca3 = false;
                            palanca3_Arriba.setVisible(false);
                            palanca3_Abajo.setVisible(true);
                        } else {
                            arribaPalanca3 = true;
                            palanca3_Abajo.setVisible(false);
                            palanca3_Arriba.setVisible(true);
                        }
                        if (arribaPalanca1 && arribaPalanca2 && arribaPalanca3) {
                            correctoPalanca = true;
                            finalizadoParte1.setVisible(true);
                        } else {
                            correctoPalanca = false;
                            finalizadoParte1.setVisible(false);
                        }
                    }
                });

                // Has exactly the same bounds as acc_palanca2 (445,290,150,430) and takes taps on
                // the empty slot until the item is fitted.
                ponerPalanca = new ImageButton(styTouchButton);
                ponerPalanca.setColor(0,0,0,0);
                ponerPalanca.setPosition(445,290);
                ponerPalanca.setSize(150,430);
                ponerPalanca.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // Fitting requires the lever item to be checked; the item then leaves the
                        // inventory.
                        if (itemPalanca.isChecked()) {
                            puestaPalanca = true;
                            itemPalanca.remove();
                            addActor(palanca2_Arriba);
                            addActor(palanca2_Abajo);
                            // acc_palanca2 is added after ponerPalanca, so it is hit first, and
                            // from then on taps here flip lever two.
                            addActor(acc_palanca2);
                        }
                    }
                });

                // Lever two's images and button are left out here and come from ponerPalanca's
                // listener.
                addActor(palanca1_Arriba);
                addActor(palanca1_Abajo);

                addActor(palanca3_Arriba);
                addActor(palanca3_Abajo);

                addActor(acc_palanca1);
                addActor(acc_palanca3);
                addActor(ponerPalanca);
                addActor(finalizadoParte1);
            }

            // Reapplies the lever positions and the solved image from the shared flags whenever
            // the part is refreshed.
            public void getEvents() {
                if (arribaPalanca1) {
                    palanca1_Abajo.setVisible(false);
                    palanca1_Arriba.setVisible(true);
                } else {
                    palanca1_Arriba.setVisible(false);
                    palanca1_Abajo.setVisible(true);
                }
                if (arribaPalanca2) {
                    palanca2_Abajo.setVisible(false);
                    palanca2_Arriba.setVisible(true);
                } else {
                    palanca2_Arriba.setVisible(false);
                    palanca2_Abajo.setVisible(true);
                }
                if (arribaPalanca3) {
                    palanca3_Abajo.setVisible(false);
                    palanca3_Arriba.setVisible(true);
                } else {
                    palanca3_Arriba.setVisible(false);
                    palanca3_Abajo.setVisible(true);
                }
                if (correctoPalanca)
                    finalizadoParte1.setVisible(true);
                else
                    finalizadoParte1.setVisible(false);
            }
        };

        // Number part: six numerals slide between a down spot at y 380 and an up spot at y 520,
        // and the part is solved when verificarCombinacionNumerosFuente holds.
        scnElectricidadFuente_Parte2 = new Scene("ElectricidadFuente_P2", this) {
            GameSurface numero1, numero2, numero3, numero4, numero5, numero6;
            GameSurface finalizadoParte2;
            ImageButton mov_1, mov_2, mov_3, mov_4, mov_5, mov_6;

            public void declaration() {
                // Each numeral has its own image and x position, from 157 to 881.
                numero1 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte2Boton1",true), 157, 380);
                numero2 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte2Boton2",true), 303, 380);
                numero3 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte2Boton3",true), 447, 380);
                numero4 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte2Boton4",true), 590, 380);
                numero5 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte2Boton5",true), 737, 380);
                numero6 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte2Boton6",true), 881, 380);

                finalizadoParte2 = new GameSurface(getLevelSurface("ElectricidadFuente_Parte2Hecho",false), 501, 657);

                mov_1 = new ImageButton(styTouchButton);
                mov_1.setColor(0,0,0,0);
                mov_1.setPosition(150,290);
                mov_1.setSize(130,430);
                mov_1.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // Toggles numeral one between y 380 and y 520, 140 units apart. The other
                        // five listeners do the same for their own numeral and flag.
                        if (sub_1) {
                            sub_1 = false;
                            numero1.setPosition(157,380);
                        } else {
                            sub_1 = true;
                            numero1.setPosition(157,520);
                        }
                        // Re-checked after every move. For example, with numerals 1, 4 and 6 up
                        // and the rest down, the done image appears.
                        if ( verificarCombinacionNumerosFuente() )
                            finalizadoParte2.setVisible(true);
                        else
                            finalizadoParte2.setVisible(false);
                    }
                });

                mov_2 = new ImageButton(styTouchButton);
                mov_2.setColor(0,0,0,0);
                mov_2.setPosition(295,290);
                mov_2.setSize(130,430);
                mov_2.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (sub_2) {
                            sub_2 = false;
                            numero2.setPosition(303,380);
                        } else {
                            sub_2 = true;
                            numero2.setPosition(303,520);
                        }
                        if ( verificarCombinacionNumerosFuente() )
                            finalizadoParte2.setVisible(true);
                        else
                            finalizadoParte2.setVisible(false);
                    }
                });

                mov_3 = new ImageButton(styTouchButton);
                mov_3.setColor(0,0,0,0);
                mov_3.setPosition(440,290);
                mov_3.setSize(130,430);
                mov_3.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (sub_3) {
                            sub_3 = false;
                            numero3.setPosition(447,380);
                        } else {
                            sub_3 = true;
                            numero3.setPosition(447,520);
                        }
                        if ( verificarCombinacionNumerosFuente() )
                            finalizadoParte2.setVisible(true);
                        else
                            finalizadoParte2.setVisible(false);
                    }
                });

                mov_4 = new ImageButton(styTouchButton);
                mov_4.setColor(0,0,0,0);
                mov_4.setPosition(585,290);
                mov_4.setSize(130,430);
                mov_4.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (sub_4) {
                            sub_4 = false;
                            numero4.setPosition(590,380);
                        } else {
                            sub_4 = true;
                            numero4.setPosition(590,520);
                        }
                        if ( verificarCombinacionNumerosFuente() )
                            finalizadoParte2.setVisible(true);
                        else
                            finalizadoParte2.setVisible(false);
                    }
                });

                mov_5 = new ImageButton(styTouchButton);
                mov_5.setColor(0,0,0,0);
                mov_5.setPosition(730,290);
                mov_5.setSize(130,430);
                mov_5.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (sub_5) {
                            sub_5 = false;
                            numero5.setPosition(737,380);
                        } else {
                            sub_5 = true;
                            numero5.setPosition(737,520);
                        }
                        if ( verificarCombinacionNumerosFuente() )
                            finalizadoParte2.setVisible(true);
                        else
                            finalizadoParte2.setVisible(false);
                    }
                });

                mov_6 = new ImageButton(styTouchButton);
                mov_6.setColor(0,0,0,0);
                mov_6.setPosition(875,290);
                mov_6.setSize(130,430);
                mov_6.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        if (sub_6) {
                            sub_6 = false;
                            numero6.setPosition(881,380);
                        } else {
                            sub_6 = true;
                            numero6.setPosition(881,520);
                        }
                        if ( verificarCombinacionNumerosFuente() )
                            finalizadoParte2.setVisible(true);
                        else
                            finalizadoParte2.setVisible(false);
                    }
                });

                addActor(numero1);
                addActor(numero2);
                addActor(numero3);
                addActor(numero4);
                addActor(numero5);
                addActor(numero6);

                addActor(mov_1);
                addActor(mov_2);
                addActor(mov_3);
                addActor(mov_4);
                addActor(mov_5);
                addActor(mov_6);

                addActor(finalizadoParte2);
            }

            // Puts all six flags back to down, moves every numeral back to y 380 and hides the
            // done image.
            public void getEvents() {
                sub_1 = sub_2 = sub_3 = sub_4 = sub_5 = sub_6 = false;

                numero1.setPosition(157,380);
                numero2.setPosition(303,380);
                numero3.setPosition(447,380);
                numero4.setPosition(590,380);
                numero5.setPosition(737,380);
                numero6.setPosition(881,380);

                finalizadoParte2.setVisible(false);
            }
        };

        // Ring part: two rings are dragged along tracks. Leaving a track sends the ring back to
        // its start, and reaching x 1020 marks that ring done.
        scnElectricidadFuente_Parte3 = new Scene("ElectricidadFuente_P3", this) {
            GameSurface argolla_1, argolla_2;

            GameSurface finalizadoParte3_1, finalizadoParte3_2;

            public void declaration() {

                // Done lights at x 1023, for the upper track at y 601 and the lower track at y
                // 323.
                finalizadoParte3_1 = new GameSurface(getLevelSurface("ElectricidadFuenteBotonGrande",true), 1023, 601);
                finalizadoParte3_2 = new GameSurface(getLevelSurface("ElectricidadFuenteBotonGrande",true), 1023, 323);

                // The first ring starts at (100,550), beside the straight track recta1.
                argolla_1 = new GameSurface(getLevelSurface("Argolla",true), 100, 550);
                argolla_1.addListener(new DragListener() {
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // x and y are the touch in the ring's own coordinates. This centers the
                        // ring horizontally under the finger and puts its bottom 94 units below
                        // the touch.
                        argolla_1.setPosition(argolla_1.getX()+x-argolla_1.getWidth()/2, argolla_1.getY()+y-94);

                        boolean cerca = false;

                        // The test point is the position just set plus the local touch offset.
                        double xc = argolla_1.getX()+x;
                        double yc = argolla_1.getY()+y;

                        // The ring stays on track while this point is within 40 units of recta1.
                        if (recta1.distancia_punto_segmento(xc,yc) <= 40)
                            cerca = true;

                        // Si se aleja del recorrido, la argolla vuelve al inicio
                        if (!cerca) {
                            // Back to the start, and the current touch focus is cancelled so the
                            // drag stops.
                            argolla_1.setPosition(100,550);
                            cancelTouchFocus();
                        }

                        // At x 1020 or beyond, one unit short of the track's end at 1021, the ring
                        // is done; nothing in this listener clears the flag afterwards.
                        if (argolla_1.getX()+x >= 1020) {
                            logradoArgolla1 = true;
                            finalizadoParte3_1.setVisible(true);
                        }
                    }
                });

                // The second ring starts at (100,270), beside the winding track.
                argolla_2 = new GameSurface(getLevelSurface("Argolla",true), 100, 270);
                argolla_2.addListener(new DragListener() {
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        argolla_2.setPosition(argolla_2.getX()+x-argolla_2.getWidth()/2, argolla_2.getY()+y-94);

                        System.out.println();

                        boolean cerca = false;
                        // Being near any single segment is enough, and the loop stops at the first
                        // match.
                        for (int i = 0; i < rectas2.length; i++) {
                            double xc = argolla_2.getX()+x;
                            double yc = argolla_2.getY()+y;

                            // The margin here is 46 units, compared with 40 for the straight
                            // track.
                            if (rectas2[i].distancia_punto_segmento(xc,yc) <= 46) {
                                cerca = true;
                                break;
                            }
                        }

                        if (!cerca) {
                            argolla_2.setPosition(100,270);
                            cancelTouchFocus();
                        }

                        // The same finish test as the first ring, at x 1020 near the track's end
                        // at x 1021.
                        if (argolla_2.getX()+x >= 1020) {
                            logradoArgolla2 = true;
                            finalizadoParte3_2.setVisible(true);
                        }
                    }
                });

                addActor(finalizadoParte3_1);
                addActor(finalizadoParte3_2);

                addActor(argolla_1);
                addActor(argolla_2);
            }

            // The lights follow the ring flags; the rings themselves are not moved here.
            public void getEvents() {
                if (logradoArgolla1)
                    finalizadoParte3_1.setVisible(true);
                else
                    finalizadoParte3_1.setVisible(false);
                if (logradoArgolla2)
                    finalizadoParte3_2.setVisible(true);
                else
                    finalizadoParte3_2.setVisible(false);
            }
        };

        // Door in the main room: using the checked keys here sets finLevel, which ends the level.
        scnPuerta = new Scene("Puerta", this) {

            ImageButton abrirPuerta;
            GameSurface llavePuesta;

            public void declaration() {
                llavePuesta = new GameSurface(getLevelSurface("PuertaLlavePuesta", false), 522, 221);

                abrirPuerta = new ImageButton(styTouchButton);
                abrirPuerta.setColor(0,0,0,0);
                abrirPuerta.setSize(250,250);
                abrirPuerta.setPosition(460,400);
                abrirPuerta.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // Requires the keys to be checked; they are then used up and the
                        // key-in-lock image is shown.
                        if (itemLlaves.isChecked()) {
                            finLevel = true;
                            itemLlaves.remove();
                            llavePuesta.setVisible(true);
                        }
                    }
                });

                addActor(abrirPuerta);
                addActor(llavePuesta);
            }

            // Shows the door without the key on each refresh; finLevel is not touched.
            public void getEvents() {
                llavePuesta.setVisible(false);
            }
        };

        // Shelf in the back room: tapping knocks the box off and offers the knife at (523,500)
        // until it is captured.
        scnSoporte = new Scene("Soporte", this) {

            ImageButton botarCaja;
            GameSurface soporteSinCaja;

            public void declaration() {
                soporteSinCaja = new GameSurface(getLevelSurface("SoporteSinCaja", false), 51, 216);

                botarCaja = new ImageButton(styTouchButton);
                botarCaja.setColor(0,0,0,0);
                botarCaja.setPosition(560,340);
                botarCaja.setSize(350,350);
                botarCaja.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        soporteSinCaja.setVisible(true);
                        if (!itemCuchillo.isCaptured()) {
                            MyActor catchableCuchillo = itemCuchillo.getCatchable();
                            addCatchable(catchableCuchillo,523,500);
                        }
                    }
                });

                addActor(soporteSinCaja);
                addActor(botarCaja);
            }

            public void getEvents() {
                soporteSinCaja.setVisible(false);
            }
        };

        // Main room. The exit image is also the button that moves the game to the next level.
        scnPrincipal = new Scene("Principal", this) {

            GameSurface salida;

            public void declaration() {

                salida = new GameSurface(getLevelSurface("PrincipalSalida", false), 474, 319);
                salida.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                                // gotoNextLevel is called on the game object passed to the
                                // constructor.
                                game.gotoNextLevel();
                    }
                });

                addActor(salida);
            }

            // The exit exists from the start but is shown only once finLevel is set.
            public void getEvents() {
                salida.setVisible(finLevel);
            }
        };

        // The back room has no actors of its own; its content comes from its child scenes.
        scnTrasera = new Scene("Trasera", this) {
            public void declaration() {
            }

            public void getEvents() {
            }
        };

    }

    /**
     * En esta parte del código se cargan en el inventario las piezas a conseguir.
     */
    @Override
    public void loadItems() {
        // All five items are built with the same options; only their names and slots differ.
        itemCarga = new Item("Carga", true, this, false, true);
        itemPistola = new Item("Pistola", true, this, false, true);
        itemPalanca = new Item("Palanca", true, this, false, true);
        itemCuchillo = new Item("Cuchillo", true, this, false, true);
        itemLlaves = new Item("Llaves", true, this, false, true);

        // El valor entre paréntesis describirá su ubicación en el inventario del 1 al 5
        itemCarga.inSlot(5);
        itemPistola.inSlot(1);
        itemPalanca.inSlot(2);
        itemCuchillo.inSlot(4);
        itemLlaves.inSlot(3);
    }

    /**
     * Se verifican los números ingresados del 1 al 6, siendo 1 el primer número y así sucesivamente
     * @return true for right combination
     */
    public boolean verificarCombinacionNumerosFuente() {
        // True only for numerals 1, 4 and 6 up with 2, 3 and 5 down; any other mix of the six
        // flags gives false.
        return sub_1 && !sub_2 && !sub_3 && sub_4 && !sub_5 && sub_6;
    }

    /**
     * Segmentos de referencia para el recorrido de las argollas.
     */
    public class Recta {
        /**
         * Segment endpoints, with distance helpers that keep the rings on their tracks.
         */
        public double x1, y1, x2, y2;
        public Recta(double xo, double yo, double xf, double yf) {
            x1 = xo; y1 = yo; x2 = xf; y2 = yf;
        }
        /**
         * Distance from (X,Y) to the infinite line through both endpoints: the absolute
         * cross-product term divided by the segment length. Either endpoint gives 0, because the
         * numerator cancels there.
         */
        public double distancia_punto_recta(double X, double Y) {
            return Math.abs( (x2 - x1)*Y - (y2 - y1)*X + x1*y2 - x2*y1)/Math.sqrt( Math.pow(x2 - x1,2) + Math.pow(y2 - y1,2) );
        }
        /**
         * Uses the line distance while the point lies between the perpendiculars through the two
         * endpoints, and otherwise the smaller of the two endpoint distances.
         */
        public double distancia_punto_segmento(double X, double Y) {
            double menor;
            // lim1 and lim2 are the heights at this X of the perpendiculars through each endpoint,
            // whose slope is -(x2-x1)/(y2-y1). For (687,310)-(713,285) at X 700 the slope is 1.04,
            // giving 323.52 and 271.48, so Y 297 takes the line distance.
            double lim1 = (X-x1)*(-1)*((x2-x1)/(y2-y1)) + y1;
            double lim2 = (X-x2)*(-1)*((x2-x1)/(y2-y1)) + y2;

            // Ordering the two limits lets the band test work whichever endpoint's perpendicular
            // is higher at this X.
            double limMin = lim1 <= lim2 ? lim1 : lim2, limMax = lim1 >= lim2 ? lim1 : lim2;

            // Dentro de la franja perpendicular al segmento se usa la distancia a la recta; fuera, al extremo más cercano
            if ( Y >= limMin && Y <= limMax )
                menor = distancia_punto_recta(X,Y);
            else {
                // Outside the band the nearer endpoint wins; on a tie menor2 is taken, which holds
                // the same value.
                menor = Math.sqrt(Math.pow(X-x1,2) +  Math.pow(Y-y1,2));
                double menor2 = Math.sqrt(Math.pow(X-x2,2) +  Math.pow(Y-y2,2));
                if (!(menor < menor2))
                    menor = menor2;
            }
            return menor;
        }
    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        // The base screen is disposed first, then the skin with the code font it holds.
        super.dispose();
        levelSkin.dispose();
    }
}
