/*
 * Builds one escape-room level as a web of Scene objects that share the mutable fields of Level_9:
 * puzzle flags, a five-slot inventory and counters. The constructor prepares a font style, creates
 * every scene and item, hangs each child scene off a parent with addParent, links scnPrincipal and
 * scnSecundaria side by side, and shows scnPrincipal first. Each scene's declaration adds surfaces
 * and invisible ImageButtons. Their click listeners either pick an item into the first free slot,
 * use a checked item to set a flag, or open another scene. Each getEvents then shows or hides
 * surfaces from those flags. The chain ends when itemLlave is checked on scnPuerta and the opened
 * door calls game.gotoNextLevel.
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
 * Every scene is an anonymous Scene subclass built inside loadScenes, so the package-private
 * fields below are read and written by many listeners and getEvents bodies. A change to one flag
 * or slot rule must be matched everywhere that flag or slot is touched.
 */
public class Level_9 extends LevelScreen {
    /**
     * Holds only the codefont BitmapFont registered in the constructor; dispose releases it with
     * the skin.
     */
    private Skin levelSkin=new Skin();
    /**
     * Read only by the CajaClave labels, so it has to be built before that scene's declaration
     * runs.
     */
    private Label.LabelStyle codeStyleText;

    /**
     * One Scene per view of the level. The constructor adds only scnPrincipal; every other scene
     * is reached through an addParent link, a side link, or an addScene call from a listener.
     */
    private Scene scnPrincipal;
    private Scene scnSecundaria;
    private Scene scnTaladro;
    private Scene scnBroca;
    private Scene scnCaja;
    private Scene scnCajaClave;
    private Scene scnClave;
    private Scene scnVaso;
    private Scene scnRecipiente;
    private Scene scnPared;
    private Scene scnLed;
    private Scene scnCarro;
    private Scene scnLuz;
    private Scene scnProyeccion;
    private Scene scnAmarillo;
    private Scene scnRojo;
    private Scene scnAzul;
    private Scene scnVerde;
    private Scene scnCuadro;
    private Scene scnCajas;
    private Scene scnLinterna;
    private Scene scnPernos;
    private Scene scnLlave;
    private Scene scnPuerta;

    /**
     * Created in loadItems. A pickup places an item with inSlot and addToInventory. Using it
     * elsewhere requires isChecked() to be true and ends with remove(), except itemLlave, which is
     * only tested.
     */
    private Item itemTaladro;
    private Item itemBroca;
    private Item itemTaladroArmado;
    private Item itemKey;
    private Item itemUsb;
    private Item itemVaso;
    private Item itemAmarillo;
    private Item itemRojo;
    private Item itemAzul;
    private Item itemVerde;
    private Item itemLinterna;
    private Item itemLlave;

    /**
     * Flipped by clicks on the itemTaladro and itemBroca inventory icons, separately from
     * Item.isChecked; when both are true at once, addNewItem merges the two items.
     */
    boolean isTaladroChecked = false;
    boolean isBrocaChecked = false;
    /**
     * Recomputed after every click on a CajaClave label, so it can fall back to false if a
     * character is changed after the match; scnPrincipal and scnCaja read it in getEvents.
     */
    boolean isClaveCorrect = false;
    /**
     * isCarroEncendido is set when itemKey is used in scnCarro, and isUsbPuesto when itemUsb is
     * used in scnLed; together with isLuzOff they gate the projection surface and the
     * imageProyeccion hotspot.
     */
    boolean isCarroEncendido = false;
    boolean isUsbPuesto = false;
    /**
     * Each is set by scnPernos when the matching coloured item is used on its shape; all four true
     * opens scnLlave and reveals the hole surface in scnCajas.
     */
    boolean isCirculoOpen = false;
    boolean isPentagonoOpen = false;
    boolean isCuadradoOpen = false;
    boolean isTrianguloOpen = false;
    /**
     * Flipped on every click anywhere in scnLuz, so the room can be darkened and lit again any
     * number of times.
     */
    boolean isLuzOff = false;


    /**
     * Pickup listeners test contadorItems <= TOTAL_ITEMS, so counts 0 to 4 pass. With 4 items held
     * the check is 4 <= 4, and the fifth item takes the last free slot; with 5 held, 5 <= 4 fails
     * and the click does nothing, leaving the surface in place.
     */
    private static final int TOTAL_ITEMS = 4;
    /**
     * Goes up by one on every pickup and down by one on every use. addNewItem lowers it by one
     * only, because two items become one.
     */
    int contadorItems = 0;
    /**
     * Slot occupancy for inventory positions 1 to 5. Every pickup scans them in order and takes
     * the first false one, so a freed low slot is reused before higher ones.
     */
    boolean isSlot1 = false;
    boolean isSlot2 = false;
    boolean isSlot3 = false;
    boolean isSlot4 = false;
    boolean isSlot5 = false;

    /**
     * Remember which slot each item was given so its use can clear the matching isSlot flag; for
     * example, slotVaso = 3 makes the scnRecipiente listener set isSlot3 back to false. Each stays
     * 0, the int default, until its item is picked up.
     */
    int slotTaladro;
    int slotBroca;
    int slotUsb;
    int slotKey;
    int slotVaso;
    int slotAmarillo;
    int slotRojo;
    int slotAzul;
    int slotVerde;
    int slotLinterna;
    int slotLlave;

    // Current colour state of each of the four lights (0 red, 1 blue, 2 green, 3 orange)
    int b1 = 0;
    /**
     * Each value is advanced by its own button in scnLlave as 0→1→2→3→0, and scnLlave's getEvents
     * compares all four together. b2 starts at 3, so its first click wraps it straight to 0.
     */
    int b2 = 3;
    int b3 = 1;
    int b4 = 2;


