/*
 * Builds the third level as a point-and-click escape room: two main views, Delantera and Trasera,
 * linked to each other, with close-up scenes attached to them, and a set of items that are found
 * in one scene and used in another. Much of the shared state lives in the level's boolean fields:
 * a click handler in one scene sets a flag, and another scene's getEvents reads it to show or hide
 * an image, as combinacionCorrecta does between the wardrobe dials and the open wardrobe. The
 * puzzles are two number dials, a star and moon grid and a chain of item uses, and they lead to
 * three placements in the lever panel. When both levers and the battery are in, exit is set and
 * Delantera shows the way out, whose click calls gotoNextLevel. loadScenes and loadItems must run
 * before the constructor wires the parent links, and itemCombinacion is built last, from Paleta2
 * and Broche.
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

/**
 * Holds every flag, scene and item of the level as fields, so the anonymous scene classes and
 * their listeners can read and set them directly.
 */
public class Level_3 extends LevelScreen {

    /**
     * Set by the wardrobe dials whenever the digits read 3, 2, 7, and cleared on any other
     * reading; ScnRopero's getEvents shows the open wardrobe and offers Paleta2 only while it is
     * true.
     */
    private boolean combinacionCorrecta = false;
    /**
     * True while the lit lamp-table scene is the one in use; Trasera's table hotspot opens
     * ScnMesaLamparaEncendida instead of ScnMesaLampara when it is set.
     */
    private boolean lampara = false;
    /**
     * palanca1, palanca2 and bateria record the three placements in the lever panel. Each slot
     * handler sets its own flag and then checks all three, so the last placement, in any order,
     * opens the exit.
     */
    private boolean palanca1 = false;
    private boolean palanca2 = false;
    private boolean bateria = false;
    private boolean papelpuesto = false;
    /**
     * Set once all three parts are placed and never cleared afterwards; Delantera's getEvents then
     * shows the exit surface.
     */
    private boolean exit = false;
    /**
     * Set and cleared in the same handlers as lampara; Trasera reads it to show the MesaEncendida
     * overlay.
     */
    private boolean encendido = false;
    /**
     * manijapuesta and cajonabierto are shared by both lamp-table scenes, so a handle placed or a
     * drawer opened in one still shows after the lamp swaps the scenes.
     */
    private boolean manijapuesta = false;
    private boolean cajonabierto = false;
    /**
     * Set by whichever drawer is opened first, lit or unlit, so only one of Papel and
     * PapelPrendido is ever spawned.
     */
    private boolean estadoPapel = false;

    /**
     * Owns the codefont BitmapFont loaded in the constructor; dispose releases it together with
     * the skin.
     */
    Skin levelSkin = new Skin();
    /**
     * White codefont style shared by every digit label of both dial puzzles.
     */
    private Label.LabelStyle codeStyleText;

    /**
     * Toggle states for Paleta2 and Broche, kept by their own click listeners; when both are true
     * the two items are combined.
     */
    private boolean isBrocheChecked;
    private boolean isPaleta2Checked;

    /**
     * Every scene is an anonymous subclass built in loadScenes. Keeping them as fields lets other
     * scenes' handlers remove one scene and add another.
     */
    private Scene
            ScnDelantera,               ScnTrasera,                 ScnCajaBateria,         ScnSilla,
                    ScnCuadro,          ScnCuna,                    ScnMesaDelantera,
                    ScnChanchito,       ScnCama,                    ScnPared,               ScnCodigoRopero,
                    ScnRopero,          ScnMesaLampara,             ScnMesaLamparaEncendida,
                                        ScnPalanca,                 ScnCajaEstante,         ScnMoviles,
                                        ScnNoche;

    /**
     * All of these are built in loadItems except itemCombinacion, which the constructor creates
     * after the scenes are wired.
     */
    private Item
            itemManija,                 itemPapel,                  itemPapelPrendido,      itemBateria,
            itemPaleta1,                itemPaleta2,                itemCuchillo,           itemBrazo,
            itemBroche,                 itemCombinacion;

