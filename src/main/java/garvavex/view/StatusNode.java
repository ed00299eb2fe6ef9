/*
 * Builds a status overlay made of four panels: a welcome panel, a pause panel, a between-levels
 * summary and a game-over panel. Each panel is a rounded, translucent white rectangle with text,
 * and all four start hidden inside one group that create() returns. A state variable is bound to
 * the game's state location, and a listener on it hides the panels and reveals the one that
 * matches the new state. Each variable has a slot number counted after the parent's slots, and
 * bits in flags record which slots were assigned. initialize$ runs addTriggers$, applyDefaults$
 * and complete$ in that order, which attaches the listener before the defaults fill the slots.
 */
package garvavex.view;

import garvavex.Board;
import garvavex.GameLogic;
import garvavex.model.GameState;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectConstant;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.lang.Builtins;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextOrigin;

/**
 * Eight local variables sit after the slots inherited from CustomNode: game, font, the four
 * panels, the combined group and the state mirror. The StatusBinding instances it creates compute
 * the summary text and react to state changes.
 */
@Public public class StatusNode extends CustomNode implements FXObject {
    
    /**
     * The scene graph asks for this node's content here, so it gets the group built by
     * applyDefaults$ slot -2; before initialization that getter returns null.
     */
    @Protected public Node create() {
        StatusNode instance$ = this;
        // The group is returned as it is rather than rebuilt, so visibility changes made by the
        // state listener act on the same nodes that are on screen.
        return instance$.get$garvavex$view$StatusNode$group();
    }
    
    /**
     * Total slot count of this class plus its ancestors; -1 means it has not been computed yet.
     */
    public static int VCNT$ = -1;
    
    /**
     * Holds a local index (0 to 7) until VCNT$() runs, then holds the absolute slot number; the
     * same applies to the seven offsets below.
     */
    public static int VOFF$game = 0;
    
    public static int VOFF$garvavex$view$StatusNode$font = 1;
    
    public static int VOFF$garvavex$view$StatusNode$beforeGame = 2;
    
    public static int VOFF$garvavex$view$StatusNode$pause = 3;
    
    public static int VOFF$garvavex$view$StatusNode$next = 4;
    
    public static int VOFF$garvavex$view$StatusNode$gameOver = 5;
    
    public static int VOFF$garvavex$view$StatusNode$group = 6;
    
    public static int VOFF$garvavex$view$StatusNode$state = 7;
    
    /**
     * Computes the slot layout once, on the first call, and caches it in VCNT$ and the offset
     * fields.
     */
    public static int VCNT$() {
        // The -1 sentinel ensures the offsets are shifted only once; a second shift would push
        // every offset past the end of the slot range.
        if (VCNT$ == -1) {
            // The eight local slots come after every inherited slot. For instance, if CustomNode
            // reported 40 slots, VCNT$ becomes 48 and the local slots are 40 to 47.
            VCNT$ = CustomNode.VCNT$() + 8;
            // Offsets are counted back from the total so that game takes the first local slot and
            // state the last; with a total of 48, game is 40 and state is 47.
            VOFF$game = VCNT$ - 8;
            VOFF$garvavex$view$StatusNode$font = VCNT$ - 7;
            VOFF$garvavex$view$StatusNode$beforeGame = VCNT$ - 6;
            VOFF$garvavex$view$StatusNode$pause = VCNT$ - 5;
            VOFF$garvavex$view$StatusNode$next = VCNT$ - 4;
            VOFF$garvavex$view$StatusNode$gameOver = VCNT$ - 3;
            VOFF$garvavex$view$StatusNode$group = VCNT$ - 2;
            VOFF$garvavex$view$StatusNode$state = VCNT$ - 1;
        }
        return VCNT$;
    }
    
    /**
     * Instance form of the slot count, used by loops that walk every slot of an object.
     */
    public int count$() {
        return VCNT$();
    }
    
    /**
     * Once loc$game() has created a location, the value lives there and $game has been cleared, so
     * reads must go through the location.
     */
    @PublicInitable @ScriptPrivate public GameLogic get$game() {
        if (loc$game != null) {
            return loc$game.get();
        }
        return $game;
    }
    
    /**
     * Writes through the location when one exists, so anything bound to it is notified; otherwise
     * it writes the plain field.
     */
    @PublicInitable @ScriptPrivate public GameLogic set$game(GameLogic value) {
        if (loc$game != null) {
            // The location may return a value different from the one passed in, so the returned
            // value is used and not the argument.
            value = loc$game.set(value);
            // Bit 1 marks game as assigned, so applyDefaults$ does not overwrite it later.
            flags |= 1;
            return value;
        }
        $game = value;
        flags |= 1;
        return $game;
    }
    
    /**
     * Creates the game location lazily, on first request, and returns the same one on later calls.
     */
    @PublicInitable @ScriptPrivate public ObjectVariable<GameLogic> loc$game() {
        if (loc$game != null) {
            return loc$game;
        }
        // If game was already assigned, the new location starts with that value; otherwise it
        // starts empty so that a default can still be applied.
        loc$game = (flags & 1) != 0 ? ObjectVariable.make($game) : ObjectVariable.make();
        // The field is cleared because the location now holds the value, and the getter and setter
        // read from it from this point on.
        $game = null;
        return loc$game;
    }
    
    /**
     * Read directly from the field; nothing in this class binds font.
     */
    @ScriptPrivate @Def public Font get$garvavex$view$StatusNode$font() {
        return $garvavex$view$StatusNode$font;
    }
    
    /**
     * Bit 2 marks font as assigned, but applyDefaults$ slot -7 does not check that bit and builds
     * a new font anyway.
     */
    @ScriptPrivate @Def public Font set$garvavex$view$StatusNode$font(Font value) {
        $garvavex$view$StatusNode$font = value;
        flags |= 2;
        return $garvavex$view$StatusNode$font;
    }
    
    /**
     * Wraps the current font in a variable made for this call; assigning to that variable does not
     * change the field.
     */
    @ScriptPrivate @Def public ObjectVariable<Font> loc$garvavex$view$StatusNode$font() {
        return ObjectVariable.make($garvavex$view$StatusNode$font);
    }
    
    @ScriptPrivate public Group get$garvavex$view$StatusNode$beforeGame() {
        return $garvavex$view$StatusNode$beforeGame;
    }
    
    /**
     * Bit 4 marks the welcome panel as assigned, which makes applyDefaults$ skip building it.
     */
    @ScriptPrivate public Group set$garvavex$view$StatusNode$beforeGame(Group value) {
        $garvavex$view$StatusNode$beforeGame = value;
        flags |= 4;
        return $garvavex$view$StatusNode$beforeGame;
    }
    
    /**
     * Like the font location, this returns a variable holding the panel at the time of the call
     * and is not linked back to the field.
     */
    @ScriptPrivate public ObjectVariable<Group> loc$garvavex$view$StatusNode$beforeGame() {
        return ObjectVariable.make($garvavex$view$StatusNode$beforeGame);
    }
    
    @ScriptPrivate public Group get$garvavex$view$StatusNode$pause() {
        return $garvavex$view$StatusNode$pause;
    }
    
