/*
 * Builds a point-and-click escape-room level as a set of scenes rooted at the central room. Each
 * scene is an anonymous Scene subclass: declaration() creates its images and transparent hotspot
 * buttons, and getEvents() resets their visibility from boolean flags held by the level. Puzzle
 * progress lives in those shared flags and in four Items, and click handlers only change flags,
 * swap scenes or use an item, so each scene's images are re-derived from the flags in getEvents.
 * The puzzle chain runs like this: the drawer handle from the body is fitted to the drawer, and
 * the open lit drawer gives the screwdriver. The screwdriver takes out four screws, a
 * colour-and-digit combination opens the safe and gives the master key, and the table handle plus
 * the key open the door. A click on the open door then calls the next level.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The level's scenes and items are all held as fields so that every scene's handlers and getEvents
 * can reach one another through the enclosing instance.
 */
public class Level_4 extends LevelScreen {

    /**
     * The four inventory items, created in loadItems. Scenes test isCaptured to decide whether to
     * offer an item's catchable again, and isChecked to decide whether a click should use the
     * selected item.
     */
    private Item itemManijaPuerta;
    private Item itemDesarmador;
    private Item itemLlaveMaestra;
    private Item itemManijaDeCajon;

    /**
     * Scenes are created in loadScenes and then linked to their parents in the constructor.
     */
    private Scene scnCentral;
    private Scene scnArribaPuerta;
    private Scene scnTv;
    private Scene scnRepisa;
    private Scene scnMesa;
    private Scene scnMuerta;
    private Scene scnLamparaEncendida;
    private Scene scnLamparaApagada;
    private Scene scnCajaFuerte;
    private Scene scnCombinacionCajaFuerte;
    private Scene scnPuerta;

    /**
     * The skin owns the code font so that dispose can release it with the level.
     */
    private Skin levelSkin = new Skin();
    /**
     * White code-font style for the four digit labels of the combination scene; it is built before
     * any scene is created.
     */
    private Label.LabelStyle codeStyleText;

    public Level_4(MyGame game, float w, float h) {
        super(game, w, h);

        // codeStyleText
        levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"), Gdx.files.internal("fnt/codefont.png"), false));
        codeStyleText = new Label.LabelStyle();
        codeStyleText.font = levelSkin.getFont("codefont");
        codeStyleText.fontColor = Color.WHITE;

        // Scenes must exist before the addParent calls below, which dereference every scene field.
        loadScenes();
        loadItems();

        // Each child scene is attached to a parent scene with a position and a flag. The two lamp
        // views both sit under the central room, the safe sits under the lit lamp view, and the
        // combination panel sits under the safe.
        scnArribaPuerta.addParent(scnCentral,543,577, false);
        scnTv.addParent(scnCentral,100,360, false);
        scnRepisa.addParent(scnCentral,225,500, false);
        scnMesa.addParent(scnCentral,1500,0, false);
        scnMuerta.addParent(scnCentral,501,316,false);
        scnLamparaApagada.addParent(scnCentral,1300,1300,false);
        scnLamparaEncendida.addParent(scnCentral,1300,1300,false);
        scnCajaFuerte.addParent(scnLamparaEncendida,312,550, false);

        scnCombinacionCajaFuerte.addParent(scnCajaFuerte,1300,1300, false);
        scnPuerta.addParent(scnCentral,1200,1200, false);

        // Only the central room is added at start; every other scene is reached by removing the
        // current one and adding another.
        addScene(scnCentral);
    }


    // Escenas helpers
    private boolean estaLamparaEncendida = false;
    /**
     * Together with the lamp flag above, these booleans are the whole puzzle state shared by all
     * scenes. Click handlers set them, and each scene's getEvents reads them to choose which
     * images to show, so a state change persists across scene switches.
     */
    private boolean estaCajonAbierto = false;
    private boolean estaManijaCajonPuesta = false;
    /**
     * Starts true and is cleared only when the fourth screw is taken out; it gates the safe
     * images.
     */
    private boolean cajaFuerteTieneReja = true;
    /**
     * Set only by revisarCombinacion on the right code, and never cleared.
     */
    private boolean estaCajaFuerteAbierta = false;
    /**
     * Set when the master key is used on the fitted handle; after that, the central door hotspot
     * advances the level instead of opening the close-up.
     */
    private boolean estaPuertaAbierta = false;
    private boolean estaManijaSalidaPuesta = false;

