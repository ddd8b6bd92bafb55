/*
 * Builds the eighth level as a two-sided room of click puzzles, whose scenes, items and boolean
 * flags together decide when the exit door appears. The constructor creates the digit font, calls
 * loadScenes and then loadItems, links child scenes to their parents and the two room sides to
 * each other, and adds the front side first. Each scene's declaration adds transparent hotspot
 * buttons and hidden surfaces. Clicks swap scenes, reveal surfaces, offer or use up items, or set
 * the shared flags, and the getEvents overrides read those flags to change what a scene shows. The
 * front's door appears once the exit digits are right and the Verde, Rojo and Naranja items are
 * all placed, and clicking it moves the game on through gotoNextLevel.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Extends LevelScreen and uses members it does not declare itself, such as addScene,
 * getLevelSurface, styTouchButton, btnBackScreen and game, which the scenes below call.
 */
public class Level_8 extends LevelScreen {

    /***
     * A Scene must be declared inside the class,
     * the Scene has the declarations of all
     * the Elements that are in it
     */
    private Scene
            ScnArmable,
            ScnCajaEstante,
            ScnCodigoSalida,
            ScnLampara,
            ScnMano,
            ScnManoNaranja,
            ScnMueble,
            ScnMueblePeque,
            ScnParteDelantera,
            ScnParteTrasera,
            ScnPeque,
            ScnPiano,
            ScnRadio,
            ScnReja,
            ScnReloj,
            ScnRopero,
            ScnVelador;

    /***
     * An Item must be declared inside the class
     */
    private Item
            itemArma,
            itemBombilla,
            itemDesarmador,
            itemNaranja, itemRojo, itemVerde;

    /***
     * A variable must be declared outside the Scene,
     * that varible controll the interaction among the Scenes
     */
    private boolean encendido = false;
    /**
     * Set by the Velador symbol lock or by the Radio digit lock. Either route satisfies half of
     * the Radio card condition, which also needs color.
     */
    private boolean codigo = false;
    /**
     * Set only when the Radio's four colour tiles read 1, 2, 3, 0. No code here sets it back to
     * false, so later tile clicks don't undo it.
     */
    private boolean color = false;
    /**
     * Raised when the fourth screw in ScnReja is removed. ScnPiano's getEvents then shows the open
     * grate.
     */
    private boolean rejaPiano = false;
    /**
     * Raised when all 25 pieces in ScnArmable are upright. ScnRopero reads it in declaration and
     * in getEvents to show the assembled picture and offer itemVerde.
     */
    private boolean armarRompeSesos = false;
    /**
     * Set once the exit digits read 3 2 5 6 4 1. Nothing clears it, so it stays set even if the
     * digits are changed afterwards.
     */
    private boolean codigoSalidaNumero =false;
    /**
     * This flag and the next two are set when the matching item is placed in ScnCodigoSalida.
     * Together with codigoSalidaNumero they gate the exit door.
     */
    private boolean CodigoNaranja = false;
    private boolean CodigoRojo = false;
    private boolean CodigoVerde = false;

    /***
     * Four main steps are required on creating a Level
     * 1. Create the constructor.
     * 2. Override loadScenes() to create all the Scenes.
     * 3. Override loadItem() to creatall items (Download,cativate)
     * 4. Add some parents and the parallels
     */

    // Personalized styles for this level.
    Skin levelSkin = new Skin();
    /**
     * Shared by the digit labels in ScnRadio and ScnCodigoSalida: the codefont font, drawn in
     * white.
     */
    private Label.LabelStyle codeStyleText;