    /**
     * Order matters here. The font must be in the skin before codeStyleText looks it up, scenes
     * must exist before addParent links them, and items must exist before listeners are attached
     * to itemBroca and itemTaladro.
     */
    public Level_9(MyGame game, float width, float height) {
        super(game, width, height);

        // The Skin now owns this BitmapFont, which is why dispose only needs to dispose levelSkin.
        levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"), Gdx.files.internal("fnt/codefont.png"), false));

        codeStyleText = new Label.LabelStyle();
        // Skin.getFont looks the font up by name and throws if it is missing, so this lookup
        // depends on the add call above using the same "codefont" key.
        codeStyleText.font = levelSkin.getFont("codefont");
        codeStyleText.fontColor = Color.WHITE;

        // loadScenes only constructs the Scene objects. The fields they reference, such as the
        // items, are read later inside declaration, getEvents or listeners, so loadItems can
        // follow it.
        loadScenes();
        loadItems();

        // Attach each detail scene to the room scene it is reached from, with a position in that
        // room. Scenes given 1500, 1500 are the ones scnPrincipal, scnCaja, scnCajas and scnPared
        // open through their own buttons or surfaces.
        scnTaladro.addParent(scnPrincipal, 980, 370, false);
        scnBroca.addParent(scnSecundaria, 1000, 370, false);
        scnClave.addParent(scnPared, 1500, 1500, false);
        scnCaja.addParent(scnPrincipal, 1500, 1500, false);
        scnCajaClave.addParent(scnCaja, 1500, 1500, false);
        scnVaso.addParent(scnPrincipal, 830, 460, false);
        scnLinterna.addParent(scnSecundaria, 70, 450, false);
        scnRecipiente.addParent(scnSecundaria, 20, 350, false);
        scnPared.addParent(scnSecundaria, 100, 350, false);
        scnLed.addParent(scnPrincipal, 1500, 1500, false);
        scnCarro.addParent(scnPrincipal, 1500, 1500, false);
        scnLuz.addParent(scnPrincipal, 1500, 1500, false);
        scnProyeccion.addParent(scnPrincipal, 1500, 1500, false);
        scnAmarillo.addParent(scnSecundaria, 900, 370, false);
        scnRojo.addParent(scnSecundaria, 100, 200, false);
        scnAzul.addParent(scnPrincipal, 150, 500, false);
        scnVerde.addParent(scnPrincipal, 300, 200, false);
        scnCuadro.addParent(scnPrincipal, 100, 570, false);
        scnCajas.addParent(scnSecundaria, 250, 400, false);
        scnPernos.addParent(scnCajas, 1500, 1500, false);
        scnLlave.addParent(scnCajas, 1500, 1500, false);
        scnPuerta.addParent(scnSecundaria, 510, 400, false);

        // The link is set in both directions so the player can move from either room to the other.
        scnPrincipal.addParallelRigth(scnSecundaria);
        scnSecundaria.addParallelLeft(scnPrincipal);

        // Each click flips isBrocaChecked; the merge check runs after the flip, so it sees the new
        // state.
        itemBroca.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                if(!isBrocaChecked){
                    isBrocaChecked = true;
                }else {
                    isBrocaChecked = false;
                }
                // Example: a click on itemTaladro sets isTaladroChecked to true, then a click here
                // sets isBrocaChecked to true and addNewItem runs. If itemTaladro had been clicked
                // twice first, its flag would be back to false and nothing merges.
                if(isBrocaChecked && isTaladroChecked){
                    addNewItem();
                }
            }
        });

        // Mirrors the itemBroca listener, so the merge fires whichever of the two is clicked
        // second.
        itemTaladro.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                if(!isTaladroChecked){
                    isTaladroChecked = true;
                }else {
                    isTaladroChecked = false;
                }
                if(isTaladroChecked && isBrocaChecked){
                    addNewItem();
                }
            }
        });

        // Added last, after every scene, link and listener exists, so the first room shown already
        // has all its connections.
        addScene( scnPrincipal );
    }

    // Combines drill and bit into the assembled drill, placed in the drill's slot
    public void addNewItem(){
        itemTaladro.remove();
        itemBroca.remove();
        // Only the bit's slot is freed. The drill's slot flag stays true because itemTaladroArmado
        // is placed into that same slot below.
        if(slotBroca == 1){
            isSlot1 = false;
        }else if(slotBroca == 2){
            isSlot2 = false;
        }else if(slotBroca == 3){
            isSlot3 = false;
        }else if(slotBroca == 4){
            isSlot4 = false;
        }else if(slotBroca == 5){
            isSlot5 = false;
        }
        // A single decrement, because two held items turn into one. For example, holding 3 items
        // including both parts leaves contadorItems at 2.
        contadorItems--;
        // Reuses slotTaladro, which scnPared later reads again when this assembled item is used.
        itemTaladroArmado.inSlot(slotTaladro);
        System.out.println(slotTaladro);
        // Placed on the screen directly with addActor rather than through addToInventory, unlike
        // the pickups.
        addActor(itemTaladroArmado);
    }

    @Override
    public void loadScenes() {

        scnPrincipal = new Scene("Principal", this){
            GameSurface surfacePrincipalOff;
            GameSurface surfaceTaladro;
            GameSurface surfaceCaja;
            ImageButton imageCaja;
            ImageButton imageCarro;
            ImageButton imageLed;
            ImageButton imageLuz;
            ImageButton imageProyeccion;
            GameSurface surfaceProyeccion;
            GameSurface surfaceAzul;

            @Override
            public void declaration() {
                // The full-view overlays in this level share the origin 51, 216 (PrincipalOff,
                // CajaAbierta, LedUsb, LedUsb2, LuzOff), so each one covers the same area of the
                // view.
                surfacePrincipalOff = new GameSurface(getLevelSurface("PrincipalOff", false), 51, 216);
                surfacePrincipalOff.setVisible(false);
                surfaceProyeccion = new GameSurface(getLevelSurface("Proyeccion", false), 348, 451);
                surfaceProyeccion.setVisible(false);
                // The only surface here that starts visible; getEvents hides it once
                // isClaveCorrect is true or the light is off.
                surfaceCaja = new GameSurface(getLevelSurface("Caja", true), 178, 444);
                surfaceTaladro = new  GameSurface(getLevelSurface("Taladro", true), 968, 368);
                surfaceTaladro.setVisible(false);
                surfaceAzul = new GameSurface(getLevelSurface("Azul", true), 178, 526);
                surfaceAzul.setVisible(false);

                // Colour alpha 0 makes the button an invisible hit area laid over part of the room
                // picture; the other hotspots in this level use the same pattern.
                imageCaja = new ImageButton(styTouchButton);
                imageCaja.setColor(0, 0, 0, 0);
                imageCaja.setPosition(160, 430);
                imageCaja.setSize(70, 50);
                imageCaja.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Every room hotspot follows the same sequence: take the room off, add the
                        // detail scene, show the back button, and mark the new scene as on screen.
                        scnPrincipal.remove();
                        addScene(scnCaja);
                        btnBackScreen.setVisible(true);
                        scnCaja.setItsOnScreen(true);
                    }
                });
                imageCarro = new ImageButton(styTouchButton);
                imageCarro.setColor(0, 0, 0, 0);
                imageCarro.setPosition(435, 300);
                imageCarro.setSize(100, 120);
                imageCarro.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        scnPrincipal.remove();
                        addScene(scnCarro);
                        btnBackScreen.setVisible(true);
                        scnCarro.setItsOnScreen(true);
                    }
                });
                imageLed = new ImageButton(styTouchButton);
                imageLed.setColor(0, 0, 0, 0);
                imageLed.setPosition(435, 430);
                imageLed.setSize(65, 65);
                imageLed.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        scnPrincipal.remove();
                        addScene(scnLed);
                        btnBackScreen.setVisible(true);
                        scnLed.setItsOnScreen(true);
                    }
                });
                imageLuz = new ImageButton(styTouchButton);
                imageLuz.setColor(0, 0, 0, 0);
                imageLuz.setPosition(720, 500);
                imageLuz.setSize(100, 100);
                imageLuz.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        scnPrincipal.remove();
                        addScene(scnLuz);
                        btnBackScreen.setVisible(true);
                        scnLuz.setItsOnScreen(true);
                    }
                });
                imageProyeccion = new ImageButton(styTouchButton);
                imageProyeccion.setColor(0, 0, 0, 0);
                imageProyeccion.setPosition(355, 470);
                imageProyeccion.setSize(200, 150);
                imageProyeccion.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // The projection can only be opened with the light off, the car running
                        // and the USB inserted, the same three flags getEvents uses to show
                        // surfaceProyeccion.
                        if(isLuzOff && isCarroEncendido && isUsbPuesto){
                            scnPrincipal.remove();
                            addScene(scnProyeccion);
                            btnBackScreen.setVisible(true);
                            scnProyeccion.setItsOnScreen(true);
                        }
                    }
                });

                // Scene2d draws children in the order they are added and tests hits from the last
                // child back, so later actors cover and take clicks before earlier ones where they
                // overlap.
                addActor(surfaceProyeccion);
                addActor(surfaceCaja);
                addActor(imageLed);
                addActor(imageCarro);
                addActor(imageCaja);
                addActor(imageProyeccion);
                // Hotspots added before surfacePrincipalOff lie beneath it, so when the overlay is
                // visible it is what receives clicks over them.
                addActor(surfacePrincipalOff);
                // addActor on an actor already in this group moves it to the end of the child
                // list. The second calls for surfaceProyeccion and imageProyeccion therefore place
                // both above surfacePrincipalOff, keeping the projection visible and clickable in
                // the dark.
                addActor(surfaceProyeccion);
                // Added after surfacePrincipalOff, so the light hotspot stays reachable while the
                // room is dark and the light can be turned back on.
                addActor(imageLuz);
                addActor(imageProyeccion);

                // surfaceTaladro and surfaceAzul are added last so they draw above everything when
                // shown; getEvents hides them in the dark state.
                addActor(surfaceTaladro);
                addActor(surfaceAzul);
            }

            @Override
            public void getEvents() {
                if(itemTaladro.isCaptured()){
                    surfaceTaladro.setVisible(true);
                }
                if(itemAzul.isCaptured()){
                    surfaceAzul.setVisible(true);
                }
                // Example: with isClaveCorrect false this sets surfaceCaja visible again, which is
                // how it reappears after the light is turned back on.
                if(isClaveCorrect == true){
                    surfaceCaja.setVisible(false);
                }else{
                    surfaceCaja.setVisible(true);
                }
                // With the light off, the dark overlay replaces the individual surfaces.
                // surfaceProyeccion appears only if the car is running and the USB is in as well.
                if(isLuzOff == true){
                    surfacePrincipalOff.setVisible(true);
                    surfaceTaladro.setVisible(false);
                    surfaceCaja.setVisible(false);
                    surfaceAzul.setVisible(false);
                    if(isCarroEncendido && isUsbPuesto){
                        surfaceProyeccion.setVisible(true);
                    }
                }else{
                    // The light-on branch hides only the dark overlay and the projection.
                    // surfaceTaladro, surfaceAzul and surfaceCaja were already restored by the
                    // checks above during this same call.
                    surfacePrincipalOff.setVisible(false);
                    surfaceProyeccion.setVisible(false);
                }
            }
        };

        // The second room. Its getEvents only ever shows surfaces once their item is captured and
        // never hides them again.
        scnSecundaria = new Scene("Secundaria", this){
            GameSurface surfaceRojo;
            GameSurface surfaceAmarillo;
            GameSurface surfaceLinterna;
            GameSurface surfaceBroca;
            @Override
            public void declaration() {

                surfaceRojo = new GameSurface(getLevelSurface("Rojo", true), 150, 225);
                surfaceRojo.setVisible(false);
                surfaceAmarillo = new GameSurface(getLevelSurface("Amarillo", true), 919, 363);
                surfaceAmarillo.setVisible(false);
                surfaceLinterna = new GameSurface(getLevelSurface("Linterna", true), 64, 498);
                surfaceLinterna.setVisible(false);
                surfaceBroca = new GameSurface(getLevelSurface("Broca", true), 1042, 346);
                surfaceBroca.setVisible(false);

                addActor(surfaceLinterna);
                addActor(surfaceAmarillo);
                addActor(surfaceRojo);
                addActor(surfaceBroca);
            }
            @Override
            public void getEvents() {
                if(itemRojo.isCaptured()){
                    surfaceRojo.setVisible(true);
                }
                if(itemAmarillo.isCaptured()){
                    surfaceAmarillo.setVisible(true);
                }
                if(itemLinterna.isCaptured()){
                    surfaceLinterna.setVisible(true);
                }
                if(itemBroca.isCaptured()){
                    surfaceBroca.setVisible(true);
                }
            }
        };

        // Pickup scene. This listener is the template copied by every other pickup in the level: a
        // capacity check, removing the surface so it can't be taken twice, choosing the first free
        // slot, then adding the item to the inventory.
        scnTaladro = new Scene("Taladro", this){
            GameSurface surfaceItemTaladro;

            @Override
            public void declaration() {
                surfaceItemTaladro = new GameSurface(getLevelSurface("ItemTaladro", false), 373, 325);
                surfaceItemTaladro.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // See TOTAL_ITEMS: up to five items can be held, because the test allows a
                        // count of 4.
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemTaladro.remove();
                            // First-fit scan. For example, with slots 1 and 2 taken, this chooses
                            // 3, marks isSlot3 true and records slotTaladro = 3.
                            if(!isSlot1){
                                itemTaladro.inSlot(1);
                                isSlot1 = true;
                                slotTaladro = 1;
                            }else if(!isSlot2){
                                itemTaladro.inSlot(2);
                                isSlot2 = true;
                                slotTaladro = 2;
                            }else if(!isSlot3){
                                itemTaladro.inSlot(3);
                                isSlot3 = true;
                                slotTaladro = 3;
                            }else if(!isSlot4){
                                itemTaladro.inSlot(4);
                                isSlot4 = true;
                                slotTaladro = 4;
                            }else if(!isSlot5){
                                itemTaladro.inSlot(5);
                                isSlot5 = true;
                                slotTaladro = 5;
                            }
                            // inSlot has already set the item's position, so addToInventory is
                            // called second.
                            itemTaladro.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemTaladro);
            }
        };

        // Same pickup pattern as scnTaladro. slotBroca, recorded here, is what addNewItem frees
        // when the two parts merge.
        scnBroca = new Scene("Broca", this){
            GameSurface surfaceItemBroca;

            @Override
            public void declaration() {
                surfaceItemBroca = new GameSurface(getLevelSurface("ItemBroca", false), 661, 472);
                surfaceItemBroca.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            // Console output only; it has no effect on game state.
                            System.out.println("asd");
                            surfaceItemBroca.remove();
                            if(!isSlot1){
                                itemBroca.inSlot(1);
                                isSlot1 = true;
                                slotBroca = 1;
                            }else if(!isSlot2){
                                itemBroca.inSlot(2);
                                isSlot2 = true;
                                slotBroca = 2;
                            }else if(!isSlot3){
                                itemBroca.inSlot(3);
                                isSlot3 = true;
                                slotBroca = 3;
                            }else if(!isSlot4){
                                itemBroca.inSlot(4);
                                isSlot4 = true;
                                slotBroca = 4;
                            }else if(!isSlot5){
                                itemBroca.inSlot(5);
                                isSlot5 = true;
                                slotBroca = 5;
                            }
                            itemBroca.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemBroca);
            }
        };

        // The wall scene. imageHueco uses itemTaladroArmado to reveal surfaceHueco, which in turn
        // opens scnClave.
        scnPared = new Scene("Pared", this){
            GameSurface surfaceHueco;
            ImageButton imageHueco;
            @Override
            public void declaration() {
                surfaceHueco = new GameSurface(getLevelSurface("Hueco", false), 513, 526);
                surfaceHueco.setVisible(false);

                imageHueco = new ImageButton(styTouchButton);
                imageHueco.setColor(0, 0, 0, 0);
                imageHueco.setPosition(413, 426);
                imageHueco.setSize(250, 200);
                imageHueco.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        // Does nothing unless the assembled item is the checked inventory item, so
                        // a click with anything else selected leaves the wall as it is.
                        if(itemTaladroArmado.isChecked()){
                            surfaceHueco.setVisible(true);
                            itemTaladroArmado.remove();
                            contadorItems--;
                            // Frees the slot recorded when itemBroca and itemTaladro merged, since
                            // itemTaladroArmado took over slotTaladro.
                            if(slotTaladro == 1){
                                isSlot1 = false;
                            }else if(slotTaladro == 2){
                                isSlot2 = false;
                            }else if(slotTaladro == 3){
                                isSlot3 = false;
                            }else if(slotTaladro == 4){
                                isSlot4 = false;
                            }else if(slotTaladro == 5) {
                                isSlot5 = false;
                            }
                        }
                    }
                });
                // surfaceHueco starts hidden, so this is reachable only after the drill has been
                // used above.
                surfaceHueco.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        addScene(scnClave);
                    }
                });
                addActor(imageHueco);
                // Added after imageHueco, so once visible it covers the hit area and its own
                // listener gets the clicks.
                addActor(surfaceHueco);
            }
        };

        // Has no overrides, so it relies only on what the Scene base class provides for the name
        // "Clave".
        scnClave = new Scene("Clave", this){

        };

        // The box scene. The CajaClave keypad sets isClaveCorrect, getEvents then shows
        // surfaceClave, and clicking that opens the box and shows the USB pickup.
        scnCaja = new Scene("Caja", this){
            GameSurface surfaceClave;
            GameSurface surfaceItemUsb;
            GameSurface surfaceCajaAbierta;
            ImageButton imageCajaClave;
            @Override
            public void declaration() {
                surfaceClave = new GameSurface(getLevelSurface("Clave", false), 144, 390);
                surfaceClave.setVisible(false);

                surfaceItemUsb = new GameSurface(getLevelSurface("ItemUsb", false), 233, 377);
                surfaceItemUsb.setVisible(false);

                // This listener uses surfaceCajaAbierta, which is assigned only further down. That
                // works because the field is read when the click happens, not when the listener is
                // created.
                surfaceClave.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        surfaceCajaAbierta.setVisible(true);
                        surfaceItemUsb.setVisible(true);
                    }
                });

                // Same pickup pattern as scnTaladro, recording the slot in slotUsb for scnLed to
                // free later.
                surfaceItemUsb.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemUsb.remove();
                            if(!isSlot1){
                                itemUsb.inSlot(1);
                                isSlot1 = true;
                                slotUsb = 1;
                            }else if(!isSlot2){
                                itemUsb.inSlot(2);
                                isSlot2 = true;
                                slotUsb = 2;
                            }else if(!isSlot3){
                                itemUsb.inSlot(3);
                                isSlot3 = true;
                                slotUsb = 3;
                            }else if(!isSlot4){
                                itemUsb.inSlot(4);
                                isSlot4 = true;
                                slotUsb = 4;
                            }else if(!isSlot5){
                                itemUsb.inSlot(5);
                                isSlot5 = true;
                                slotUsb = 5;
                            }
                            itemUsb.addToInventory();
                            contadorItems++;
                        }
                    }
                });

                surfaceCajaAbierta = new GameSurface(getLevelSurface("CajaAbierta", false), 51, 216);
                surfaceCajaAbierta.setVisible(false);

                imageCajaClave = new ImageButton(styTouchButton);
                imageCajaClave.setColor(0, 0, 0, 0);
                imageCajaClave.setPosition(200, 420);
                imageCajaClave.setSize(400, 80);
                // Unlike the room hotspots, this does not remove the current scene before adding
                // the keypad.
                imageCajaClave.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        addScene(scnCajaClave);
                    }
                });

                // surfaceItemUsb is added last, so when visible it lies above surfaceCajaAbierta
                // and the hotspot and takes clicks first.
                addActor(imageCajaClave);
                addActor(surfaceClave);
                addActor(surfaceCajaAbierta);
                addActor(surfaceItemUsb);
            }
            @Override
            public void getEvents() {
                if(isClaveCorrect){
                    surfaceClave.setVisible(true);
                }
                surfaceItemUsb.setVisible(false);
                surfaceCajaAbierta.setVisible(false);
            }
        };

        // A four-position keypad. Each label keeps a counter in codes, and clicking a label
        // advances that counter and redraws its text.
        scnCajaClave = new Scene("CajaClave", this){
            Label[] enterCode;
            int[] codes;

            @Override
            public void declaration() {

                enterCode = new Label[4];
                codes = new int[4];
                // These second allocations replace the arrays just created, so the loops below
                // work on this pair.
                enterCode = new Label[4];
                codes = new int[4];

                for (int i = 0; i < codes.length; i++) {
                    codes[i] = 0;
                }
                for (int i = 0; i < enterCode.length; i++) {
                    enterCode[i] = new Label(" "+codes[i]+" ", codeStyleText);
                    // The anonymous listener can only capture a final or effectively final local,
                    // and i changes each turn, so k freezes this label's index.
                    final int k = i;
                    enterCode[i].addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y){
                            // The counter is raised before it is drawn, so a first click on a
                            // label showing 0 displays 1.
                            codes[k]++;
                            // Digits 0-9, then letters A-Z, then wraps around
                            if(codes[k]<=9) {
                                enterCode[k].setText(" "+codes[k]+" ");
                            }else{
                                // Counters of 10 and above are drawn as 55 + counter in ASCII. For
                                // example, 10 gives 65, which is 'A', and 35 gives 90, which is
                                // 'Z'.
                                enterCode[k].setText(" "+(char)(55+codes[k])+" ");
                                // After 'Z' is drawn, the counter is set to -1, so the next click
                                // raises it to 0 and the digit branch draws 0. Between those two
                                // clicks the label shows Z while codes[k] holds -1.
                                if(codes[k]==35){
                                    codes[k]=-1;
                                }
                            }
                            // Compares the numeric counters, not the label text, so a letter
                            // position matches by its counter value (10 for 'A'). The check runs
                            // after every click on any label.
                            if(codes[0]==10 && codes[1]==5 && codes[2]==2 && codes[3]==4){
                                isClaveCorrect = true;
                            }else {
                                isClaveCorrect = false;
                            }
                        }
                    });
                    addActor(enterCode[i]);
                }
                // Four labels in one row at y = 500, about 123 to 126 units apart.
                enterCode[0].setPosition(330, 500);
                enterCode[1].setPosition(452, 500);
                enterCode[2].setPosition(576, 500);
                enterCode[3].setPosition(702, 500);
            }
        };

        // Same pickup pattern as scnTaladro; slotVaso is freed when the item is used in
        // scnRecipiente.
        scnVaso = new Scene("Vaso", this){
            GameSurface surfaceItemVaso;

            @Override
            public void declaration() {
                surfaceItemVaso = new GameSurface(getLevelSurface("ItemVaso", false), 407, 356);
                surfaceItemVaso.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemVaso.remove();
                            if(!isSlot1){
                                itemVaso.inSlot(1);
                                isSlot1 = true;
                                slotVaso = 1;
                            }else if(!isSlot2){
                                itemVaso.inSlot(2);
                                isSlot2 = true;
                                slotVaso = 2;
                            }else if(!isSlot3){
                                itemVaso.inSlot(3);
                                isSlot3 = true;
                                slotVaso = 3;
                            }else if(!isSlot4){
                                itemVaso.inSlot(4);
                                isSlot4 = true;
                                slotVaso = 4;
                            }else if(!isSlot5){
                                itemVaso.inSlot(5);
                                isSlot5 = true;
                                slotVaso = 5;
                            }
                            itemVaso.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemVaso);
            }

        };

        // The container scene. Using itemVaso on the hit area fills the container and reveals the
        // itemKey pickup.
        scnRecipiente = new Scene("Recipiente", this){
            GameSurface surfaceRecipienteLleno;
            ImageButton imageRecipienteLleno;
            GameSurface surfaceItemKey;
            @Override
            public void declaration() {
                surfaceRecipienteLleno = new GameSurface(getLevelSurface("RecipienteLleno", false), 362, 279);
                surfaceRecipienteLleno.setVisible(false);

                imageRecipienteLleno = new ImageButton(styTouchButton);
                imageRecipienteLleno.setColor(0, 0, 0, 0);
                imageRecipienteLleno.setPosition(400, 400);
                imageRecipienteLleno.setSize(300, 300);

                // Placed at the same spot as surfaceRecipienteLleno and added after it, so it lies
                // on top and receives the click once visible.
                surfaceItemKey = new GameSurface(getLevelSurface("ItemKey", false), 362, 279);
                surfaceItemKey.setVisible(false);
                // Same pickup pattern as scnTaladro, recording slotKey for scnCarro to free later.
                surfaceItemKey.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemKey.remove();
                            if(!isSlot1){
                                itemKey.inSlot(1);
                                isSlot1 = true;
                                slotKey = 1;
                            }else if(!isSlot2){
                                itemKey.inSlot(2);
                                isSlot2 = true;
                                slotKey = 2;
                            }else if(!isSlot3){
                                itemKey.inSlot(3);
                                isSlot3 = true;
                                slotKey = 3;
                            }else if(!isSlot4){
                                itemKey.inSlot(4);
                                isSlot4 = true;
                                slotKey = 4;
                            }else if(!isSlot5){
                                itemKey.inSlot(5);
                                isSlot5 = true;
                                slotKey = 5;
                            }
                            itemKey.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                imageRecipienteLleno.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        // Only a checked itemVaso has any effect; the item is removed and its slot
                        // freed before the new surfaces appear.
                        if(itemVaso.isChecked()){
                            itemVaso.remove();
                            contadorItems--;
                            if(slotVaso == 1){
                                isSlot1 = false;
                            }else if(slotVaso == 2){
                                isSlot2 = false;
                            }else if(slotVaso == 3){
                                isSlot3 = false;
                            }else if(slotVaso == 4){
                                isSlot4 = false;
                            }else if(slotVaso == 5) {
                                isSlot5 = false;
                            }
                            surfaceRecipienteLleno.setVisible(true);
                            surfaceItemKey.setVisible(true);
                        }
                    }
                });

                // surfaceItemKey is added last so it sits above both the hit area and the filled
                // container.
                addActor(imageRecipienteLleno);
                addActor(surfaceRecipienteLleno);
                addActor(surfaceItemKey);
            }

        };

        // The LED scene. Inserting itemUsb shows one of two overlays depending on whether the car
        // is already running, and getEvents upgrades the overlay once both conditions hold.
        scnLed = new Scene("Led", this){
            GameSurface surfaceLedUsb;
            GameSurface surfaceLedUsb2;
            ImageButton imageLedUsb;

            @Override
            public void declaration() {
                surfaceLedUsb = new GameSurface(getLevelSurface("LedUsb", false), 51,  216);
                surfaceLedUsb.setVisible(false);
                surfaceLedUsb2 = new GameSurface(getLevelSurface("LedUsb2", false), 51,  216);
                surfaceLedUsb2.setVisible(false);

                imageLedUsb = new ImageButton(styTouchButton);
                imageLedUsb.setColor(0, 0, 0, 0);
                imageLedUsb.setPosition(500, 400);
                imageLedUsb.setSize(300, 300);
                imageLedUsb.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        // The overlay is chosen from isCarroEncendido at the moment the USB is
                        // inserted. For example, inserting it before the car runs shows
                        // surfaceLedUsb2.
                        if(itemUsb.isChecked()){
                            if(isCarroEncendido){
                                surfaceLedUsb.setVisible(true);
                            }else{
                                surfaceLedUsb2.setVisible(true);
                            }
                            // Set in both branches, so scnPrincipal's projection gate only waits
                            // on the car and the light after this point.
                            isUsbPuesto = true;
                            itemUsb.remove();
                            if(slotUsb == 1){
                                isSlot1 = false;
                            }else if(slotUsb == 2){
                                isSlot2 = false;
                            }else if(slotUsb == 3){
                                isSlot3 = false;
                            }else if(slotUsb == 4){
                                isSlot4 = false;
                            }else if(slotUsb == 5) {
                                isSlot5 = false;
                            }
                            contadorItems--;
                        }
                    }
                });

                addActor(imageLedUsb);
                addActor(surfaceLedUsb);
                addActor(surfaceLedUsb2);
            }
            @Override
            public void getEvents() {
                if(isCarroEncendido && isUsbPuesto){
                    surfaceLedUsb2.setVisible(false);
                    surfaceLedUsb.setVisible(true);
                }
            }
        };

        // The car scene. Using itemKey anywhere in it starts the car.
        scnCarro = new Scene("Carro", this){
            GameSurface surfaceCarroLlave;

            @Override
            public void declaration() {
                surfaceCarroLlave = new GameSurface(getLevelSurface("CarroLlave", false), 585, 447);
                surfaceCarroLlave.setVisible(false);
                // The listener is attached to the scene through the outer field scnCarro, so
                // declaration must run after that field has been assigned. Clicks on child actors
                // bubble up to this listener as well.
                scnCarro.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Any click with itemKey checked counts, wherever it lands in the scene;
                        // this removes the key, shows the key in place, sets isCarroEncendido and
                        // frees slotKey.
                        if(itemKey.isChecked()){
                            itemKey.remove();
                            surfaceCarroLlave.setVisible(true);
                            isCarroEncendido = true;
                            if(slotKey ==1){
                                isSlot1 = false;
                            } else if(slotKey == 2) {
                                isSlot2 = false;
                            } else if(slotKey == 3) {
                                isSlot3 = false;
                            } else if(slotKey == 4) {
                                isSlot4 = false;
                            } else if(slotKey == 5) {
                                isSlot5 = false;
                            }
                            contadorItems--;
                        }
                    }
                });
                addActor(surfaceCarroLlave);
            }
        };

        // The light-switch scene. Like scnCarro, it attaches its listener through the outer field,
        // so the same ordering rule applies.
        scnLuz = new Scene("Luz", this){
            GameSurface surfaceLuzOff;
            @Override
            public void declaration() {
                surfaceLuzOff = new GameSurface(getLevelSurface("LuzOff", false),  51, 216);
                surfaceLuzOff.setVisible(false);
                scnLuz.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The overlay here and the isLuzOff flag are always changed together, so
                        // one cannot get out of step with the other inside this scene.
                        if(!isLuzOff){
                            surfaceLuzOff.setVisible(true);
                            isLuzOff = true;
                        }else {
                            surfaceLuzOff.setVisible(false);
                            isLuzOff = false;
                        }
                    }
                });
                addActor(surfaceLuzOff);
            }
        };

        // Has no overrides; the only route into it is scnPrincipal's gated imageProyeccion
        // hotspot.
        scnProyeccion = new Scene("Proyeccion", this){

        };

        // Same pickup pattern as scnTaladro; slotAmarillo is freed when this item opens the
        // pentagon in scnPernos.
        scnAmarillo = new Scene("Amarillo", this){
            GameSurface surfaceItemAmarillo;

            @Override
            public void declaration() {
                surfaceItemAmarillo = new GameSurface(getLevelSurface("ItemAmarillo", false), 321,  317);
                surfaceItemAmarillo.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemAmarillo.remove();
                            if(!isSlot1){
                                itemAmarillo.inSlot(1);
                                isSlot1 = true;
                                slotAmarillo = 1;
                            }else if(!isSlot2){
                                itemAmarillo.inSlot(2);
                                isSlot2 = true;
                                slotAmarillo = 2;
                            }else if(!isSlot3){
                                itemAmarillo.inSlot(3);
                                isSlot3 = true;
                                slotAmarillo = 3;
                            }else if(!isSlot4){
                                itemAmarillo.inSlot(4);
                                isSlot4 = true;
                                slotAmarillo = 4;
                            }else if(!isSlot5){
                                itemAmarillo.inSlot(5);
                                isSlot5 = true;
                                slotAmarillo = 5;
                            }
                            itemAmarillo.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemAmarillo);
            }
        };

        // Same pickup pattern as scnTaladro; slotRojo is freed when this item opens the triangle
        // in scnPernos.
        scnRojo = new Scene("Rojo", this){
            GameSurface surfaceItemRojo;

            @Override
            public void declaration() {
                surfaceItemRojo = new GameSurface(getLevelSurface("ItemRojo", false), 84,  400);
                surfaceItemRojo.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemRojo.remove();
                            if(!isSlot1){
                                itemRojo.inSlot(1);
                                isSlot1 = true;
                                slotRojo = 1;
                            }else if(!isSlot2){
                                itemRojo.inSlot(2);
                                isSlot2 = true;
                                slotRojo = 2;
                            }else if(!isSlot3){
                                itemRojo.inSlot(3);
                                isSlot3 = true;
                                slotRojo = 3;
                            }else if(!isSlot4){
                                itemRojo.inSlot(4);
                                isSlot4 = true;
                                slotRojo = 4;
                            }else if(!isSlot5){
                                itemRojo.inSlot(5);
                                isSlot5 = true;
                                slotRojo = 5;
                            }
                            itemRojo.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemRojo);
            }
        };

        // Same pickup pattern as scnTaladro; slotAzul is freed when this item opens the square in
        // scnPernos.
        scnAzul = new Scene("Azul", this){
            GameSurface surfaceItemAzul;

            @Override
            public void declaration() {
                surfaceItemAzul = new GameSurface(getLevelSurface("ItemAzul", false), 314,  295);
                surfaceItemAzul.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemAzul.remove();
                            if(!isSlot1){
                                itemAzul.inSlot(1);
                                isSlot1 = true;
                                slotAzul = 1;
                            }else if(!isSlot2){
                                itemAzul.inSlot(2);
                                isSlot2 = true;
                                slotAzul = 2;
                            }else if(!isSlot3){
                                itemAzul.inSlot(3);
                                isSlot3 = true;
                                slotAzul = 3;
                            }else if(!isSlot4){
                                itemAzul.inSlot(4);
                                isSlot4 = true;
                                slotAzul = 4;
                            }else if(!isSlot5){
                                itemAzul.inSlot(5);
                                isSlot5 = true;
                                slotAzul = 5;
                            }
                            itemAzul.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemAzul);
            }
        };

        // Same pickup pattern as scnTaladro; slotVerde is freed when this item opens the circle in
        // scnPernos.
        scnVerde = new Scene("Verde", this){
            GameSurface surfaceItemVerde;

            @Override
            public void declaration() {
                surfaceItemVerde = new GameSurface(getLevelSurface("ItemVerde", false), 290,  290);
                surfaceItemVerde.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemVerde.remove();
                            if(!isSlot1){
                                itemVerde.inSlot(1);
                                isSlot1 = true;
                                slotVerde = 1;
                            }else if(!isSlot2){
                                itemVerde.inSlot(2);
                                isSlot2 = true;
                                slotVerde = 2;
                            }else if(!isSlot3){
                                itemVerde.inSlot(3);
                                isSlot3 = true;
                                slotVerde = 3;
                            }else if(!isSlot4){
                                itemVerde.inSlot(4);
                                isSlot4 = true;
                                slotVerde = 4;
                            }else if(!isSlot5){
                                itemVerde.inSlot(5);
                                isSlot5 = true;
                                slotVerde = 5;
                            }
                            itemVerde.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemVerde);
            }
        };

        // Has no overrides, so it relies only on the Scene base class for "Cuadro".
        scnCuadro = new Scene("Cuadro", this){

        };

        // The crates scene. The first click removes the crates picture, the imagePernos hotspot
        // opens the bolt panel, and getEvents reveals surfaceCajasHueco after all four bolts are
        // open.
        scnCajas = new Scene("Cajas", this){
            GameSurface surfaceCajas;
            GameSurface surfaceCajasHueco;
            ImageButton imagePernos;
            @Override
            public void declaration() {
                surfaceCajas = new GameSurface(getLevelSurface("Cajas", false), 309, 216);
                surfaceCajasHueco = new GameSurface(getLevelSurface("CajasHueco", true), 613, 240);
                surfaceCajasHueco.setVisible(false);

                surfaceCajasHueco.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Removed on its first click, so the hole surface is a one-time reveal.
                        surfaceCajasHueco.remove();
                    }
                });

                // surfaceCajas is added last and so lies on top. Clicking it removes it for good,
                // which uncovers whatever is beneath it, including imagePernos where they overlap.
                surfaceCajas.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        surfaceCajas.remove();
                    }
                });

                imagePernos = new ImageButton(styTouchButton);
                imagePernos.setColor(0, 0, 0, 0);
                imagePernos.setPosition(690, 250);
                imagePernos.setSize(100, 100);
                imagePernos.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Opens the bolt panel on top without removing this scene, the same way
                        // scnCaja opens its keypad.
                        addScene(scnPernos);
                    }
                });
                addActor(surfaceCajasHueco);
                addActor(imagePernos);
                addActor(surfaceCajas);
            }
            @Override
            public void getEvents() {
                // Only ever sets the hole visible and never hides it, so once the four flags are
                // true it stays available until it is clicked away.
                if(isCuadradoOpen && isCirculoOpen && isTrianguloOpen && isPentagonoOpen){
                    surfaceCajasHueco.setVisible(true);
                }
            }
        };

        scnLinterna = new Scene("Linterna", this){
            GameSurface surfaceItemLinterna;

            @Override
            public void declaration() {
                surfaceItemLinterna = new GameSurface(getLevelSurface("ItemLinterna", false), 368,  432);
                surfaceItemLinterna.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemLinterna.remove();
                            if(!isSlot1){
                                itemLinterna.inSlot(1);
                                isSlot1 = true;
                                slotLinterna = 1;
                            }else if(!isSlot2){
                                itemLinterna.inSlot(2);
                                isSlot2 = true;
                                slotLinterna = 2;
                            }else if(!isSlot3){
                                itemLinterna.inSlot(3);
                                isSlot3 = true;
                                slotLinterna = 3;
                            }else if(!isSlot4){
                                itemLinterna.inSlot(4);
                                isSlot4 = true;
                                slotLinterna = 4;
                            }else if(!isSlot5){
                                itemLinterna.inSlot(5);
                                isSlot5 = true;
                                slotLinterna = 5;
                            }
                            itemLinterna.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                addActor(surfaceItemLinterna);
            }
        };

        // The bolt panel. Each shape takes one specific coloured item: Cuadrado with itemAzul,
        // Pentagono with itemAmarillo, Triangulo with itemRojo and Circulo with itemVerde. The
        // four can be done in any order.
        scnPernos = new Scene("Pernos", this){
            GameSurface surfaceCuadrado;
            GameSurface surfacePentagono;
            GameSurface surfaceTriangulo;
            GameSurface surfaceCirculo;
            @Override
            public void declaration() {
                surfaceCuadrado = new GameSurface(getLevelSurface("Cuadrado", false), 300,  600);
                surfaceCuadrado.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Without the matching checked item the click changes nothing, but
                        // getEvents still runs below.
                        if(itemAzul.isChecked()){
                            if(slotAzul == 1){
                                isSlot1 = false;
                            }else if(slotAzul == 2){
                                isSlot2 = false;
                            }else if(slotAzul == 3){
                                isSlot3 = false;
                            }else if(slotAzul == 4){
                                isSlot4 = false;
                            }else if(slotAzul == 5){
                                isSlot5 = false;
                            }
                            itemAzul.remove();
                            isCuadradoOpen = true;
                            contadorItems--;
                        }
                        // ClickListener has no getEvents method, so this call resolves to the
                        // enclosing Scene's getEvents and rechecks the four flags right after each
                        // use.
                        getEvents();
                    }
                });
                surfacePentagono = new GameSurface(getLevelSurface("Pentagono", false), 700, 600);
                surfacePentagono.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        if(itemAmarillo.isChecked()){
                            if(slotAmarillo == 1){
                                isSlot1 = false;
                            }else if(slotAmarillo == 2){
                                isSlot2 = false;
                            }else if(slotAmarillo == 3){
                                isSlot3 = false;
                            }else if(slotAmarillo == 4){
                                isSlot4 = false;
                            }else if(slotAmarillo == 5){
                                isSlot5 = false;
                            }
                            itemAmarillo.remove();
                            isPentagonoOpen = true;
                            contadorItems--;
                        }
                        getEvents();
                    }
                });
                surfaceTriangulo = new GameSurface(getLevelSurface("Triangulo", false), 300, 300);
                surfaceTriangulo.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        if(itemRojo.isChecked()){
                            if(slotRojo == 1){
                                isSlot1 = false;
                            }else if(slotRojo == 2){
                                isSlot2 = false;
                            }else if(slotRojo == 3){
                                isSlot3 = false;
                            }else if(slotRojo == 4){
                                isSlot4 = false;
                            }else if(slotRojo == 5){
                                isSlot5 = false;
                            }
                            itemRojo.remove();
                            isTrianguloOpen = true;
                            contadorItems--;
                        }
                        getEvents();
                    }
                });

                surfaceCirculo = new GameSurface(getLevelSurface("Circulo", false), 700, 300);
                surfaceCirculo.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        super.clicked(event, x, y);
                        if(itemVerde.isChecked()){
                            if(slotVerde == 1){
                                isSlot1 = false;
                            }else if(slotVerde == 2){
                                isSlot2 = false;
                            }else if(slotVerde == 3){
                                isSlot3 = false;
                            }else if(slotVerde == 4){
                                isSlot4 = false;
                            }else if(slotVerde == 5){
                                isSlot5 = false;
                            }
                            itemVerde.remove();
                            isCirculoOpen = true;
                            contadorItems--;
                        }
                        getEvents();
                    }
                });


                addActor(surfaceCuadrado);
                addActor(surfacePentagono);
                addActor(surfaceTriangulo);
                addActor(surfaceCirculo);
            }

            @Override
            public void getEvents() {
                // This runs after every shape click, so once all four flags are true each later
                // click on a shape calls addScene(scnLlave) again.
                if(isCuadradoOpen && isCirculoOpen && isTrianguloOpen && isPentagonoOpen){
                    addScene(scnLlave);
                }
            }
        };

        // The light-pattern scene. Four buttons cycle four coloured lights; the right pattern
        // shows a dark cover, using itemLinterna on that cover reveals the door key, and picking
        // it up gives itemLlave.
        scnLlave = new Scene("Llave", this){
            GameSurface surfaceLlave;
            GameSurface surfaceItemLlave;
            GameSurface surfaceLlaveOscuro;
            GameSurface[] surfaceLuzAzul;
            GameSurface[] surfaceLuzRoja;
            GameSurface[] surfaceLuzVerde;
            GameSurface[] surfaceLuzNaranja;

            ImageButton boton1;
            ImageButton boton2;
            ImageButton boton3;
            ImageButton boton4;
            @Override
            public void declaration() {
                surfaceLlave = new GameSurface(getLevelSurface("Llave", false),  273, 236);
                surfaceLlave.setVisible(false);

                surfaceItemLlave = new GameSurface(getLevelSurface("ItemLlave", false), 479,  418);
                surfaceItemLlave.setVisible(false);
                surfaceItemLlave.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Same pickup pattern as scnTaladro; slotLlave is recorded but nothing
                        // shown here frees it.
                        if(contadorItems <= TOTAL_ITEMS){
                            surfaceItemLlave.remove();
                            if(!isSlot1){
                                itemLlave.inSlot(1);
                                isSlot1 = true;
                                slotLlave = 1;
                            }else if(!isSlot2){
                                itemLlave.inSlot(2);
                                isSlot2 = true;
                                slotLlave = 2;
                            }else if(!isSlot3){
                                itemLlave.inSlot(3);
                                isSlot3 = true;
                                slotLlave = 3;
                            }else if(!isSlot4){
                                itemLlave.inSlot(4);
                                isSlot4 = true;
                                slotLlave = 4;
                            }else if(!isSlot5){
                                itemLlave.inSlot(5);
                                isSlot5 = true;
                                slotLlave = 5;
                            }
                            itemLlave.addToInventory();
                            contadorItems++;
                        }
                    }
                });
                // Indexed by light position 0 to 3; each colour has its own surface at every
                // position, and a button shows exactly one of its four.
                surfaceLuzAzul = new GameSurface[4];
                surfaceLuzRoja = new GameSurface[4];
                surfaceLuzVerde = new GameSurface[4];
                surfaceLuzNaranja = new GameSurface[4];

                // The light columns sit at x 396, 473, 560 and 646, all at y 494.
                surfaceLuzRoja[0] = new GameSurface(getLevelSurface("LuzRoja", true), 396,  494);
                surfaceLuzRoja[1] = new GameSurface(getLevelSurface("LuzRoja", true), 473,  494);
                surfaceLuzRoja[2] = new GameSurface(getLevelSurface("LuzRoja", true), 560,  494);
                surfaceLuzRoja[3] = new GameSurface(getLevelSurface("LuzRoja", true), 646,  494);

                surfaceLuzAzul[0] = new GameSurface(getLevelSurface("LuzAzul", true), 396,  494);
                surfaceLuzAzul[1] = new GameSurface(getLevelSurface("LuzAzul", true), 473,  494);
                surfaceLuzAzul[2] = new GameSurface(getLevelSurface("LuzAzul", true), 560,  494);
                surfaceLuzAzul[3] = new GameSurface(getLevelSurface("LuzAzul", true), 646,  494);

                surfaceLuzVerde[0] = new GameSurface(getLevelSurface("LuzVerde", true), 396,  494);
                surfaceLuzVerde[1] = new GameSurface(getLevelSurface("LuzVerde", true), 473,  494);
                surfaceLuzVerde[2] = new GameSurface(getLevelSurface("LuzVerde", true), 560,  494);
                surfaceLuzVerde[3] = new GameSurface(getLevelSurface("LuzVerde", true), 646,  494);

                surfaceLuzNaranja[0] = new GameSurface(getLevelSurface("LuzNaranja", true), 396,  494);
                surfaceLuzNaranja[1] = new GameSurface(getLevelSurface("LuzNaranja", true), 473,  494);
                surfaceLuzNaranja[2] = new GameSurface(getLevelSurface("LuzNaranja", true), 560,  494);
                surfaceLuzNaranja[3] = new GameSurface(getLevelSurface("LuzNaranja", true), 646,  494);

                boton1 = new ImageButton(styTouchButton);boton2 = new ImageButton(styTouchButton);
                boton3 = new ImageButton(styTouchButton);boton4 = new ImageButton(styTouchButton);

                // Each button is an invisible 60 by 100 hit area placed over its light, using the
                // same transparent pattern as the room hotspots.
                boton1.setColor(0, 0, 0, 0);
                boton1.setPosition(396, 494);
                boton1.setSize(60, 100);
                boton1.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        System.out.println(b1);
                        // Each branch shows the colour for the next state and hides the other
                        // three. For example, with b1 at 0 the blue surface is shown and b1
                        // becomes 1; four clicks bring it back to 0.
                        if(b1 == 0){
                            surfaceLuzAzul[0].setPosition(396, 494);
                            surfaceLuzNaranja[0].setVisible(false);
                            surfaceLuzVerde[0].setVisible(false);
                            surfaceLuzRoja[0].setVisible(false);
                            surfaceLuzAzul[0].setVisible(true);
                            b1 = 1;
                        }else if(b1 == 1){
                            surfaceLuzVerde[0].setPosition(396, 494);
                            surfaceLuzAzul[0].setVisible(false);
                            surfaceLuzRoja[0].setVisible(false);
                            surfaceLuzNaranja[0].setVisible(false);
                            surfaceLuzVerde[0].setVisible(true);
                            b1 = 2;
                        }else if(b1 == 2){
                            surfaceLuzNaranja[0].setPosition(396, 494);
                            surfaceLuzRoja[0].setVisible(false);
                            surfaceLuzVerde[0].setVisible(false);
                            surfaceLuzAzul[0].setVisible(false);
                            surfaceLuzNaranja[0].setVisible(true);
                            b1 = 3;
                        }else if(b1 == 3){
                            surfaceLuzRoja[0].setPosition(396, 494);
                            surfaceLuzVerde[0].setVisible(false);
                            surfaceLuzNaranja[0].setVisible(false);
                            surfaceLuzAzul[0].setVisible(false);
                            surfaceLuzRoja[0].setVisible(true);
                            b1 = 0;
                        }
                        // As in scnPernos, this calls the enclosing Scene's getEvents, so the
                        // pattern is checked after every click.
                        getEvents();
                    }
                });

                boton2.setColor(0, 0, 0, 0);
                boton2.setPosition(473, 494);
                boton2.setSize(60, 100);
                boton2.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Same cycle as boton1, applied to light index 1 and b2.
                        if(b2 == 0){
                            surfaceLuzAzul[1].setPosition(473, 494);
                            surfaceLuzNaranja[1].setVisible(false);
                            surfaceLuzVerde[1].setVisible(false);
                            surfaceLuzRoja[1].setVisible(false);
                            surfaceLuzAzul[1].setVisible(true);
                            b2 = 1;
                        }else if(b2 == 1){
                            surfaceLuzVerde[1].setPosition(473, 494);
                            surfaceLuzAzul[1].setVisible(false);
                            surfaceLuzRoja[1].setVisible(false);
                            surfaceLuzNaranja[1].setVisible(false);
                            surfaceLuzVerde[1].setVisible(true);
                            b2 = 2;
                        }else if(b2 == 2){
                            surfaceLuzNaranja[1].setPosition(473, 494);
                            surfaceLuzRoja[1].setVisible(false);
                            surfaceLuzVerde[1].setVisible(false);
                            surfaceLuzAzul[1].setVisible(false);
                            surfaceLuzNaranja[1].setVisible(true);
                            b2 = 3;
                        }else if(b2 == 3){
                            surfaceLuzRoja[1].setPosition(473, 494);
                            surfaceLuzVerde[1].setVisible(false);
                            surfaceLuzNaranja[1].setVisible(false);
                            surfaceLuzAzul[1].setVisible(false);
                            surfaceLuzRoja[1].setVisible(true);
                            b2 = 0;
                        }
                        getEvents();
                    }
                });

                boton3.setColor(0, 0, 0, 0);
                boton3.setPosition(576, 494);
                boton3.setSize(60, 100);
                boton3.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Same cycle as boton1, applied to light index 2 and b3, with the surfaces
                        // placed at x 560.
                        if(b3 == 0){
                            surfaceLuzAzul[2].setPosition(560, 494);
                            surfaceLuzNaranja[2].setVisible(false);
                            surfaceLuzVerde[2].setVisible(false);
                            surfaceLuzRoja[2].setVisible(false);
                            surfaceLuzAzul[2].setVisible(true);
                            b3 = 1;
                        }else if(b3 == 1){
                            surfaceLuzVerde[2].setPosition(560, 494);
                            surfaceLuzAzul[2].setVisible(false);
                            surfaceLuzRoja[2].setVisible(false);
                            surfaceLuzNaranja[2].setVisible(false);
                            surfaceLuzVerde[2].setVisible(true);
                            b3 = 2;
                        }else if(b3 == 2){
                            surfaceLuzNaranja[2].setPosition(560, 494);
                            surfaceLuzRoja[2].setVisible(false);
                            surfaceLuzVerde[2].setVisible(false);
                            surfaceLuzAzul[2].setVisible(false);
                            surfaceLuzNaranja[2].setVisible(true);
                            b3 = 3;
                        }else if(b3 == 3){
                            surfaceLuzRoja[2].setPosition(560, 494);
                            surfaceLuzVerde[2].setVisible(false);
                            surfaceLuzNaranja[2].setVisible(false);
                            surfaceLuzAzul[2].setVisible(false);
                            surfaceLuzRoja[2].setVisible(true);
                            b3 = 0;
                        }
                        getEvents();
                    }
                });

                boton4.setColor(0, 0, 0, 0);
                boton4.setPosition(646, 494);
                boton4.setSize(60, 100);
                boton4.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Same cycle as boton1, applied to light index 3 and b4.
                        if(b4 == 0){
                            surfaceLuzAzul[3].setPosition(646, 494);
                            surfaceLuzNaranja[3].setVisible(false);
                            surfaceLuzVerde[3].setVisible(false);
                            surfaceLuzRoja[3].setVisible(false);
                            surfaceLuzAzul[3].setVisible(true);
                            b4 = 1;
                        }else if(b4 == 1){
                            surfaceLuzVerde[3].setPosition(646, 494);
                            surfaceLuzAzul[3].setVisible(false);
                            surfaceLuzRoja[3].setVisible(false);
                            surfaceLuzNaranja[3].setVisible(false);
                            surfaceLuzVerde[3].setVisible(true);
                            b4 = 2;
                        }else if(b4 == 2){
                            surfaceLuzNaranja[3].setPosition(646, 494);
                            surfaceLuzRoja[3].setVisible(false);
                            surfaceLuzVerde[3].setVisible(false);
                            surfaceLuzAzul[3].setVisible(false);
                            surfaceLuzNaranja[3].setVisible(true);
                            b4 = 3;
                        }else if(b4 == 3){
                            surfaceLuzRoja[3].setPosition(646, 494);
                            surfaceLuzVerde[3].setVisible(false);
                            surfaceLuzNaranja[3].setVisible(false);
                            surfaceLuzAzul[3].setVisible(false);
                            surfaceLuzRoja[3].setVisible(true);
                            b4 = 0;
                        }
                        getEvents();
                    }
                });

                surfaceLlaveOscuro = new GameSurface(getLevelSurface("LlaveOscuro", false), 273, 236);
                surfaceLlaveOscuro.setVisible(false);
                surfaceLlaveOscuro.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y){
                        // Only a checked itemLinterna works. The cover is removed, the flashlight
                        // is consumed and its slot freed, and then the key picture and the
                        // itemLlave pickup become visible.
                        if(itemLinterna.isChecked()){
                            surfaceLlaveOscuro.remove();
                            itemLinterna.remove();
                            contadorItems--;
                            surfaceLlave.setVisible(true);
                            surfaceItemLlave.setVisible(true);
                            if(slotLinterna == 1){
                                isSlot1 = false;
                            }else if(slotLinterna == 2){
                                isSlot2 = false;
                            }else if(slotLinterna == 3){
                                isSlot3 = false;
                            }else if(slotLinterna == 4){
                                isSlot4 = false;
                            }else if(slotLinterna == 5){
                                isSlot5 = false;
                            }
                        }
                    }
                });

                // With several surfaces visible in one column, the last one added draws on top.
                // That makes the starting top colours red, orange, blue and green, matching the
                // starting values of b1 to b4 under the colour mapping on those fields.
                addActor(surfaceLuzAzul[0]);
                addActor(surfaceLuzAzul[1]);
                addActor(surfaceLuzNaranja[2]);
                addActor(surfaceLuzAzul[3]);
                addActor(surfaceLuzNaranja[0]);
                addActor(surfaceLuzRoja[1]);
                addActor(surfaceLuzRoja[2]);
                addActor(surfaceLuzRoja[3]);
                addActor(surfaceLuzVerde[0]);
                addActor(surfaceLuzVerde[1]);
                addActor(surfaceLuzVerde[2]);
                addActor(surfaceLuzNaranja[3]);
                addActor(surfaceLuzRoja[0]);
                addActor(surfaceLuzNaranja[1]);
                addActor(surfaceLuzAzul[2]);
                addActor(surfaceLuzVerde[3]);
                // The buttons come after all the light surfaces, so they take every click over the
                // lights.
                addActor(boton1);
                addActor(boton2);
                addActor(boton3);
                addActor(boton4);
                // The key picture and its pickup lie above the lights and buttons, so once shown
                // they receive clicks first.
                addActor(surfaceLlave);
                addActor(surfaceItemLlave);

                // Added last, so when getEvents makes it visible it covers the whole panel. No
                // button can be clicked until the flashlight removes it.
                addActor(surfaceLlaveOscuro);
            }
            @Override
            public void getEvents() {
                // Only ever makes the cover visible and never hides it again. As an example of the
                // click count, b1 starts at 0 and needs 3, which takes three clicks: 0→1→2→3.
                if(b1 == 3 && b2 == 0 && b3 == 2 && b4 == 1){
                    surfaceLlaveOscuro.setVisible(true);
                }
            }
        };

        // The door scene. A click with itemLlave checked shows the open door, and clicking the
        // open door ends the level.
        scnPuerta = new Scene("Puerta", this){
            GameSurface surfacePuertaAbierta;

            @Override
            public void declaration() {
                surfacePuertaAbierta = new GameSurface(getLevelSurface("PuertaAbierta", false), 423,  217);
                surfacePuertaAbierta.setVisible(false);
                // A scene-level listener attached through the outer field scnPuerta, so as with
                // scnCarro, declaration must run after that field is set. itemLlave is only tested
                // here, never removed.
                scnPuerta.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (itemLlave.isChecked()) {
                            surfacePuertaAbierta.setVisible(true);
                        }
                    }
                });
                surfacePuertaAbierta.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The only place in this level that moves on to the next level.
                        game.gotoNextLevel();
                    }
                });

                addActor(surfacePuertaAbierta);
            }
        };
    }
    @Override
    public void loadItems() {
        itemTaladro = new Item("Taladro", true, this, false, false);
        itemBroca = new Item("Broca", true, this, false, false);
        // Created here like the others, but it only appears on screen once addNewItem places it.
        itemTaladroArmado = new Item("TaladroArmado", true, this, false, false);
        itemUsb = new Item("Usb", true, this, false, false);
        itemVaso = new Item("Vaso", true, this, false, false);
        itemKey = new Item("Key", true, this, false, false);
        itemAmarillo = new Item("Amarillo", true, this, false, false);
        itemRojo = new Item("Rojo", true, this, false, false);
        itemAzul = new Item("Azul", true, this, false, false);
        itemVerde = new Item("Verde", true, this, false, false);
        itemLinterna = new Item("Linterna", true, this, false, false);
        itemLlave = new Item("Llave", true, this, false, false);
    }

    // the level's own fonts go with it
    @Override
    public void dispose() {
        super.dispose();
        // Runs after the base class cleanup; Skin.dispose also disposes the codefont BitmapFont
        // registered in the constructor, so the CajaClave labels must not be drawn after this.
        levelSkin.dispose();
    }
}