    /**
     * Bit 8 marks the pause panel as assigned, which makes applyDefaults$ skip building it.
     */
    @ScriptPrivate public Group set$garvavex$view$StatusNode$pause(Group value) {
        $garvavex$view$StatusNode$pause = value;
        flags |= 8;
        return $garvavex$view$StatusNode$pause;
    }
    
    @ScriptPrivate public ObjectVariable<Group> loc$garvavex$view$StatusNode$pause() {
        return ObjectVariable.make($garvavex$view$StatusNode$pause);
    }
    
    @ScriptPrivate public Group get$garvavex$view$StatusNode$next() {
        return $garvavex$view$StatusNode$next;
    }
    
    /**
     * Bit 16 marks the level summary panel as assigned, which makes applyDefaults$ skip building
     * it.
     */
    @ScriptPrivate public Group set$garvavex$view$StatusNode$next(Group value) {
        $garvavex$view$StatusNode$next = value;
        flags |= 16;
        return $garvavex$view$StatusNode$next;
    }
    
    @ScriptPrivate public ObjectVariable<Group> loc$garvavex$view$StatusNode$next() {
        return ObjectVariable.make($garvavex$view$StatusNode$next);
    }
    
    @ScriptPrivate public Group get$garvavex$view$StatusNode$gameOver() {
        return $garvavex$view$StatusNode$gameOver;
    }
    
    /**
     * Bit 32 marks the game-over panel as assigned, which makes applyDefaults$ skip building it.
     */
    @ScriptPrivate public Group set$garvavex$view$StatusNode$gameOver(Group value) {
        $garvavex$view$StatusNode$gameOver = value;
        flags |= 32;
        return $garvavex$view$StatusNode$gameOver;
    }
    
    @ScriptPrivate public ObjectVariable<Group> loc$garvavex$view$StatusNode$gameOver() {
        return ObjectVariable.make($garvavex$view$StatusNode$gameOver);
    }
    
    /**
     * The group that holds the four panels; create() and the state listener both read it.
     */
    @ScriptPrivate @Def public Group get$garvavex$view$StatusNode$group() {
        return $garvavex$view$StatusNode$group;
    }
    
    /**
     * Bit 64 marks the group as assigned, but applyDefaults$ slot -2 builds and assigns it without
     * checking that bit.
     */
    @ScriptPrivate @Def public Group set$garvavex$view$StatusNode$group(Group value) {
        $garvavex$view$StatusNode$group = value;
        flags |= 64;
        return $garvavex$view$StatusNode$group;
    }
    
    /**
     * Returns a variable made for this call and holding the current group; it is not linked to the
     * field.
     */
    @ScriptPrivate @Def public ObjectVariable<Group> loc$garvavex$view$StatusNode$group() {
        return ObjectVariable.make($garvavex$view$StatusNode$group);
    }
    
    /**
     * state has no plain field; its value always comes from the location, which may be bound to
     * the game's state.
     */
    @ScriptPrivate public GameState get$garvavex$view$StatusNode$state() {
        return loc$garvavex$view$StatusNode$state.get();
    }
    
    /**
     * Writing through the location fires its change listeners, including the one that switches
     * panels.
     */
    @ScriptPrivate public GameState set$garvavex$view$StatusNode$state(GameState value) {
        value = loc$garvavex$view$StatusNode$state.set(value);
        flags |= 128;
        return value;
    }
    
    /**
     * Returns the same location object on every call, which lets addTriggers$ attach a listener
     * and applyDefaults$ bind it.
     */
    @ScriptPrivate public ObjectVariable<GameState> loc$garvavex$view$StatusNode$state() {
        return loc$garvavex$view$StatusNode$state;
    }
    
    /**
     * Reports whether a slot has been assigned. Inherited slots are passed to the parent, and
     * local slots are checked in flags.
     */
    @Override
    public boolean isInitialized$(int varNum) {
        // Turns an absolute slot into a local index 0 to 7. For example, with VCNT$ at 48, slot 43
        // gives 3, which is the pause panel.
        int localNum = varNum - (VCNT$ - 8);
        // A negative local index means the slot belongs to an ancestor class.
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        
        // With eight locals the index is 0 to 7, so the mask leaves it unchanged and one int of
        // flags covers every local.
        int ind = localNum & 31;
        int word = flags;
        // Local index 3 tests bit 1 << 3 = 8, the same bit that set$garvavex$view$StatusNode$pause
        // sets.
        return ((word & (1 << ind)) != 0);
    }
    
    // One bit per local variable, set once the variable has been assigned.
    int flags = 0;
    
    /**
     * Plain storage for game until loc$game() moves the value into a location.
     */
    @PublicInitable @ScriptPrivate @SourceName("game") public GameLogic $game = null;
    
    /**
     * Null until something asks for the game location; its existence decides which path the getter
     * and setter take.
     */
    @PublicInitable @ScriptPrivate @SourceName("game") public ObjectVariable<GameLogic> loc$game;
    
    /**
     * Shared by the text of all four panels, so changing it here changes every panel.
     */
    @Def @ScriptPrivate @SourceName("font") public Font $garvavex$view$StatusNode$font = null;
    
    /**
     * Filled by applyDefaults$ slot -6 unless it was assigned earlier; the same holds for the
     * three panel fields below.
     */
    @ScriptPrivate @SourceName("beforeGame") public Group $garvavex$view$StatusNode$beforeGame = null;
    
    @ScriptPrivate @SourceName("pause") public Group $garvavex$view$StatusNode$pause = null;
    
    @ScriptPrivate @SourceName("next") public Group $garvavex$view$StatusNode$next = null;
    
    @ScriptPrivate @SourceName("gameOver") public Group $garvavex$view$StatusNode$gameOver = null;
    
    /**
     * Built in applyDefaults$ slot -2 from the four panel fields, which must already be filled by
     * then.
     */
    @Def @ScriptPrivate @SourceName("group") public Group $garvavex$view$StatusNode$group = null;
    
    /**
     * Created empty here so that addTriggers$ can attach a listener before applyDefaults$ binds
     * it.
     */
    @ScriptPrivate @SourceName("state") public ObjectVariable<GameState> loc$garvavex$view$StatusNode$state = ObjectVariable.make();
    
    /**
     * Lazily built lookup tables, one per node type that this class configures; see the GETMAP$
     * methods.
     */
    static short[] MAP$javafx$scene$shape$Rectangle;
    
    static short[] MAP$javafx$scene$text$Text;
    
    static short[] MAP$javafx$scene$Group;
    
    static short[] MAP$javafx$scene$paint$Color;
    