    public Level_8(MyGame game, float width, float height) {
        super(game, width, height); // -------------------------------------> 1
        // The font is stored in levelSkin so that dispose releases it with the skin. The font and
        // the label style are built before loadScenes, so the digit labels have a style to use.
        levelSkin.add("codefont", new BitmapFont(
                Gdx.files.internal("fnt/codefont.fnt"),
                Gdx.files.internal("fnt/codefont.png"), false));
        codeStyleText = new Label.LabelStyle();
        codeStyleText.font = levelSkin.getFont("codefont");
        codeStyleText.fontColor = Color.WHITE;

        // Every scene field is null until this call, so all addParent and addParallel calls below
        // must come after it.
        loadScenes(); // --------------------------------------------------> 2
        // Items are created after the scenes. The scene listeners only read the item fields when
        // clicked, so this order works.
        loadItems(); // ---------------------------------------------------> 3
        /**A Scene can be 'childen' or 'parent' of another Scene, an example:
         *  ScnCajaEstante opens in ScnParteDelantera, then ScnParteDelantera is the
         *  'parent' and ScnCajaEstante is the 'childen' */
        ScnCajaEstante.addParent(ScnParteDelantera, 3800, 3800, false);
        // Lampara, Velador, Reloj, Radio and CodigoSalida open from the front side, and Peque,
        // Mueble, Mano, Ropero, MueblePeque and Piano open from the back. Armable nests under
        // Ropero, while Reja and ManoNaranja nest under Piano.
        ScnLampara.addParent(ScnParteDelantera, 3800, 3800, false);
        ScnVelador.addParent(ScnParteDelantera, 3800, 3800, false);
        ScnReloj.addParent(ScnParteDelantera, 940, 520, false);
        ScnRadio.addParent(ScnParteDelantera, 970, 380, false);
        ScnCodigoSalida.addParent(ScnParteDelantera, 3800, 3800, false);
        ScnPeque.addParent(ScnParteTrasera, 70, 450, false);
        ScnMueble.addParent(ScnParteTrasera, 300, 300, false);
        ScnMano.addParent(ScnParteTrasera, 400, 505, false);
        ScnRopero.addParent(ScnParteTrasera, 220, 465, false);
        ScnArmable.addParent(ScnRopero, 1900, 1800, false);
        ScnMueblePeque.addParent(ScnParteTrasera, 550, 345, false);
        ScnPiano.addParent(ScnParteTrasera, 880, 330, false);
        ScnReja.addParent(ScnPiano, 1900, 2800, false);
        ScnManoNaranja.addParent(ScnPiano, 1900, 2800, false);
        /** The paralels link the two sides of the room:
         *  ScnParteTrasera is the other side of ScnParteDelantera */
        ScnParteDelantera.addParallelRigth(ScnParteTrasera);
        ScnParteTrasera.addParallelLeft(ScnParteDelantera);
        // The front side is the scene added when the level is built.
        addScene(ScnParteDelantera);

    }

    /**
     * Builds every scene as an anonymous Scene subclass whose fields are its own actors. Where
     * declaration is overridden it creates those actors, and where getEvents is overridden it
     * reacts to the level's flags. Scenes refer to one another through the level's fields, which
     * only need to be set by the time a listener runs.
     */
    @SuppressWarnings("static-access")
    @Override
    public void loadScenes() {
        // Front side: four transparent hotspots open the box, exit panel, lamp and nightstand
        // scenes. Two hidden surfaces show the lit room and the exit door.
        ScnParteDelantera = new Scene("ParteDelantera", this) {
            GameSurface
                    DelanteraEncendida,
                    PuertaSalida;
            ImageButton caja, codSalida, Lampara, MuebleVelador;

            @Override
            public void declaration() {

                DelanteraEncendida = new GameSurface(getLevelSurface("DelanteraEncendida", false), 51f, 216f);
                DelanteraEncendida.setVisible(false);

                PuertaSalida = new GameSurface(getLevelSurface("PuertaSalida", false), 433f, 354f);
                PuertaSalida.setVisible(false);

                // Each hotspot follows one pattern: remove this scene, add the child scene, then
                // show the back button so the player can return.
                caja = new ImageButton(styTouchButton);
                caja.setPosition(230f, 480f);
                caja.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnParteDelantera.remove();
                        addScene(ScnCajaEstante);
                        btnBackScreen.setVisible(true);
                    }
                });