    @Override
    public void loadScenes() {

        // Central room: three hotspots lead to the lamp, door and table views, and overlays show
        // the state of the lamp, the table handle, the drawer handle and the door.
        scnCentral = new Scene("Central",this) {
            GameSurface zonaSinLuz, puertaAbierta, manijaEnMesa, zonaMesaSinManija ,manijaCajonConLuz, manijaSalida;
            ImageButton lamparaButton, mesaButton, puertaSalidaButton;

            @Override
            public void declaration() {

                // Declaracion de lamparaButton
                lamparaButton = new ImageButton(styTouchButton);
                // Like every hotspot in this level, the button is given a zero-alpha colour so it
                // stays clickable but is not drawn visibly.
                lamparaButton.setPosition(891,436);
                lamparaButton.setSize(100,100);
                lamparaButton.setColor(0,0,0,0);
                lamparaButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Opens whichever of the two lamp scenes matches the current lamp flag, so
                        // the player returns to the lamp as it was left.
                        scnCentral.remove();
                        if (!estaLamparaEncendida) {
                            addScene(scnLamparaApagada);
                        } else {
                            addScene(scnLamparaEncendida);
                        }
                        // The back button is shown whenever the player leaves the central room.
                        btnBackScreen.setVisible(true);
                    }
                });

