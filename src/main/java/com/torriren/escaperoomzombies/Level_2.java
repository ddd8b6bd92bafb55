/*
 * Builds the second level as a tree of scenes on top of LevelScreen, each an anonymous Scene whose
 * declaration creates its surfaces and transparent touch buttons and whose getEvents syncs what is
 * drawn with shared state. That state lives in the outer class as boolean progress flags, four
 * drawer digits and five items, so a click in one scene changes what another one shows. Progress
 * runs as a chain. Solving the tile puzzle offers itemLupa, which reveals the notes. The dial
 * combination offers itemNota, which opens the fridge. itemMartillo breaks the ice to free
 * itemLlave. The drawer pattern offers itemMachete for the arm. Placing the key opens the door,
 * and a click on the open door calls gotoNextLevel.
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

public class Level_2 extends LevelScreen {

    /**
     * Each scene is assigned in loadScenes, and the constructor links them only after that call,
     * so these fields must not be read before it.
     */
    private Scene scnPrincipal, scnBiologico, scnBiologicoArmar, scnVasos, scnNotitas, scnCodigo, scnPuerta,
            scnRefri, scnAlacena, scnCajon, scnCajaCodigos, scnRefriAbierta;

    /**
     * Items are created in loadItems, which runs after loadScenes; the scene declarations touch
     * them only inside click listeners and getEvents, never while building actors.
     */
    private Item itemLupa, itemMartillo, itemNota, itemMachete, itemLlave;

    /**
     * Drawer slot digits, each 0, 1 or 2. scnCajaCodigos changes them by clicks and scnCajon
     * compares them to a fixed pattern in its getEvents.
     */
    int n4 = 0, n3 = 0, n2 = 0, n1 = 0;

    /**
     * Progress flags written by one scene's listeners and read by another scene's getEvents or
     * listeners. isBajoN and isMedioN track drawer slot N, isLlave gates use of itemLlave on the
     * arm, and hielovi and ishielo both record that the ice was broken.
     */
    private Boolean isCombinationCorrect = false, isBajo1 = false, isMedio1 = false, isBajo2 = false, isMedio2 = false,
            isBajo3 = false, isMedio3 = false, isBajo4 = false, isMedio4 = false, isBrazo = false, isPuzzle = false, ispuertallave = false,
    hielovi = false, isBrazoCortado = false, ishielo = false, isLlave = false;

    /**
     * Holds the code font, so dispose can release it with the skin.
     */
    private Skin levelSkin = new Skin();

    /**
     * White label style for the code dials, filled in by the constructor after loadScenes returns.
     */
    private Label.LabelStyle codeStyleText;

    /**
     * Order matters: the scenes and items must exist before addParent links them and before
     * addScene shows the root.
     */
    public Level_2(MyGame game, float w, float h) {
        super(game, w, h);

        loadScenes();
        loadItems();

        //Code Fonts : cargar archivos y establecer propiedades
        levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"),
                Gdx.files.internal("fnt/codefont.png"), false));

        // A libGDX Label rejects a null style, so scnCodigo's declaration, which builds Labels
        // from codeStyleText, can only succeed after these lines have run.
        codeStyleText = new Label.LabelStyle();
        codeStyleText.font = levelSkin.getFont("codefont");
        codeStyleText.fontColor = Color.WHITE;

        //Vincular escenas
        scnBiologico.addParent(scnPrincipal, 100, 300, false);
        // Every child here hangs off scnPrincipal with a position; puertaSpace inside scnPrincipal
        // sits at the same 540,400 given for scnPuerta.
        scnVasos.addParent(scnPrincipal, 200, 350, false);
        scnNotitas.addParent(scnPrincipal, 220, 500, false);
        scnCodigo.addParent(scnPrincipal, 90, 400, false);
        scnPuerta.addParent(scnPrincipal, 540, 400, false);
        scnRefri.addParent(scnPrincipal, 800, 480, false);
        scnAlacena.addParent(scnPrincipal, 950, 500, false);
        scnCajon.addParent(scnPrincipal, 900, 300, false);

        // Second-level links: these scenes nest under scnBiologico and scnCajon instead of the
        // root; bioSpace is placed at the same 550,550.
        scnBiologicoArmar.addParent(scnBiologico, 550, 550, false);
        scnCajaCodigos.addParent(scnCajon, 570, 580, false);

        // scnRefriAbierta is also entered directly by abrefriSpace in scnRefri, which removes
        // scnRefri and adds this scene itself.
        scnRefriAbierta.addParent(scnRefri,1000,1000,false);

        // Only the root is added here; other scenes are reached when a touch button removes the
        // current scene and adds the next one.
        addScene(scnPrincipal);

    }

    /**
     * Creates the twelve scenes. In scene2d the actors added later draw on top and receive hits
     * first, which is why most scenes add their transparent buttons last.
     */
    public void loadScenes() {
        //SCENES
        scnPrincipal = new Scene("Principal", this) {

            // Door overlays that getEvents shows or hides from the shared flags; all of them start
            // hidden.
            GameSurface brazopuertacortada, puertabierta, llavep, brazopuerta;
            ImageButton puertaSpace, PuertaLLaveSpace;


            public void declaration() {


                brazopuertacortada=new GameSurface(getLevelSurface("PuertaManoCortada",false),528,352);
                brazopuertacortada.setVisible(false);

                brazopuerta=new GameSurface(getLevelSurface("PuertaMano",false),528,352);
                brazopuerta.setVisible(false);

                llavep=new GameSurface(getLevelSurface("Llavepuesta",false),552,450);
                llavep.setVisible(false);

                puertabierta=new GameSurface(getLevelSurface("PuertaAbierta",false),531,331);
                puertabierta.setVisible(false);

                // The open door is the level exit. It becomes visible only when PuertaLLaveSpace
                // is clicked, and hidden actors take no hits, so gotoNextLevel cannot fire
                // earlier.
                puertabierta.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        game.gotoNextLevel();

                    }
                });

                // Alpha 0 keeps the button unseen while it still receives clicks; it swaps the
                // root for scnPuerta and shows the back button.
                puertaSpace=new ImageButton(styTouchButton);
                puertaSpace.setColor(0,0,0,0);
                puertaSpace.setPosition(540,400);
                puertaSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        scnPrincipal.remove();
                        addScene(scnPuerta);
                        btnBackScreen.setVisible(true);
                    }
                });

                // Key-door hotspot, 100 by 100, hidden until ispuertallave is set. It is added
                // after puertabierta and would sit over it, so it removes itself once clicked,
                // leaving the open door to take the next click.
                PuertaLLaveSpace=new ImageButton(styTouchButton);
                PuertaLLaveSpace.setColor(0,0,0,0);
                PuertaLLaveSpace.setPosition(530,440);
                PuertaLLaveSpace.setSize(100,100);
                PuertaLLaveSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        puertabierta.setVisible(true);
                        PuertaLLaveSpace.remove();
                    }
                });
                PuertaLLaveSpace.setVisible(false);

                addActor(brazopuerta);
                addActor(brazopuertacortada);
                addActor(llavep);
                addActor(puertabierta);
                addActor(puertaSpace);
                addActor(PuertaLLaveSpace);

            }
            // Rebuilds door visibility from isBrazo, isBrazoCortado and ispuertallave;
            // brazopuertacortada is added after brazopuerta, so when both flags are set the cut
            // arm draws over the whole one.
            public void getEvents(){

                if (isBrazo) {
                    brazopuerta.setVisible(true);
                } else {
                    brazopuerta.setVisible(false);
                }
                if (isBrazoCortado) {
                    brazopuertacortada.setVisible(true);
                } else {
                    brazopuertacortada.setVisible(false);
                }
                // With the key placed, the hotspot that enters scnPuerta is hidden and the
                // key-door hotspot is shown. The else branch only hides the key and leaves both
                // hotspots as they are.
                if (ispuertallave) {
                    llavep.setVisible(true);
                    puertaSpace.setVisible(false);
                    PuertaLLaveSpace.setVisible(true);
                } else {
                    llavep.setVisible(false);

                }

            }
        };

        scnBiologico = new Scene("Biologico", this) {

            GameSurface puzzleCompleto, cajonabierto;
            ImageButton bioSpace;

            public void declaration() {


                // Shows the assembled picture once scnBiologicoArmar sets isPuzzle.
                puzzleCompleto = new GameSurface(getLevelSurface("PuzzleArmado", false), 388, 460);
                puzzleCompleto.setVisible(false);

                bioSpace = new ImageButton(styTouchButton);
                bioSpace.setColor(0, 0, 0, 0);
                bioSpace.setPosition(550, 550);
                bioSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        scnBiologico.remove();
                        addScene(scnBiologicoArmar);
                        btnBackScreen.setVisible(true);

                    }
                });
                cajonabierto=new GameSurface(getLevelSurface("BioCajonAbierto",false),379,216);
                cajonabierto.setVisible(false);

                addActor(puzzleCompleto);
                addActor(cajonabierto);

            }

            public void getEvents(){

                // While itemLupa is not captured, each run offers it at 379,216 and shows the open
                // drawer; once it is captured neither step runs again.
                if (isPuzzle) {
                    puzzleCompleto.setVisible(true);
                    if(!itemLupa.isCaptured()) {
                        addCatchable(itemLupa.getCatchable(), 379, 216);
                        cajonabierto.setVisible(true);
                    }
                } else {
                    puzzleCompleto.setVisible(false);
                }

            }
        };

        // A 4 by 4 rotation puzzle. Each tile starts turned by a random multiple of 90 degrees and
        // every click turns it another 90. The puzzle is solved when every tile is back at a
        // multiple of 360.
        scnBiologicoArmar = new Scene("BiologicoArmar", this) {
            GameSurface puzzle;
            //Procedimiento Tile Puzzle

            TextureRegion[][] piezas; //Para dividir la imagen
            // Indexed by picture column, then row: puzzlepiezas[i][j] holds piezas[j][i], because
            // TextureRegion.split returns regions as [row][column].
            MyActor[][] puzzlepiezas; //Para colocarlas en la surface

            public void declaration() {

                // The full picture stays off the stage until the puzzle is solved.
                puzzle = new GameSurface(getLevelSurface("Puzzle", false), 347, 263);
                puzzle.setVisible(false);

                //Pre-proceso de la imagen agregando filas y columnas
                Texture img = getLevelSurface("Puzzle", false);
                // Integer division sets the tile size. With an image 402 pixels wide, tiles are
                // 100 wide and the two leftover pixel columns fall in no tile.
                piezas = TextureRegion.split(img, img.getWidth() / 4, img.getHeight() / 4);
                puzzlepiezas = new MyActor[4][4];

                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < 4; j++) {

                        // Copies of the loop indices, so each listener acts on its own tile.
                        final int row = i, col = j;
                        puzzlepiezas[i][j] = new MyActor(piezas[j][i]);

                        puzzlepiezas[i][j].addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // Centring the origin makes the tile turn in place instead of
                                // around its corner.
                                puzzlepiezas[row][col].setOrigin(puzzlepiezas[row][col].getWidth() / 2, puzzlepiezas[row][col].getHeight() / 2);
                                puzzlepiezas[row][col].rotate(90);

                                // Counts upright tiles. The break leaves only the inner loop, so a
                                // turned tile stops the count for the rest of its column while the
                                // outer loop goes on. For example, one tile at 450 degrees gives
                                // 450 % 360 = 90 and keeps that column below 4, so contador
                                // reaches 16 only when all tiles are upright.
                                int contador = 0;


                                for (int l = 0; l < 4; l++) {
                                    for (int m = 0; m < 4; m++) {
                                        // Both rotate calls in this scene add whole multiples of
                                        // 90, so the float remainder comes out exact.
                                        if ((puzzlepiezas[l][m].getRotation() % 360) == 0) {
                                            contador++;
                                        } else {
                                            break;
                                        }
                                    }
                                }

                                // Solving adds the full picture above the tiles and sets isPuzzle
                                // for scnBiologico; later tile clicks change contador but never
                                // clear the flag or hide the picture.
                                if (contador == 16) {
                                    puzzle.setVisible(true);
                                    addActor(puzzle);
                                    isPuzzle = true;
                                }
                            }

                        });
                    }
                }
                // The second pass scrambles and places the tiles. It works on puzzlepiezas[j][i]
                // but adds puzzlepiezas[i][j]; over the whole loop both reach all sixteen actors.
                for(int i = 0; i<4; i++){
                    for(int j = 0; j<4;j ++){
                        puzzlepiezas[j][i].setOrigin(puzzlepiezas[j][i].getWidth()/2,puzzlepiezas[j][i].getHeight()/2);
                        // Math.random()*4+1 lies in [1,5), so the cast gives 1 to 4 and a start
                        // angle of 90 to 360 degrees; a tile that draws 4 starts already upright.
                        puzzlepiezas[j][i].rotate( 90*((int)(Math.random()*4+1))); //random de grados  para los tiles
                        // puzzlepiezas[j][i] holds picture row i, column j, so x steps right by
                        // column and 3-i puts picture row 0 at the top, since stage y grows
                        // upward. For example, row 0, column 2 sits at x 348 plus two tile widths
                        // and y 264 plus three tile heights.
                        puzzlepiezas[j][i].setPosition(348+puzzlepiezas[j][i].getWidth()*j, 264+puzzlepiezas[j][i].getHeight()*(3-i)); //Colocar la posicion de las piezas de PuzzleTile
                        addActor(puzzlepiezas[i][j]);
                    }
                }

            }

            public void getEvents() {

            }
        };

        // Vasos has its link from scnPrincipal but no actors of its own.
        scnVasos = new Scene("Vasos", this) {
        };

        scnNotitas = new Scene("Notitas", this) {
            GameSurface notitas;
            ImageButton notaSpace;

            public void declaration() {

                // The notes picture starts hidden and hides itself again when clicked.
                notitas = new GameSurface(getLevelSurface("NotitasCodigo", false), 50, 215);
                notitas.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        notitas.setVisible(false);

                    }
                });
                notitas.setVisible(false);

                // The hotspot copies the notes' bounds. It is added before notitas, so once the
                // notes show they sit on top and take the click that closes them.
                notaSpace = new ImageButton(styTouchButton);
                notaSpace.setColor(0, 0, 0, 0);
                notaSpace.setPosition(notitas.getX(),notitas.getY());
                notaSpace.setSize(notitas.getWidth(),notitas.getHeight());
                notaSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The notes appear only while itemLupa reports isChecked.
                        if (itemLupa.isChecked()){
                            notitas.setVisible(true);
                        }

                    }
                });
                addActor(notaSpace);
                addActor(notitas);

            }

            // Each run hides the notes, so they have to be revealed with itemLupa again.
            public void getEvents() {
                notitas.setVisible(false);
            }
        };

        scnCodigo = new Scene("Codigo", this) {

            // Four dial digits, each 0 to 9, shown by the matching labels in enterCode.
            int[] code;
            Label[] enterCode;
            GameSurface codigo;

            @Override
            public void declaration() {
                //surface
                codigo = new GameSurface(getLevelSurface("CodigoAbierto", false), 240, 217);
                codigo.setVisible(false);

                //Multiple buttons Principales
                enterCode = new Label[4];
                code = new int[4];

                for (int i = 0; i < code.length; i++) {
                    code[i] = 0;
                }

                for (int i = 0; i < enterCode.length; i++) {
                    enterCode[i] = new Label(" " + code[i] + " ", codeStyleText);

                    final int k = i; //Necesario para sobreescribir CLICKED
                    enterCode[i].addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x, float y) {

                            // A click steps the digit up and wraps 9 back to 0; for example, four
                            // clicks on a dial at 7 give 8, 9, 0, 1.
                            if (code[k] < 9) {
                                code[k]++;
                            } else {
                                code[k] = 0;
                            }
                            enterCode[k].setText(" " + code[k] + " ");

                            // Checked on every click. Matching the fixed combination shows the
                            // open picture and offers itemNota at 240,217 unless it is captured.
                            // Any other state hides the picture and clears isCombinationCorrect,
                            // so turning a dial away undoes the solution.
                            if(code[0] == 9 && code[1] == 3 && code[2] == 6 && code[3] == 1) {
                                codigo.setVisible(true);

                                isCombinationCorrect = true;
                                if (!itemNota.isCaptured()) {
                                    MyActor catchable = itemNota.getCatchable();
                                    addCatchable(catchable,240 , 217);
                                }
                            }else{
                                codigo.setVisible(false);
                                isCombinationCorrect = false;
                            }
                        }
                    });

                    addActor(enterCode[i]);
                }

                // The dials are spaced 140 to 150 units apart along y 450.
                enterCode[0].setPosition( 345, 450);
                enterCode[1].setPosition( 485, 450);
                enterCode[2].setPosition( 635, 450);
                enterCode[3].setPosition( 785, 450);

                // codigo is added after the labels, so it draws over them when shown.
                addActor(codigo);

            }
            public void getEvents(){

                // Restores the open picture from the stored flag and offers itemNota again only
                // while it is uncaptured.
                if (isCombinationCorrect) {
                    codigo.setVisible(true);
                    if(!itemNota.isCaptured()) {
                        addCatchable(itemNota.getCatchable(), 240, 217);

                    }
                }

            }
        };

        scnPuerta = new Scene("Puerta", this) {
            GameSurface brazo,puertallave, brazocortado;
            ImageButton brazoSpace;
            public void declaration() {

                // Arm, key and cut-arm overlays, all hidden until the hotspot below is clicked.
                brazo=new GameSurface(getLevelSurface("Brazo",false),234,216);
                brazo.setVisible(false);
                puertallave=new GameSurface(getLevelSurface("Llave",false),273,216);
                puertallave.setVisible(false);
                brazocortado=new GameSurface(getLevelSurface("BrazoCortado",false),234,216);
                brazocortado.setVisible(false);



                // The hotspot is sized from brazo, so it covers the arm area whether or not the
                // arm is shown.
                brazoSpace=new ImageButton(styTouchButton);
                brazoSpace.setColor(0,0,0,0);
                brazoSpace.setPosition(brazo.getX(),brazo.getY());
                brazoSpace.setSize(brazo.getWidth(),brazo.getHeight());
                brazoSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Every click marks the arm as found and shows it. If itemMachete is
                        // checked, it is consumed, the cut arm replaces the whole one, and isLlave
                        // is set, which lets itemLlave act here.
                        brazo.setVisible(true);
                        isBrazo = true;
                        if (itemMachete.isChecked()){
                            itemMachete.remove();
                            brazo.setVisible(false);
                            brazocortado.setVisible(true);
                            isBrazoCortado = true;
                            isLlave = true;
                        }
                        // The key check runs in the same click right after the machete check and
                        // depends only on isLlave; placing the key sets ispuertallave, which
                        // scnPrincipal reads.
                        if(isLlave){
                            if (itemLlave.isChecked()){
                                itemLlave.remove();
                                puertallave.setVisible(true);
                                ispuertallave=true;
                            }
                        }


                    }
                });


                addActor(brazo);
                addActor(brazocortado);
                addActor(puertallave);
                addActor(brazoSpace);

            }
            public void getEvents(){

            }
        };

        scnRefri = new Scene("Refri", this) {

            GameSurface renota;
            ImageButton renotaSpace, abrefriSpace;

            public void declaration() {

                // The note on the fridge stays hidden until itemNota is used here.
                renota=new GameSurface(getLevelSurface("RefriNota",false),51,215);
                renota.setVisible(false);


                renotaSpace=new ImageButton(styTouchButton);
                renotaSpace.setColor(0,0,0,0);
                renotaSpace.setPosition(560,400);
                renotaSpace.setSize(100,100);
                renotaSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Using itemNota consumes it, shows the note and builds a second hotspot
                        // that swaps this scene for scnRefriAbierta; that button exists only after
                        // this branch has run.
                        if (itemNota.isChecked()){
                            itemNota.remove();
                            renota.setVisible(true);

                            abrefriSpace=new ImageButton(styTouchButton);
                            abrefriSpace.setColor(0,0,0,0);
                            abrefriSpace.setPosition(700,400);
                            abrefriSpace.setSize(100,100);
                            abrefriSpace.addListener(new ClickListener(){
                                @Override
                                public void clicked(InputEvent event, float x, float y){
                                    scnRefri.remove();
                                    addScene(scnRefriAbierta);

                                }
                            });
                            addActor(abrefriSpace);


                        }

                    }
                });


                addActor(renota);
                addActor(renotaSpace);

            }
            public void getEvents(){

            }
        };
        scnAlacena = new Scene("Alacena", this) {
            ImageButton alaSpace;
            GameSurface alacena;

            public void declaration() {
                // Unlike most surfaces this one starts visible; getEvents hides it.
                alacena = new GameSurface(getLevelSurface("Alacena", false), 465, 231);

                alaSpace= new ImageButton(styTouchButton);
                alaSpace.setColor(0,0,0,0);
                alaSpace.setPosition(alacena.getX(),alacena.getY());
                alaSpace.setSize(alacena.getWidth(),alacena.getHeight());
                alaSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // A click shows the cupboard and offers itemMartillo at 457,416 until it
                        // is captured.
                        alacena.setVisible(true);
                        if (!itemMartillo.isCaptured()){
                            MyActor catchable = itemMartillo.getCatchable();
                            addCatchable(catchable,457 , 416);
                        }

                    }
                });



                addActor(alacena);
                addActor(alaSpace);

            }
            public void getEvents() {
                alacena.setVisible(false);

            }
        };


        scnCajon = new Scene("Cajon", this) {
            GameSurface cajita;

            public void declaration() {
                cajita = new GameSurface(getLevelSurface("CajonAbierto", false), 380, 217);
                cajita.setVisible(false);

                addActor(cajita);

            }

            public void getEvents() {
                // Compares the digits set in scnCajaCodigos to a fixed pattern. On a match the
                // open drawer shows and itemMachete is offered at 558,280 until it is captured.
                if (n4==0 && n3==2 && n2==1 && n1==2){
                    cajita.setVisible(true);
                    if(!itemMachete.isCaptured()) {
                        addCatchable(itemMachete.getCatchable(), 558, 280);

                    }
                }

            }
        };

        scnRefriAbierta = new Scene("RefriAbierta", this) {
            ImageButton abrirSpace, rohieloSpace;
            GameSurface refrihielo, hielo ;

            public void declaration() {

                refrihielo=new GameSurface(getLevelSurface("RefriHielo",false),230,373);
                refrihielo.setVisible(false);

                hielo=new GameSurface(getLevelSurface("Hielo",false),510,560);
                hielo.setVisible(false);


                // Shows the freezer surface, and shows the ice only if ishielo was set by an
                // earlier break.
                abrirSpace= new ImageButton(styTouchButton);
                abrirSpace.setColor(0,0,0,0);
                abrirSpace.setPosition(700,610);
                abrirSpace.setSize(100,100);
                abrirSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        refrihielo.setVisible(true);

                        if (ishielo){
                            hielo.setVisible(true);
                        }else{
                            hielo.setVisible(false);
                        }



                    }
                });

                rohieloSpace=new ImageButton(styTouchButton);
                rohieloSpace.setColor(0,0,0,0);
                rohieloSpace.setPosition(600,610);
                rohieloSpace.setSize(100,100);
                rohieloSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Using itemMartillo consumes it. If itemLlave is not yet captured, the
                        // key is offered at 500,570 and hielovi is set.
                        if (itemMartillo.isChecked()){
                            itemMartillo.remove();
                            if(!itemLlave.isCaptured()) {
                                MyActor catchable = itemLlave.getCatchable();
                                addCatchable(catchable, 500, 570);
                                hielo.setVisible(true);
                                hielovi=true;
                            }
                        }
                        // hielovi persists, so later clicks keep the ice shown and set ishielo,
                        // which abrirSpace reads.
                        if(hielovi){
                            hielo.setVisible(true);
                            ishielo=true;
                        }else{
                            hielo.setVisible(false);
                        }


                    }
                });

                addActor(refrihielo);
                addActor(hielo);
                addActor(abrirSpace);
                addActor(rohieloSpace);


            }
            // Each run hides both surfaces; they come back only through the two hotspots.
            public void getEvents(){
                refrihielo.setVisible(false);
                hielo.setVisible(false);

            }
        };
        scnCajaCodigos = new Scene("CajaCodigos", this) {

            // Each slot N has a low and a mid surface at the same position.
            GameSurface caBajo4, caMedio4, caBajo3, caMedio3, caBajo2, caMedio2, caBajo1, caMedio1;
            ImageButton cabajoSpace4, cabajoSpace3, cabajoSpace2, cabajoSpace1;

            public void declaration() {
                caBajo4=new GameSurface(getLevelSurface("CajaBajo4",false),82,305);
                caBajo3=new GameSurface(getLevelSurface("CajaBajo3",false),382,295);
                caBajo2=new GameSurface(getLevelSurface("CajaBajo2",false),634,314);
                caBajo1=new GameSurface(getLevelSurface("CajaBajo1",false),855,310);
                caMedio4=new GameSurface(getLevelSurface("CajaMedio4",false),82,305);
                caMedio3=new GameSurface(getLevelSurface("CajaMedio3",false),382,295);
                caMedio2=new GameSurface(getLevelSurface("CajaMedio2",false),634,314);
                caMedio1=new GameSurface(getLevelSurface("CajaMedio1",false),855,310);

                cabajoSpace4=new ImageButton(styTouchButton);
                cabajoSpace4.setColor(0,0,0,0);
                cabajoSpace4.setPosition(caBajo4.getX(),caBajo4.getY());
                cabajoSpace4.setSize(caBajo4.getWidth(),caBajo4.getHeight());
                cabajoSpace4.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Three-state cycle for slot 4: empty (n4 0), then low (n4 1), then mid
                        // (n4 2), then empty again. For example, three clicks from empty give n4
                        // values of 1, 2, 0.
                        if (isMedio4){
                            caMedio4.setVisible(false);
                            isMedio4 = false;
                            n4 = 0;
                        }else{
                            if (isBajo4) {
                                caBajo4.setVisible(false);
                                caMedio4.setVisible(true);
                                isBajo4 = false;
                                isMedio4 = true;
                                n4 = 2;
                            }else{
                                if (!isBajo4 && !isMedio4){
                                    caBajo4.setVisible(true);
                                    n4 = 1;
                                    isBajo4 = true;
                                }
                            }
                        }
                    }
                });

                cabajoSpace3=new ImageButton(styTouchButton);
                cabajoSpace3.setColor(0,0,0,0);
                cabajoSpace3.setPosition(caBajo3.getX(),caBajo3.getY());
                cabajoSpace3.setSize(caBajo3.getWidth(),caBajo3.getHeight());
                cabajoSpace3.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Same cycle for slot 3, writing n3.
                        if (isMedio3){
                            caMedio3.setVisible(false);
                            isMedio3 = false;
                            n3 = 0;
                        }else{
                            if (isBajo3) {
                                caBajo3.setVisible(false);
                                caMedio3.setVisible(true);
                                isBajo3 =false;
                                isMedio3 = true;
                                n3 = 2;
                            }else{
                                if (!isBajo3 && !isMedio3){
                                    caBajo3.setVisible(true);
                                    n3 = 1;
                                    isBajo3 = true;
                                }
                            }
                        }
                    }
                });

                cabajoSpace2=new ImageButton(styTouchButton);
                cabajoSpace2.setColor(0,0,0,0);
                cabajoSpace2.setPosition(caBajo2.getX(),caBajo2.getY());
                cabajoSpace2.setSize(caBajo2.getWidth(),caBajo2.getHeight());
                cabajoSpace2.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Same cycle for slot 2, writing n2.
                        if (isMedio2){
                            caMedio2.setVisible(false);
                            isMedio2 = false;
                            n2 = 0;
                        }else{
                            if (isBajo2) {
                                caBajo2.setVisible(false);
                                caMedio2.setVisible(true);
                                isBajo2 =false;
                                isMedio2 = true;
                                n2 = 2;
                            }else{
                                if (!isBajo2 && !isMedio2){
                                    caBajo2.setVisible(true);
                                    n2 = 1;
                                    isBajo2 = true;
                                }
                            }
                        }
                    }
                });

                cabajoSpace1=new ImageButton(styTouchButton);
                cabajoSpace1.setColor(0,0,0,0);
                cabajoSpace1.setPosition(caBajo1.getX(),caBajo1.getY());
                cabajoSpace1.setSize(caBajo1.getWidth(),caBajo1.getHeight());
                cabajoSpace1.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Same cycle for slot 1, writing n1.
                        if (isMedio1){
                            caMedio1.setVisible(false);
                            isMedio1 = false;
                            n1 = 0;
                        }else{
                            if (isBajo1) {
                                caBajo1.setVisible(false);
                                caMedio1.setVisible(true);
                                isBajo1 = false;
                                isMedio1 = true;
                                n1 = 2;
                            }else{
                                if (!isBajo1 && !isMedio1){
                                    caBajo1.setVisible(true);
                                    n1 = 1;
                                    isBajo1 = true;
                                }
                            }
                        }
                    }
                });




                // Surfaces go first and the four hotspots last, so the transparent buttons stay on
                // top and keep taking clicks over whichever surface is shown.
                addActor(caBajo4);
                addActor(caBajo3);
                addActor(caBajo2);
                addActor(caBajo1);
                addActor(caMedio1);
                addActor(caMedio2);
                addActor(caMedio3);
                addActor(caMedio4);
                addActor(cabajoSpace4);
                addActor(cabajoSpace3);
                addActor(cabajoSpace2);
                addActor(cabajoSpace1);

            }

            // The digits zeroed below are the same ones scnCajon's getEvents compares.
            public void getEvents(){
                caBajo4.setVisible(false);
                caBajo3.setVisible(false);
                caBajo2.setVisible(false);
                caBajo1.setVisible(false);
                caMedio1.setVisible(false);
                caMedio2.setVisible(false);
                caMedio3.setVisible(false);
                caMedio4.setVisible(false);
                // This clears the digits, the slot flags and every surface, so the next click on a
                // slot starts again from 0.
                n1 = n2 = n3 = n4 = 0;
                isBajo1 = isBajo2 = isBajo3 = isBajo4 = isMedio1 = isMedio2 = isMedio3 = isMedio4 = false;
            }
        };
    }

    /**
     * Creates the five items and gives each a distinct slot from 1 to 5. The scenes reach them
     * only through isCaptured, isChecked, getCatchable and remove.
     */
    public void loadItems() {

        itemMartillo = new Item("Martillo", true, this, false, true);
        itemNota = new Item("Nota",true,this,false,true);
        itemLlave = new Item("Llave", true, this, false, true);
        itemLupa = new Item("Lupa", true, this, false, true);
        itemMachete = new Item("Machete", true, this, false, true);



        itemMartillo.inSlot(3);
        itemNota.inSlot(1);
        itemLlave.inSlot(5);
        itemLupa.inSlot(2);
        itemMachete.inSlot(4);


    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        // The skin owns the BitmapFont added in the constructor, so disposing it frees the font
        // that codeStyleText uses, and the code labels must not be drawn after this.
        super.dispose();
        levelSkin.dispose();
    }
}