                codSalida = new ImageButton(styTouchButton);
                codSalida.setPosition(585f, 500f);
                codSalida.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnParteDelantera.remove();
                        addScene(ScnCodigoSalida);
                        btnBackScreen.setVisible(true);
                    }
                });

                Lampara = new ImageButton(styTouchButton);
                Lampara.setPosition(300f, 340f);
                Lampara.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnParteDelantera.remove();
                        addScene(ScnLampara);
                        btnBackScreen.setVisible(true);
                    }
                });

                MuebleVelador = new ImageButton(styTouchButton);
                MuebleVelador.setPosition(725f, 460f);
                MuebleVelador.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnParteDelantera.remove();
                        addScene(ScnVelador);
                        btnBackScreen.setVisible(true);
                    }
                });

                // The door surface starts hidden. Once getEvents makes it visible, a click leaves
                // the level through game.gotoNextLevel.
                PuertaSalida.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.gotoNextLevel();
                    }
                });
                // Colour (0, 0, 0, 0) makes the buttons fully transparent, so only the room image
                // shows while the buttons still sit over their areas.
                caja.setColor(0, 0, 0, 0);
                codSalida.setColor(0, 0, 0, 0);
                Lampara.setColor(0, 0, 0, 0);
                MuebleVelador.setColor(0, 0, 0, 0);

                // The lit-room surface is added first, so the hotspots lie above it, and the door
                // is added last, so it sits on top of all of them.
                addActor(DelanteraEncendida);
                addActor(caja);
                addActor(codSalida);
                addActor(Lampara);
                addActor(MuebleVelador);
                addActor(PuertaSalida);
            }

            @Override
            public void getEvents() {
                // The lit room gets its one extra listener the first time it is shown.
                if (encendido && !DelanteraEncendida.isVisible()) {
                    DelanteraEncendida.setVisible(true);
                    caja.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            ScnParteDelantera.remove();
                            addScene(ScnCajaEstante);
                            btnBackScreen.setVisible(true);
                        }
                    });
                }

                // The door needs all four flags; with any one false it stays hidden. None of the
                // flags is ever cleared and nothing hides the door, so once shown it stays shown.
                if((codigoSalidaNumero)&&(CodigoNaranja)&&(CodigoVerde)&&(CodigoRojo)) {
                    PuertaSalida.setVisible(true);
                }
            }
        };


        ScnCajaEstante = new Scene("CajaEstante", this) {
            GameSurface moveTable;
            ImageButton moverCaja;

            @Override
            public void declaration() {

                moveTable = new GameSurface(getLevelSurface("Bombilla", false), 397f, 424f);
                moveTable.setVisible(false);

                // One transparent button covers the 397 by 424 area at the surface's position,
                // (397, 424). A click shows the Bombilla surface and offers itemBombilla at that
                // same point.
                moverCaja = new ImageButton(styTouchButton);
                moverCaja.setColor(0, 0, 0, 0);
                moverCaja.setPosition(moveTable.getX(), moveTable.getY());
                moverCaja.setSize(397f, 424f);
                moverCaja.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        moveTable.setVisible(true);
                        // The isCaptured check stops the bulb from being offered again once the
                        // player holds it.
                        if (!itemBombilla.isCaptured()) {
                            MyActor catchable = itemBombilla.getCatchable();
                            addCatchable(catchable, 397f, 424f);
                        }
                    }
                });

                // The button is added below the surface, so the revealed surface is drawn over it.
                addActor(moverCaja);
                addActor(moveTable);
            }
        };


        ScnLampara = new Scene("Lampara", this) {

            GameSurface PrenderLampara;
            ImageButton PonerBombilla;

            @Override
            public void declaration() {
                PrenderLampara = new GameSurface(getLevelSurface("LamparaEncendida", false), 51f, 216f);
                PrenderLampara.setVisible(false);

                // The hotspot's size is taken from its own position, so it covers 381 by 396
                // starting at (381, 396).
                PonerBombilla = new ImageButton(styTouchButton);
                PonerBombilla.setColor(0, 0, 0, 0);
                PonerBombilla.setPosition(381f, 396f);
                PonerBombilla.setSize(PonerBombilla.getX(), PonerBombilla.getY());
                PonerBombilla.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Works only while itemBombilla is checked. The bulb is used up, the lit
                        // lamp shows, and encendido lets the front side switch to its lit image.
                        if (itemBombilla.isChecked()) {
                            itemBombilla.remove();
                            PrenderLampara.setVisible(true);
                            encendido = true;
                        }
                    }

                });

                addActor(PrenderLampara);
                addActor(PonerBombilla);
            }
        };


        // Nightstand lock: four symbol tiles each cycle through Circulo, Estrella, Hexagono and
        // Luna. The right combination opens the drawer and offers itemDesarmador.
        ScnVelador = new Scene("Velador", this) {
            GameSurface VeladorAbierto;
            Texture[] codVelador;
            GameSurface[] pushCod;
            // l is the next tile's x and advances by 150 per tile, so the tiles sit at x 305, 455,
            // 605 and 755. m is their shared y.
            int l = 305, m = 465;
            // a keeps each tile's x, which every click re-applies after changing the region. b
            // holds each tile's current symbol index, from 0 to 3.
            int[]a ,b ;
            {
                a=new int[4];
                b=new int[4];
                codVelador=new Texture[4];
                pushCod=new GameSurface[4];
            }

            @Override
            public void declaration() {

                VeladorAbierto = new GameSurface(getLevelSurface("VeladorAbierto", false), 78f, 341f);
                VeladorAbierto.setVisible(false);

                // The order matters, because the solution in the listener is written as indices
                // into this array.
                codVelador[0] = getLevelSurface("Circulo", true);
                codVelador[1] = getLevelSurface("Estrella", true);
                codVelador[2] = getLevelSurface("Hexagono", true);
                codVelador[3] = getLevelSurface("Luna", true);

                for (int i = 0; i < pushCod.length; i++) {
                // Every tile starts on Circulo, index 0.
                pushCod[i] = new GameSurface(codVelador[0], l, m);
                a[i] = l;
                final int k = i;
                pushCod[i].addListener(new ClickListener() {
                // p is this tile's own click count modulo 4, starting at 0 like its b entry.
                int p=0;
                @Override
                public void clicked(InputEvent event, float x, float y) {
                // Wraps 3 back to 0, so four clicks return a tile to Circulo.
                p++;
                if (p > 3) {
                p = 0;
                }
                b[k] = p;

                pushCod[k].setRegion(codVelador[p]);
                pushCod[k].setPosition(a[k], m);

                    // The solution is Luna, Circulo, Estrella, Hexagono: the first tile needs
                    // three clicks, the second none or four, the third one and the fourth two. The
                    // check runs after every click, so the last correct click opens the drawer.
                    if ((b[0] == 3) && (b[1] == 0) && (b[2] == 1) && (b[3] == 2)) {
                        codigo = true;
                        VeladorAbierto.setVisible(true);
                        // While the combination holds, each click on a tile offers the screwdriver
                        // at (332, 438) until it has been captured.
                        if (!itemDesarmador.isCaptured()) {
                            //item desarmador
                            MyActor catchable = itemDesarmador.getCatchable();
                            addCatchable(catchable, 332, 438);
                        }
                    }
                }
            });
            l += 150;
            addActor(pushCod[i]);
        }
            // The open drawer is added after the tiles, so it is drawn over them.
            addActor(VeladorAbierto);
    }
    };

        // ScnReloj, like ScnParteTrasera, ScnMano and ScnPeque below, overrides nothing here, so
        // this class gives it no actors or events of its own.
        ScnReloj = new Scene("Reloj", this) {
        };

        // Radio panel holding two locks on the Rojo card: four colour tiles and four digit labels.
        // The card needs both color and codigo. The tile lock sets color, the digit lock sets
        // codigo, and the card is revealed by whichever lock completes while the other flag is
        // already true.
        ScnRadio = new Scene("Radio", this) {
            GameSurface CajaTarjetaRoja;
            Texture[] Colores;
            GameSurface[] pushColores;
            // l and m place the digit labels at x 300, 412, 524 and 636, at y 590. L places the
            // colour tiles at x 319, 469, 619 and 769, at y 419.
            int l = 300, m = 590;
            int L = 319;
            {
                Colores=new Texture[4];
                pushColores=new GameSurface[4];
            }
            int[] CodigoTarjeta;
            Label[] enterCodeTarjeta;
            // c keeps each tile's x, and d holds each tile's current colour index.
            int[] c = new int[4];
            int[] d = new int[4];

            @Override
            public void declaration() {
                // The solution indices below refer to this order.
                Colores[0] = getLevelSurface("ColorAzul", true);
                Colores[1] = getLevelSurface("ColorNaranja", true);
                Colores[2] = getLevelSurface("ColorPlomo", true);
                Colores[3] = getLevelSurface("ColorRojo", true);

                CajaTarjetaRoja = new GameSurface(getLevelSurface("CajaTarjetaRoja", false), 251f, 366f);
                CajaTarjetaRoja.setVisible(false);

                enterCodeTarjeta = new Label[4];
                CodigoTarjeta = new int[4];

                for (int i = 0; i < enterCodeTarjeta.length; i++) {
                    // The label text reads a slot that Java has already zeroed, and the next line
                    // sets it to 0 again, so every digit starts at 0.
                    enterCodeTarjeta[i] = new Label(" " + CodigoTarjeta[i] + " ", codeStyleText);
                    CodigoTarjeta[i] = 0;

                    pushColores[i] = new GameSurface(Colores[0], L, 419);
                    c[i] = L;
                    final int k = i;
                    pushColores[i].addListener(new ClickListener() {
                        // A per-tile click count, as on the Velador tiles: 1, 2, 3, then back to
                        // 0.
                        int p = 0;

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            p++;
                            if (p > 3) {
                                p = 0;
                            }
                            d[k] = p;

                            pushColores[k].setRegion(Colores[p]);
                            pushColores[k].setPosition(c[k], 419);

                            // The target is ColorNaranja, ColorPlomo, ColorRojo, ColorAzul. That
                            // takes one, two and three clicks on the first three tiles, and none
                            // or four on the last.
                            if ((d[0] == 1) && (d[1] == 2) && (d[2] == 3) && (d[3] == 0)) {
                                color = true;

                                // Even with the colours right, the card appears only if codigo is
                                // already true. Otherwise it appears on a later click in this
                                // panel made once codigo is true.
                                if ((codigo) && (color)) {
                                    CajaTarjetaRoja.setVisible(true);
                                    if (!itemRojo.isCaptured()) {
                                        //item Tarjeta Roja
                                        MyActor catchable = itemRojo.getCatchable();
                                        addCatchable(catchable, 509, 414);
                                    }

                                }
                            }
                        }
                    });


                    enterCodeTarjeta[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Each digit steps from 0 to 9 and wraps to 0, so the value d is
                            // reached after d clicks, or d + 10.
                            if (CodigoTarjeta[k] < 9) {
                                CodigoTarjeta[k]++;
                            } else {
                                CodigoTarjeta[k] = 0;
                            }
                            enterCodeTarjeta[k].setText(" " + CodigoTarjeta[k] + " ");

                            // Code 3 4 7 9 sets codigo. The card still also needs color.
                            if ((CodigoTarjeta[0] == 3) && (CodigoTarjeta[1] == 4) && (CodigoTarjeta[2] == 7) && (CodigoTarjeta[3] == 9)) {
                                codigo = true;
                                if ((codigo) && (color)) {
                                    CajaTarjetaRoja.setVisible(true);
                                    if (!itemRojo.isCaptured()) {
                                        //item Tarjeta Roja
                                        MyActor catchable = itemRojo.getCatchable();
                                        addCatchable(catchable, 509, 414);
                                    }
                                }
                            }
                        }

                    });


                    // Labels are spaced 112 apart and tiles 150 apart, so the two rows do not line
                    // up column for column.
                    enterCodeTarjeta[i].setPosition(l, m);
                    l += 112;
                    L += 150;
                    addActor(enterCodeTarjeta[i]);
                    addActor(pushColores[i]);

                }

                // The card surface is added last, above the tiles and labels.
                addActor(CajaTarjetaRoja);
            }
        };

        // Exit panel: three slots take the Verde, Rojo and Naranja items, and six digit labels
        // take the exit code. Each success sets one of the flags that the front side's getEvents
        // checks.
        ScnCodigoSalida = new Scene("CodigoSalida", this) {

            ImageButton[] ColorSalida;
            GameSurface[] colorOut;
            // l and m place the three slot buttons at x 285, 470 and 655, at y 500. t and a place
            // the six labels at x 195, 325, 455, 585, 715 and 845, at y 350.
            int l = 285, m = 500;
            int t = 195, a = 350;

            int[] CodeOut;
            Label[] enterCodeOut;

            {
                ColorSalida = new ImageButton[3];
                colorOut = new GameSurface[3];

            }

            @Override
            public void declaration() {

                // colorOut[i] pairs with ColorSalida[i]: 0 is Verde, 1 is Rojo and 2 is Naranja,
                // which the listeners below rely on.
                colorOut[0] = new GameSurface(getLevelSurface("Verde", false), 298f, 657f);
                colorOut[1] = new GameSurface(getLevelSurface("Rojo", false), 486, 657f);
                colorOut[2] = new GameSurface(getLevelSurface("Naranja", false), 668f, 657f);

                // Each slot is a transparent 150 by 210 button. Its surface starts hidden and is
                // added after the button, so it draws on top once shown.
                for (int i = 0; i < ColorSalida.length; i++) {
                    ColorSalida[i] = new ImageButton(styTouchButton);
                    ColorSalida[i].setColor(0, 0, 0, 0);
                    ColorSalida[i].setSize(150f, 210f);
                    colorOut[i].setVisible(false);
                    ColorSalida[i].setPosition(l, m);
                    l += 185;
                    addActor(ColorSalida[i]);
                    addActor(colorOut[i]);
                }

                ColorSalida[0].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Works only while itemVerde is checked: the item is used up, its surface
                        // shows and CodigoVerde is set. The other two slots repeat this with their
                        // own item and flag.
                        if (itemVerde.isChecked()) {
                            itemVerde.remove();
                            colorOut[0].setVisible(true);
                            CodigoVerde = true;
                        }
                    }
                });
                ColorSalida[1].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (itemRojo.isChecked()) {
                            itemRojo.remove();
                            colorOut[1].setVisible(true);
                            CodigoRojo = true;
                        }
                    }
                });
                ColorSalida[2].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (itemNaranja.isChecked()) {
                            itemNaranja.remove();
                            colorOut[2].setVisible(true);
                            CodigoNaranja = true;
                        }
                    }
                });


                enterCodeOut = new Label[6];
                CodeOut = new int[6];
                for (int i = 0; i < enterCodeOut.length; i++) {
                    CodeOut[i] = 0;
                    enterCodeOut[i] = new Label(" " + CodeOut[i] + " ", codeStyleText);

                    final int k = i;
                    enterCodeOut[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (CodeOut[k] < 9) {
                                CodeOut[k]++;
                            } else {
                                CodeOut[k] = 0;
                            }
                            enterCodeOut[k].setText(" " + CodeOut[k] + " ");
                            // The exit code is 3 2 5 6 4 1. Digits wrap from 9 to 0 as in the
                            // Radio panel, so the first label needs three clicks and the last
                            // needs one.
                            if ((CodeOut[0] == 3) && (CodeOut[1] == 2) && (CodeOut[2] == 5) && (CodeOut[3] == 6)
                                    && (CodeOut[4] == 4) && (CodeOut[5] == 1)) {
                                codigoSalidaNumero = true;
                            }
                        }
                    });

                    enterCodeOut[i].setPosition(t, a);
                    t += 130;
                    addActor(enterCodeOut[i]);
                }
            }
        };


        ScnParteTrasera = new Scene("ParteTrasera", this) {
        };

        ScnMueble = new Scene("Mueble", this) {
            GameSurface moveCushion;
            ImageButton moverCojin;

            @Override
            public void declaration() {
                moveCushion = new GameSurface(getLevelSurface("Mueble", false), 148f, 390f);
                moveCushion.setVisible(false);

                // The button's size is taken from the surface's position, which gives a 148 by 195
                // area at (451, 416).
                moverCojin = new ImageButton(styTouchButton);
                moverCojin.setColor(0, 0, 0, 0);
                moverCojin.setPosition(451f, 416f);
                moverCojin.setSize(moveCushion.getX(), moveCushion.getY() / 2);
                moverCojin.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        moveCushion.setVisible(true);
                        // Offers itemArma at (442, 453) until it is captured. ScnManoNaranja later
                        // uses it up.
                        if (!itemArma.isCaptured()) {
                            MyActor catchable = itemArma.getCatchable();
                            addCatchable(catchable, 442f, 453f);
                        }
                    }
                });

                addActor(moveCushion);
                addActor(moverCojin);
            }
        };

        // Clicking the 300 by 500 area at (701, 216) shows the open cabinet. No item or flag is
        // involved.
        ScnMueblePeque = new Scene("MueblePeque", this) {
            GameSurface AbrirMueble;
            ImageButton OpenMueble;

            @Override
            public void declaration() {
                AbrirMueble = new GameSurface(getLevelSurface("MueblePequeAbierto", false), 658f, 216f);
                AbrirMueble.setVisible(false);

                OpenMueble = new ImageButton(styTouchButton);
                OpenMueble.setColor(0, 0, 0, 0);
                OpenMueble.setPosition(701f, 216f);
                OpenMueble.setSize(300f, 500f);
                OpenMueble.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        AbrirMueble.setVisible(true);
                    }
                });

                addActor(AbrirMueble);
                addActor(OpenMueble);
            }
        };


        // Piano scene: the first click moves the piano and brings the grate hotspot into reach.
        // The grate opens ScnReja, and after the screws are out getEvents shows the open grate.
        ScnPiano = new Scene("Piano", this) {
            GameSurface MoverPiano, RejaAbierta;
            ImageButton ImagePiano, reja;


            @Override
            public void declaration() {
                MoverPiano = new GameSurface(getLevelSurface("MoverPiano", false), 303f, 216f);
                MoverPiano.setVisible(false);

                RejaAbierta = new GameSurface(getLevelSurface("RejaAbierta", false), 441f, 366f);
                RejaAbierta.setVisible(false);

                reja = new ImageButton(styTouchButton);
                // This starts the grate button far off screen, at (7303, 9216). It only moves to
                // (490, 400) and gets its listener when the piano is first clicked.
                reja.setPosition(MoverPiano.getX() + 7000, MoverPiano.getY() + 9000);

                ImagePiano = new ImageButton(styTouchButton);
                ImagePiano.setColor(0, 0, 0, 0);
                // The piano hotspot sits 80 to the right of and 20 above the moved-piano surface,
                // at (383, 236), and covers 351 by 424.
                ImagePiano.setPosition(MoverPiano.getX() + 80f, MoverPiano.getY() + 20f);
                ImagePiano.setSize(351, 424);
                ImagePiano.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The piano moves once, and the grate gets its one listener then.
                        if (MoverPiano.isVisible()) return;
                        MoverPiano.setVisible(true);
                        reja.setColor(0, 0, 0, 0);
                        reja.setPosition(490f, 400f);
                        reja.setSize(180f, 220f);
                        reja.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                ScnPiano.remove();
                                addScene(ScnReja);
                                btnBackScreen.setVisible(true);
                            }
                        });
                    }
                });
                // Agregar actores a la escena;
                addActor(MoverPiano);
                addActor(RejaAbierta);
                addActor(ImagePiano);
                addActor(reja);
            }

            @Override
            public void getEvents() {
                // Reads the flag that ScnReja sets. It only ever shows the open grate and never
                // hides it.
                if (rejaPiano) {
                    RejaAbierta.setVisible(true);
                }
            }
        };

        // Grate held by four screws. Each click made while itemDesarmador is checked hides one
        // screw, and the fourth screw ends the scene.
        ScnReja = new Scene("Reja", this) {

            GameSurface tornillo[] = new GameSurface[4];
            // Counts the removed screws; 4 is the finishing value checked both in the listener and
            // in getEvents.
            int contadorTornillo = 0;

            @Override
            public void declaration() {
                for (int i = 0; i < tornillo.length; i++) {
                    // Every screw is created at (800, 900) and moved to its corner after the loop.
                    tornillo[i] = new GameSurface(getLevelSurface("Tornillo", true), 800f, 900f);
                    tornillo[i].setVisible(true);
                    final int k = i;
                    tornillo[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (itemDesarmador.isChecked()) {
                                tornillo[k].setVisible(false);
                                contadorTornillo++;
                                // On the fourth screw the screwdriver is used up, this scene is
                                // replaced by ScnManoNaranja, and rejaPiano is set for the piano.
                                if (contadorTornillo == 4) {
                                    itemDesarmador.remove();
                                    ScnReja.remove();
                                    addScene(ScnManoNaranja);
                                    btnBackScreen.setVisible(true);
                                    rejaPiano=true;
                                }
                            }
                        }
                    });
                    addActor(tornillo[i]);
                }
                // Corner positions are top-left, top-right, bottom-left and bottom-right. The
                // bottom-right screw sits at y 230, five below its neighbour.
                tornillo[0].setPosition(327, 725);
                tornillo[1].setPosition(820, 725);
                tornillo[2].setPosition(327, 235);
                tornillo[3].setPosition(820, 230);
            }

            @Override
            public void getEvents() {
                // Once all four screws are out, each run removes the screwdriver again, adds
                // ScnManoNaranja and shows the back button.
                if (contadorTornillo == 4) {
                    itemDesarmador.remove();
                    addScene(ScnManoNaranja);
                    btnBackScreen.setVisible(true);

                    btnBackScreen.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {

                        }
                    });
                }
            }
        };


        ScnManoNaranja = new Scene("ManoNaranja", this) {
            GameSurface manitoOrange;
            ImageButton HandNaranja;

            @Override
            public void declaration() {
                manitoOrange = new GameSurface(getLevelSurface("ManitoOrange", false), 51f, 216f);
                manitoOrange.setVisible(false);

                HandNaranja = new ImageButton(styTouchButton);
                HandNaranja.setColor(0, 0, 0, 0);
                HandNaranja.setPosition(451f, 416f);
                HandNaranja.setSize(300f, 300f);
                HandNaranja.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Works only while itemArma is checked: the item is used up, the hand
                        // surface shows, and itemNaranja is offered at (475, 442) until it is
                        // captured.
                        if (itemArma.isChecked()) {
                            itemArma.remove();
                            manitoOrange.setVisible(true);
                            //item Naranja
                            if (!itemNaranja.isCaptured()) {
                                MyActor catchable = itemNaranja.getCatchable();
                                addCatchable(catchable, 475, 442);
                            }
                        }
                    }
                });

                // The button is added first, so the hand surface draws over it.
                addActor(HandNaranja);
                addActor(manitoOrange);
            }
        };


        // Wardrobe: the first click shows the puzzle and moves the Armable hotspot into place, and
        // Armable then opens ScnArmable. Once armarRompeSesos is set, getEvents shows Armado and
        // RoperoVerde and offers itemVerde.
        ScnRopero = new Scene("Ropero", this) {
            GameSurface rompecabezas, Armado, RoperoVerde;
            ImageButton Armable, RompeCerebro;

            @Override
            public void declaration() {
                rompecabezas = new GameSurface(getLevelSurface("Rompecabezas", false), 51f, 216f);
                rompecabezas.setVisible(false);

                RoperoVerde = new GameSurface(getLevelSurface("RoperoVerde", false), 472f, 456f);
                RoperoVerde.setVisible(false);

                Armado = new GameSurface(getLevelSurface("Armado", false), 333f, 458f);
                Armado.setVisible(false);

                Armable = new ImageButton(styTouchButton);
                // Starts far outside the view at (1580, 1300) and is moved to (331, 451), at 150
                // by 90, only when the puzzle is first shown.
                Armable.setPosition(1580f, 1300f);

                RompeCerebro = new ImageButton(styTouchButton);
                RompeCerebro.setColor(0, 0, 0, 0);
                RompeCerebro.setPosition(371f, 216f);
                // Covers half the puzzle image's width and its full height, starting from (371,
                // 216).
                RompeCerebro.setSize(rompecabezas.getWidth() / 2, rompecabezas.getHeight());

                // Sets Armado from the flag when the scene is built as well, so the picture
                // matches a puzzle already solved.
                if (armarRompeSesos) {
                    Armado.setVisible(true);
                } else {
                    Armado.setVisible(false);
                }
                RompeCerebro.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The puzzle shows once, and Armable gets its one listener then.
                        if (rompecabezas.isVisible()) return;
                        rompecabezas.setVisible(true);
                        Armable.setColor(0, 0, 0, 0);
                        Armable.setPosition(331f, 451f);
                        Armable.setSize(150f, 90f);
                        Armable.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                ScnRopero.remove();
                                addScene(ScnArmable);
                                btnBackScreen.setVisible(true);
                            }
                        });
                    }
                });

                addActor(rompecabezas);
                addActor(RompeCerebro);
                addActor(Armable);
                addActor(Armado);
                addActor(RoperoVerde);
            }

            @Override
            public void getEvents() {
                if (armarRompeSesos) {
                    Armado.setVisible(true);
                    RoperoVerde.setVisible(true);
                    //item Verde
                    if (!itemVerde.isCaptured()) {
                        // itemVerde is offered at the RoperoVerde surface's position, (472, 456),
                        // on each run until it is captured.
                        addCatchable(itemVerde.getCatchable(), 472, 456);
                    }
                } else {
                    Armado.setVisible(false);
                }
            }
        };


        // Rotation puzzle: the RompeSesos image is cut into a 5 by 5 grid of pieces, each turned
        // by a random multiple of 90 degrees. Clicking a piece turns it a further 90 degrees, and
        // when every piece is upright the whole image shows and armarRompeSesos is set.
        ScnArmable = new Scene("ParaArmar", this) {
            GameSurface RompeSesos,Negro;
            TextureRegion[][] piezas;
            MyActor[][] puzzlepiezas;

            @Override
            public void declaration() {
                RompeSesos = new GameSurface(getLevelSurface("RompeSesos", false), 190f, 226f);
                RompeSesos.setVisible(false);

                // Negro is a backdrop added before the pieces, so they draw over it.
                Negro = new GameSurface(getLevelSurface("Black", false), 190f, 226f);
                Negro.setVisible(true);

                Texture img = getLevelSurface("RompeSesos", false);

                // TextureRegion.split returns rows and then columns, each cell width/5 by height/5
                // pixels, and p and q keep that size. A 500 by 400 image gives 100 by 80 cells;
                // integer division drops any leftover pixels.
                piezas = TextureRegion.split(img, img.getWidth() / 5, img.getHeight() / 5);
                final int p = img.getWidth() / 5;
                final int q = img.getHeight() / 5;

                puzzlepiezas = new MyActor[5][5];

                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < 5; j++) {
                        final int k = i;
                        final int h = j;
                        // The indices are swapped: puzzlepiezas[col][row] holds piezas[row][col],
                        // so the first index means the column everywhere below.
                        puzzlepiezas[i][j] = new MyActor(piezas[j][i]);
                        puzzlepiezas[i][j].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {

                        // Rotating about the piece's centre makes it turn in place.
                        puzzlepiezas[k][h].setOrigin(
                        puzzlepiezas[k][h].getWidth() / 2, puzzlepiezas[k][h].getHeight() / 2);
                        // Rotation accumulates, and the check compares it modulo 360.
                        puzzlepiezas[k][h].rotate(90);

                        // Counts upright pieces, stopping each row at the first rotated one
                        int contador = 0;

                         for (int l = 0; l < 5; l++) {
                          for (int m = 0; m < 5; m++) {
                           // A piece that starts at 450 degrees needs three clicks: 540, 630, then
                           // 720, and 720 % 360 is 0.
                           if (puzzlepiezas[l][m].getRotation() % 360 == 0) {
                           puzzlepiezas[k][h].setSize(p, q);
                            contador++;
                              }else {
                              m=5;
                                 }
                                   }
                                        }
                                     // Only an all-upright grid reaches 25, because any rotated
                                     // piece ends its inner loop early and leaves the count short.
                                     if (contador == 25) {
                                     RompeSesos.setVisible(true);
                                     addActor(RompeSesos);
                                     armarRompeSesos=true;
                               }
                           }
                         });
                         }
                    }

                addActor(Negro);

                for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                puzzlepiezas[j][i].setOrigin(
                puzzlepiezas[j][i].getWidth() / 2, puzzlepiezas[j][i].getHeight() / 2);
                // Math.random() * 5 + 1 lies in [1, 6), which the cast turns into 1 to 5. Each
                // piece therefore starts at 90, 180, 270, 360 or 450 degrees, and a piece dealt
                // 360 already counts as upright.
                puzzlepiezas[j][i].rotate(90 * (int) ((Math.random() * 5 + 1)));
                // x steps by column j from 190. y puts row 0 highest, at 336 plus three piece
                // heights, and row 4 one height below 336; with 80-pixel pieces those are y 576
                // and y 256.
                puzzlepiezas[j][i].setPosition(190 + puzzlepiezas[j][i].getWidth() * j,
                336 + puzzlepiezas[j][i].getHeight() * (3 - i));
                addActor(puzzlepiezas[i][j]);
            }
    }
                // The full image is added above the pieces and stays hidden until the puzzle is
                // solved.
                addActor(RompeSesos);
                }


        };

        ScnMano = new Scene("Mano", this) {
        };

        ScnPeque = new Scene("Peque", this) {
        };
    }

    /**
     * Creates the six items and gives each an inventory slot through inSlot. All six constructor
     * calls differ only in the item name.
     */
    @SuppressWarnings("unused")
    @Override
    public void loadItems() {
        itemBombilla = new Item("Bombilla", true, this, false, true);
        // itemNaranja shares slot 2 with itemArma, which is used up before the card appears.
        itemBombilla.inSlot(5);

        itemDesarmador = new Item("Desarmador", true, this, false, true);
        itemDesarmador.inSlot(1);

        itemArma = new Item("Arma", true, this, false, true);
        itemArma.inSlot(2);

        itemRojo = new Item("Rojo", true, this, false, true);
        itemRojo.inSlot(3);

        itemVerde = new Item("Verde", true, this, false, true);
        itemVerde.inSlot(4);

        itemNaranja = new Item("Naranja", true, this, false, true);
        itemNaranja.inSlot(2);
    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        // The base class is disposed first, then levelSkin; as a libGDX Skin it disposes the
        // BitmapFont added to it in the constructor.
        super.dispose();
        levelSkin.dispose();
    }
}