    public Level_3(MyGame g, float w, float h) {
        super(g, w, h);

        // The font is registered in levelSkin rather than kept on its own, so disposing the skin
        // frees it.
        levelSkin.add("codefont",
                new BitmapFont(
                        Gdx.files.internal("fnt/codefont.fnt"),
                        Gdx.files.internal("fnt/codefont.png"),
                        false)
        );
        // One label style is built here and reused by both dial scenes.
        codeStyleText = new Label.LabelStyle();
        codeStyleText.font = levelSkin.getFont("codefont");
        codeStyleText.fontColor = Color.WHITE;

        // Neither of the two combining items starts selected.
        isBrocheChecked = false;
        isPaleta2Checked = false;
        // Scenes and items must exist before the parent links below, because those calls go
        // through these fields.
        loadScenes();
        loadItems();

        // Close-ups of the front view, each attached to Delantera at the given position.
        ScnSilla.addParent(ScnDelantera, 680,330, false);
        ScnMesaDelantera.addParent(ScnDelantera, 930,230, false);
        ScnCajaBateria.addParent(ScnDelantera, 150, 620, false);
        ScnCajaEstante.addParent(ScnDelantera, 950, 430, false);
        ScnPalanca.addParent(ScnDelantera, 440, 430, false);

        // Close-ups of the back view. CodigoRopero is the only scene whose parent is Ropero rather
        // than one of the two main views.
        ScnCuna.addParent(ScnTrasera, 3800,3800, false);
        ScnCama.addParent(ScnTrasera, 880,250, false);
        ScnPared.addParent(ScnTrasera, 980,480, false);
        ScnRopero.addParent(ScnTrasera, 3800,3800, false);
        ScnCodigoRopero.addParent(ScnRopero, 530,490, false);
        ScnMesaLampara.addParent(ScnTrasera, 1300, 350, false);
        ScnMesaLamparaEncendida.addParent(ScnTrasera,1300,350,false);
        ScnChanchito.addParent(ScnTrasera, 3800,3800, false);
        ScnCuadro.addParent(ScnTrasera, 490,550,false);
        ScnNoche.addParent(ScnTrasera, 3800,3800,false);
        ScnMoviles.addParent(ScnTrasera, 3800,3800,false);


        // The two main views are joined in both directions, with one call for each direction.
        ScnDelantera.addParallelRigth(ScnTrasera);
        ScnTrasera.addParallelLeft(ScnDelantera);

        // Only Delantera is added at the start; hotspot handlers add the other scenes later.
        addScene(ScnDelantera);

        // Each click flips the flag, so a second click deselects the item. Example: Paleta2
        // clicked (true), then Broche clicked (true), calls addNewItem; Paleta2 clicked twice
        // leaves it false and nothing happens.
        itemPaleta2.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isPaleta2Checked) {
                    isPaleta2Checked = true;
                }else {
                    isPaleta2Checked = false;
                }
                if (isPaleta2Checked && isBrocheChecked) addNewItem();
            }
        });

        // Mirrors the Paleta2 listener, so the combination fires from whichever of the two items
        // is clicked second.
        itemBroche.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isBrocheChecked) {
                    isBrocheChecked = true;
                }else {
                    isBrocheChecked = false;
                }
                if (isBrocheChecked && isPaleta2Checked) addNewItem();
            }
        });

        // Built after the listeners above, but it is only read inside click handlers, which run
        // after the constructor has returned. It takes slot 3, the same slot Paleta2 uses.
        itemCombinacion = new Item("Paleta1", true, this, true, false);
        itemCombinacion.inSlot(3);
    }

    /**
     * Replaces Paleta2 and Broche with the combined item, which is the only item ImaPalanca2 in
     * the lever panel accepts.
     */
    public void addNewItem(){

        itemPaleta2.remove();
        itemBroche.remove();

        // Added to the level with addActor, instead of being placed as a catchable in a scene the
        // way other items are.
        addActor(itemCombinacion);
    }

    /**
     * Called from the constructor before any listener is attached; the listeners there need
     * itemPaleta2 and itemBroche to exist already.
     */
    @Override
    public void loadItems() {


        // Each item is built and given an inventory slot. Several items share a slot number, such
        // as slot 1 for Manecilla, Papel and PapelPrendido. Bateria has slot 5 to itself, as
        // PapelPrendido is never used up.
        itemManija = new Item("Manecilla", true, this, false, true);
        itemManija.inSlot(1);

        itemPapel = new Item("Papel", true, this, false, true);
        itemPapel.inSlot(1);

        itemPapelPrendido = new Item("PapelPrendido", true, this, false, true);
        itemPapelPrendido.inSlot(1);

        itemBateria = new Item("Bateria", true, this, false, true);
        itemBateria.inSlot(5);

        // Paleta1 is offered in ScnMesaDelantera and is used on the first lever slot.
        itemPaleta1 = new Item("Paleta1", true, this, false, true);
        itemPaleta1.inSlot(2);

        itemPaleta2 = new Item("Paleta2", true, this, false, true);
        itemPaleta2.inSlot(3);

        // Cuchillo, Brazo and Broche form a chain: the knife from the shelf box frees Brazo in the
        // crib, and Brazo used on the bed frees Broche.
        itemCuchillo = new Item("Cuchillo", true, this, false, true);
        itemCuchillo.inSlot(4);

        itemBrazo = new Item("Brazo", true, this, false, true);
        itemBrazo.inSlot(4);

        itemBroche = new Item("Broche", true, this, false, true);
        itemBroche.inSlot(4);
    }

    /**
     * Builds each scene as an anonymous subclass: declaration creates its actors and listeners,
     * and getEvents sets their visibility from the shared flags. Where a scene leaves either one
     * out, Scene's own version applies.
     */
    @Override
    public void loadScenes() {

        ScnDelantera = new Scene("Delantera", this) {

            // Hidden until exit is set. Clicking it is the level's only call to gotoNextLevel.
            GameSurface salida;

            @Override
            public void declaration() {

                salida = new GameSurface(getLevelSurface("Salida", false), 526,327);
                salida.setVisible(false);

                salida.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.gotoNextLevel();
                    }
                });

                addActor(salida);
            }

            @Override
            public void getEvents() {
                // This only shows the exit and never hides it, so once it appears it stays.
                if(exit) {
                    salida.setVisible(true);
                }
            }
        };

        ScnSilla = new Scene("Silla", this) {

            GameSurface chairMovil;
            ImageButton moverSilla;

            @Override
            public void declaration() {

                chairMovil = new GameSurface(getLevelSurface("SillaMovida", false), 51, 216);
                chairMovil.setVisible(false);

                // A transparent button laid over the moved-chair image's bounds, so it takes
                // clicks on that area even while the image is hidden.
                moverSilla = new ImageButton(styTouchButton);
                moverSilla.setColor(0f, 0f, 0f, 0f);
                moverSilla.setPosition(chairMovil.getX(), chairMovil.getY());
                moverSilla.setSize(chairMovil.getWidth(), chairMovil.getHeight());
                moverSilla.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        chairMovil.setVisible(true);

                        // Manija is spawned only while it has not been captured, so coming back
                        // after taking it does not bring it back.
                        if (!itemManija.isCaptured()) {
                            MyActor catchable = itemManija.getCatchable();
                            addCatchable(catchable, 502, 331);
                        }
                    }
                });

                addActor(chairMovil);
                addActor(moverSilla);
            }

            @Override
            public void getEvents() {
                // Runs with no condition, so the moved chair is hidden again every time getEvents
                // runs.
                chairMovil.setVisible(false);
            }
        };

        ScnMesaDelantera = new Scene("MesaVacia", this) {

            @Override
            public void getEvents() {
                // Paleta1 is offered again on each getEvents until it is captured.
                if (!itemPaleta1.isCaptured()) {
                    addCatchable(itemPaleta1.getCatchable(), 51,216);
                }
            }
        };

        ScnCajaBateria = new Scene("CajaBateria", this) {


            // One digit per dial, each from 0 to 9.
            int[] CodigoBateria;
            GameSurface bateria;
            Label[] enterCodeBateria;


            @Override
            public void declaration() {



                bateria = new GameSurface(getLevelSurface("CajaBateriaAbierta", false), 51, 216);
                bateria.setVisible(false);

                enterCodeBateria = new Label[4];

                CodigoBateria = new int[4];


                for (int i = 0; i < CodigoBateria.length; i++) {
                    CodigoBateria[i] = 0;
                }


                for (int i = 0; i < enterCodeBateria.length; i++) {
                    enterCodeBateria[i] = new Label(" " + CodigoBateria[i] + " ", codeStyleText);

                    // k copies i so that each listener keeps its own dial index after the loop
                    // moves on.
                    final int k = i;

                    enterCodeBateria[i].addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Advances the digit and wraps from 9 back to 0. From a start of 0,
                            // reaching digit d takes d clicks, so the code 1, 3, 4, 7 takes 15
                            // clicks in all.
                            if (CodigoBateria[k] < 9) {
                                CodigoBateria[k]++;
                            } else {
                                CodigoBateria[k] = 0;
                            }

                            enterCodeBateria[k].setText(" " + CodigoBateria[k] + " ");

                            // The whole code is checked after every click; any other reading hides
                            // the open-box image again.
                            if (CodigoBateria[0] == 1 && CodigoBateria[1] == 3 && CodigoBateria[2] == 4 && CodigoBateria[3] == 7) {

                                bateria.setVisible(true);
                                // Bateria is spawned only while it has not been captured.
                                if (!itemBateria.isCaptured()) {
                                    MyActor catchable = itemBateria.getCatchable();
                                    addCatchable(catchable, 475, 320);
                                }

                            }else{
                                bateria.setVisible(false);
                            }
                        }
                    });
                    addActor(enterCodeBateria[i]);
                }

                // The dials climb slightly: each is 120 to 130 units right of the last and 10
                // units higher.
                enterCodeBateria[0].setPosition(420,400);
                enterCodeBateria[1].setPosition(550,410);
                enterCodeBateria[2].setPosition(680,420);
                enterCodeBateria[3].setPosition(800,430);

                addActor(bateria);
            }
        };

        ScnCajaEstante = new Scene("CajaEstante", this) {
            // Running positions: x and y place the star images, k and p their buttons, L and M the
            // moon images, and R and E the moon buttons. Each one is advanced while its grid is
            // built.
            int x = 245;
            int y = 680;
            int k = 255;
            int p = 685;
            int L = 641;
            int M = 661;
            int R = 645;
            int E = 655;
            // m and n serve as loop counters in declaration. ClickEstrella and ClickLuna take
            // their values as constructor arguments, so each listener keeps its own cell.
            int m;
            int n;

            // open appears only when the grid counts match. Clicking it shows SacarCuchillo.
            GameSurface open,SacarCuchillo;
            // There are 4 by 4 stars and 3 by 4 moons; each image has a transparent button over it
            // in the matching spaces array.
            GameSurface[][] estrella = new GameSurface[4][4];
            ImageButton[][] estrellaspace = new ImageButton[4][4];
            GameSurface[][] luna = new GameSurface[3][4];
            ImageButton[][] lunaspace = new ImageButton[3][4];



            @Override
            public void declaration() {
                open = new GameSurface(getLevelSurface("Open", false), 451, 246);
                open.setVisible(false);

                SacarCuchillo = new GameSurface(getLevelSurface("SacarCuchillo", false), 51, 216);
                SacarCuchillo.setVisible(false);

                // Clicking the opened box shows the knife image and spawns Cuchillo if it has not
                // been captured.
                open.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        SacarCuchillo.setVisible(true);

                        if (!itemCuchillo.isCaptured()) {
                            MyActor catchable = itemCuchillo.getCatchable();
                            addCatchable(catchable, 296, 254);
                        }
                    }
                });

                // Stars go in rows of four, 83 units apart across and 86 down from y 680, and x
                // returns to 245 for each row. Example: row 1, column 2 sits at 245 + 2*83 = 411
                // and 680 - 86 = 594.
                for(int j=0; j<4;j++){
                    for(int i=0;i<4;i++){
                        estrella[j][i] = new GameSurface(getLevelSurface("Estrella", true), x, y);
                        x = x+83;
                        addActor(estrella[j][i]);
                    }
                    x = 245;
                    y=y-86;
                }

                // The buttons are 60 by 60. They start 10 units right and 5 units up from the
                // first star, at 255, 685, and step the same 83 across and 86 down, so each one
                // covers its star.
                for( m = 0 ; m < 4; m++){
                    for(n = 0; n<4; n++){
                        estrellaspace[m][n] = new ImageButton(styTouchButton);
                        estrellaspace[m][n].setColor(0f, 0f, 0f, 0f);
                        estrellaspace[m][n].setPosition(k,p);
                        estrellaspace[m][n].setSize(60,60);

                        estrellaspace[m][n].addListener(new ClickEstrella(m,n));
                        k = k+83;

                        addActor(estrellaspace[m][n]);
                    }
                    k=255;
                    p = p - 86;
                }

                // Moons go in rows of four starting at 641, 661, stepping 83 across and 104 down.
                for(int j=0; j<3;j++){
                    for(int i=0;i<4;i++){
                        luna[j][i] = new GameSurface(getLevelSurface("Luna", true), L, M);
                        L=L + 83;
                        addActor(luna[j][i]);
                    }
                    L=641; M=M-104;

                }

                // The moon buttons are 60 by 80, start at 645, 655, and step 83 across and 98
                // down.
                for(m = 0; m < 3; m++){
                    for(n=0; n < 4; n++){
                        lunaspace[m][n] = new ImageButton(styTouchButton);
                        lunaspace[m][n].setColor(0f, 0f, 0f, 0f);
                        lunaspace[m][n].setPosition(R,E);
                        lunaspace[m][n].setSize(60,80);
                        lunaspace[m][n].addListener(new ClickLuna(m,n));
                        R=R+83;
                        addActor(lunaspace[m][n]);
                    }
                    R=645;
                    E=E-98;
                }
                addActor(open);
                addActor(SacarCuchillo);
            }
            // Counts of lit stars and lit moons, kept by the listeners below. Each listener
            // changes a count only when its own cell changes, so the counts stay within 0 to 16
            // and 0 to 12.
            int contadorEstrella=0;
            int contadorLuna=0;
            @Override
            public void getEvents() {

                // This hides the star and moon images while none of them is lit. Lit cells keep
                // showing, as the counters and each listener's toggle state count them.
                if(contadorEstrella == 0)
                for(int i=0; i<4;i++){
                    for(int j=0; j<4;j++){
                        estrella[i][j].setVisible(false);

                    }
                }

                if(contadorLuna == 0)
                for(int i=0; i<3;i++){
                    for(int j=0; j<4;j++){
                        luna[i][j].setVisible(false);

                    }
                }
            }
            // Each instance owns one star's on or off state in clickHecho, where true means unlit.
            // A click lights or unlights that star and moves contadorEstrella by one. open is then
            // shown only for exactly 13 stars and 7 moons, and which cells are lit does not
            // matter. Example: 13 of 16 stars and 7 of 12 moons shows open; lighting a 14th star
            // hides it.
            class ClickEstrella extends ClickListener{
                    boolean clickHecho = true;
                    int positionX, positionY;

                    public ClickEstrella(int posX, int posY) {
                        positionX=posX; positionY=posY;
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if(clickHecho){
                            contadorEstrella++;
                            estrella[positionX][positionY].setVisible(true);
                            clickHecho=false;
                        }else{
                            contadorEstrella--;
                            estrella[positionX][positionY].setVisible(false);
                            clickHecho= true;
                        }
                        // The same check appears in ClickLuna, because a click of either kind can
                        // complete the pattern or break it.
                        if(contadorEstrella == 13 && contadorLuna == 7) {
                                open.setVisible(true);
                        }else{
                            open.setVisible(false);
                        }
                    }
            }
            // The moon counterpart of ClickEstrella, with clickLuna as the unlit state and
            // contadorLuna as the count.
            class ClickLuna extends ClickListener{
                boolean clickLuna = true;
                int positionX, positionY;
                public ClickLuna(int posX, int posY){
                    positionX = posX; positionY = posY;
                }

                @Override
                public void clicked(InputEvent event, float x, float y){
                    if(clickLuna){
                        luna[positionX][positionY].setVisible(true);
                        contadorLuna++;
                        clickLuna=false;

                    }else{
                        luna[positionX][positionY].setVisible(false);
                        contadorLuna--;
                        clickLuna=true;
                    }
                    if(contadorEstrella == 13 && contadorLuna == 7) {
                        open.setVisible(true);
                    }else{
                        open.setVisible(false);
                    }

                }
            }
        };

        ScnPalanca = new Scene("Palanca", this) {

            // The poner images show each part as placed; the two Puesta images replace the two
            // lever images once all three parts are in.
            GameSurface ponerPalanca1,
                    ponerPalanca2,palanca1Puesta,
                    palanca2Puesta,ponerBateria;
            ImageButton ImaPalanca1,ImaPalanca2,ImaBateria;

            @Override
            public void declaration() {


                ponerPalanca1 = new GameSurface(getLevelSurface("Palanca1", false), 439,436);
                ponerPalanca1.setVisible(false);

                ponerPalanca2 = new GameSurface(getLevelSurface("Palanca2", false), 581,436);
                ponerPalanca2.setVisible(false);

                ponerBateria = new GameSurface(getLevelSurface("Bateria", false), 511,281);
                ponerBateria.setVisible(false);

                palanca1Puesta = new GameSurface(getLevelSurface("Palanca1Puesta", false), 383,509);
                palanca1Puesta.setVisible(false);

                palanca2Puesta = new GameSurface(getLevelSurface("Palanca2Puesta", false), 601,509);
                palanca2Puesta.setVisible(false);

                // A transparent hotspot over the first lever slot, as wide as its image and 200
                // units tall.
                ImaPalanca1 = new ImageButton(styTouchButton);
                ImaPalanca1.setColor(0f, 0f, 0f, 0f);
                ImaPalanca1.setPosition(421, 466);
                ImaPalanca1.setSize(ponerPalanca1.getWidth(), 200);

                ImaPalanca1.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // Accepts only a selected Paleta1, calls remove on it, then shows it in
                        // its slot.
                        if (itemPaleta1.isChecked()) {

                            itemPaleta1.remove();
                            ponerPalanca1.setVisible(true);
                            palanca1=true;

                            // The all-three check is repeated in each slot's handler, so the
                            // placement made last, in any order, swaps the lever images and sets
                            // exit.
                            if(palanca1 && palanca2 && bateria){

                                ponerPalanca1.remove();

                                ponerPalanca2.remove();

                                palanca1Puesta.setVisible(true);

                                palanca2Puesta.setVisible(true);

                                exit=true;
                                /*acaban de ser colocadas 2 palancas y una bateria y se encendio el panel de la puerta*/
                            }
                        }
                    }
                });

                ImaPalanca2 = new ImageButton(styTouchButton);
                ImaPalanca2.setColor(0f, 0f, 0f, 0f);
                ImaPalanca2.setPosition(601, 466);
                ImaPalanca2.setSize(ponerPalanca2.getWidth(), 200);

                ImaPalanca2.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // This slot takes itemCombinacion, not Paleta2 alone, so the Paleta2 and
                        // Broche combination must be made first.
                        if (itemCombinacion.isChecked()) {

                            itemCombinacion.remove();
                            ponerPalanca2.setVisible(true);
                            palanca2 = true;

                            if (palanca1 && palanca2 && bateria) {

                                ponerPalanca1.remove();

                                ponerPalanca2.remove();

                                palanca1Puesta.setVisible(true);

                                palanca2Puesta.setVisible(true);

                                exit = true;

                                /*se acaban de colocar las 2 palancas y se encendio el panel de la puerta*/
                            }
                        }
                    }
                });
                ImaBateria = new ImageButton(styTouchButton);
                ImaBateria.setColor(0f, 0f, 0f, 0f);
                ImaBateria.setPosition(511, 306);
                ImaBateria.setSize(ponerBateria.getWidth(), ponerBateria.getHeight());

                ImaBateria.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // The battery slot. ponerBateria stays shown after the levers switch to
                        // their placed images.
                        if(itemBateria.isChecked()){
                            itemBateria.remove();
                            ponerBateria.setVisible(true);
                            bateria = true;
                            if(palanca1 && palanca2 && bateria){
                                ponerPalanca1.remove();
                                ponerPalanca2.remove();
                                palanca1Puesta.setVisible(true);
                                palanca2Puesta.setVisible(true);
                                exit = true;
                                /*se acaban de colocar las 2 palancas y se encendio el panel de la puerta*/
                            }
                        }
                    }
                });

                addActor(ImaPalanca1);
                addActor(ponerPalanca1);
                addActor(ImaPalanca2);
                addActor(ponerPalanca2);
                addActor(ImaBateria);
                addActor(ponerBateria);
                addActor(palanca1Puesta);
                addActor(palanca2Puesta);
            }

            // Left empty; every visibility change in this scene is made directly in its click
            // handlers.
            @Override
            public void getEvents() {

            }
        };

        ScnRopero = new Scene("Ropero", this) {

            GameSurface RopAbierto;

            @Override
            public void declaration() {

                RopAbierto = new GameSurface(getLevelSurface("RoperoAbierto", false), 265,226);
                RopAbierto.setVisible(false);

                addActor(RopAbierto);
            }
            @Override
            public void getEvents() {
                // The open state follows combinacionCorrecta each time getEvents runs, so turning
                // a dial away from 3, 2, 7 shows the wardrobe closed again.
                if (combinacionCorrecta) {
                    RopAbierto.setVisible(true);

                    // Paleta2 is offered on the shelf only until it is captured.
                    if (!itemPaleta2.isCaptured()) {
                        addCatchable(itemPaleta2.getCatchable(), 508,412);
                    }
                    } else {
                    RopAbierto.setVisible(false);
                }
            }
        };

        ScnCodigoRopero = new Scene("CodigoRopero", this) {

            int[] codes;
            Label[] enterCode;

            @Override
            public void declaration() {

                enterCode = new Label[3];
                codes = new int[3];
                for (int i = 0; i < codes.length; i++) {
                    codes[i] = 0;
                }
                for (int i = 0; i < enterCode.length; i++) {
                    enterCode[i] = new Label(" " + codes[i] + " ", codeStyleText);

                    final int k = i;

                    enterCode[i].addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Uses the same 0 to 9 wrap as the battery dials; from 0, 0, 0, the
                            // code 3, 2, 7 takes 12 clicks.
                            if (codes[k] < 9) {
                                codes[k]++;
                            } else {
                                codes[k] = 0;
                            }

                            enterCode[k].setText(" " + codes[k] + " ");

                            // Re-evaluated on every click, so the flag is true only while all
                            // three digits match.
                            if (codes[0] == 3 && codes[1] == 2 && codes[2] == 7) {
                                    combinacionCorrecta = true;
                            }else{
                                combinacionCorrecta= false;
                            }
                        }
                    });
                    addActor(enterCode[i]);
                }

                // The three dials sit on one line at y 470, 265 and then 235 units apart.
                enterCode[0].setPosition(285,470);
                enterCode[1].setPosition(550,470);
                enterCode[2].setPosition(785,470);
            }
        };

        // The unlit lamp table; the scene at 760 is its lit twin. Both read and write the shared
        // manijapuesta, cajonabierto and estadoPapel, so progress carries across the swap.
        ScnMesaLampara = new Scene("MesaLampara", this){

            GameSurface ManecillaPuesta, CajonAbierto;
            ImageButton lamparaencendida, PonerManecilla;

            @Override
            public void declaration() {
                ManecillaPuesta = new GameSurface(getLevelSurface("ManecillaPuesta", false), 721,314);
                ManecillaPuesta.setVisible(false);

                CajonAbierto = new GameSurface(getLevelSurface("CajonAbierto", false), 666,236);
                CajonAbierto.setVisible(false);

                PonerManecilla  = new ImageButton(styTouchButton);
                // An alpha of 0 makes the hotspot invisible despite its red tint.
                PonerManecilla.setColor(1, 0, 0, 0);
                PonerManecilla.setPosition(721, 316);
                PonerManecilla.setSize(100, 100);

                // The placed handle is itself the drawer's hotspot: clicking it opens the drawer
                // and spawns Papel. estadoPapel blocks any second spawn, here or in the lit scene.
                ManecillaPuesta.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){

                        CajonAbierto.setVisible(true);
                        cajonabierto = true;

                        if(!itemPapel.isCaptured() && !estadoPapel) {
                            estadoPapel = true;
                            MyActor CatchPapel = itemPapel.getCatchable();
                            addCatchable(CatchPapel, 666, 236);
                        }
                    }
                });

                lamparaencendida = new ImageButton(styTouchButton);
                lamparaencendida.setColor(0,0,0,0);
                lamparaencendida.setPosition(550,600);
                lamparaencendida.setSize(200, 200);


                // Turning the lamp on swaps this scene for its lit twin and sets lampara and
                // encendido together.
                lamparaencendida.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        lampara = true;
                        ScnMesaLampara.remove();
                        addScene(ScnMesaLamparaEncendida);
                        encendido = true;
                    }
                });

                PonerManecilla.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Only a selected Manija is accepted; it is removed and the handle image
                        // appears.
                        if (itemManija.isChecked()) {

                            itemManija.remove();
                            ManecillaPuesta.setVisible(true);
                            manijapuesta = true;
                        }
                    }
                });
                addActor(lamparaencendida);
                addActor(PonerManecilla);
                addActor(ManecillaPuesta);
                addActor(CajonAbierto);

            }

            @Override
            public void getEvents() {
                // Visibility is rebuilt from the shared flags, so a handle or drawer set in the
                // lit scene also shows here after a swap.
                if(manijapuesta){
                    ManecillaPuesta.setVisible(true);
                }else{
                    ManecillaPuesta.setVisible(false);
                }

                if(cajonabierto){
                    CajonAbierto.setVisible(true);
                }else{
                    CajonAbierto.setVisible(false);
                }
            }
        };

        ScnMesaLamparaEncendida = new Scene("MesaLamparaEncendida", this){
            GameSurface ManecillaPuestaEncendida, CajonAbiertoEncendido;
            ImageButton lamparaApagada, ponerManecillaPrendida;

            @Override
            public void declaration() {
                CajonAbiertoEncendido = new GameSurface(getLevelSurface("CajonAbiertoEncendido", false), 666,236);
                CajonAbiertoEncendido.setVisible(false);

                ManecillaPuestaEncendida = new GameSurface(getLevelSurface("ManecillaPuestaEncendida", false), 721,314);
                ManecillaPuestaEncendida.setVisible(false);

                ponerManecillaPrendida  = new ImageButton(styTouchButton);
                ponerManecillaPrendida.setColor(1, 0, 0, 0);
                ponerManecillaPrendida.setPosition(721, 316);
                ponerManecillaPrendida.setSize(100, 100);

                lamparaApagada = new ImageButton(styTouchButton);
                lamparaApagada.setColor(0,0,0,0);
                lamparaApagada.setPosition(550,600);
                lamparaApagada.setSize(200,200);

                // Turning the lamp off reverses the swap and clears both lamp flags.
                lamparaApagada.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        lampara = false;
                        ScnMesaLamparaEncendida.remove();
                        encendido = false;
                        addScene(ScnMesaLampara);
                    }
                });

                ponerManecillaPrendida.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (itemManija.isChecked()) {

                            itemManija.remove();
                            ManecillaPuestaEncendida.setVisible(true);
                            manijapuesta = true;
                        }
                    }
                });

                ManecillaPuestaEncendida.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){

                        CajonAbiertoEncendido.setVisible(true);
                        cajonabierto = true;

                        // Spawns PapelPrendido instead of Papel. Because estadoPapel is shared,
                        // only the first drawer opening decides which paper appears. Example:
                        // opening the drawer with the lamp lit spawns PapelPrendido, and opening
                        // it later unlit spawns nothing.
                        if(!itemPapelPrendido.isCaptured() && !estadoPapel) {
                            estadoPapel = true;
                            MyActor CatchPapelPrendido = itemPapelPrendido.getCatchable();
                            addCatchable(CatchPapelPrendido, 666, 236);
                        }
                    }
                });

                addActor(lamparaApagada);
                addActor(ponerManecillaPrendida);
                addActor(ManecillaPuestaEncendida);
                addActor(CajonAbiertoEncendido);
            }

            @Override
            public void getEvents() {
                if(manijapuesta){
                    ManecillaPuestaEncendida.setVisible(true);
                }else{
                    ManecillaPuestaEncendida.setVisible(false);
                }

                if(cajonabierto){
                    CajonAbiertoEncendido.setVisible(true);
                }else{
                    CajonAbiertoEncendido.setVisible(false);
                }
            }
        };

        ScnTrasera = new Scene("Trasera", this) {

            ImageButton cuna,  piso, juegoCuna, paredChanchito, escena, ropero;
            GameSurface ParedPapelPuesta, MesaEncendida;

            @Override
            public void declaration() {

                // Each hotspot here removes this scene, adds its target scene and shows the back
                // button. All of them are transparent.
                cuna = new ImageButton(styTouchButton);
                cuna.setPosition(400,350);
                cuna.setColor(0, 0, 0, 0);

                cuna.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnTrasera.remove();
                        addScene(ScnCuna);
                        btnBackScreen.setVisible(true);
                    }
                });

                piso = new ImageButton(styTouchButton);
                piso.setPosition(350, 200);
                piso.setColor(0, 0, 0, 0);

                piso.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnTrasera.remove();
                        addScene(ScnNoche);
                        btnBackScreen.setVisible(true);
                    }
                });

                juegoCuna = new ImageButton(styTouchButton);
                juegoCuna.setColor(0, 0, 0, 0);
                juegoCuna.setPosition(450, 500);
                juegoCuna.setSize(80, 80);

                juegoCuna.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnTrasera.remove();
                        addScene(ScnMoviles);
                        btnBackScreen.setVisible(true);
                    }
                });

                ropero = new ImageButton(styTouchButton);
                ropero.setColor(0, 0, 0, 0);
                ropero.setPosition(630, 360);
                ropero.setSize(150, 180);

                ropero.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ScnTrasera.remove();
                        addScene(ScnRopero);
                        btnBackScreen.setVisible(true);
                    }
                });

                paredChanchito = new ImageButton(styTouchButton);
                paredChanchito.setColor(0, 0, 0, 0);
                paredChanchito.setPosition(120, 500);

                paredChanchito.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        ScnTrasera.remove();
                        addScene(ScnChanchito);
                        btnBackScreen.setVisible(true);
                    }
                });

                ParedPapelPuesta = new GameSurface(getLevelSurface("ParedPapelPuesto", false), 1011,456);
                ParedPapelPuesta.setVisible(false);

                MesaEncendida = new GameSurface(getLevelSurface("MesaEncendida", false), 51,216);
                MesaEncendida.setVisible(false);

                escena = new ImageButton(styTouchButton);
                escena.setColor(0,0,0,0);
                escena.setPosition(151, 316);
                escena.setSize(200, 200);

                // The lamp-table hotspot picks the lit or unlit scene from lampara, so the last
                // lamp state is kept.
                escena.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(!lampara) {
                            ScnTrasera.remove();
                            addScene(ScnMesaLampara);
                            btnBackScreen.setVisible(true);
                        }else {
                            ScnTrasera.remove();
                            addScene(ScnMesaLamparaEncendida);
                            btnBackScreen.setVisible(true);
                        }
                    }
                });
                // MesaEncendida and ParedPapelPuesta are overlays whose visibility getEvents sets
                // from encendido and papelpuesto.
                addActor(MesaEncendida);
                addActor(escena);
                addActor(ParedPapelPuesta);
                addActor(cuna);
                addActor(paredChanchito);
                addActor(piso);
                addActor(ropero);
                addActor(juegoCuna);
            }
            @Override
            public void getEvents() {
                // The wall overlay is only ever shown and never hidden, since papelpuesto is never
                // cleared.
                if (papelpuesto) {
                    ParedPapelPuesta.setVisible(true);
                }

                if(encendido){
                    MesaEncendida.setVisible(true);
                    } else {
                    MesaEncendida.setVisible(false);
                }
            }
        };

        ScnCuna = new Scene("Cuna", this) {

            GameSurface ChauBebe;
            ImageButton BebeAsesino;

            @Override
            public void declaration() {

                ChauBebe = new GameSurface(getLevelSurface("ChauBebe", false), 363, 216);
                // Starts visible, unlike most surfaces in this level. BebeAsesino is a transparent
                // button matching its bounds.
                ChauBebe.setVisible(true);

                BebeAsesino = new ImageButton(styTouchButton);
                BebeAsesino.setColor(0f, 0f, 0f, 0f);
                BebeAsesino.setPosition(ChauBebe.getX(), ChauBebe.getY());
                BebeAsesino.setSize(ChauBebe.getWidth(), ChauBebe.getHeight());
                BebeAsesino.addListener(new ClickListener(){

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Using the selected knife removes both the knife and the image, then
                        // spawns Brazo if it has not been captured.
                        if (itemCuchillo.isChecked()) {
                            itemCuchillo.remove();
                            ChauBebe.remove();

                            if(!itemBrazo.isCaptured()) {
                                MyActor catchBrazo = itemBrazo.getCatchable();
                                addCatchable(catchBrazo,469,222);
                            }
                        }
                    }
                });
                addActor(ChauBebe);
                addActor(BebeAsesino);

            }



        };

        ScnCama = new Scene("Cama", this){

            ImageButton moverZombie;
            GameSurface zombieMovida;

            @Override
            public void declaration() {

               zombieMovida = new GameSurface(getLevelSurface("ZombieMovida", false), 244,216);
               zombieMovida.setVisible(false);

               moverZombie = new ImageButton(styTouchButton);
               moverZombie.setColor(0f, 0f, 0f, 0f);
               // Placed at 265, 226 instead of the image's 244, 216, but given the image's size.
               moverZombie.setPosition(265, 226);
               moverZombie.setSize(zombieMovida.getWidth(), zombieMovida.getHeight());
               moverZombie.addListener(new ClickListener() {
                   @Override
                   public void clicked(InputEvent event, float x, float y) {

                       // Brazo is used up here and Broche is spawned, the second piece needed for
                       // itemCombinacion.
                       if(itemBrazo.isChecked()) {
                           itemBrazo.remove();
                           zombieMovida.setVisible(true);

                           if (!itemBroche.isCaptured()) {
                               MyActor catchBroche = itemBroche.getCatchable();
                               addCatchable(catchBroche, 685, 454);
                           }
                       }
                   }
               });

               addActor(zombieMovida);
               addActor(moverZombie);

                }
            };

        ScnPared = new Scene("Pared", this) {

            GameSurface papelPuesto;
            ImageButton ponerPapel;

            @Override
            public void declaration() {

                papelPuesto = new GameSurface(getLevelSurface("papelPuesto", false), 769,392);
                papelPuesto.setVisible(false);

                ponerPapel = new ImageButton(styTouchButton);
                ponerPapel.setColor(0, 0, 0, 0);
                // The hotspot shares the placed paper's position and size.
                ponerPapel.setPosition(769, 392);
                ponerPapel.setSize(papelPuesto.getWidth(), papelPuesto.getHeight());

                ponerPapel.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Accepts only Papel, so PapelPrendido is not taken at this wall.
                        if(itemPapel.isChecked()) {
                            itemPapel.remove();
                            papelPuesto.setVisible(true);
                            // papelpuesto lets Trasera show the paper in its wall view as well.
                            papelpuesto = true;
                        }
                    }
                });
                addActor(papelPuesto);
                addActor(ponerPapel);
            }
        };

        // These four scenes override nothing, so they use Scene's own declaration and getEvents.
        // Chanchito, Moviles and Noche are opened from Trasera hotspots, and Cuadro is attached to
        // Trasera.
        ScnChanchito = new Scene("Chanchito", this) {

        };

        ScnMoviles = new Scene("Moviles", this) {


        };

        ScnNoche = new Scene("Noche", this) {

        };
        ScnCuadro = new Scene("Cuadro", this) {

        };

    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        // The base screen is disposed first, then the skin and its font.
        super.dispose();
        levelSkin.dispose();
    }
}
