/*
 * Builds the first level of the game as a set of scenes that share boolean flags and inventory
 * items. The constructor creates the scenes and items, links each scene to a parent with
 * addParent, and opens on scnPrincipal. Click listeners change scene by removing the current one,
 * calling addScene on the target and showing btnBackScreen, and they advance the puzzle by setting
 * flags. Each scene's getEvents sets its actors' visibility from those flags, so progress made in
 * one scene shows in the others. The chain runs scnBasura and scnEscalera, itemGata1 plus
 * itemGata2 merged into itemGata, scnCarro, scnPuerta, the scnGuantera code, itemAlicate in
 * scnSalida, and finally game.gotoNextLevel.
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

public class Level_1 extends LevelScreen {
    /**
     * Scene objects are created in loadScenes. The only path between them is the click listeners
     * that remove one scene and add another.
     */
    private Scene
            scnPrincipal,
            scnBasura,
            scnLetrero,
            scnEscalera,
            scnCarro,
            scnPuerta,
            scnGuantera,
            scnLetreroClave,
            scnSalida;
    /**
     * itemGata reaches the level only when addNewItem adds it, after both itemGata1 and itemGata2
     * have been toggled on.
     */
    private Item
            itemGata,
            itemGata1,
            itemGata2,
            itemPata,
            itemAlicate;

    MyGame game;
    /**
     * Puzzle state is shared by every anonymous Scene below. Listeners write it and getEvents
     * reads it. isCombinationCorrect is not set in the constructor, so it starts false as a Java
     * field default.
     */
    private boolean
            isGata1Checked,
            isGata2Checked,
            isBasuraOnFloor,
            isEscaleraDown,
            isItemGataRemove,
            isPuertaOpen,
            isGataOnFloor,
            isItemPataRemove,
            isCandadoRemove,
            isSalidaAbierta,
            isCombinationCorrect;
    /**
     * The level keeps its own Skin so the code font it holds can be disposed together with the
     * level in dispose.
     */
    private Skin levelSkin;
    private Label.LabelStyle codeStyleText;

    public Level_1(MyGame game,  float w, float h) {
        super(game, w, h);
        this.game = game;
        //seteo el inicio de todos los eventos
        isGata1Checked = false;
        isGata2Checked = false;
        isBasuraOnFloor = false;
        isEscaleraDown = false;
        isItemGataRemove = false;
        isPuertaOpen = false;
        isGataOnFloor = false;
        isItemPataRemove = false;
        isCandadoRemove = false;
        isSalidaAbierta = false;

        //seteando nuevos styles y skins que seran usados solo  en este nivel1
        levelSkin = new Skin();
        // The font is read from an internal .fnt descriptor and its .png page. The false flip
        // argument keeps the glyphs in libGDX's y-up orientation.
        levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"),
        Gdx.files.internal("fnt/codefont.png"), false));

        codeStyleText = new Label.LabelStyle();
        codeStyleText.font = levelSkin.getFont("codefont");
        codeStyleText.fontColor = Color.WHITE;

        // Order matters here. Until these two calls run, the scene and item fields are null, and
        // the addParent calls and the listeners on itemGata1 and itemGata2 below would fail on
        // them.
        loadScenes();
        loadItems();

        scnBasura.addParent(scnPrincipal, 800, 300, false);         //Cableados de cada escena tipo grafo
        scnLetrero.addParent(scnPrincipal, 850, 580, false);
        scnLetreroClave.addParent(scnPrincipal, 1500, 1500, false);
        scnEscalera.addParent(scnLetrero, 1500, 1500, false);
        scnCarro.addParent(scnPrincipal, 200, 200, false);
        scnGuantera.addParent(scnPuerta, 1500, 1500, false);
        scnPuerta.addParent(scnCarro, 1500, 1500, false);
        scnSalida.addParent(scnPrincipal, 1500, 1500, false);


        // Each click flips isGata1Checked. If the click turns it on while isGata2Checked is
        // already true, addNewItem merges the two items. For example, clicking itemGata2 and then
        // itemGata1 merges on the second click, and clicking itemGata1 twice only turns it back
        // off.
        itemGata1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isGata1Checked)
                    isGata1Checked = true;
                else
                    isGata1Checked = false;
                if ((isGata1Checked == true) && (isGata2Checked == true))
                    addNewItem();
            }
        });

        // Mirrors the itemGata1 listener, so the two may be selected in either order.
        itemGata2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isGata2Checked)
                    isGata2Checked = true;
                else
                    isGata2Checked = false;
                if ((isGata1Checked == true) && (isGata2Checked == true))
                    addNewItem();
            }
        });

        addScene(scnPrincipal);         //Inicio dibujando la escena principal

    }

    @Override
    public void loadScenes() {
        scnPrincipal = new Scene("Principal", this) {

            // basuraOnFloor1 and basuraOnFloor2 share one position. getEvents decides which of
            // them, if either, is shown.
            GameSurface basuraOnFloor1;
            GameSurface basuraOnFloor2;
            GameSurface carroOpen;
            GameSurface salidaAbierta;
            GameSurface salida;
            ImageButton letreroSpace;
            ImageButton salidaSpace;
            ImageButton carroSpace;

            @Override
            public void declaration() {
                basuraOnFloor1 = new GameSurface(getLevelSurface("PrincipalBasuraOnFloor1", false), 735, 230);
                basuraOnFloor1.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        scnPrincipal.remove();
                        addScene(scnBasura);
                        btnBackScreen.setVisible(true);
                    }
                });
                basuraOnFloor2 = new GameSurface(getLevelSurface("PrincipalBasuraOnFloor2", false), 735, 230);
                basuraOnFloor2.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        scnPrincipal.remove();
                        addScene(scnBasura);
                        btnBackScreen.setVisible(true);
                    }
                });

                carroOpen = new  GameSurface(getLevelSurface("PrincipalCarro", false), 145, 219);
                // An ImageButton with a fully transparent colour acts as an invisible click area
                // over the drawn scene. The same pattern is used for every *Space button in this
                // level.
                carroSpace = new ImageButton(styTouchButton);
                carroSpace.setColor(0, 0, 0, 0);
                carroSpace.setPosition(150, 200);
                carroSpace.setSize(160, 160);
                carroSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        scnPrincipal.remove();
                        addScene(scnCarro);
                        btnBackScreen.setVisible(true);
                    }
                });
                letreroSpace = new ImageButton(styTouchButton);
                letreroSpace.setColor(0,0,0,0);
                letreroSpace.setPosition(720, 560);
                letreroSpace.setSize(120, 100);
                letreroSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The sign leads to scnLetreroClave only after itemPata has been used on
                        // the car door in scnPuerta. Before that, the click does nothing.
                        if(isItemPataRemove) {
                            scnPrincipal.remove();
                            addScene(scnLetreroClave);
                            btnBackScreen.setVisible(true);
                        }
                    }
                });
                salida =  new GameSurface(getLevelSurface("PrincipalSalida", false), 513, 380);
                salidaSpace = new ImageButton(styTouchButton);
                salidaSpace.setColor(0,0,0,0);
                salidaSpace.setPosition(530,390);
                salidaSpace.setSize(100,100);
                salidaSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        scnPrincipal.remove();
                        addScene(scnSalida);
                        btnBackScreen.setVisible(true);
                    }
                });
                // Only becomes visible through getEvents once isSalidaAbierta is set. Clicking it
                // leaves this level through game.gotoNextLevel.
                salidaAbierta =  new GameSurface(getLevelSurface("PrincipalSalidaAbierta", false), 513, 300);
                salidaAbierta.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.gotoNextLevel();
                    }
                });

                addActor(basuraOnFloor1);
                addActor(basuraOnFloor2);
                addActor(carroOpen);
                addActor(carroSpace);
                addActor(letreroSpace);
                addActor(salida);
                addActor(salidaSpace);
                addActor(salidaAbierta);
            }

            @Override
            public void getEvents() {
                // With the trash down, the image depends on whether itemGata1 has been captured:
                // once it has, basuraOnFloor2 is taken off the scene for good and basuraOnFloor1
                // is shown. While the trash is still up, neither image is shown.
                if (isBasuraOnFloor) {
                    if (itemGata1.isCaptured()) {
                        basuraOnFloor2.remove();
                        basuraOnFloor1.setVisible(true);
                    } else {
                        basuraOnFloor1.setVisible(false);
                        basuraOnFloor2.setVisible(true);
                    }
                } else {
                    basuraOnFloor1.setVisible(false);
                    basuraOnFloor2.setVisible(false);
                }
                // The opened-car image appears here once the door in scnPuerta has been opened.
                if (isPuertaOpen)
                    carroOpen.setVisible(true);
                else
                    carroOpen.setVisible(false);
                // The closed exit image stays until the padlock in scnSalida is removed. The open
                // exit only appears after the chain is also cleared.
                if(isCandadoRemove) salida.setVisible(false);
                else salida.setVisible(true);
                if (isSalidaAbierta)
                    salidaAbierta.setVisible(true);
                else
                    salidaAbierta.setVisible(false);
            }
        };
        scnBasura = new Scene("Basura", this) {

            ImageButton basuraSpace;
            GameSurface basuraSuelo;

            @Override
            public void declaration(){
                basuraSuelo = new GameSurface(getLevelSurface("BasuraSuelo", false), 236, 255);
                basuraSpace = new ImageButton(styTouchButton);
                basuraSpace.setColor(0,0,0,0);
                // The click area copies basuraSuelo's position and size, so the whole trash image
                // is clickable.
                basuraSpace.setPosition(basuraSuelo.getX(), basuraSuelo.getY());
                basuraSpace.setSize(basuraSuelo.getWidth(), basuraSuelo.getHeight());
                basuraSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // This is a one-shot action. The button removes itself and the flag blocks
                        // a repeat. It places itemGata1 as a catchable only if it has not been
                        // captured already.
                        if (!isBasuraOnFloor) {
                            basuraSuelo.setVisible(true);
                            basuraSpace.remove();
                            isBasuraOnFloor = true;
                            if (!itemGata1.isCaptured()) {
                                MyActor catchable = itemGata1.getCatchable();
                                addCatchable(catchable, 334, 391);
                            }
                        }
                    }
                });
                addActor(basuraSuelo);
                addActor(basuraSpace);

            }
            @Override
            public void getEvents() {
                // Places itemGata1 again on re-entry while it is still uncaptured, so leaving the
                // scene does not lose the item.
                if (isBasuraOnFloor) {
                    if (!itemGata1.isCaptured()) {
                        addCatchable(itemGata1.getCatchable(), 343, 380);
                    }
                } else {
                    basuraSuelo.setVisible(false);
                }
            }
        };
        scnLetrero = new Scene("Letrero", this) {
            GameSurface Escalera;
            ImageButton escaleraSpace;
            @Override
            public void declaration(){
                Escalera = new GameSurface(getLevelSurface("LetreroEscalera", false),447,231);
                escaleraSpace = new ImageButton(styTouchButton);
                escaleraSpace.setColor(0,0,0,0);
                escaleraSpace.setPosition(448,530);
                escaleraSpace.setSize(200,200);
                escaleraSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The first click lowers Escalera and sets isEscaleraDown. A later click,
                        // while the flag is still set, moves to scnEscalera.
                        if (!isEscaleraDown){
                            Escalera.setVisible(true);
                            isEscaleraDown = true;
                        } else {
                            scnLetrero.remove();
                            addScene(scnEscalera);
                            btnBackScreen.setVisible(true);
                        }

                    }
                });
                addActor(Escalera);
                addActor(escaleraSpace);

            }
            @Override
            public void getEvents(){
                // Clears isEscaleraDown and hides Escalera each time it runs, so the ladder has to
                // be lowered again before the second click can move on.
                isEscaleraDown = false;
                if (!isEscaleraDown)
                    Escalera.setVisible(false);
            }
        };
        scnEscalera = new Scene("Escalera", this){
            @Override
            public void getEvents(){
                // scnEscalera has no actors of its own. It only offers itemGata2 until that item
                // is captured.
                if (!itemGata2.isCaptured()){
                    addCatchable(itemGata2.getCatchable(), 458, 224);
                }
            }
        };
        scnCarro = new Scene("Carro", this) {
            ImageButton carroPuertaSpace;
            GameSurface carroPuerta;
            GameSurface carroLlanta;
            GameSurface carroGata;
            GameSurface gataSuelo;
            ImageButton carroGataSpace;

            @Override
            public void declaration(){
                carroGata = new GameSurface(getLevelSurface("CarroGata", false), 51, 220);
                gataSuelo = new GameSurface(getLevelSurface("CarroGataSuelo", false), 800, 217);
                carroPuerta = new GameSurface(getLevelSurface("CarroPuerta", false), 50, 220);
                carroLlanta = new GameSurface(getLevelSurface("CarroLlanta", false), 638, 306);
                carroPuertaSpace = new ImageButton(styTouchButton);
                carroPuertaSpace.setColor(0,0,0,0);
                carroPuertaSpace.setPosition(570,500);
                carroPuertaSpace.setSize(150,150);
                carroPuertaSpace.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The door close-up opens only when itemPata is held and isGataOnFloor has
                        // been set by the second stage of the carroGataSpace listener.
                        if(itemPata.isCaptured()&&isGataOnFloor){
                            scnCarro.remove();
                            addScene(scnPuerta);
                            btnBackScreen.setVisible(true);
                        }
                    }
                });

                carroGataSpace = new ImageButton(styTouchButton);
                carroGataSpace.setColor(0,0,0,0);
                carroGataSpace.setPosition(520,270);
                carroGataSpace.setSize(200,200);
                carroGataSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // This listener works in two stages. In the first, itemGata must be
                        // checked; it is used up, isItemGataRemove is set, carroGata is shown and
                        // itemPata is placed. Both stages can complete in the same click only if
                        // itemPata was already captured.
                        if (itemGata.isChecked()){
                            itemGata.remove();
                            isItemGataRemove = true;
                            carroGata.setVisible(true);
                            if (!itemPata.isCaptured()){
                                MyActor catchable = itemPata.getCatchable();
                                addCatchable(catchable,685,421);
                            }
                        }
                        // In the second stage, once itemPata is captured, the view changes to
                        // carroLlanta and gataSuelo, the click area is removed for good, and
                        // isGataOnFloor unlocks carroPuertaSpace.
                        if(itemPata.isCaptured()) {
                            carroLlanta.setVisible(true);
                            carroGata.setVisible(false);
                            gataSuelo.setVisible(true);
                            carroGataSpace.remove();
                            isGataOnFloor = true;
                        }
                    }
                });
                addActor(carroLlanta);
                addActor(carroPuerta);
                addActor(carroGata);
                addActor(carroGataSpace);
                addActor(gataSuelo);
                addActor(carroPuertaSpace);
            }
            @Override
            public void getEvents(){
                if (isPuertaOpen)
                    carroPuerta.setVisible(true);
                else
                    carroPuerta.setVisible(false);
                // Until itemGata has been used on the car, none of the three stage images show.
                // After that, the images follow whether itemGata and itemPata are captured.
                if(!isItemGataRemove){
                    carroGata.setVisible(false);
                    gataSuelo.setVisible(false);
                    carroLlanta.setVisible(false);
                } else {
                    if(itemGata.isCaptured()) {
                        carroLlanta.setVisible(true);
                        carroGata.setVisible(false);
                        gataSuelo.setVisible(true);
                    }
                    // While itemPata is uncaptured it is placed again, and the state before pickup
                    // (carroGata up, gataSuelo hidden) is shown, so re-entering the scene keeps
                    // the item available.
                    if(!itemPata.isCaptured()){
                        addCatchable(itemPata.getCatchable(),682,420);
                        carroGata.setVisible(true);
                        gataSuelo.setVisible(false);
                    }
                }
            }
        };
        scnPuerta = new Scene("Puerta", this) {
            GameSurface puertaOpen;
            ImageButton guantera;
            ImageButton puerta;

            @Override
            public void declaration(){
                puertaOpen = new GameSurface(getLevelSurface("PuertaOpen", false), 51, 218);
                guantera = new ImageButton(styTouchButton);
                guantera.setColor(0,0,0,0);
                guantera.setPosition(530,500);
                guantera.setSize(200,200);
                guantera.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The glovebox code screen is reachable only after the door has been
                        // opened with itemPata.
                        if (isPuertaOpen) {
                            scnPuerta.remove();
                            addScene(scnGuantera);
                            btnBackScreen.setVisible(true);
                        }

                    }
                });
                puerta = new ImageButton(styTouchButton);
                puerta.setColor(0,0,0,0);
                puerta.setPosition(500,290);
                puerta.setSize(400,300);
                puerta.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Using the checked itemPata opens the door. It consumes the item, sets
                        // isPuertaOpen (read by scnPrincipal, scnCarro and this scene) and
                        // isItemPataRemove (which unlocks the sign in scnPrincipal), and removes
                        // this click area.
                        if (itemPata.isChecked()){
                            puertaOpen.setVisible(true);
                            isPuertaOpen=true;
                            itemPata.remove();
                            isItemPataRemove = true;
                            puerta.remove();
                        }
                    }
                });

                addActor(puertaOpen);
                addActor(guantera);
                addActor(puerta);
            }
            @Override
            public void getEvents(){
                if(isPuertaOpen)
                    puertaOpen.setVisible(true);
                else
                    puertaOpen.setVisible(false);
            }
        };
        scnGuantera = new Scene("Guantera", this) {
            GameSurface guantera;
            int[] codes;                     //Teclas de numeros para la carta clave
            Label[] enterCode;              //Casillas donde se incertaran las teclas
            @Override
            public void declaration(){
                // The open glovebox image stays hidden until the combination matches, as set by
                // the listeners and by getEvents.
                guantera = new GameSurface(getLevelSurface("GuanteraOpen", false),50 , 216);
                enterCode = new Label[4];
                codes = new int[4];

                // Each digit starts at 0, so the labels first read " 0 ".
                for (int i = 0; i < codes.length; i++)
                    codes[i] = 0;                       //codigo correcto para desbloquear la guantera... 6 1 9 5

                for (int i = 0; i < enterCode.length; i++) {
                        enterCode[i] = new Label(" " + codes[i] + " ", codeStyleText);
                        // The listener needs the final copy k, because the anonymous ClickListener
                        // cannot capture the changing loop variable i.
                        final int k = i;
                        enterCode[k].addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // Each click moves one digit up by one and wraps from 9 back to 0.
                                // For example, getting from 0 to 6 takes six clicks, and from 9
                                // one more click gives 0.
                                if (codes[k] < 9)
                                    codes[k]++;
                                else
                                    codes[k] = 0;
                                enterCode[k].setText(" " + codes[k] + " ");

                                // The code is checked after every click. Leaving the matching
                                // state closes the glovebox and clears isCombinationCorrect again.
                                // A match places itemAlicate if it has not been captured yet.
                                if ((codes[0] == 6) && (codes[1] == 1) && (codes[2] == 9) && (codes[3] == 5)) {
                                    guantera.setVisible(true);                  //Guantera abierta
                                    isCombinationCorrect = true;
                                    if (!itemAlicate.isCaptured()){
                                        MyActor catchable = itemAlicate.getCatchable();
                                        addCatchable(catchable, 270, 293);
                                    }
                                } else{
                                    guantera.setVisible(false);                 //Guantera cerrada
                                    isCombinationCorrect = false;
                                }
                            }
                        });
                        addActor(enterCode[i]);
                    }

                // The four digit labels sit on one row at y 400, from left to right in index
                // order.
                enterCode[0].setPosition(430, 400);
                enterCode[1].setPosition(552, 400);
                enterCode[2].setPosition(676, 400);
                enterCode[3].setPosition(802, 400);

                addActor(guantera);
            }

            @Override
            public void getEvents(){

                // Restores the open glovebox, and places itemAlicate again if it is uncaptured,
                // whenever the stored flag shows the code was solved. The digit labels themselves
                // keep their values in the codes array of this Scene object.
                if(isCombinationCorrect) {
                    guantera.setVisible(true);
                    if (!itemAlicate.isCaptured()) {
                        addCatchable(itemAlicate.getCatchable(), 270,293);
                    }
                } else
                    guantera.setVisible(false);

            }

        };
        // No declaration or getEvents overrides, so this scene is reached from the sign in
        // scnPrincipal but has no click behaviour of its own.
        scnLetreroClave = new Scene("LetreroClave", this){

        };

        scnSalida = new Scene("Salida", this){
            GameSurface cadena;
            GameSurface candado;
            ImageButton candadoSpace;
            ImageButton cadenaSpace;

            @Override
            public void declaration(){
                cadena = new GameSurface(getLevelSurface("SalidaCadenas", false),192,215);
                candado = new GameSurface(getLevelSurface("SalidaCandado", false),466,315);
                candadoSpace = new ImageButton(styTouchButton);
                candadoSpace.setColor(0,0,0,0);
                candadoSpace.setPosition(520,340);
                candadoSpace.setSize(130,170);
                candadoSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The padlock only gives way to a checked itemAlicate. That consumes the
                        // item, removes the padlock image and its click area, and sets
                        // isCandadoRemove, which hides the closed exit in scnPrincipal.
                        if (itemAlicate.isChecked()){
                            itemAlicate.remove();
                            candado.remove();
                            isCandadoRemove = true;
                            candadoSpace.remove();
                        }
                    }
                });

                cadenaSpace = new ImageButton(styTouchButton);
                cadenaSpace.setColor(0,0,0,0);
                cadenaSpace.setPosition(400,330);
                cadenaSpace.setSize(400,410);
                cadenaSpace.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The chain can only be cleared after the padlock is gone. Setting
                        // isSalidaAbierta makes scnPrincipal show salidaAbierta, the way out of
                        // the level.
                        if(isCandadoRemove) {
                            cadena.remove();
                            cadenaSpace.remove();
                            isSalidaAbierta = true;
                        }
                    }
                });

                addActor(cadena);
                addActor(candado);
                addActor(cadenaSpace);
                addActor(candadoSpace);
            }

        };

    }

    @Override
    public void loadItems() {
        // Each item is built with its name, the level and three flags. inSlot assigns it a slot
        // number.
        itemGata1 = new Item("Gata1", true, this, false,true);
        itemGata1.inSlot(1);

        itemGata2 = new Item("Gata2", true, this, false, true);
        itemGata2.inSlot(2);

        // itemGata takes slot 1, the slot number of itemGata1, which addNewItem removes before
        // adding itemGata. Its last constructor flag is false where the other items pass true.
        itemGata = new Item("Gata", true, this,false,false);
        itemGata.inSlot(1);

        // itemPata uses slot 2, the same number as itemGata2, which is gone by the time itemPata
        // can be obtained.
        itemPata = new Item("Pata", true, this,false,true);
        itemPata.inSlot(2);

        itemAlicate = new Item("Alicate", true, this, false,true);
        itemAlicate.inSlot(3);
    }

    public void addNewItem() {                          //Compaginando los 2 gatitos para convertirse en 1 gata
        // Both halves leave before itemGata is added. The listeners call this only when both
        // checked flags are true.
        itemGata1.remove();
        itemGata2.remove();
        addActor(itemGata);
    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        // The base screen is disposed first, then the level Skin together with the code font it
        // holds.
        super.dispose();
        levelSkin.dispose();
    }
}