                // Declaracion del boton puerta
                puertaSalidaButton = new ImageButton(styTouchButton);
                puertaSalidaButton.setSize(100,150);
                puertaSalidaButton.setColor(0,0,0,0);
                puertaSalidaButton.setPosition(536,463);
                puertaSalidaButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // While the door is closed, a click shows the door close-up; once
                        // estaPuertaAbierta is set, the same click ends the level through
                        // game.gotoNextLevel.
                        if (!estaPuertaAbierta) {
                            scnCentral.remove();
                            addScene(scnPuerta);
                            btnBackScreen.setVisible(true);
                        } else {
                            game.gotoNextLevel();
                        }
                        System.gc();
                    }
                });

                // Creacion del boton mesa
                mesaButton = new ImageButton(styTouchButton);
                mesaButton.setPosition(941,261);
                mesaButton.setColor(0,0,0,0);
                mesaButton.setSize(150,150);
                mesaButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        scnCentral.remove();
                        addScene(scnMesa);
                        btnBackScreen.setVisible(true);
                        System.gc();
                    }
                });


                // Declaracion de los GameSurfae
                puertaAbierta = new GameSurface(getLevelSurface("PuertaAbierta", false),551,371);
                zonaSinLuz = new GameSurface(getLevelSurface("ZonaSinLuz", false),401,216);
                manijaEnMesa = new GameSurface(getLevelSurface("ManijaEnMesa", false),1005,377);
                zonaMesaSinManija = new GameSurface(getLevelSurface("ZonaMesaSinManija", false),979,364);
                manijaCajonConLuz = new GameSurface(getLevelSurface("ManijaCajonConLuz", false),900,411);
                manijaSalida = new GameSurface(getLevelSurface("ManijaSalida", false),565,457);

                // Agregar a Escena
                addActor(zonaSinLuz);
                addActor(puertaAbierta);
                addActor(lamparaButton);
                addActor(puertaSalidaButton);
                addActor(manijaEnMesa);
                addActor(zonaMesaSinManija);
                addActor(mesaButton);
                addActor(manijaCajonConLuz);
                addActor(manijaSalida);
            }

            @Override
            public void getEvents() {
                // Example: lamp off and table handle not yet taken shows only zonaSinLuz. Lamp on
                // shows manijaEnMesa until the handle is captured. Lamp off after capture shows
                // zonaMesaSinManija. With the lamp on and the handle taken, neither table overlay
                // is shown.
                zonaSinLuz.setVisible(!estaLamparaEncendida);
                manijaEnMesa.setVisible(!itemManijaPuerta.isCaptured() && estaLamparaEncendida);
                zonaMesaSinManija.setVisible(itemManijaPuerta.isCaptured() && !estaLamparaEncendida);
                manijaCajonConLuz.setVisible(estaManijaCajonPuesta && estaLamparaEncendida);
                // The fitted exit handle is shown only until the door opens, at which point
                // puertaAbierta takes its place.
                manijaSalida.setVisible(estaManijaSalidaPuesta && !estaPuertaAbierta);
                puertaAbierta.setVisible(estaPuertaAbierta);
            }
        };

        // Scene with no declaration or getEvents override of its own.
        scnArribaPuerta = new Scene("ArribaPuerta",this) {};

        scnTv = new Scene("Tv", this) {
            ImageButton tvApagada;
            GameSurface tvEncendida;

            @Override
            public void declaration() {
                // The hotspot has the same position and size as the lit-screen image, so clicking
                // the screen area turns it on. getEvents hides it again, so the TV is off each
                // time getEvents runs.
                tvEncendida = new GameSurface(getLevelSurface("TvEncendida", false),475,519);
                tvApagada = new ImageButton(styTouchButton);
                tvApagada.setColor(0,0,0,0);
                tvApagada.setPosition(475,519);
                tvApagada.setSize(tvEncendida.getWidth(),tvEncendida.getHeight());
                tvApagada.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        tvEncendida.setVisible(true);
                    }
                });

                addActor(tvApagada);
                addActor(tvEncendida);
            }

            @Override
            public void getEvents() {
                tvEncendida.setVisible(false);
            }
        };

        scnRepisa = new Scene("Repisa",this){
            GameSurface libros, tasa;
            ImageButton librosButton;

            @Override
            public void declaration() {
                // Clicking the shelf hotspot reveals the moved cup and books together; getEvents
                // hides both again, so the shelf is reset whenever getEvents runs.
                tasa = new GameSurface(getLevelSurface("RepisaTasaMovida", false),51,216);
                libros = new GameSurface(getLevelSurface("RepisaLibrosMovidos", false),212,216);
                librosButton = new ImageButton(styTouchButton);
                librosButton.setColor(0,0,0,0);
                librosButton.setPosition(700,435);
                librosButton.setSize(300,230);
                librosButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        tasa.setVisible(true);
                        libros.setVisible(true);
                    }
                });

                addActor(tasa);
                addActor(librosButton);
                addActor(libros);
            }

            @Override
            public void getEvents() {
                tasa.setVisible(false);
                libros.setVisible(false);
            }
        };

        scnMesa = new Scene("Mesa",this) {
            @Override
            public void getEvents() {
                // The check runs in getEvents rather than declaration, so the door handle keeps
                // being offered at (501, 468) each time until it is captured.
                if (!itemManijaPuerta.isCaptured()) {
                    addCatchable(itemManijaPuerta.getCatchable(),501, 468);
                }
            }
        };


        scnMuerta = new Scene("Muerta",this) {
            GameSurface cuerpo;
            ImageButton cuerpoButton;

            @Override
            public void declaration() {
                // The hotspot covers the body image exactly. A click reveals the body overlay and,
                // until captured, offers the drawer handle at (595, 462).
                cuerpo = new GameSurface(getLevelSurface("Cuerpo", false),189,216);
                cuerpoButton = new ImageButton(styTouchButton);
                cuerpoButton.setPosition(189,216);
                cuerpoButton.setColor(0,0,0,0);
                cuerpoButton.setSize(cuerpo.getWidth(),cuerpo.getHeight());
                cuerpoButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        cuerpo.setVisible(true);
                        if (!itemManijaDeCajon.isCaptured()) {
                            MyActor catchable = itemManijaDeCajon.getCatchable();
                            addCatchable(catchable,595, 462);
                        }
                    }
                });

                addActor(cuerpo);
                addActor(cuerpoButton);
            }

            @Override
            public void getEvents() {
                cuerpo.setVisible(false);
            }
        };

        // Lit lamp view: fitting the drawer handle, opening and closing the drawer, taking the
        // screwdriver, and switching the lamp off.
        scnLamparaEncendida = new Scene("LamparaEncendida",this) {
            GameSurface cajonManijaConLuz, cajonAbiertoConLuz;
            ImageButton cajonButton, lamparaButton;

            @Override
            public void declaration() {

                // GameSurfaces
                cajonManijaConLuz = new GameSurface(getLevelSurface("CajonManijaConLuz", false),604,275);
                cajonAbiertoConLuz = new GameSurface(getLevelSurface("CajonAbiertoConLuz", false),409,216);

                // Boton del cajon
                cajonButton = new ImageButton(styTouchButton);
                cajonButton.setPosition(608,267);
                cajonButton.setColor(0,0,0,0);
                cajonButton.setSize(cajonManijaConLuz.getWidth(), cajonManijaConLuz.getHeight());
                cajonButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The handle is fitted only while the drawer-handle item is selected.
                        // Fitting sets estaManijaCajonPuesta, which both lamp views read, and
                        // removes the item so it cannot be used twice.
                        if (itemManijaDeCajon.isChecked()) {
                            cajonManijaConLuz.setVisible(true);
                            cajonButton.setVisible(false);
                            estaManijaCajonPuesta = true;
                            itemManijaDeCajon.remove();
                        }
                    }
                });

                // Lampara Button
                lamparaButton = new ImageButton(styTouchButton);
                lamparaButton.setColor(0,0,0,0);
                lamparaButton.setSize(150,300);
                lamparaButton.setPosition(474,516);
                lamparaButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Turning the lamp off swaps this scene for the unlit view and records the
                        // state for the central room's overlays.
                        scnLamparaEncendida.remove();
                        estaLamparaEncendida = false;
                        addScene(scnLamparaApagada);
                        btnBackScreen.setVisible(true);
                    }
                });

                // Opening the drawer with the light on offers the screwdriver at (409, 216) until
                // it is captured.
                cajonManijaConLuz.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        cajonManijaConLuz.setVisible(false);
                        estaCajonAbierto = true;
                        cajonAbiertoConLuz.setVisible(true);
                        if (!itemDesarmador.isCaptured()) {
                            MyActor catchable;
                            catchable = itemDesarmador.getCatchable();
                            addCatchable(catchable,409, 216);
                        }
                    }
                });

                // Closing the drawer only flips the flag and images; it does not take back an
                // offered screwdriver.
                cajonAbiertoConLuz.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        cajonAbiertoConLuz.setVisible(false);
                        cajonManijaConLuz.setVisible(true);
                        estaCajonAbierto = false;
                    }
                });

                // Agregar al Surface
                addActor(cajonAbiertoConLuz);
                addActor(cajonManijaConLuz);
                addActor(lamparaButton);
                addActor(cajonButton);
            }

            @Override
            public void getEvents() {
                // Both drawer images are hidden first, then at most one is shown. An open drawer
                // wins over a closed drawer with its handle. The handle button stays only while
                // no handle is fitted, in either lamp scene.
                cajonAbiertoConLuz.setVisible(false);
                cajonManijaConLuz.setVisible(false);
                cajonButton.setVisible(!estaManijaCajonPuesta);

                // The screwdriver is offered again here so that it reappears on return until
                // taken. Only the lit view offers it; the unlit open drawer shows nothing to pick
                // up.
                if (estaCajonAbierto) {
                    cajonAbiertoConLuz.setVisible(true);
                    if (!itemDesarmador.isCaptured()) {
                        MyActor catchable;
                        catchable = itemDesarmador.getCatchable();
                        addCatchable(catchable,409, 216);
                    }

                } else if (estaManijaCajonPuesta){
                    cajonManijaConLuz.setVisible(true);
                }
            }
        };

        // Unlit lamp view: the same drawer and lamp controls as the lit view, with darker images,
        // but no screwdriver.
        scnLamparaApagada = new Scene("LamparaApagada",this) {

            GameSurface cajonManijaSinLuz, cajonAbiertoSinLuz;
            ImageButton cajonButton, lamparaButton;
            @Override
            public void declaration() {
                // The closed drawer image and the handle hotspot share the position (608, 267), so
                // the image appears exactly where the button was.
                cajonManijaSinLuz = new GameSurface(getLevelSurface("CajonManijaSinLuz", false),608,267);
                cajonAbiertoSinLuz = new GameSurface(getLevelSurface("CajonAbiertoSinLuz", false),415,216);

                cajonButton = new ImageButton(styTouchButton);
                cajonButton.setPosition(608,267);
                cajonButton.setColor(0,0,0,0);
                cajonButton.setSize(cajonManijaSinLuz.getWidth(), cajonManijaSinLuz.getHeight());
                cajonButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Same rule as the lit view: the handle is used only while selected, and
                        // it is removed once fitted.
                        if (itemManijaDeCajon.isChecked()) {
                            cajonManijaSinLuz.setVisible(true);
                            cajonButton.setVisible(false);
                            estaManijaCajonPuesta = true;
                            itemManijaDeCajon.remove();
                        }
                    }
                });

                // Lampara Button
                lamparaButton = new ImageButton(styTouchButton);
                lamparaButton.setColor(0,0,0,0);
                lamparaButton.setSize(150,300);
                lamparaButton.setPosition(474,516);
                lamparaButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Turning the lamp on swaps in the lit view, where the drawer state
                        // carries over through the shared flags.
                        scnLamparaApagada.remove();
                        estaLamparaEncendida = true;
                        addScene(scnLamparaEncendida);
                        btnBackScreen.setVisible(true);
                    }
                });

                // Opening the drawer in the dark sets the same estaCajonAbierto flag, so switching
                // the light on shows the drawer already open with the screwdriver.
                cajonManijaSinLuz.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        cajonAbiertoSinLuz.setVisible(true);
                        cajonManijaSinLuz.setVisible(false);
                        estaCajonAbierto = true;
                    }
                });

                cajonAbiertoSinLuz.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        cajonAbiertoSinLuz.setVisible(false);
                        cajonManijaSinLuz.setVisible(true);
                        estaCajonAbierto = false;
                    }
                });

                // Agregar al Surface
                addActor(cajonAbiertoSinLuz);
                addActor(cajonManijaSinLuz);
                addActor(lamparaButton);
                addActor(cajonButton);
            }

            @Override
            public void getEvents() {
                cajonManijaSinLuz.setVisible(false);
                cajonAbiertoSinLuz.setVisible(false);
                cajonButton.setVisible(!estaManijaCajonPuesta);

                if (estaCajonAbierto) {
                    cajonAbiertoSinLuz.setVisible(true);
                } else if (estaManijaCajonPuesta){
                    cajonManijaSinLuz.setVisible(true);
                }
            }
        };

        // Safe view: the screwdriver removes four screws to drop the grille, the bare safe leads
        // to the combination panel, and the opened safe offers the master key.
        scnCajaFuerte = new Scene("CajaFuerte",this) {
            GameSurface cajaFuerteCerrada, cajaFuerteAbierta;
            GameSurface tornillos[]; // Revisar en getEvents
            // Counts screws taken out; it is reset to 0 only in declaration, not in getEvents.
            int tornillosSacados;

            @Override
            public void declaration() {
                tornillosSacados = 0;
                cajaFuerteCerrada = new GameSurface(getLevelSurface("CajaFuerteCerrada", false),397,236);
                cajaFuerteAbierta = new GameSurface(getLevelSurface("CajaFuerteAbierta", false),239,288);

                tornillos = new GameSurface[4];
                tornillos[0] = new GameSurface(getLevelSurface("TornilloTopLeft", false),409,656);
                tornillos[1] = new GameSurface(getLevelSurface("TornilloTopRight", false),710,657);
                tornillos[2] = new GameSurface(getLevelSurface("TornilloBottomRight", false),703,293);
                tornillos[3] = new GameSurface(getLevelSurface("TornilloBottomLeft", false),400,336);

                // cajaFuerteCerrada is kept hidden while the grille is on, so this route to the
                // combination panel is only offered once the screws are out.
                cajaFuerteCerrada.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        scnCajaFuerte.remove();
                        addScene(scnCombinacionCajaFuerte);
                        btnBackScreen.setVisible(true);
                    }
                });


                // Each screw gets its own listener carrying its index into tornillos.
                for (int i = 0;i < 4; i++) {
                    tornillos[i].addListener(new Clicked(i));
                    addActor(tornillos[i]);
                }

                addActor(cajaFuerteCerrada);
                addActor(cajaFuerteAbierta);
            }

            // Click listener for one screw, identified by its array position.
            class Clicked extends ClickListener {
                int posicion;

                public Clicked(int pos) {
                    posicion = pos;
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A screw is counted only if the screwdriver is selected and the screw is
                    // still visible, so each screw adds at most 1 per removal. Example: four
                    // distinct screw clicks with the screwdriver selected raise tornillosSacados
                    // from 0 to 4.
                    if (itemDesarmador.isChecked() && tornillos[posicion].isVisible()) {
                        tornillos[posicion].setVisible(false);
                        tornillosSacados++;
                    }

                    // On the fourth removal the grille flag is cleared, the bare safe is shown,
                    // and the screwdriver leaves the inventory.
                    if (tornillosSacados == 4) {
                        cajaFuerteTieneReja = false;
                        cajaFuerteCerrada.setVisible(true);
                        itemDesarmador.remove();
                    }
                }
            }

            @Override
            public void getEvents() {
                // Once the grille is gone or the safe is open, the screws stay hidden and the bare
                // safe is shown. The open-safe image follows estaCajaFuerteAbierta, and the master
                // key is offered at (600, 423) until it is captured.
                if (estaCajaFuerteAbierta || !cajaFuerteTieneReja) {
                    for (int i = 0; i < 4; i++) {
                        tornillos[i].setVisible(false);
                    }
                    cajaFuerteCerrada.setVisible(true);
                    cajaFuerteAbierta.setVisible(estaCajaFuerteAbierta);
                    if (!itemLlaveMaestra.isCaptured() && estaCajaFuerteAbierta)
                        addCatchable(itemLlaveMaestra.getCatchable(),600, 423);
                } else {
                    // While the grille is still on, getEvents shows all four screws again and
                    // hides both safe images.
                    for (int i = 0; i < 4; i++) {
                        tornillos[i].setVisible(true);
                    }
                    cajaFuerteCerrada.setVisible(false);
                    cajaFuerteAbierta.setVisible(false);
                }
            }
        };

        // Combination panel: four colour tiles and four digit labels; each click advances one of
        // them and then re-checks the whole code.
        scnCombinacionCajaFuerte = new Scene("CombinacionCajaFuerte",this) {

            // 0 = marron, 1 = celeste, 2 = rojo, 3 = naranja
            Color[] colores;
            // Per-slot colour index into colores and coloresTextura. It starts at 4 (white label,
            // Negro texture), a value the cycling never returns to.
            int[] codigosColor;
            // Per-slot digit 0 to 9; Java zero-fills the array, which matches the initial label
            // text "0".
            int[] codigosLabel;
            Texture coloresTextura[];
            float[] coordenadas;
            float coordenadaY;
            GameSurface[] coloresClave;
            Label labels[];

            @Override
            public void declaration() {

                // Indices 0 to 3 follow the colour comment above; index 4 is the neutral starting
                // label colour.
                colores = new Color[5];
                colores[0] = new Color(0.34f,0.2f,0.05f,1);
                colores[1] = Color.CYAN;
                colores[2] = Color.RED;
                colores[3] = Color.ORANGE;
                colores[4] = Color.WHITE;

                codigosLabel = new int[4];
                codigosColor = new int[4];
                for (int i = 0;i < 4; i++) codigosColor[i] = 4;

                coloresTextura = new Texture[5];
                coloresTextura[0] = getLevelSurface("Marron",true);
                coloresTextura[1] = getLevelSurface("Celeste",true);
                coloresTextura[2] = getLevelSurface("Rojo",true);
                coloresTextura[3] = getLevelSurface("Naranja",true);
                coloresTextura[4] = getLevelSurface("Negro",true);

                // Left x of each of the four slots; every tile uses coordenadaY, and each label is
                // placed 30 to the right at y 547.
                coordenadas = new float[4];
                coordenadas[0] = 342;
                coordenadas[1] = 498;
                coordenadas[2] = 662;
                coordenadas[3] = 814;
                coordenadaY = 452;

                coloresClave = new GameSurface[4];
                labels = new Label[4];
                for (int i = 0;i<4;i++) {
                    coloresClave[i] = new GameSurface(coloresTextura[4],coordenadas[i],coordenadaY);
                    coloresClave[i].addListener(new ClickedColor(i));
                    addActor(coloresClave[i]);

                    labels[i] = new Label("0",codeStyleText);
                    labels[i].setColor(colores[4]);
                    labels[i].addListener(new ClickedLabel(i));
                    labels[i].setPosition(coordenadas[i]+30,547);
                    addActor(labels[i]);
                }
            }

            // Cycles one colour slot through 0 to 3. Example: from the starting 4 the count
            // becomes 5 and wraps to 0 (brown), and from 3 it wraps back to 0. The tile's texture
            // is then swapped, its position re-applied, and the label above tinted to match.
            class ClickedColor extends ClickListener {
                int index;

                public ClickedColor(int pos) {
                    index = pos;
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    codigosColor[index]++;
                    if (codigosColor[index] > 3) codigosColor[index] = 0;
                    coloresClave[index].setVisible(true);
                    coloresClave[index].setRegion(coloresTextura[codigosColor[index]]);
                    coloresClave[index].setPosition(coordenadas[index],coordenadaY);

                    labels[index].setColor(colores[codigosColor[index]]);
                    revisarCombinacion();
                }
            }

            // Cycles one digit from 0 to 9 and back to 0, updating the label text before the code
            // is re-checked.
            class ClickedLabel extends ClickListener {
                int index;

                public ClickedLabel(int ind) {
                    index = ind;
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    codigosLabel[index]++;
                    if (codigosLabel[index] > 9) codigosLabel[index] = 0;
                    labels[index].setText(codigosLabel[index]+"");
                    revisarCombinacion();
                }
            }

            // Opens the safe only when every colour slot holds its own index, in the order of the
            // colour comment, and every digit equals the literal in the test. It is called after
            // each click, so the safe opens on the click that completes the code.
            public void revisarCombinacion() {
                if (codigosColor[0] == 0 && codigosColor[1] == 1 &&
                    codigosColor[2] == 2 && codigosColor[3] == 3 &&
                    codigosLabel[0] == 3 && codigosLabel[1] == 1 &&
                    codigosLabel[2] == 5 && codigosLabel[3] == 4) {

                    estaCajaFuerteAbierta = true;
                    System.out.println("22");
                }
            }

            // All tiles and labels are made visible again whenever getEvents runs; their values
            // are kept in the arrays.
            @Override
            public void getEvents() {
                for (int i = 0; i < 4; i++) {
                    coloresClave[i].setVisible(true);
                    labels[i].setVisible(true);
                }
            }
        };

       // Door close-up: the door handle is fitted first, and then the master key, used on the
       // fitted handle, opens the door.
       scnPuerta = new Scene("Puerta",this) {
            GameSurface manijaPuerta, llaveEnPuerta;
            ImageButton puertaButton;

            @Override
            public void declaration() {
                manijaPuerta = new GameSurface(getLevelSurface("ManijaPuerta", false),414,216);
                manijaPuerta.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The key works only on a fitted handle, because manijaPuerta is hidden
                        // until then. Using it sets estaPuertaAbierta and removes the key.
                        if (itemLlaveMaestra.isChecked()) {
                            llaveEnPuerta.setVisible(true);
                            manijaPuerta.setVisible(false);
                            estaPuertaAbierta = true;
                            itemLlaveMaestra.remove();
                        }
                    }
                });

                // The hotspot has the same position and size as the handle image. It is added
                // last, so it lies over the handle, and hiding it once the handle is fitted lets
                // later clicks reach manijaPuerta.
                puertaButton = new ImageButton(styTouchButton);
                puertaButton.setPosition(414,216);
                puertaButton.setColor(0,0,0,0);
                puertaButton.setSize(manijaPuerta.getWidth(), manijaPuerta.getHeight());
                puertaButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Fitting requires the door-handle item to be selected. It sets
                        // estaManijaSalidaPuesta, which the central room also reads, and removes
                        // the item.
                        if (itemManijaPuerta.isChecked()) {
                            manijaPuerta.setVisible(true);
                            itemManijaPuerta.remove();
                            estaManijaSalidaPuesta = true;
                            puertaButton.setVisible(false);
                        }
                    }
                });

                llaveEnPuerta  = new GameSurface(getLevelSurface("LlaveEnPuerta", false),414,218);

                addActor(llaveEnPuerta);
                addActor(manijaPuerta);
                addActor(puertaButton);
            }

            @Override
            public void getEvents() {
                // The handle follows its flag each time getEvents runs, while the key image is
                // shown only from the moment the key is used until the scene's next getEvents.
                manijaPuerta.setVisible(estaManijaSalidaPuesta);
                llaveEnPuerta.setVisible(false);
            }
        };
    }

    @Override
    public void loadItems() {
        // Each item is created and given its own inventory slot, numbered 1 to 4.
        itemManijaPuerta = new Item("ManijaPuerta",true,this,false,true);
        itemManijaPuerta.inSlot(1);

        itemManijaDeCajon = new Item("ManijaCajon",true,this,false,true);
        itemManijaDeCajon.inSlot(2);

        itemDesarmador = new Item("Desarmador",true,this,false,true);
        itemDesarmador.inSlot(3);

        itemLlaveMaestra = new Item("LlaveMaestra",true,this,false,true);
        itemLlaveMaestra.inSlot(4);
    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        // The base screen is disposed first, then the skin, which releases the code font it holds.
        super.dispose();
        levelSkin.dispose();
    }
}
