/*
 * Builds the game screen as a group holding the board view, a status node, a light gray side panel
 * and a one-column tile of five readouts bound to the game logic's level, score, fill percentage,
 * lives and time. Nine variables live in plain fields or location objects, and a bit per variable
 * in flags records whether it was assigned. Construction runs addTriggers$, applyDefaults$ and
 * complete$; applyDefaults$ fills unset variables, creating a GameLogic and a BoardNode wired to
 * it. postInit$ hooks the sound players into the logic's timeout and tick callbacks. Mouse presses
 * are rescaled and forwarded to the logic, and losing focus pauses it.
 */
package garvavex.view;

import garvavex.Board;
import garvavex.GameLogic;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.PseudoVariables;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.FloatLocation;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.BoundSequenceBuilder;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import javafx.scene.Cursor;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Tile;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.transform.Transform;

/**
 * Extends CustomNode, so its visual content comes from create(). This class's variable numbers
 * follow the parent's, which is why every index calculation here works relative to VCNT$.
 */
@Public
public class GameNode extends CustomNode implements FXObject {
    /**
     * Returns a table of length Group.VCNT$(), built by FXBase.makeInitMap$ from the listed
     * offsets on the first call and cached after that. create() switches on its entries: case 1
     * pairs with transforms, 2 with cursor and 3 with content, and any other entry falls to
     * applyDefaults$.
     */
    public static short[] GETMAP$javafx$scene$Group() {
        if ( GameNode.groupMap == null) {
            GameNode.groupMap = FXBase.makeInitMap$(Group.VCNT$(),
                    new int[] { Group.VOFF$transforms, Group.VOFF$cursor, Group.VOFF$content });
        }
        return GameNode.groupMap;
    }
    /**
     * Same cached table for Tile. Its seven listed offsets line up with cases 1 to 7 in create():
     * translateX, translateY, columns, rows, vgap, tileWidth and content.
     */
    public static short[] GETMAP$javafx$scene$layout$Tile() {
        if ( GameNode.tileMap == null) {
            GameNode.tileMap = FXBase.makeInitMap$(Tile.VCNT$(),
                    new int[] { Tile.VOFF$translateX, Tile.VOFF$translateY, Tile.VOFF$columns, Tile.VOFF$rows, Tile.VOFF$vgap, Tile.VOFF$tileWidth, Tile.VOFF$content });
        }
        return GameNode.tileMap;
    }
    /**
     * Rectangle table: cases 1 to 5 in create() set x, y, width, height and fill, in the listed
     * order.
     */
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        if ( GameNode.rectangleMap == null) {
            GameNode.rectangleMap = FXBase.makeInitMap$(Rectangle.VCNT$(),
                    new int[] { Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$width, Rectangle.VOFF$height, Rectangle.VOFF$fill });
        }
        return GameNode.rectangleMap;
    }
    /**
     * InfoNode table shared by all five readouts: case 1 sets the label and case 2 binds the text.
     */
    public static short[] GETMAP$garvavex$view$InfoNode() {
        if ( GameNode.infoNodeMap == null) {
            GameNode.infoNodeMap = FXBase.makeInitMap$(InfoNode.VCNT$(),
                    new int[] { InfoNode.VOFF$label, InfoNode.VOFF$text });
        }
        return GameNode.infoNodeMap;
    }
    /**
     * BoardNode table used when applyDefaults$ builds the default gameField: case 1 sets board,
     * and case 2 installs the mouse handler.
     */
    public static short[] GETMAP$garvavex$view$BoardNode() {
        if ( GameNode.boardNodeMap == null) {
            GameNode.boardNodeMap = FXBase.makeInitMap$(BoardNode.VCNT$(),
                    new int[] { BoardNode.VOFF$board, BoardNode.VOFF$onMousePressed });
        }
        return GameNode.boardNodeMap;
    }
    /**
     * Caches for the tables above. Each stays null until its GETMAP method first runs, and is then
     * reused by every GameNode built later.
     */
    static short[] rectangleMap;
    static short[] boardNodeMap;
    static short[] infoNodeMap;
    static short[] groupMap;
    static short[] tileMap;
    
    /**
     * Total variable count of this class including inherited ones; -1 means VCNT$() has not
     * computed it yet.
     */
    public static int VCNT$ = -1;
    /**
     * Offsets of this class's nine variables. When VCNT$() first runs, these starting values are
     * replaced with the parent count plus 0 through 8, so read them only after that.
     */
    public static int VOFF$width = 0;
    public static int VOFF$height = 1;
    public static int VOFF$garvavex$view$GameNode$gameLogic = 2;
    public static int VOFF$garvavex$view$GameNode$gameField = 3;
    public static int VOFF$garvavex$view$GameNode$status = 4;
    public static int VOFF$garvavex$view$GameNode$vertical = 5;
    public static int VOFF$garvavex$view$GameNode$timeoutPlayer = 6;
    public static int VOFF$garvavex$view$GameNode$timeTickPlayer = 7;
    public static int VOFF$garvavex$view$GameNode$focusedd = 8;
    /**
     * One bit per variable marks that a value was assigned: width 1, height 2, gameLogic 4,
     * gameField 8, status 0x10, vertical 0x20, timeoutPlayer 0x40, timeTickPlayer 0x80, focusedd
     * 0x100. applyDefaults$ leaves width, height, gameLogic, gameField and focusedd alone when
     * their bit is set, and isInitialized$ reads the same bits.
     */
    int flags = 0;
    
    /**
     * Holds the width until loc$width() is first called; after that, get$width reads the location
     * object instead. It is the node's logical width, and the scene width is divided by it to get
     * the horizontal scale.
     */
    @PublicInitable @ScriptPrivate @SourceName("width")
    public float $width = 0.0F;
    
    /**
     * Created on demand by loc$width(), for example when create() binds the scale transform to it.
     */
    @PublicInitable @ScriptPrivate @SourceName("width")
    public FloatVariable loc$width;
    
    /**
     * Reads through the location object once it exists, otherwise from the plain field.
     */
    @PublicInitable @ScriptPrivate
    public float get$width() {
        if ( loc$width != null) {
            return loc$width.getAsFloat();
        }
        return $width;
    }
    
    /**
     * Writes to whichever store is active and sets bit 1 in flags, so applyDefaults$ keeps the
     * value. With a location, the value returned is the one setAsFloat reports back.
     */
    @PublicInitable @ScriptPrivate
    public float set$width(float value) {
        if ( loc$width != null) {
            value = loc$width.setAsFloat(value);
            flags |= 1;
            return value;
        }
        $width = value;
        flags |= 1;
        return $width;
    }
    
    /**
     * Makes the location the first time it is asked for. It is seeded with $width if width was
     * already assigned; otherwise it is made without a value, so applyDefaults$ can later give it
     * a default through setDefault.
     */
    @PublicInitable @ScriptPrivate
    public FloatVariable loc$width() {
        if ( loc$width != null) {
            return loc$width;
        }
        loc$width = (flags & 1) != 0 ? FloatVariable.make($width) : FloatVariable.make();
        return loc$width;
    }
    
    /**
     * Height follows the same scheme as width, using bit 2, and is the divisor for the vertical
     * scale.
     */
    @PublicInitable @ScriptPrivate @SourceName("height")
    public float $height = 0.0F;
    
    @PublicInitable @ScriptPrivate @SourceName("height")
    public FloatVariable loc$height;
    
    @PublicInitable @ScriptPrivate
    public float get$height() {
        if ( loc$height != null) {
            return loc$height.getAsFloat();
        }
        return $height;
    }
    
    @PublicInitable @ScriptPrivate
    public float set$height(float value) {
        if ( loc$height != null) {
            value = loc$height.setAsFloat(value);
            flags |= 2;
            return value;
        }
        $height = value;
        flags |= 2;
        return $height;
    }
    
    @PublicInitable @ScriptPrivate
    public FloatVariable loc$height() {
        if ( loc$height != null) {
            return loc$height;
        }
        loc$height = (flags & 2) != 0 ? FloatVariable.make($height) : FloatVariable.make();
        return loc$height;
    }
    
    /**
     * The game model every view here reads from; applyDefaults$ creates a new GameLogic when none
     * is assigned. The other defaults, create() and postInit$ read it while building, so replacing
     * it later does not rewire those links.
     */
    @ScriptPrivate @SourceName("gameLogic")
    public GameLogic $garvavex$view$GameNode$gameLogic = null;
    
    @ScriptPrivate @SourceName("gameLogic")
    public ObjectVariable<GameLogic> loc$garvavex$view$GameNode$gameLogic;
    
    @ScriptPrivate
    public GameLogic get$garvavex$view$GameNode$gameLogic() {
        if ( loc$garvavex$view$GameNode$gameLogic != null) {
            return loc$garvavex$view$GameNode$gameLogic.get();
        }
        return $garvavex$view$GameNode$gameLogic;
    }
    
    @ScriptPrivate
    public GameLogic set$garvavex$view$GameNode$gameLogic(GameLogic value) {
        if ( loc$garvavex$view$GameNode$gameLogic != null) {
            value = loc$garvavex$view$GameNode$gameLogic.set(value);
            flags |= 4;
            return value;
        }
        $garvavex$view$GameNode$gameLogic = value;
        flags |= 4;
        return $garvavex$view$GameNode$gameLogic;
    }
    
    /**
     * Unlike loc$width(), this clears the plain field after moving its value into the variable.
     * From then on, only the variable holds the GameLogic.
     */
    @ScriptPrivate
    public ObjectVariable<GameLogic> loc$garvavex$view$GameNode$gameLogic() {
        if ( loc$garvavex$view$GameNode$gameLogic != null) {
            return loc$garvavex$view$GameNode$gameLogic;
        }
        loc$garvavex$view$GameNode$gameLogic = (flags & 4) != 0 ? ObjectVariable.make($garvavex$view$GameNode$gameLogic) : ObjectVariable.make();
        $garvavex$view$GameNode$gameLogic = null;
        return loc$garvavex$view$GameNode$gameLogic;
    }
    
    /**
     * The board view, assigned by applyDefaults$ when unset and added first to the group content
     * in create(). It has no location field, so get and set always use this field.
     */
    @ScriptPrivate @SourceName("gameField")
    public BoardNode $garvavex$view$GameNode$gameField = null;
    
    @ScriptPrivate
    public BoardNode get$garvavex$view$GameNode$gameField() {
        return $garvavex$view$GameNode$gameField;
    }
    
    @ScriptPrivate
    public BoardNode set$garvavex$view$GameNode$gameField(BoardNode value) {
        $garvavex$view$GameNode$gameField = value;
        flags |= 8;
        return $garvavex$view$GameNode$gameField;
    }
    
    @ScriptPrivate
    public ObjectVariable<BoardNode> loc$garvavex$view$GameNode$gameField() {
        // Returns a new variable holding the current value. It does not follow later calls to
        // set$garvavex$view$GameNode$gameField.
        return ObjectVariable.make($garvavex$view$GameNode$gameField);
    }
    
    /**
     * Status view built in applyDefaults$ with game set to the current GameLogic, and added second
     * to the group content.
     */
    @Def @ScriptPrivate
    @SourceName("status")
    public StatusNode $garvavex$view$GameNode$status = null;
    
    @Def @ScriptPrivate
    public StatusNode get$garvavex$view$GameNode$status() {
        return $garvavex$view$GameNode$status;
    }
    
    @Def @ScriptPrivate
    public StatusNode set$garvavex$view$GameNode$status(StatusNode value) {
        $garvavex$view$GameNode$status = value;
        flags |= 0x10;
        return $garvavex$view$GameNode$status;
    }
    
    @Def @ScriptPrivate
    public ObjectVariable<StatusNode> loc$garvavex$view$GameNode$status() {
        return ObjectVariable.make($garvavex$view$GameNode$status);
    }
    
    /**
     * Created eagerly, unlike width, because applyDefaults$ binds it to the logic's vertical flag
     * and addTriggers$ attaches a listener to it that switches the cursor.
     */
    @Def @ScriptPrivate
    @SourceName("vertical")
    public BooleanVariable loc$garvavex$view$GameNode$vertical = BooleanVariable.make();
    
    @Def @ScriptPrivate
    public boolean get$garvavex$view$GameNode$vertical() {
        return loc$garvavex$view$GameNode$vertical.getAsBoolean();
    }
    
    /**
     * Writes through setAsBoolean, returns what that reports, and sets bit 0x20.
     */
    @Def @ScriptPrivate
    public boolean set$garvavex$view$GameNode$vertical(boolean value) {
        value = loc$garvavex$view$GameNode$vertical.setAsBoolean(value);
        flags |= 0x20;
        return value;
    }
    
    @Def @ScriptPrivate
    public BooleanVariable loc$garvavex$view$GameNode$vertical() {
        return loc$garvavex$view$GameNode$vertical;
    }
    
    /**
     * Sound player for the timeout effect, loaded from effects/timeout.wav under __DIR__;
     * onTimeOut plays it when one exists.
     */
    @Def @ScriptPrivate @SourceName("timeoutPlayer")
    public EffectPlayer $garvavex$view$GameNode$timeoutPlayer = null;
    
    @Def @ScriptPrivate
    public EffectPlayer get$garvavex$view$GameNode$timeoutPlayer() {
        return $garvavex$view$GameNode$timeoutPlayer;
    }
    
    @Def @ScriptPrivate
    public EffectPlayer set$garvavex$view$GameNode$timeoutPlayer(EffectPlayer value) {
        $garvavex$view$GameNode$timeoutPlayer = value;
        flags |= 0x40;
        return $garvavex$view$GameNode$timeoutPlayer;
    }
    
    @Def @ScriptPrivate
    public ObjectVariable<EffectPlayer> loc$garvavex$view$GameNode$timeoutPlayer() {
        return ObjectVariable.make($garvavex$view$GameNode$timeoutPlayer);
    }
    
    /**
     * Sound player for each time tick, loaded from effects/seconds.wav under __DIR__ and played by
     * onTimeTick.
     */
    @Def @ScriptPrivate @SourceName("timeTickPlayer")
    public EffectPlayer $garvavex$view$GameNode$timeTickPlayer = null;
    
    @Def @ScriptPrivate
    public EffectPlayer get$garvavex$view$GameNode$timeTickPlayer() {
        return $garvavex$view$GameNode$timeTickPlayer;
    }
    
    @Def @ScriptPrivate
    public EffectPlayer set$garvavex$view$GameNode$timeTickPlayer(EffectPlayer value) {
        $garvavex$view$GameNode$timeTickPlayer = value;
        flags |= 0x80;
        return $garvavex$view$GameNode$timeTickPlayer;
    }
    
    @Def @ScriptPrivate
    public ObjectVariable<EffectPlayer> loc$garvavex$view$GameNode$timeTickPlayer() {
        return ObjectVariable.make($garvavex$view$GameNode$timeTickPlayer);
    }
    
    /**
     * Mirror of the inherited focused variable, bound to it in applyDefaults$. The listener added
     * in addTriggers$ watches this copy.
     */
    @ScriptPrivate @SourceName("focusedd")
    public BooleanVariable loc$garvavex$view$GameNode$focusedd = BooleanVariable.make();
    
    @ScriptPrivate
    public boolean get$garvavex$view$GameNode$focusedd() {
        return loc$garvavex$view$GameNode$focusedd.getAsBoolean();
    }
    
    @ScriptPrivate
    public boolean set$garvavex$view$GameNode$focusedd(boolean value) {
        value = loc$garvavex$view$GameNode$focusedd.setAsBoolean(value);
        flags |= 0x100;
        return value;
    }
    
    @ScriptPrivate
    public BooleanVariable loc$garvavex$view$GameNode$focusedd() {
        return loc$garvavex$view$GameNode$focusedd;
    }
    
    /**
     * Location of this class as reported by PseudoVariables, set once in the static block; it is
     * empty when none was returned.
     */
    @Static @Def @ScriptPrivate
    @SourceName("__FILE__")
    public static String $__FILE__ = "";
    
    @Static @Def @ScriptPrivate
    public static String get$__FILE__() {
        return $__FILE__;
    }
    
    @Static @Def @ScriptPrivate
    public static String set$__FILE__(final String value) {
        $__FILE__ = value;
        return value;
    }
    
    @Static @Def @ScriptPrivate
    public static ObjectVariable<String> loc$__FILE__() {
        return ObjectVariable.make($__FILE__);
    }
    
    /**
     * Directory part of __FILE__, used as the prefix for the sound effect paths; it is empty when
     * PseudoVariables returned null.
     */
    @Static @Def @ScriptPrivate
    @SourceName("__DIR__")
    public static String $__DIR__ = "";
    
    @Static @Def @ScriptPrivate
    public static String get$__DIR__() {
        return $__DIR__;
    }
    
    @Static @Def @ScriptPrivate
    public static String set$__DIR__(final String value) {
        $__DIR__ = value;
        return value;
    }
    
    @Static @Def @ScriptPrivate
    public static ObjectVariable<String> loc$__DIR__() {
        return ObjectVariable.make($__DIR__);
    }
    
    static {
        // Runs when the class loads. Class.forName can throw a checked exception, and rethrow$
        // passes any failure on unchecked, so class initialization fails instead of continuing
        // with empty values.
        try {
            final String file = PseudoVariables.get__FILE__(Class.forName("garvavex.view.GameNode"));
            set$__FILE__(file != null ? file : "");
            final String dir = PseudoVariables.get__DIR__(get$__FILE__());
            set$__DIR__(dir != null ? dir : "");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    
    /**
     * Callback that postInit$ registers in GameLogic's onTimeOut sequence; it does nothing if no
     * timeout player exists.
     */
    @ScriptPrivate
    public void onTimeOut() {
        if (get$garvavex$view$GameNode$timeoutPlayer() != null) {
            get$garvavex$view$GameNode$timeoutPlayer().play();
        }
    }
    
    /**
     * Callback that postInit$ registers in GameLogic's onTimeTick sequence; it does nothing if no
     * tick player exists.
     */
    @ScriptPrivate
    public void onTimeTick() {
        if (get$garvavex$view$GameNode$timeTickPlayer() != null) {
            get$garvavex$view$GameNode$timeTickPlayer().play();
        }
    }
    
    /**
     * Builds the visual tree. Each child is made with the dummy constructor, given its triggers,
     * and then walked over its variable table so that listed variables get the values here and all
     * others get their defaults. Only after that is complete$ called on the child.
     */
    @Protected
    public Node create() {
        final Group group = new Group(true);
        group.addTriggers$();
        {
            // Walks every variable of the group by number; the table turns each number into a
            // case, and unlisted variables get their defaults.
            final int groupCount = group.count$();
            final short[] groupMapping = GameNode.GETMAP$javafx$scene$Group();
            for(int groupIndex = 0; groupIndex < groupCount ; groupIndex += 1) {
                switch (groupMapping[groupIndex]) {
                    case 1: {
                        // scales the content by the ratio of scene size to this node's own size
                        final SequenceVariable transforms = (SequenceVariable)group.loc$transforms();
                        final BoundSequenceBuilder<Transform> transformBuilder = new BoundSequenceBuilder<Transform>(false, 1, TypeInfo.getTypeInfo());
                        // Binding 0 divides the scene width by loc$width, binding 1 divides the
                        // scene height by loc$height, and binding 2 turns both ratios into a scale
                        // transform. Example: a scene 800 by 600 and a node 400 by 300 give
                        // scale(2.0, 2.0).
                        transformBuilder.add(ObjectVariable.make(null, false, new GameNode.Binding(2, FloatVariable.make(false, new GameNode.Binding(0, Locations.makeBoundSelect(TypeInfo.Float, loc$scene(), Scene.VCNT$() * 0 + Scene.VOFF$width), loc$width(), null, 3), new DependencySource[0]), FloatVariable.make(false, new GameNode.Binding(1, Locations.makeBoundSelect(TypeInfo.Float, loc$scene(), Scene.VCNT$() * 0 + Scene.VOFF$height), loc$height(), null, 3), new DependencySource[0]), null, 3), new DependencySource[0]));
                        // The transforms are bound to the built sequence, not assigned from it, so
                        // the single scale follows its inputs instead of being fixed when the
                        // group is built.
                        transforms.bind(false, transformBuilder.toSequence());
                    }
                    
                    break;
                    case 2: {
                        // The group shows whatever cursor this node has, which the vertical
                        // listener switches between V_RESIZE and H_RESIZE.
                        group.loc$cursor().bind(false, loc$cursor());
                    }
                    
                    break;
                    case 3: {
                        final SequenceVariable content = (SequenceVariable)group.loc$content();
                        // Four children in order: board, status, side rectangle and readout tile.
                        // The board and status are whatever those variables hold at this moment.
                        final ObjectArraySequence<Node> contentNodes = new ObjectArraySequence<Node>(4, TypeInfo.getTypeInfo());
                        contentNodes.add(get$garvavex$view$GameNode$gameField());
                        contentNodes.add(get$garvavex$view$GameNode$status());
                        // Plain side panel, drawn under the readout tile because it is added
                        // before it.
                        final Rectangle rectangle = new Rectangle(true);
                        rectangle.addTriggers$();
                        {
                            final int rectangleCount = rectangle.count$();
                            final short[] rectangleMapping = GameNode.GETMAP$javafx$scene$shape$Rectangle();
                            for(int rectangleIndex = 0; rectangleIndex < rectangleCount ; rectangleIndex += 1) {
                                switch (rectangleMapping[rectangleIndex]) {
                                    case 1: {
                                        // The panel starts at the board's right edge and reaches
                                        // to the node's width. Example: node width 600 and board
                                        // width 400 give a 200-wide panel at x 400.
                                        rectangle.set$x(Board.get$WIDTH());
                                    }
                                    
                                    break;
                                    case 2: {
                                        rectangle.set$y(0.0F);
                                    }
                                    
                                    break;
                                    case 3: {
                                        // Computed once here, so a later change to width or height
                                        // does not resize the panel.
                                        rectangle.set$width(get$width() - Board.get$WIDTH());
                                    }
                                    
                                    break;
                                    case 4: {
                                        rectangle.set$height(get$height());
                                    }
                                    
                                    break;
                                    case 5: {
                                        rectangle.set$fill(Color.get$LIGHTGRAY());
                                    }
                                    
                                    break;
                                    default: {
                                        rectangle.applyDefaults$(rectangleIndex);
                                    }
                                    
                                    break;
                                }
                            }
                        }
                        rectangle.complete$();
                        contentNodes.add(rectangle);
                        final Tile tile = new Tile(true);
                        tile.addTriggers$();
                        {
                            final int tileCount = tile.count$();
                            final short[] tileMapping = GameNode.GETMAP$javafx$scene$layout$Tile();
                            for(int tileIndex = 0; tileIndex < tileCount ; tileIndex += 1) {
                                switch (tileMapping[tileIndex]) {
                                    case 1: {
                                        // The readouts sit 10 units right of the board and one
                                        // tile size down, in one column of five rows with 20 units
                                        // between rows and 60-unit tiles.
                                        tile.set$translateX(Board.get$WIDTH() + 10);
                                    }
                                    
                                    break;
                                    case 2: {
                                        tile.set$translateY(Board.get$TILE_SIZE());
                                    }
                                    
                                    break;
                                    case 3: {
                                        tile.set$columns(1);
                                    }
                                    
                                    break;
                                    case 4: {
                                        tile.set$rows(5);
                                    }
                                    
                                    break;
                                    case 5: {
                                        tile.set$vgap(20.0F);
                                    }
                                    
                                    break;
                                    case 6: {
                                        tile.set$tileWidth(60.0F);
                                    }
                                    
                                    break;
                                    case 7: {
                                        final SequenceVariable tileContent = (SequenceVariable)tile.loc$content();
                                        // Five readouts in order: Level, Score, Filled, Lives,
                                        // Time.
                                        final ObjectArraySequence<Node> infoNodes = new ObjectArraySequence<Node>(5, TypeInfo.getTypeInfo());
                                        final InfoNode levelNode = new InfoNode(true);
                                        levelNode.addTriggers$();
                                        {
                                            final int levelCount = levelNode.count$();
                                            final short[] levelMapping = GameNode.GETMAP$garvavex$view$InfoNode();
                                            for(int levelIndex = 0; levelIndex < levelCount ; levelIndex += 1) {
                                                switch (levelMapping[levelIndex]) {
                                                    case 1: {
                                                        levelNode.set$label("Level");
                                                    }
                                                    
                                                    break;
                                                    case 2: {
                                                        // Binding 3 formats the logic's level as text. The
                                                        // logic is read once here, so the text follows that
                                                        // instance's level; without a logic, the text binds
                                                        // to a constant 0 and shows 0.
                                                        levelNode.loc$text().bind(false, new GameNode.Binding(3, (get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$level() : IntVariable.make(0), null, null, 1), new DependencySource[0]);
                                                    }
                                                    
                                                    break;
                                                    default: {
                                                        levelNode.applyDefaults$(levelIndex);
                                                    }
                                                    
                                                    break;
                                                }
                                            }
                                        }
                                        levelNode.complete$();
                                        infoNodes.add(levelNode);
                                        final InfoNode scoreNode = new InfoNode(true);
                                        scoreNode.addTriggers$();
                                        {
                                            final int scoreCount = scoreNode.count$();
                                            final short[] scoreMapping = GameNode.GETMAP$garvavex$view$InfoNode();
                                            for(int scoreIndex = 0; scoreIndex < scoreCount ; scoreIndex += 1) {
                                                switch (scoreMapping[scoreIndex]) {
                                                    case 1: {
                                                        scoreNode.set$label("Score");
                                                    }
                                                    
                                                    break;
                                                    case 2: {
                                                        // Binding 4 shows the score of the same logic
                                                        // instance as a plain number.
                                                        scoreNode.loc$text().bind(false, new GameNode.Binding(4, (get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$score() : IntVariable.make(0), null, null, 1), new DependencySource[0]);
                                                    }
                                                    
                                                    break;
                                                    default: {
                                                        scoreNode.applyDefaults$(scoreIndex);
                                                    }
                                                    
                                                    break;
                                                }
                                            }
                                        }
                                        scoreNode.complete$();
                                        infoNodes.add(scoreNode);
                                        final InfoNode filledNode = new InfoNode(true);
                                        filledNode.addTriggers$();
                                        {
                                            final int filledCount = filledNode.count$();
                                            final short[] filledMapping = GameNode.GETMAP$garvavex$view$InfoNode();
                                            for(int filledIndex = 0; filledIndex < filledCount ; filledIndex += 1) {
                                                switch (filledMapping[filledIndex]) {
                                                    case 1: {
                                                        filledNode.set$label("Filled");
                                                    }
                                                    
                                                    break;
                                                    case 2: {
                                                        // Binding 5 appends a percent sign, so a filled
                                                        // value of 42 shows as 42%.
                                                        filledNode.loc$text().bind(false, new GameNode.Binding(5, (get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$filled() : IntVariable.make(0), null, null, 1), new DependencySource[0]);
                                                    }
                                                    
                                                    break;
                                                    default: {
                                                        filledNode.applyDefaults$(filledIndex);
                                                    }
                                                    
                                                    break;
                                                }
                                            }
                                        }
                                        filledNode.complete$();
                                        infoNodes.add(filledNode);
                                        final InfoNode livesNode = new InfoNode(true);
                                        livesNode.addTriggers$();
                                        {
                                            final int livesCount = livesNode.count$();
                                            final short[] livesMapping = GameNode.GETMAP$garvavex$view$InfoNode();
                                            for(int livesIndex = 0; livesIndex < livesCount ; livesIndex += 1) {
                                                switch (livesMapping[livesIndex]) {
                                                    case 1: {
                                                        livesNode.set$label("Lives");
                                                    }
                                                    
                                                    break;
                                                    case 2: {
                                                        // Binding 6 shows lives as a plain number.
                                                        livesNode.loc$text().bind(false, new GameNode.Binding(6, (get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$lives() : IntVariable.make(0), null, null, 1), new DependencySource[0]);
                                                    }
                                                    
                                                    break;
                                                    default: {
                                                        livesNode.applyDefaults$(livesIndex);
                                                    }
                                                    
                                                    break;
                                                }
                                            }
                                        }
                                        livesNode.complete$();
                                        infoNodes.add(livesNode);
                                        final InfoNode timeNode = new InfoNode(true);
                                        timeNode.addTriggers$();
                                        {
                                            final int timeCount = timeNode.count$();
                                            final short[] timeMapping = GameNode.GETMAP$garvavex$view$InfoNode();
                                            for(int timeIndex = 0; timeIndex < timeCount ; timeIndex += 1) {
                                                switch (timeMapping[timeIndex]) {
                                                    case 1: {
                                                        timeNode.set$label("Time");
                                                    }
                                                    
                                                    break;
                                                    case 2: {
                                                        // Binding 7 appends an s, so a time of 30 shows as
                                                        // 30s.
                                                        timeNode.loc$text().bind(false, new GameNode.Binding(7, (get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$time() : IntVariable.make(0), null, null, 1), new DependencySource[0]);
                                                    }
                                                    
                                                    break;
                                                    default: {
                                                        timeNode.applyDefaults$(timeIndex);
                                                    }
                                                    
                                                    break;
                                                }
                                            }
                                        }
                                        timeNode.complete$();
                                        infoNodes.add(timeNode);
                                        // The readout list is assigned, not bound: the set of
                                        // readouts is fixed, and only their texts update.
                                        tileContent.setAsSequence(infoNodes);
                                    }
                                    
                                    break;
                                    default: {
                                        tile.applyDefaults$(tileIndex);
                                    }
                                    
                                    break;
                                }
                            }
                        }
                        tile.complete$();
                        contentNodes.add(tile);
                        // The children list is also assigned once, so replacing gameField or
                        // status afterwards does not change what the group shows.
                        content.setAsSequence(contentNodes);
                    }
                    
                    break;
                    default: {
                        // Variables not listed in the group table take their defaults.
                        group.applyDefaults$(groupIndex);
                    }
                    
                    break;
                }
            }
        }
        // The group is completed only after each of its variables has been handled, the same order
        // used for every child.
        group.complete$();
        return group;
    }
    
    /**
     * Computes the count once: the parent's count plus nine, with this class's variables taking
     * the last nine numbers in declaration order. Example: if the parent reported 50, VCNT$
     * becomes 59, width gets 50 and focusedd gets 58.
     */
    public static int VCNT$() {
        if (GameNode.VCNT$ == -1) {
            GameNode.VCNT$ = CustomNode.VCNT$() + 9;
            GameNode.VOFF$width = GameNode.VCNT$ - 9;
            GameNode.VOFF$height = GameNode.VCNT$ - 8;
            GameNode.VOFF$garvavex$view$GameNode$gameLogic = GameNode.VCNT$ - 7;
            GameNode.VOFF$garvavex$view$GameNode$gameField = GameNode.VCNT$ - 6;
            GameNode.VOFF$garvavex$view$GameNode$status = GameNode.VCNT$ - 5;
            GameNode.VOFF$garvavex$view$GameNode$vertical = GameNode.VCNT$ - 4;
            GameNode.VOFF$garvavex$view$GameNode$timeoutPlayer = GameNode.VCNT$ - 3;
            GameNode.VOFF$garvavex$view$GameNode$timeTickPlayer = GameNode.VCNT$ - 2;
            GameNode.VOFF$garvavex$view$GameNode$focusedd = GameNode.VCNT$ - 1;
        }
        return GameNode.VCNT$;
    }
    
    @Override
    public int count$() {
        return VCNT$();
    }
    
    @Override
    public boolean isInitialized$(final int varNum) {
        // Reads the VCNT$ field directly, so it relies on VCNT$() having run first, as count$()
        // makes it do. Variables below this class's first number belong to the parent and are
        // asked there. Example with VCNT$ 59: varNum 52 gives localNum 2 and mask 4, the bit that
        // set$garvavex$view$GameNode$gameLogic sets.
        final int localNum = varNum - (VCNT$ - 9);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        final int bit = localNum & 31;
        final int word = flags;
        return (word & 1 << bit) != 0;
    }
    
    /**
     * Gives one variable its default. The switch works on the offset from VCNT$: -9 to -1 are this
     * class's nine variables, and lower offsets go to the parent. Like isInitialized$, it relies
     * on VCNT$() having run.
     */
    @Override
    public void applyDefaults$(final int varNum) {
        switch (varNum - VCNT$) {
            case -9: {
                if ((flags & 1) == 0) {
                    if ( loc$width != null) {
                        loc$width.setDefault();
                    }
                    else {
                        // Writing the field's own value back sets bit 1, so width counts as
                        // initialized even when it stays 0.
                        set$width($width);
                    }
                }
            }
            
            break;
            case -8: {
                if ((flags & 2) == 0) {
                    if ( loc$height != null) {
                        loc$height.setDefault();
                    }
                    else {
                        set$height($height);
                    }
                }
            }
            
            break;
            case -7: {
                if ((flags & 4) == 0) {
                    // A missing logic is replaced with a new one; a logic assigned by the creator
                    // is kept.
                    set$garvavex$view$GameNode$gameLogic(new GameLogic());
                }
            }
            
            break;
            case -6: {
                if ((flags & 8) == 0) {
                    // Built only when no gameField was assigned. It reads gameLogic for the board,
                    // so gameLogic must already hold its value, or the board is set to null.
                    final BoardNode boardNode = new BoardNode(true);
                    boardNode.addTriggers$();
                    {
                        final int boardCount = boardNode.count$();
                        final short[] boardMapping = GameNode.GETMAP$garvavex$view$BoardNode();
                        for(int boardIndex = 0; boardIndex < boardCount ; boardIndex += 1) {
                            switch (boardMapping[boardIndex]) {
                                case 1: {
                                    boardNode.set$board((get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().get$board() : null);
                                }
                                
                                break;
                                case 2: {
                                    // The handler reads width, scene and logic from this GameNode
                                    // when a press happens, not when the handler is installed.
                                    boardNode.set$onMousePressed(new Function1<Void,MouseEvent>() {
                                        @com.sun.javafx.runtime.annotation.Package
                                        public void handlePressed(final MouseEvent evt) {
                                            // A left press is mapped into the node's own
                                            // coordinates before it is handed to the logic. A
                                            // right press is checked only when the primary button
                                            // is not down, and it is reported without a position.
                                            if (evt != null && evt.get$primaryButtonDown()) {
                                                // map scene coordinates back into this node's unscaled coordinates
                                                final float mx = (evt != null ? evt.get$sceneX() : 0.0F) * GameNode.this.get$width() / ((GameNode.this.get$scene() != null) ? GameNode.this.get$scene().get$width() : 0.0F);
                                                final float my = (evt != null ? evt.get$sceneY() : 0.0F) * GameNode.this.get$height() / ((GameNode.this.get$scene() != null) ? GameNode.this.get$scene().get$height() : 0.0F);
                                                // Example: node width 400 in a scene 800 wide; a
                                                // press at sceneX 300 gives mx = 300*400/800 = 150.
                                                if (GameNode.this.get$garvavex$view$GameNode$gameLogic() != null) {
                                                    GameNode.this.get$garvavex$view$GameNode$gameLogic().onLeftMousePressed(mx, my);
                                                }
                                            }
                                            else if (evt != null && evt.get$secondaryButtonDown() && GameNode.this.get$garvavex$view$GameNode$gameLogic() != null) {
                                                GameNode.this.get$garvavex$view$GameNode$gameLogic().onRightMousePressed();
                                            }
                                        }
                                        
                                        // Entry point that receives the event; it returns null
                                        // because the handler produces no value.
                                        public Void invoke(final MouseEvent evt) {
                                            handlePressed(evt);
                                            return null;
                                        }
                                    }
                                    );
                                }
                                
                                break;
                                default: {
                                    boardNode.applyDefaults$(boardIndex);
                                }
                                
                                break;
                            }
                        }
                    }
                    boardNode.complete$();
                    set$garvavex$view$GameNode$gameField(boardNode);
                }
            }
            
            break;
            case -5: {
                // Status, vertical and the two sound players are def variables with no assigned
                // value to preserve, so their cases build the value without checking flags.
                final StatusNode statusNode = new StatusNode(true);
                statusNode.addTriggers$();
                {
                    final int statusCount = statusNode.count$();
                    final int gameOffset = StatusNode.VOFF$game;
                    for(int statusIndex = 0; statusIndex < statusCount ; statusIndex += 1) {
                        // Only the game variable is set; every other StatusNode variable gets its
                        // default.
                        if (statusIndex == gameOffset) {
                            statusNode.set$game(get$garvavex$view$GameNode$gameLogic());
                        }
                        else {
                            statusNode.applyDefaults$(statusIndex);
                        }
                    }
                }
                statusNode.complete$();
                set$garvavex$view$GameNode$status(statusNode);
            }
            
            break;
            case -4: {
                final BooleanVariable verticalVariable = loc$garvavex$view$GameNode$vertical();
                // Binds to the logic's vertical flag so the cursor listener follows it; with no
                // logic, it binds to a constant false.
                verticalVariable.bind(false, (get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$vertical() : BooleanVariable.make(false));
            }
            
            break;
            case -3: {
                final EffectPlayer timeoutEffect = new EffectPlayer(true);
                timeoutEffect.addTriggers$();
                {
                    final int timeoutCount = timeoutEffect.count$();
                    final int timeoutSourceOffset = EffectPlayer.VOFF$source;
                    for(int timeoutIndex = 0; timeoutIndex < timeoutCount ; timeoutIndex += 1) {
                        if (timeoutIndex == timeoutSourceOffset) {
                            // The path is __DIR__ followed by effects/timeout.wav, so the file is
                            // looked up beside this class's location.
                            timeoutEffect.set$source(String.format("%seffects/timeout.wav", get$__DIR__()));
                        }
                        else {
                            timeoutEffect.applyDefaults$(timeoutIndex);
                        }
                    }
                }
                timeoutEffect.complete$();
                set$garvavex$view$GameNode$timeoutPlayer(timeoutEffect);
            }
            
            break;
            case -2: {
                final EffectPlayer tickEffect = new EffectPlayer(true);
                tickEffect.addTriggers$();
                {
                    final int tickCount = tickEffect.count$();
                    final int tickSourceOffset = EffectPlayer.VOFF$source;
                    for(int tickIndex = 0; tickIndex < tickCount ; tickIndex += 1) {
                        if (tickIndex == tickSourceOffset) {
                            // Same pattern for the tick sound, effects/seconds.wav.
                            tickEffect.set$source(String.format("%seffects/seconds.wav", get$__DIR__()));
                        }
                        else {
                            tickEffect.applyDefaults$(tickIndex);
                        }
                    }
                }
                tickEffect.complete$();
                set$garvavex$view$GameNode$timeTickPlayer(tickEffect);
            }
            
            break;
            case -1: {
                // focusedd is not a def, so a value assigned at creation is kept and the binding
                // to focused is skipped.
                if ((flags & 256) == 0) {
                    final BooleanVariable focusedVariable = loc$garvavex$view$GameNode$focusedd();
                    focusedVariable.bind(false, loc$focused());
                }
            }
            
            break;
            default: {
                // Lower offsets belong to inherited variables, which the parent defaults.
                super.applyDefaults$(varNum);
            }
            
            break;
        }
    }
    
    @Override
    public Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            case -9: {
                return loc$width();
            }
            
            case -8: {
                return loc$height();
            }
            
            case -7: {
                return loc$garvavex$view$GameNode$gameLogic();
            }
            
            case -6: {
                return loc$garvavex$view$GameNode$gameField();
            }
            
            case -5: {
                return loc$garvavex$view$GameNode$status();
            }
            
            case -4: {
                return loc$garvavex$view$GameNode$vertical();
            }
            
            case -3: {
                return loc$garvavex$view$GameNode$timeoutPlayer();
            }
            
            case -2: {
                return loc$garvavex$view$GameNode$timeTickPlayer();
            }
            
            case -1: {
                return loc$garvavex$view$GameNode$focusedd();
            }
            
            default: {
                return super.loc$(varNum);
            }
        }
    }
    
    /**
     * Uses the same three-step order that create() uses for each child: triggers, then defaults,
     * then complete$.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    
    /**
     * Full construction: the dummy constructor skips initialization, which initialize$ then runs.
     */
    public GameNode() {
        this(false);
        initialize$();
    }
    
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Ids 0 and 1 here are change listeners, separate from the computed bindings that use the
        // same numbers in compute().
        loc$garvavex$view$GameNode$vertical().addChangeListener(new GameNode.Binding(0, this, null, null));
        loc$garvavex$view$GameNode$focusedd().addChangeListener(new GameNode.Binding(1, this, null, null));
    }
    
    /**
     * Leaves variables uninitialized, so a caller can assign some before running addTriggers$,
     * applyDefaults$ and complete$ itself, as create() does with its children.
     */
    public GameNode(final boolean dummy) {
        super(dummy);
    }
    
    /**
     * Runs after defaults, so gameLogic is set by now. Each callback is inserted into the logic's
     * sequence; with no logic, it goes into a fresh sequence that is then discarded, so no sound
     * plays.
     */
    @Override
    public void postInit$() {
        super.postInit$();
        ((get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$onTimeOut() : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence)).insert(new Function0<Void>() {
            // Delegates to onTimeOut, so the player is looked up at each timeout rather than when
            // the callback is registered.
            public Void invoke() {
                GameNode.this.onTimeOut();
                return null;
            }
        }
        );
        ((get$garvavex$view$GameNode$gameLogic() != null) ? get$garvavex$view$GameNode$gameLogic().loc$onTimeTick() : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence)).insert(new Function0<Void>() {
            public Void invoke() {
                GameNode.this.onTimeTick();
                return null;
            }
        }
        );
    }
    
    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable leave without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow$(t), so the compiler
        // sees that path end; the method never returns normally.
        throw (T) thrown;
    }
    
    /**
     * One class serves both computed bindings (compute, ids 0 to 7) and change listeners
     * (onChange, ids 0 and 1); arg$0 and arg$1 hold the inputs given at construction.
     */
    private static class Binding<T> extends SBECL<T>
    {
        /**
         * Constructor for computed values, each built with its inputs in first and second.
         */
        private Binding(final int id, final Object first, final Object second, final Object[] moreArgs, final int dependents) {
            super(id, first, second, moreArgs, dependents);
        }
        
        /**
         * Recomputes the value for this binding's id from its inputs and pushes it out.
         */
        public void compute() {
            switch (id) {
                case 0: {
                    final FloatLocation sceneWidth = (FloatLocation)arg$0;
                    final FloatLocation nodeWidth = (FloatLocation)arg$1;
                    // Scale factor from node units to scene units. Example: scene width 1000 and
                    // node width 500 give 2.0.
                    pushValue(sceneWidth.getAsFloat() / nodeWidth.getAsFloat());
                }
                
                return;
                case 1: {
                    final FloatLocation sceneHeight = (FloatLocation)arg$0;
                    final FloatLocation nodeHeight = (FloatLocation)arg$1;
                    pushValue(sceneHeight.getAsFloat() / nodeHeight.getAsFloat());
                }
                
                return;
                case 2: {
                    final FloatLocation scaleX = (FloatLocation)arg$0;
                    final FloatLocation scaleY = (FloatLocation)arg$1;
                    // Builds a new scale transform from the current pair of ratios.
                    pushValue(Transform.scale(scaleX.getAsFloat(), scaleY.getAsFloat()));
                }
                
                return;
                case 3: {
                    final IntLocation level = (IntLocation)arg$0;
                    pushValue(String.format("%s", level.getAsInt()));
                }
                
                return;
                case 4: {
                    final IntLocation score = (IntLocation)arg$0;
                    pushValue(String.format("%s", score.getAsInt()));
                }
                
                return;
                case 5: {
                    final IntLocation filled = (IntLocation)arg$0;
                    // %% is a literal percent sign, so 75 becomes 75%.
                    pushValue(String.format("%s%%", filled.getAsInt()));
                }
                
                return;
                case 6: {
                    final IntLocation lives = (IntLocation)arg$0;
                    pushValue(String.format("%s", lives.getAsInt()));
                }
                
                return;
                case 7: {
                    final IntLocation time = (IntLocation)arg$0;
                    // Time text with a trailing s, so 9 becomes 9s.
                    pushValue(String.format("%ss", time.getAsInt()));
                }
                
                return;
                default:
                    break;
            }
        }
        
        /**
         * Constructor for change listeners, which take only the node as their input.
         */
        private Binding(final int id, final Object first, final Object second, final Object[] moreArgs) {
            super(id, first, second, moreArgs);
        }
        
        /**
         * Listener for the vertical and focusedd variables; the node is read back from arg$0.
         */
        @Override
        public void onChange(final boolean oldValue, final boolean newValue) {
            switch (id) {
                case 0: {
                    final GameNode node = (GameNode)arg$0;
                    // Vertical mode shows an up-down resize cursor; otherwise the cursor is a
                    // left-right one.
                    if (node.get$garvavex$view$GameNode$vertical()) {
                        node.set$cursor(Cursor.get$V_RESIZE());
                    }
                    else {
                        node.set$cursor(Cursor.get$H_RESIZE());
                    }
                }
                
                return;
                case 1: {
                    // pause the game when the node loses focus
                    final GameNode node = (GameNode)arg$0;
                    if (!node.get$focused() && node.get$garvavex$view$GameNode$gameLogic() != null) {
                        node.get$garvavex$view$GameNode$gameLogic().setPaused(true);
                    }
                }
                
                return;
            }
            // Ids other than 0 and 1 fall back to the parent's handling.
            super.onChange(oldValue, newValue);
        }
    }
}