    /**
     * Gives one slot its starting value. Slots whose flag bit is set are left alone, and slots
     * outside this class go to the parent.
     */
    @Override
    public void applyDefaults$(int varNum) {
        StatusNode instance$ = this;
        
        // Subtracting the total turns local slots into -8 to -1, so each case below stands for one
        // local variable.
        switch(varNum - VCNT$) {
            // Slot -8 is game.
            case -8: {
                int varBits = instance$.flags;
                
                // When game was never supplied, it is still marked as assigned, with its default
                // or null.
                if ((varBits & 1) == 0) {
                    // If a location exists, its own default is used so that whatever is bound to
                    // it stays connected.
                    if (instance$.loc$game != null) {
                        instance$.loc$game.setDefault();
                    } else {
                        // Re-setting the current null value only sets bit 1, so later reads of
                        // game see an assigned null.
                        instance$.set$game(instance$.$game);
                    }
                }
            }
            break;
            // Slot -7 builds the shared font with no flag check, so any font set before this point
            // is replaced.
            case -7: {
                // Built with the two-phase pattern: create without initializing, add triggers,
                // fill every slot, then complete.
                Font initVar$2 = new Font(true);
                initVar$2.addTriggers$();
                int initMaxVar$ = initVar$2.count$();
                int initIndex$ = Font.VOFF$size;
                int initVarNum$ = 0;
                
                // Walks every Font slot; the size slot gets 20 and the other slots get the font's
                // own defaults.
                for(initVarNum$ = 0;initVarNum$ < initMaxVar$;initVarNum$++) {
                    if (initVarNum$ == initIndex$) {
                        // Every panel's text uses this 20-point size, because the text nodes read
                        // this font.
                        initVar$2.set$size(20.0F);
                    } else {
                        initVar$2.applyDefaults$(initVarNum$);
                    }
                    
                }
                
                // complete$ runs only after every slot has a value, which matches the initialize$
                // order of this class.
                initVar$2.complete$();
                // The font must be assigned before the panels are built, because their text nodes
                // read it through the getter.
                instance$.set$garvavex$view$StatusNode$font(initVar$2);
            }
            break;
            // Slot -6 builds the welcome panel unless it was already assigned.
            case -6: {
                int varBits = instance$.flags;
                
                // Bit 4 is set by set$garvavex$view$StatusNode$beforeGame; when it is set, the
                // supplied panel is kept as it is.
                if ((varBits & 4) == 0) {
                    // Each panel is a Group holding a background rectangle and a text node.
                    Group initVar$2 = new Group(true);
                    initVar$2.addTriggers$();
                    int initMaxVar$ = initVar$2.count$();
                    // The map turns a Group slot into 1 to 4 in the order translateX, translateY,
                    // visible, content; slots not listed fall through to default.
                    short[] initIndex$ = GETMAP$javafx$scene$Group();
                    int initVarNum$ = 0;
                    
                    for(initVarNum$ = 0;initVarNum$ < initMaxVar$;initVarNum$++) {
                        // Visits every Group slot once, sets the four listed ones, and gives the
                        // rest their defaults.
                        switch(initIndex$[initVarNum$]) {
                            case 1:
                            // With a left offset of 9 tiles and a width of WIDTH minus 18 tiles,
                            // the panel leaves 9 tiles free on both sides. For example, with a
                            // tile of 10 and a width of 400, it spans 90 to 310.
                            initVar$2.set$translateX(Board.get$TILE_SIZE() * 9);
                            break;
                            case 2:
                            // The top sits 2 tiles above the vertical middle and the panel is 5
                            // tiles tall. For example, with a height of 300 and a tile of 10, it
                            // spans 130 to 180.
                            initVar$2.set$translateY(Board.get$HEIGHT() / 2 - Board.get$TILE_SIZE() * 2);
                            break;
                            case 3:
                            // Panels start hidden; the state listener is the only code here that
                            // makes one visible.
                            initVar$2.set$visible(false);
                            break;
                            case 4:
                            {
                                // The content sequence is filled in one step through setAsSequence
                                // once both children are built.
                                SequenceVariable initSeqVar$ = initVar$2.loc$content();
                                // Capacity 2 matches the two children, the rectangle and the text.
                                ObjectArraySequence<Node> initVar$4 = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                                Rectangle initVar$5 = new Rectangle(true);
                                initVar$5.addTriggers$();
                                int initMaxVar$_1 = initVar$5.count$();
                                // Rectangle map order: width, height, fill, arcWidth, arcHeight
                                // map to 1 to 5.
                                short[] initIndex$_1 = GETMAP$javafx$scene$shape$Rectangle();
                                int initVarNum$_1 = 0;
                                
                                for(initVarNum$_1 = 0;initVarNum$_1 < initMaxVar$_1;initVarNum$_1++) {
                                    switch(initIndex$_1[initVarNum$_1]) {
                                        case 1:
                                        // The background width leaves 9 tiles on each side of the
                                        // board width.
                                        initVar$5.set$width(Board.get$WIDTH() - Board.get$TILE_SIZE() * 18);
                                        break;
                                        case 2:
                                        // The background is 5 tiles tall, which gives room for the
                                        // two lines of text.
                                        initVar$5.set$height(Board.get$TILE_SIZE() * 5);
                                        break;
                                        case 3:
                                        {
                                            // The fill colour is built with the same create, fill
                                            // slots, complete sequence as the other nodes.
                                            Color initVar$6 = new Color(true);
                                            initVar$6.addTriggers$();
                                            int initMaxVar$_2 = initVar$6.count$();
                                            short[] initIndex$_2 = GETMAP$javafx$scene$paint$Color();
                                            int initVarNum$_2 = 0;
                                            
                                            for(initVarNum$_2 = 0;initVarNum$_2 < initMaxVar$_2;initVarNum$_2++) {
                                                switch(initIndex$_2[initVarNum$_2]) {
                                                    case 1:
                                                    // Red, green and blue at full strength give white;
                                                    // with opacity 0.75 some of the board shows through.
                                                    initVar$6.set$red(1.0F);
                                                    break;
                                                    case 2:
                                                    initVar$6.set$green(1.0F);
                                                    break;
                                                    case 3:
                                                    initVar$6.set$blue(1.0F);
                                                    break;
                                                    case 4:
                                                    initVar$6.set$opacity(0.75F);
                                                    break;
                                                    default:
                                                    initVar$6.applyDefaults$(initVarNum$_2);
                                                    break;
                                                    
                                                }
                                                
                                            }
                                            
                                            initVar$6.complete$();
                                            // The colour is assigned only after complete$ has run
                                            // on it.
                                            initVar$5.set$fill(initVar$6);
                                        }
                                        break;
                                        case 4:
                                        // The 20 by 20 arcs round the corners of the rectangle.
                                        initVar$5.set$arcWidth(20.0F);
                                        break;
                                        case 5:
                                        initVar$5.set$arcHeight(20.0F);
                                        break;
                                        default:
                                        initVar$5.applyDefaults$(initVarNum$_1);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                // The rectangle is added first, so it is drawn below the text.
                                initVar$5.complete$();
                                initVar$4.add(initVar$5);
                                Text initVar$7 = new Text(true);
                                initVar$7.addTriggers$();
                                int initMaxVar$_3 = initVar$7.count$();
                                // Text map order: x, y, textOrigin, font, content, textAlignment
                                // map to 1 to 6.
                                short[] initIndex$_3 = GETMAP$javafx$scene$text$Text();
                                int initVarNum$_3 = 0;
                                
                                for(initVarNum$_3 = 0;initVarNum$_3 < initMaxVar$_3;initVarNum$_3++) {
                                    switch(initIndex$_3[initVarNum$_3]) {
                                        case 1:
                                        // The text is inset one tile from the panel's left edge.
                                        initVar$7.set$x(Board.get$TILE_SIZE());
                                        break;
                                        case 2:
                                        initVar$7.set$y(Board.get$TILE_SIZE());
                                        break;
                                        case 3:
                                        // With origin TOP, y is the top edge of the first line, so
                                        // the text starts one tile below the panel's top.
                                        initVar$7.set$textOrigin(TextOrigin.TOP);
                                        break;
                                        case 4:
                                        // Reads the font set in slot -7, so that slot must be
                                        // filled before this one.
                                        initVar$7.set$font(instance$.get$garvavex$view$StatusNode$font());
                                        break;
                                        case 5:
                                        // Fixed two-line welcome message; the newline splits it
                                        // across two lines.
                                        initVar$7.set$content("Welcome to KBounce.\nClick to start a game");
                                        break;
                                        case 6:
                                        // Centred lines inside the panel; the level summary panel
                                        // uses left alignment instead.
                                        initVar$7.set$textAlignment(TextAlignment.CENTER);
                                        break;
                                        default:
                                        initVar$7.applyDefaults$(initVarNum$_3);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                // The text is completed before it joins the sequence, like the
                                // rectangle.
                                initVar$7.complete$();
                                initVar$4.add(initVar$7);
                                // Sets both children at once, replacing the Group's default
                                // content.
                                initSeqVar$.setAsSequence(initVar$4);
                            }
                            break;
                            default:
                            initVar$2.applyDefaults$(initVarNum$);
                            break;
                            
                        }
                        
                    }
                    
                    // The panel is completed before it is stored, so the group built in slot -2
                    // receives finished nodes.
                    initVar$2.complete$();
                    // Storing the panel also sets bit 4.
                    instance$.set$garvavex$view$StatusNode$beforeGame(initVar$2);
                }
            }
            break;
            // Slot -5 builds the pause panel with the same geometry and colours as the welcome
            // panel; only the message differs.
            case -5: {
                int varBits = instance$.flags;
                
                // Bit 8 is set when a pause panel was supplied, and in that case nothing is built.
                if ((varBits & 8) == 0) {
                    Group initVar$2 = new Group(true);
                    initVar$2.addTriggers$();
                    int initMaxVar$ = initVar$2.count$();
                    short[] initIndex$ = GETMAP$javafx$scene$Group();
                    int initVarNum$ = 0;
                    
                    for(initVarNum$ = 0;initVarNum$ < initMaxVar$;initVarNum$++) {
                        switch(initIndex$[initVarNum$]) {
                            case 1:
                            initVar$2.set$translateX(Board.get$TILE_SIZE() * 9);
                            break;
                            case 2:
                            initVar$2.set$translateY(Board.get$HEIGHT() / 2 - Board.get$TILE_SIZE() * 2);
                            break;
                            case 3:
                            initVar$2.set$visible(false);
                            break;
                            case 4:
                            {
                                SequenceVariable initSeqVar$ = initVar$2.loc$content();
                                ObjectArraySequence<Node> initVar$4 = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                                Rectangle initVar$5 = new Rectangle(true);
                                initVar$5.addTriggers$();
                                int initMaxVar$_1 = initVar$5.count$();
                                short[] initIndex$_1 = GETMAP$javafx$scene$shape$Rectangle();
                                int initVarNum$_1 = 0;
                                
                                for(initVarNum$_1 = 0;initVarNum$_1 < initMaxVar$_1;initVarNum$_1++) {
                                    switch(initIndex$_1[initVarNum$_1]) {
                                        case 1:
                                        initVar$5.set$width(Board.get$WIDTH() - Board.get$TILE_SIZE() * 18);
                                        break;
                                        case 2:
                                        initVar$5.set$height(Board.get$TILE_SIZE() * 5);
                                        break;
                                        case 3:
                                        {
                                            Color initVar$6 = new Color(true);
                                            initVar$6.addTriggers$();
                                            int initMaxVar$_2 = initVar$6.count$();
                                            short[] initIndex$_2 = GETMAP$javafx$scene$paint$Color();
                                            int initVarNum$_2 = 0;
                                            
                                            for(initVarNum$_2 = 0;initVarNum$_2 < initMaxVar$_2;initVarNum$_2++) {
                                                switch(initIndex$_2[initVarNum$_2]) {
                                                    case 1:
                                                    initVar$6.set$red(1.0F);
                                                    break;
                                                    case 2:
                                                    initVar$6.set$green(1.0F);
                                                    break;
                                                    case 3:
                                                    initVar$6.set$blue(1.0F);
                                                    break;
                                                    case 4:
                                                    initVar$6.set$opacity(0.75F);
                                                    break;
                                                    default:
                                                    initVar$6.applyDefaults$(initVarNum$_2);
                                                    break;
                                                    
                                                }
                                                
                                            }
                                            
                                            initVar$6.complete$();
                                            initVar$5.set$fill(initVar$6);
                                        }
                                        break;
                                        case 4:
                                        initVar$5.set$arcWidth(20.0F);
                                        break;
                                        case 5:
                                        initVar$5.set$arcHeight(20.0F);
                                        break;
                                        default:
                                        initVar$5.applyDefaults$(initVarNum$_1);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                initVar$5.complete$();
                                initVar$4.add(initVar$5);
                                Text initVar$7 = new Text(true);
                                initVar$7.addTriggers$();
                                int initMaxVar$_3 = initVar$7.count$();
                                short[] initIndex$_3 = GETMAP$javafx$scene$text$Text();
                                int initVarNum$_3 = 0;
                                
                                for(initVarNum$_3 = 0;initVarNum$_3 < initMaxVar$_3;initVarNum$_3++) {
                                    switch(initIndex$_3[initVarNum$_3]) {
                                        case 1:
                                        initVar$7.set$x(Board.get$TILE_SIZE());
                                        break;
                                        case 2:
                                        initVar$7.set$y(Board.get$TILE_SIZE());
                                        break;
                                        case 3:
                                        initVar$7.set$textOrigin(TextOrigin.TOP);
                                        break;
                                        case 4:
                                        initVar$7.set$font(instance$.get$garvavex$view$StatusNode$font());
                                        break;
                                        case 5:
                                        // Fixed two-line pause message.
                                        initVar$7.set$content("Paused\nClick to continue");
                                        break;
                                        case 6:
                                        initVar$7.set$textAlignment(TextAlignment.CENTER);
                                        break;
                                        default:
                                        initVar$7.applyDefaults$(initVarNum$_3);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                initVar$7.complete$();
                                initVar$4.add(initVar$7);
                                initSeqVar$.setAsSequence(initVar$4);
                            }
                            break;
                            default:
                            initVar$2.applyDefaults$(initVarNum$);
                            break;
                            
                        }
                        
                    }
                    
                    initVar$2.complete$();
                    // Storing the panel also sets bit 8.
                    instance$.set$garvavex$view$StatusNode$pause(initVar$2);
                }
            }
            break;
            // Slot -4 builds the level summary panel. It is wider and taller than the others, and
            // its text is bound to live game values.
            case -4: {
                int varBits = instance$.flags;
                
                // Bit 16 is set when a summary panel was supplied, and in that case nothing is
                // built.
                if ((varBits & 16) == 0) {
                    Group initVar$2 = new Group(true);
                    initVar$2.addTriggers$();
                    int initMaxVar$ = initVar$2.count$();
                    short[] initIndex$ = GETMAP$javafx$scene$Group();
                    int initVarNum$ = 0;
                    
                    for(initVarNum$ = 0;initVarNum$ < initMaxVar$;initVarNum$++) {
                        switch(initIndex$[initVarNum$]) {
                            case 1:
                            // A 1-tile left offset combined with a width of WIDTH minus 2 tiles
                            // leaves a one-tile margin on each side.
                            initVar$2.set$translateX(Board.get$TILE_SIZE() * 1);
                            break;
                            case 2:
                            // The top sits 5 tiles above the middle. With the 11-tile height, this
                            // panel spans from middle minus 5 tiles to middle plus 6 tiles.
                            initVar$2.set$translateY(Board.get$HEIGHT() / 2 - Board.get$TILE_SIZE() * 5);
                            break;
                            case 3:
                            initVar$2.set$visible(false);
                            break;
                            case 4:
                            {
                                SequenceVariable initSeqVar$ = initVar$2.loc$content();
                                ObjectArraySequence<Node> initVar$4 = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                                Rectangle initVar$5 = new Rectangle(true);
                                initVar$5.addTriggers$();
                                int initMaxVar$_1 = initVar$5.count$();
                                short[] initIndex$_1 = GETMAP$javafx$scene$shape$Rectangle();
                                int initVarNum$_1 = 0;
                                
                                for(initVarNum$_1 = 0;initVarNum$_1 < initMaxVar$_1;initVarNum$_1++) {
                                    switch(initIndex$_1[initVarNum$_1]) {
                                        case 1:
                                        // Almost the full board width, so the long summary lines
                                        // fit.
                                        initVar$5.set$width(Board.get$WIDTH() - Board.get$TILE_SIZE() * 2);
                                        break;
                                        case 2:
                                        // Eleven tiles tall, enough for the six lines of summary
                                        // text.
                                        initVar$5.set$height(Board.get$TILE_SIZE() * 11);
                                        break;
                                        case 3:
                                        {
                                            Color initVar$6 = new Color(true);
                                            initVar$6.addTriggers$();
                                            int initMaxVar$_2 = initVar$6.count$();
                                            short[] initIndex$_2 = GETMAP$javafx$scene$paint$Color();
                                            int initVarNum$_2 = 0;
                                            
                                            for(initVarNum$_2 = 0;initVarNum$_2 < initMaxVar$_2;initVarNum$_2++) {
                                                switch(initIndex$_2[initVarNum$_2]) {
                                                    case 1:
                                                    initVar$6.set$red(1.0F);
                                                    break;
                                                    case 2:
                                                    initVar$6.set$green(1.0F);
                                                    break;
                                                    case 3:
                                                    initVar$6.set$blue(1.0F);
                                                    break;
                                                    case 4:
                                                    initVar$6.set$opacity(0.75F);
                                                    break;
                                                    default:
                                                    initVar$6.applyDefaults$(initVarNum$_2);
                                                    break;
                                                    
                                                }
                                                
                                            }
                                            
                                            initVar$6.complete$();
                                            initVar$5.set$fill(initVar$6);
                                        }
                                        break;
                                        case 4:
                                        initVar$5.set$arcWidth(20.0F);
                                        break;
                                        case 5:
                                        initVar$5.set$arcHeight(20.0F);
                                        break;
                                        default:
                                        initVar$5.applyDefaults$(initVarNum$_1);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                initVar$5.complete$();
                                initVar$4.add(initVar$5);
                                Text initVar$7 = new Text(true);
                                initVar$7.addTriggers$();
                                int initMaxVar$_3 = initVar$7.count$();
                                short[] initIndex$_3 = GETMAP$javafx$scene$text$Text();
                                int initVarNum$_3 = 0;
                                
                                for(initVarNum$_3 = 0;initVarNum$_3 < initMaxVar$_3;initVarNum$_3++) {
                                    switch(initIndex$_3[initVarNum$_3]) {
                                        case 1:
                                        initVar$7.set$x(Board.get$TILE_SIZE());
                                        break;
                                        case 2:
                                        initVar$7.set$y(Board.get$TILE_SIZE());
                                        break;
                                        case 3:
                                        initVar$7.set$textOrigin(TextOrigin.TOP);
                                        break;
                                        case 4:
                                        initVar$7.set$font(instance$.get$garvavex$view$StatusNode$font());
                                        break;
                                        // The tree concatenates, in order: the cleared-percentage
                                        // line and "of the board", lives times POINTS_FOR_LIFE,
                                        // bonus, bonus plus the lives points, then level with
                                        // level+1 lives. For example, with level 2, lives 3, bonus
                                        // 500, POINTS_FOR_LIFE 15 and MIN_FILL_PERCENT 75, the
                                        // lines read 75%, 45, 500, 545, and level 2 with 3 lives.
                                        // The game's level, bonus and lives locations are captured
                                        // here; if game is null they are fixed zero variables, and
                                        // assigning game later does not rebind them.
                                        case 5:
                                        // Summary text built from level, bonus and lives; see StatusBinding ids.
                                        initVar$7.loc$content().bind(false, ObjectVariable.make(null, false, new StatusBinding(2, ObjectVariable.make(null, false, new StatusBinding(6, ObjectVariable.make(null, false, new StatusBinding(8, ObjectVariable.make(null, false, new StatusBinding(11, ObjectVariable.make(null, false, new StatusBinding(12, ObjectVariable.make("", false, new StatusBinding(13, GameLogic.loc$MIN_FILL_PERCENT(), null, null, 1), new DependencySource[0]), ObjectConstant.make("of the board\n"), null, 3), new DependencySource[0]), ObjectVariable.make(null, false, new StatusBinding(9, IntVariable.make(false, new StatusBinding(10, (instance$.get$game() != null ? instance$.get$game().loc$lives() : IntVariable.make(0)), GameLogic.loc$POINTS_FOR_LIFE(), null, 3), new DependencySource[0]), GameLogic.loc$POINTS_FOR_LIFE(), null, 3), new DependencySource[0]), null, 3), new DependencySource[0]), ObjectVariable.make(null, false, new StatusBinding(7, (instance$.get$game() != null ? instance$.get$game().loc$bonus() : IntVariable.make(0)), null, null, 1), new DependencySource[0]), null, 3), new DependencySource[0]), ObjectVariable.make(null, false, new StatusBinding(3, IntVariable.make(false, new StatusBinding(4, (instance$.get$game() != null ? instance$.get$game().loc$bonus() : IntVariable.make(0)), IntVariable.make(false, new StatusBinding(5, (instance$.get$game() != null ? instance$.get$game().loc$lives() : IntVariable.make(0)), GameLogic.loc$POINTS_FOR_LIFE(), null, 3), new DependencySource[0]), null, 3), new DependencySource[0]), null, null, 1), new DependencySource[0]), null, 3), new DependencySource[0]), ObjectVariable.make(null, false, new StatusBinding(0, (instance$.get$game() != null ? instance$.get$game().loc$level() : IntVariable.make(0)), IntVariable.make(false, new StatusBinding(1, (instance$.get$game() != null ? instance$.get$game().loc$level() : IntVariable.make(0)), null, null, 1), new DependencySource[0]), null, 3), new DependencySource[0]), null, 3), new DependencySource[0]));
                                        break;
                                        case 6:
                                        // Left aligned, so the point figures at the start of the
                                        // lines line up.
                                        initVar$7.set$textAlignment(TextAlignment.LEFT);
                                        break;
                                        default:
                                        initVar$7.applyDefaults$(initVarNum$_3);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                initVar$7.complete$();
                                initVar$4.add(initVar$7);
                                // The rectangle and the bound text become the panel's content.
                                initSeqVar$.setAsSequence(initVar$4);
                            }
                            break;
                            default:
                            initVar$2.applyDefaults$(initVarNum$);
                            break;
                            
                        }
                        
                    }
                    
                    initVar$2.complete$();
                    // Storing the panel also sets bit 16.
                    instance$.set$garvavex$view$StatusNode$next(initVar$2);
                }
            }
            break;
            // Slot -3 builds the game-over panel with the same geometry and colours as the welcome
            // panel.
            case -3: {
                int varBits = instance$.flags;
                
                // Bit 32 is set when a game-over panel was supplied, and in that case nothing is
                // built.
                if ((varBits & 32) == 0) {
                    Group initVar$2 = new Group(true);
                    initVar$2.addTriggers$();
                    int initMaxVar$ = initVar$2.count$();
                    short[] initIndex$ = GETMAP$javafx$scene$Group();
                    int initVarNum$ = 0;
                    
                    for(initVarNum$ = 0;initVarNum$ < initMaxVar$;initVarNum$++) {
                        switch(initIndex$[initVarNum$]) {
                            case 1:
                            initVar$2.set$translateX(Board.get$TILE_SIZE() * 9);
                            break;
                            case 2:
                            initVar$2.set$translateY(Board.get$HEIGHT() / 2 - Board.get$TILE_SIZE() * 2);
                            break;
                            case 3:
                            initVar$2.set$visible(false);
                            break;
                            case 4:
                            {
                                SequenceVariable initSeqVar$ = initVar$2.loc$content();
                                ObjectArraySequence<Node> initVar$4 = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                                Rectangle initVar$5 = new Rectangle(true);
                                initVar$5.addTriggers$();
                                int initMaxVar$_1 = initVar$5.count$();
                                short[] initIndex$_1 = GETMAP$javafx$scene$shape$Rectangle();
                                int initVarNum$_1 = 0;
                                
                                for(initVarNum$_1 = 0;initVarNum$_1 < initMaxVar$_1;initVarNum$_1++) {
                                    switch(initIndex$_1[initVarNum$_1]) {
                                        case 1:
                                        initVar$5.set$width(Board.get$WIDTH() - Board.get$TILE_SIZE() * 18);
                                        break;
                                        case 2:
                                        initVar$5.set$height(Board.get$TILE_SIZE() * 5);
                                        break;
                                        case 3:
                                        {
                                            Color initVar$6 = new Color(true);
                                            initVar$6.addTriggers$();
                                            int initMaxVar$_2 = initVar$6.count$();
                                            short[] initIndex$_2 = GETMAP$javafx$scene$paint$Color();
                                            int initVarNum$_2 = 0;
                                            
                                            for(initVarNum$_2 = 0;initVarNum$_2 < initMaxVar$_2;initVarNum$_2++) {
                                                switch(initIndex$_2[initVarNum$_2]) {
                                                    case 1:
                                                    initVar$6.set$red(1.0F);
                                                    break;
                                                    case 2:
                                                    initVar$6.set$green(1.0F);
                                                    break;
                                                    case 3:
                                                    initVar$6.set$blue(1.0F);
                                                    break;
                                                    case 4:
                                                    initVar$6.set$opacity(0.75F);
                                                    break;
                                                    default:
                                                    initVar$6.applyDefaults$(initVarNum$_2);
                                                    break;
                                                    
                                                }
                                                
                                            }
                                            
                                            initVar$6.complete$();
                                            initVar$5.set$fill(initVar$6);
                                        }
                                        break;
                                        case 4:
                                        initVar$5.set$arcWidth(20.0F);
                                        break;
                                        case 5:
                                        initVar$5.set$arcHeight(20.0F);
                                        break;
                                        default:
                                        initVar$5.applyDefaults$(initVarNum$_1);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                initVar$5.complete$();
                                initVar$4.add(initVar$5);
                                Text initVar$7 = new Text(true);
                                initVar$7.addTriggers$();
                                int initMaxVar$_3 = initVar$7.count$();
                                short[] initIndex$_3 = GETMAP$javafx$scene$text$Text();
                                int initVarNum$_3 = 0;
                                
                                for(initVarNum$_3 = 0;initVarNum$_3 < initMaxVar$_3;initVarNum$_3++) {
                                    switch(initIndex$_3[initVarNum$_3]) {
                                        case 1:
                                        initVar$7.set$x(Board.get$TILE_SIZE());
                                        break;
                                        case 2:
                                        initVar$7.set$y(Board.get$TILE_SIZE());
                                        break;
                                        case 3:
                                        initVar$7.set$textOrigin(TextOrigin.TOP);
                                        break;
                                        case 4:
                                        initVar$7.set$font(instance$.get$garvavex$view$StatusNode$font());
                                        break;
                                        case 5:
                                        // Fixed two-line game-over message.
                                        initVar$7.set$content("Game over.\nClick for a new game");
                                        break;
                                        case 6:
                                        initVar$7.set$textAlignment(TextAlignment.CENTER);
                                        break;
                                        default:
                                        initVar$7.applyDefaults$(initVarNum$_3);
                                        break;
                                        
                                    }
                                    
                                }
                                
                                initVar$7.complete$();
                                initVar$4.add(initVar$7);
                                initSeqVar$.setAsSequence(initVar$4);
                            }
                            break;
                            default:
                            initVar$2.applyDefaults$(initVarNum$);
                            break;
                            
                        }
                        
                    }
                    
                    initVar$2.complete$();
                    // Storing the panel also sets bit 32.
                    instance$.set$garvavex$view$StatusNode$gameOver(initVar$2);
                }
            }
            break;
            // Slot -2 builds the group that holds the four panels; create() returns it and the
            // state listener walks it.
            case -2: {
                Group initVar$2 = new Group(true);
                initVar$2.addTriggers$();
                int initMaxVar$ = initVar$2.count$();
                // Only the content slot is set here; every other Group slot gets its default.
                int initIndex$ = Group.VOFF$content;
                int initVarNum$ = 0;
                
                for(initVarNum$ = 0;initVarNum$ < initMaxVar$;initVarNum$++) {
                    // The content is filled when the loop reaches the content slot, so it is in
                    // place before complete$.
                    if (initVarNum$ == initIndex$) {
                        SequenceVariable initSeqVar$ = initVar$2.loc$content();
                        // Capacity 4 matches the four panels added below.
                        ObjectArraySequence<Node> initVar$4 = new ObjectArraySequence(4, TypeInfo.getTypeInfo());
                        initVar$4.add(instance$.get$garvavex$view$StatusNode$beforeGame());
                        initVar$4.add(instance$.get$garvavex$view$StatusNode$next());
                        initVar$4.add(instance$.get$garvavex$view$StatusNode$pause());
                        initVar$4.add(instance$.get$garvavex$view$StatusNode$gameOver());
                        // The order is welcome, summary, pause, game-over. The listener hides all
                        // four regardless of order, and only one is shown at a time.
                        initSeqVar$.setAsSequence(initVar$4);
                    } else {
                        initVar$2.applyDefaults$(initVarNum$);
                    }
                    
                }
                
                initVar$2.complete$();
                // Storing the group also sets bit 64.
                instance$.set$garvavex$view$StatusNode$group(initVar$2);
            }
            break;
            // Slot -1 makes state follow the game's state, unless state was assigned directly.
            case -1: {
                int varBits = instance$.flags;
                
                // Bit 128 is set by set$garvavex$view$StatusNode$state; a value assigned directly
                // is kept and not bound.
                if ((varBits & 128) == 0) {
                    ObjectVariable initObjVar$ = instance$.loc$garvavex$view$StatusNode$state();
                    // The game's state location is captured once, here. With no game, state is
                    // bound to a null constant and stays null, so no panel is ever shown.
                    initObjVar$.bind(false, (instance$.get$game() != null ? instance$.get$game().loc$state() : ObjectVariable.make(null)));
                }
            }
            break;
            // Slots that are not local belong to CustomNode and its ancestors.
            default: super.applyDefaults$(varNum);
            
        }
        
    }
    
    /**
     * Maps a slot number to its location object, using the same local numbering as applyDefaults$.
     */
    @Override
    public Location loc$(int varNum) {
        // For example, with a total of 48, slot 47 gives -1 and returns the state location.
        switch(varNum - VCNT$) {
            case -8:
            return this.loc$game();
            case -7:
            return this.loc$garvavex$view$StatusNode$font();
            case -6:
            return this.loc$garvavex$view$StatusNode$beforeGame();
            case -5:
            return this.loc$garvavex$view$StatusNode$pause();
            case -4:
            return this.loc$garvavex$view$StatusNode$next();
            case -3:
            return this.loc$garvavex$view$StatusNode$gameOver();
            case -2:
            return this.loc$garvavex$view$StatusNode$group();
            case -1:
            return this.loc$garvavex$view$StatusNode$state();
            default:
            // Inherited slots are resolved by the parent classes.
            return super.loc$(varNum);
            
        }
        
    }
    
    /**
     * Lazily builds the Rectangle slot table; the position of each offset in the array, starting
     * at 1, is the case number used in the Rectangle switches.
     */
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        // When the table is cached, later calls return the same array without calling
        // Rectangle.VCNT$() again.
        return MAP$javafx$scene$shape$Rectangle == null
                ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
                new int[]{Rectangle.VOFF$width, Rectangle.VOFF$height, Rectangle.VOFF$fill, Rectangle.VOFF$arcWidth,
                Rectangle.VOFF$arcHeight})) : MAP$javafx$scene$shape$Rectangle;
    }
    
    /**
     * Text table; the array order here fixes cases 1 to 6 in the Text switches, so reordering it
     * would send values to the wrong properties.
     */
    public static short[] GETMAP$javafx$scene$text$Text() {
        return MAP$javafx$scene$text$Text == null
                ? (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(),
                new int[]{Text.VOFF$x, Text.VOFF$y, Text.VOFF$textOrigin, Text.VOFF$font, Text.VOFF$content,
                Text.VOFF$textAlignment})) : MAP$javafx$scene$text$Text;
    }
    
    /**
     * Group table; translateX, translateY, visible and content become cases 1 to 4 in the panel
     * switches.
     */
    public static short[] GETMAP$javafx$scene$Group() {
        return MAP$javafx$scene$Group == null
                ? (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(),
                new int[]{Group.VOFF$translateX, Group.VOFF$translateY, Group.VOFF$visible, Group.VOFF$content}))
                : MAP$javafx$scene$Group;
    }
    
    /**
     * Color table; red, green, blue and opacity become cases 1 to 4 in the fill switches.
     */
    public static short[] GETMAP$javafx$scene$paint$Color() {
        return MAP$javafx$scene$paint$Color == null
                ? (MAP$javafx$scene$paint$Color = FXBase.makeInitMap$(Color.VCNT$(),
                new int[]{Color.VOFF$red, Color.VOFF$green, Color.VOFF$blue, Color.VOFF$opacity}))
                : MAP$javafx$scene$paint$Color;
    }
    
    /**
     * The three steps must run in this order. The listener is attached first, then the slots are
     * filled, then complete$ runs.
     */
    public void initialize$() {
        // Attaching the state listener before the defaults means the listener is already in place
        // when the state binding is made.
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    
    /**
     * The no-argument constructor creates the object and initializes it at once, with no chance to
     * supply game beforehand.
     */
    public StatusNode() {
        this(false);
        // At this point game was never set, so applyDefaults$ leaves it null and binds state to a
        // null constant.
        initialize$();
    }
    
    /**
     * Registers the listener that switches panels whenever state changes.
     */
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // The listener has id 0 and holds this node as arg$0, which onChange casts back to reach
        // the panels.
        loc$garvavex$view$StatusNode$state().addChangeListener(new StatusBinding<>(0, this, null, null));
    }
    
    /**
     * Creates the object without initializing it, so callers can assign variables such as game
     * before calling initialize$.
     */
    public StatusNode(boolean dummy) {
        super(dummy);
    }
    
    /**
     * One class covers every computed value and the state listener, and the id picks which
     * computation runs. arg$0 and arg$1 are its inputs.
     */
    private static class StatusBinding<T> extends SBECL<T> {
        
        /**
         * Id 0 produces the last summary line from the level (arg$0) and the lives count from id 1
         * (arg$1).
         */
        private void compute0() {
            pushValue(String.format("On to level %s. Remember you get %s lives this time!", Integer.valueOf(((IntLocation)this.arg$0).getAsInt()), Integer.valueOf(((IntLocation)this.arg$1).getAsInt())));
        }
        
        /**
         * Id 1 is level plus one. For example, level 4 gives 5, which id 0 shows as the lives for
         * the next level.
         */
        private void compute1() {
            pushValue(((IntLocation)this.arg$0).getAsInt() + 1);
        }
        
        /**
         * Id 2 is the outermost concatenation: everything before the level line, then the level
         * line.
         */
        private void compute2() {
            // When the left side is null, the result is null and the right side is not read.
            pushValue(((ObjectLocation)this.arg$0).get() != null ? ((String)((ObjectLocation)this.arg$0).get()).concat((String)((ObjectLocation)this.arg$1).get()) : null);
        }
        
        /**
         * Id 3 formats the total from id 4 as its own line.
         */
        private void compute3() {
            pushValue(String.format("%s points: Total score for this level\n", Integer.valueOf(((IntLocation)this.arg$0).getAsInt())));
        }
        
        /**
         * Id 4 is bonus plus the lives points from id 5. For example, 500 + 45 = 545.
         */
        private void compute4() {
            pushValue(((IntLocation)this.arg$0).getAsInt() + ((IntLocation)this.arg$1).getAsInt());
        }
        
        /**
         * Id 5 is lives times POINTS_FOR_LIFE. For example, 3 × 15 = 45, which feeds the total.
         */
        private void compute5() {
            pushValue(((IntLocation)this.arg$0).getAsInt() * ((IntLocation)this.arg$1).getAsInt());
        }
        
        /**
         * Id 6 adds the bonus line (id 7) to the text made of the percentage and lives lines.
         */
        private void compute6() {
            pushValue(((ObjectLocation)this.arg$0).get() != null ? ((String)((ObjectLocation)this.arg$0).get()).concat((String)((ObjectLocation)this.arg$1).get()) : null);
        }
        
        /**
         * Id 7 formats the game's bonus value on its own line.
         */
        private void compute7() {
            pushValue(String.format("%s points: Bonus\n", Integer.valueOf(((IntLocation)this.arg$0).getAsInt())));
        }
        
        /**
         * Id 8 joins the text made of the percentage and lives lines (id 11) with the bonus line.
         */
        private void compute8() {
            pushValue(((ObjectLocation)this.arg$0).get() != null ? ((String)((ObjectLocation)this.arg$0).get()).concat((String)((ObjectLocation)this.arg$1).get()) : null);
        }
        
        /**
         * Id 9 shows the lives points from id 10 together with POINTS_FOR_LIFE. For example, 45
         * and 15.
         */
        private void compute9() {
            pushValue(String.format("%s points: %s points per remaining life\n", Integer.valueOf(((IntLocation)this.arg$0).getAsInt()), Integer.valueOf(((IntLocation)this.arg$1).getAsInt())));
        }
        
        /**
         * Id 10 computes the same product as id 5, lives times POINTS_FOR_LIFE, for use in the
         * lives line.
         */
        private void compute10() {
            pushValue(((IntLocation)this.arg$0).getAsInt() * ((IntLocation)this.arg$1).getAsInt());
        }
        
        /**
         * Id 11 adds the lives line (id 9) after the percentage sentence (id 12).
         */
        private void compute11() {
            pushValue(((ObjectLocation)this.arg$0).get() != null ? ((String)((ObjectLocation)this.arg$0).get()).concat((String)((ObjectLocation)this.arg$1).get()) : null);
        }
        
        /**
         * Id 12 adds the constant "of the board" line after the percentage line from id 13.
         */
        private void compute12() {
            pushValue(((ObjectLocation)this.arg$0).get() != null ? ((String)((ObjectLocation)this.arg$0).get()).concat((String)((ObjectLocation)this.arg$1).get()) : null);
        }
        
        /**
         * Id 13 formats MIN_FILL_PERCENT; %% prints a literal percent sign. For example, 75 gives
         * "more than 75% " and a newline.
         */
        private void compute13() {
            pushValue(String.format("You have successfully cleared more than %s%% \n", Integer.valueOf(((IntLocation)this.arg$0).getAsInt())));
        }
        
        /**
         * Called to recompute a value; the id chosen at construction picks the formula, and the
         * result is passed to pushValue.
         */
        public void compute() {
            switch(id) {
                case 0:
                compute0();
                break;
                case 1:
                compute1();
                break;
                case 2:
                compute2();
                break;
                case 3:
                compute3();
                break;
                case 4:
                compute4();
                break;
                case 5:
                compute5();
                break;
                case 6:
                compute6();
                break;
                case 7:
                compute7();
                break;
                case 8:
                compute8();
                break;
                case 9:
                compute9();
                break;
                case 10:
                compute10();
                break;
                case 11:
                compute11();
                break;
                case 12:
                compute12();
                break;
                case 13:
                compute13();
                break;
                // Id 0 has a formula above, but the listener made in addTriggers$ uses onChange
                // and not this value.
                default:
                break;
                
            }
            
        }
        
        /**
         * Used for the computed values; dependents$ is passed to the base class unchanged.
         */
        private StatusBinding(int id, Object arg$0, Object arg$1, Object[] otherArgs$, int dependents$) {
            super(id, arg$0, arg$1, otherArgs$, dependents$);
        }
        
        /**
         * Only id 0 reacts here, and other ids defer to the base class.
         */
        @Override
        public void onChange(T old, T now) {
            switch(id) {
                case 0:
                {
                    // Hides every overlay, then shows the one matching the new game state.
                    StatusNode instance$ = (StatusNode)arg$0;
                    // If the group is missing, an empty sequence is used, so the hiding loop does
                    // nothing.
                    Sequence<? extends Node> nodes = instance$.get$garvavex$view$StatusNode$group() != null
                            ? instance$.get$garvavex$view$StatusNode$group().loc$content().getAsSequence()
                            : TypeInfo.getTypeInfo().emptySequence;
                    // The loop is limited by the size of the sequence, so a group with fewer than
                    // four children is handled too.
                    int count = Sequences.size(nodes);
                    for (int i = 0; i < count; i++) {
                        Node node = (Node) nodes.get(i);
                        // Null entries in the content are skipped, which covers a panel slot that
                        // was still null when the group was built.
                        if (node != null) {
                            node.set$visible(false);
                        }
                    }
                    
                    // The state is compared against four values only; any other state, including
                    // null, leaves every panel hidden.
                    if (Checks.equals(instance$.get$garvavex$view$StatusNode$state(), GameState.BeforeFirstGame)) {
                        // Each recognised state also prints a short line to the console before its
                        // panel is shown.
                        Builtins.println("welcome");
                        if (instance$.get$garvavex$view$StatusNode$beforeGame() != null) {
                            instance$.get$garvavex$view$StatusNode$beforeGame().set$visible(true);
                        }
                    } else if (Checks.equals(instance$.get$garvavex$view$StatusNode$state(), GameState.Paused)) {
                        Builtins.println("paused");
                        if (instance$.get$garvavex$view$StatusNode$pause() != null) {
                            instance$.get$garvavex$view$StatusNode$pause().set$visible(true);
                        }
                    } else if (Checks.equals(instance$.get$garvavex$view$StatusNode$state(), GameState.BetweenLevels)) {
                        Builtins.println("next level");
                        if (instance$.get$garvavex$view$StatusNode$next() != null) {
                            instance$.get$garvavex$view$StatusNode$next().set$visible(true);
                        }
                    } else if (Checks.equals(instance$.get$garvavex$view$StatusNode$state(), GameState.GameOver)) {
                        Builtins.println("game over");
                        if (instance$.get$garvavex$view$StatusNode$gameOver() != null) {
                            instance$.get$garvavex$view$StatusNode$gameOver().set$visible(true);
                        }
                    }
                }
                break;
                // Ids other than 0 keep the base class's change handling.
                default:
                super.onChange(old, now);
                break;
                
            }
            
        }
        
        /**
         * Used for the state listener, which is created without a dependents$ argument.
         */
        private StatusBinding(int id, Object arg$0, Object arg$1, Object[] otherArgs$) {
            super(id, arg$0, arg$1, otherArgs$);
        }
        
    }
}
