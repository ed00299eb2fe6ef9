/*
 * Draws a board as three stacked layers: a grid of 16-by-16 image cells cut from one shared tile
 * sheet, a group of wall nodes and a group of ball nodes. The balls, walls and tiles sequences are
 * bound to the matching sequences of the board. Listeners attached in addTriggers$ turn each
 * change in them into updates of the node sequences. Changed balls and walls get fresh BallNode or
 * WallNode objects for the changed slice, while tile changes only move the viewport of the
 * existing cell views. create() binds the three layers to those node sequences, so the scene
 * follows the board without further calls.
 */
package garvavex.view;

import garvavex.Ball;
import garvavex.Board;
import garvavex.Wall;
import garvavex.model.TileType;

import com.sun.javafx.runtime.Checks;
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
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.geometry.Rectangle2D;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Tile;

/** Displays the whole board. Uses wall and ball nodes.
 *    Uses TileType in its sequence and displays stones with the use of
 *    the tile image resource.
 */
@Public
public class BoardNode extends CustomNode implements FXObject {
    /**
     * Number of variable slots, inherited ones included; -1 means not yet computed, and VCNT$()
     * fills it in together with the seven offsets below.
     */
    public static int VCNT$ = -1;
    /**
     * Slot numbers of this class's seven variables; these initial values hold only until VCNT$()
     * reassigns them to the last seven slot numbers, after the inherited ones.
     */
    public static int VOFF$board = 0;
    public static int VOFF$garvavex$view$BoardNode$ballNodes = 1;
    public static int VOFF$garvavex$view$BoardNode$wallNodes = 2;
    public static int VOFF$garvavex$view$BoardNode$balls = 3;
    public static int VOFF$garvavex$view$BoardNode$walls = 4;
    public static int VOFF$garvavex$view$BoardNode$fieldNodes = 5;
    public static int VOFF$garvavex$view$BoardNode$tiles = 6;
    /**
     * Bit set of which of the seven slots already have a value: 1 for board, then 2, 4 and so on
     * up to 0x40 for tiles, in slot order. applyDefaults$ skips any slot whose bit is set, and
     * isInitialized$ reads it.
     */
    int flags = 0;

    /**
     * Holds the board directly while no location exists; once loc$board() creates one, this field
     * is cleared and the location holds the value.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("board")
    public Board $board = null;

    /**
     * Null until loc$board() is first called; after that, get$board and set$board go through it.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("board")
    public ObjectVariable<Board> loc$board;

    /**
     * Ball views, kept index-aligned with balls by the listener with id 0 and shown by the topmost
     * group built in create().
     */
    @ScriptPrivate
    @SourceName("ballNodes")
    public SequenceVariable<BallNode> loc$garvavex$view$BoardNode$ballNodes = SequenceVariable.make(TypeInfo.getTypeInfo());

    /**
     * Wall views, kept index-aligned with walls by the listener with id 1 and shown by the middle
     * group built in create().
     */
    @ScriptPrivate
    @SourceName("wallNodes")
    public SequenceVariable<WallNode> loc$garvavex$view$BoardNode$wallNodes = SequenceVariable.make(TypeInfo.getTypeInfo());

    /**
     * Mirror of the board's balls, bound in applyDefaults$; its changes drive the rebuild of
     * ballNodes.
     */
    @ScriptPrivate
    @SourceName("balls")
    public SequenceVariable<Ball> loc$garvavex$view$BoardNode$balls = SequenceVariable.make(TypeInfo.getTypeInfo());

    /**
     * Mirror of the board's walls, bound in applyDefaults$; its changes drive the rebuild of
     * wallNodes.
     */
    @ScriptPrivate
    @SourceName("walls")
    public SequenceVariable<Wall> loc$garvavex$view$BoardNode$walls = SequenceVariable.make(TypeInfo.getTypeInfo());

    /**
     * One ImageView per board cell, created once in applyDefaults$; after that only their
     * viewports are replaced by the tiles listener.
     */
    @ScriptPrivate
    @SourceName("fieldNodes")
    public SequenceVariable<ImageView> loc$garvavex$view$BoardNode$fieldNodes = SequenceVariable.make(TypeInfo.getTypeInfo());

    /**
     * Mirror of the board's tiles; a change at index i moves the viewport of the cell view at the
     * same index.
     */
    @ScriptPrivate
    @SourceName("tiles")
    public SequenceVariable<TileType> loc$garvavex$view$BoardNode$tiles = SequenceVariable.make(TypeInfo.getTypeInfo());

    @Static
    @Def
    @ScriptPrivate
    @SourceName("__FILE__")
    public static String $__FILE__ = "";

    @Static
    @Def
    @ScriptPrivate
    @SourceName("__DIR__")
    public static String $__DIR__ = "";

    /**
     * Tile sheet shared by every cell view of every BoardNode, loaded once by the static
     * initializer.
     */
    @Static
    @Def
    @Public
    @SourceName("image")
    public static Image $image = null;

    /**
     * Offset used for any tile type other than Free, Temp and Border.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("wall")
    public static int $wall = 0;

    /**
     * Offset used for Free and Temp cells, and the starting offset of every new cell view.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("free")
    public static int $free = 0;

    /**
     * Offset used for Border cells.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("border")
    public static int $border = 0;

    /**
     * Cached slot maps, each built on first use by the matching GETMAP$ method.
     */
    static short[] MAP$javafx$geometry$Rectangle2D;
    static short[] MAP$javafx$scene$image$ImageView;
    static short[] MAP$garvavex$view$BallNode;
    static short[] MAP$javafx$scene$layout$Tile;

    static {
        try {
            // Resolves this script's own location so the tile sheet can be found next to it; a
            // null file or directory is replaced by an empty string, so the url never starts with
            // the text null.
            String file = PseudoVariables.get__FILE__(Class.forName("garvavex.view.BoardNode"));
            set$__FILE__(file != null ? file : "");
            String dir = PseudoVariables.get__DIR__(get$__FILE__());
            set$__DIR__(dir != null ? dir : "");
            // Built in the same order as every object here: triggers, then each slot gets either
            // the url or its default, then complete$. The url is __DIR__ followed by
            // images/tiles.png.
            Image tilesImage = new Image(true);
            tilesImage.addTriggers$();
            int count = tilesImage.count$();
            int urlOffset = Image.VOFF$url;
            for (int varNum = 0; varNum < count; varNum++) {
                if (varNum == urlOffset) {
                    tilesImage.set$url(String.format("%simages/tiles.png", get$__DIR__()));
                } else {
                    tilesImage.applyDefaults$(varNum);
                }
            }
            tilesImage.complete$();
            set$image(tilesImage);
            // x offsets of the tiles inside the tile image
            set$wall(32);
            set$free(0);
            set$border(16);
        } catch (Throwable undeclared) {
            // Passes any failure on unchanged, checked exceptions included, so class loading fails
            // with the original cause.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Builds a root Group whose content is, in order, the cell grid, the wall group and the ball
     * group. Later children are painted above earlier ones, so balls appear over walls and walls
     * over the floor. Each child binds its content to one node sequence, so changes the listeners
     * make show up without calling create again.
     */
    @Protected
    public Node create() {
        Group root = new Group(true);
        root.addTriggers$();
        int rootCount = root.count$();
        int rootContentOffset = Group.VOFF$content;
        for (int rootVar = 0; rootVar < rootCount; rootVar++) {
            if (rootVar == rootContentOffset) {
                SequenceVariable content = root.loc$content();
                // Capacity three, one entry per layer.
                ObjectArraySequence<Node> children = new ObjectArraySequence(3, TypeInfo.getTypeInfo());

                Tile field = new Tile(true);
                field.addTriggers$();
                int fieldCount = field.count$();
                // The map turns each Tile slot into 1 to 5 for width, height, columns, rows and
                // content, in that order, and 0 for every other slot, which falls to the default
                // branch.
                short[] fieldMap = GETMAP$javafx$scene$layout$Tile();
                for (int fieldVar = 0; fieldVar < fieldCount; fieldVar++) {
                    switch (fieldMap[fieldVar]) {
                        case 1:
                            // Size and cell counts come from Board statics, so the grid has
                            // TILE_NUM_W columns and TILE_NUM_H rows, matching the TILE_NUM_H *
                            // TILE_NUM_W views made for fieldNodes.
                            field.set$width(Board.get$WIDTH());
                            break;
                        case 2:
                            field.set$height(Board.get$HEIGHT());
                            break;
                        case 3:
                            field.set$columns(Board.get$TILE_NUM_W());
                            break;
                        case 4:
                            field.set$rows(Board.get$TILE_NUM_H());
                            break;
                        case 5:
                            // One-way bind, so the grid follows fieldNodes.
                            field.loc$content().bind(false, loc$garvavex$view$BoardNode$fieldNodes());
                            break;
                        default:
                            field.applyDefaults$(fieldVar);
                            break;
                    }
                }
                field.complete$();
                children.add(field);

                Group wallGroup = new Group(true);
                wallGroup.addTriggers$();
                int wallGroupCount = wallGroup.count$();
                int wallGroupContentOffset = Group.VOFF$content;
                for (int wallGroupVar = 0; wallGroupVar < wallGroupCount; wallGroupVar++) {
                    if (wallGroupVar == wallGroupContentOffset) {
                        wallGroup.loc$content().bind(false, loc$garvavex$view$BoardNode$wallNodes());
                    } else {
                        wallGroup.applyDefaults$(wallGroupVar);
                    }
                }
                wallGroup.complete$();
                children.add(wallGroup);

                Group ballGroup = new Group(true);
                ballGroup.addTriggers$();
                int ballGroupCount = ballGroup.count$();
                int ballGroupContentOffset = Group.VOFF$content;
                for (int ballGroupVar = 0; ballGroupVar < ballGroupCount; ballGroupVar++) {
                    if (ballGroupVar == ballGroupContentOffset) {
                        ballGroup.loc$content().bind(false, loc$garvavex$view$BoardNode$ballNodes());
                    } else {
                        ballGroup.applyDefaults$(ballGroupVar);
                    }
                }
                ballGroup.complete$();
                children.add(ballGroup);

                // All three layers are stored at once, in the order they were added.
                content.setAsSequence(children);
            } else {
                root.applyDefaults$(rootVar);
            }
        }
        root.complete$();
        return root;
    }

    /**
     * Computes the count once: the inherited count plus seven, with this class's variables taking
     * the last seven numbers. For example, if CustomNode.VCNT$() returned 40, VCNT$ becomes 47,
     * board gets 40 and tiles gets 46.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = CustomNode.VCNT$() + 7;
            VOFF$board = VCNT$ - 7;
            VOFF$garvavex$view$BoardNode$ballNodes = VCNT$ - 6;
            VOFF$garvavex$view$BoardNode$wallNodes = VCNT$ - 5;
            VOFF$garvavex$view$BoardNode$balls = VCNT$ - 4;
            VOFF$garvavex$view$BoardNode$walls = VCNT$ - 3;
            VOFF$garvavex$view$BoardNode$fieldNodes = VCNT$ - 2;
            VOFF$garvavex$view$BoardNode$tiles = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    /**
     * Reads through the location when one exists, otherwise from the plain field.
     */
    @PublicInitable
    @ScriptPrivate
    public Board get$board() {
        if (loc$board != null) {
            return loc$board.get();
        }
        return $board;
    }

    /**
     * Both paths set bit 1 of flags, so applyDefaults$ will not overwrite a board that was given
     * explicitly; through a location, the returned value is whatever the location's set returns.
     */
    @PublicInitable
    @ScriptPrivate
    public Board set$board(Board value) {
        if (loc$board != null) {
            value = loc$board.set(value);
            flags |= 1;
            return value;
        }
        $board = value;
        flags |= 1;
        return $board;
    }

    /**
     * Creates the location on first request. It carries the board over only if one was set (bit
     * 1); otherwise the variable starts unset. The plain field is then nulled, so the location is
     * the single holder.
     */
    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Board> loc$board() {
        if (loc$board != null) {
            return loc$board;
        }
        loc$board = (flags & 1) != 0 ? ObjectVariable.make($board) : ObjectVariable.make();
        $board = null;
        return loc$board;
    }

    /**
     * This and the sequence accessors below return the same SequenceVariable on every call, so
     * binds and listeners made on them stay attached.
     */
    @ScriptPrivate
    public SequenceVariable<BallNode> loc$garvavex$view$BoardNode$ballNodes() {
        return loc$garvavex$view$BoardNode$ballNodes;
    }

    @ScriptPrivate
    public SequenceVariable<WallNode> loc$garvavex$view$BoardNode$wallNodes() {
        return loc$garvavex$view$BoardNode$wallNodes;
    }

    @ScriptPrivate
    public SequenceVariable<Ball> loc$garvavex$view$BoardNode$balls() {
        return loc$garvavex$view$BoardNode$balls;
    }

    @ScriptPrivate
    public SequenceVariable<Wall> loc$garvavex$view$BoardNode$walls() {
        return loc$garvavex$view$BoardNode$walls;
    }

    @ScriptPrivate
    public SequenceVariable<ImageView> loc$garvavex$view$BoardNode$fieldNodes() {
        return loc$garvavex$view$BoardNode$fieldNodes;
    }

    @ScriptPrivate
    public SequenceVariable<TileType> loc$garvavex$view$BoardNode$tiles() {
        return loc$garvavex$view$BoardNode$tiles;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$__FILE__() {
        return $__FILE__;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$__FILE__(String value) {
        $__FILE__ = value;
        return value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$__FILE__() {
        // Each call wraps the current value in a new variable, so the returned location does not
        // follow later calls to set$__FILE__; the same holds for the other static loc$ methods
        // here.
        return ObjectVariable.make($__FILE__);
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$__DIR__() {
        return $__DIR__;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$__DIR__(String value) {
        $__DIR__ = value;
        return value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$__DIR__() {
        return ObjectVariable.make($__DIR__);
    }

    @Static
    @Def
    @Public
    public static Image get$image() {
        return $image;
    }

    @Static
    @Def
    @Public
    public static Image set$image(Image value) {
        $image = value;
        return value;
    }

    @Static
    @Def
    @Public
    public static ObjectVariable<Image> loc$image() {
        return ObjectVariable.make($image);
    }

    @Static
    @Def
    @ScriptPrivate
    public static int get$wall() {
        return $wall;
    }

    @Static
    @Def
    @ScriptPrivate
    public static int set$wall(int value) {
        $wall = value;
        return value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static IntVariable loc$wall() {
        return IntVariable.make($wall);
    }

    @Static
    @Def
    @ScriptPrivate
    public static int get$free() {
        return $free;
    }

    @Static
    @Def
    @ScriptPrivate
    public static int set$free(int value) {
        $free = value;
        return value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static IntVariable loc$free() {
        return IntVariable.make($free);
    }

    @Static
    @Def
    @ScriptPrivate
    public static int get$border() {
        return $border;
    }

    @Static
    @Def
    @ScriptPrivate
    public static int set$border(int value) {
        $border = value;
        return value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static IntVariable loc$border() {
        return IntVariable.make($border);
    }

    /**
     * Maps the slot to its place among this class's seven (0 for board up to 6 for tiles) and
     * tests that bit of flags; lower slot numbers belong to the superclass. Example: the balls
     * slot, VCNT$ - 4, gives place 3 and tests bit 8. The & 0x1f keeps the shift inside an int's
     * 32 bits.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int localNum = varNum$ - (VCNT$ - 7);
        if (localNum < 0) {
            return super.isInitialized$(varNum$);
        }
        int bit = localNum & 0x1f;
        int word = flags;
        return (word & 1 << bit) != 0;
    }

    /**
     * Gives a slot its default only while its flags bit is clear. The switch is on the distance
     * from VCNT$, so -7 is board and -1 is tiles; any other slot goes to the superclass.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -7:
                // With a location, setDefault applies the default; otherwise setting the field to
                // its own value marks the board as initialized.
                if ((flags & 1) == 0) {
                    if (loc$board != null) {
                        loc$board.setDefault();
                    } else {
                        set$board($board);
                    }
                }
                return;
            case -6:
                if ((flags & 2) == 0) {
                    loc$garvavex$view$BoardNode$ballNodes()
                            .setAsSequence(TypeInfo.getTypeInfo().emptySequence);
                }
                return;
            case -5:
                if ((flags & 4) == 0) {
                    loc$garvavex$view$BoardNode$wallNodes()
                            .setAsSequence(TypeInfo.getTypeInfo().emptySequence);
                }
                return;
            case -4:
                if ((flags & 8) == 0) {
                    // The board is read once, here. With a board, the mirror is bound to its
                    // balls; without one, to a new empty sequence. A board assigned later through
                    // set$board does not rebind it. The board slot is numbered before this one, so
                    // in ascending slot order it already has its value.
                    loc$garvavex$view$BoardNode$balls()
                            .bind(false,
                            get$board() != null ? get$board().loc$balls()
                            : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence));
                }
                return;
            case -3:
                if ((flags & 0x10) == 0) {
                    // Same choice as for balls, made against the board's walls.
                    loc$garvavex$view$BoardNode$walls()
                            .bind(false,
                            get$board() != null ? get$board().loc$walls()
                            : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence));
                }
                return;
            case -2:
                if ((flags & 0x20) == 0) {
                    // Builds one ImageView per cell, TILE_NUM_H * TILE_NUM_W in all (a 10 by 8
                    // board gives 80). Each shows the 16-by-16 square at x offset free, y 0 of the
                    // shared sheet, so every cell starts as a free tile until the tiles listener
                    // moves its viewport.
                    SequenceVariable target = loc$garvavex$view$BoardNode$fieldNodes();
                    ObjectArraySequence<ImageView> views = new ObjectArraySequence(TypeInfo.getTypeInfo());
                    int fieldCount = Board.get$TILE_NUM_H() * Board.get$TILE_NUM_W();
                    for (int i = 0; i < fieldCount; i++) {
                        ImageView view = new ImageView(true);
                        view.addTriggers$();
                        int viewCount = view.count$();
                        // Map places 1 to 3 are image, cache and viewport.
                        short[] viewMap = GETMAP$javafx$scene$image$ImageView();
                        for (int viewVar = 0; viewVar < viewCount; viewVar++) {
                            switch (viewMap[viewVar]) {
                                case 1:
                                    view.set$image(get$image());
                                    break;
                                case 2:
                                    view.set$cache(false);
                                    break;
                                case 3:
                                    {
                                        Rectangle2D viewport = new Rectangle2D(true);
                                        viewport.addTriggers$();
                                        int viewportCount = viewport.count$();
                                        // Map places 1 to 4 are minX, minY, width and height.
                                        short[] viewportMap = GETMAP$javafx$geometry$Rectangle2D();
                                        for (int viewportVar = 0; viewportVar < viewportCount; viewportVar++) {
                                            switch (viewportMap[viewportVar]) {
                                                case 1:
                                                    viewport.set$minX(get$free());
                                                    break;
                                                case 2:
                                                    viewport.set$minY(0.0F);
                                                    break;
                                                case 3:
                                                    viewport.set$width(16.0F);
                                                    break;
                                                case 4:
                                                    viewport.set$height(16.0F);
                                                    break;
                                                default:
                                                    viewport.applyDefaults$(viewportVar);
                                                    break;
                                            }
                                        }
                                        viewport.complete$();
                                        view.set$viewport(viewport);
                                        break;
                                    }
                                default:
                                    view.applyDefaults$(viewVar);
                                    break;
                            }
                        }
                        view.complete$();
                        views.add(view);
                    }
                    // Stored as a whole, so the Tile bound in create() receives every view in one
                    // replacement.
                    target.setAsSequence(views);
                }
                return;
            case -1:
                if ((flags & 0x40) == 0) {
                    // Same choice as for balls, made against the board's tiles.
                    loc$garvavex$view$BoardNode$tiles()
                            .bind(false,
                            get$board() != null ? get$board().loc$tiles()
                            : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence));
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Returns the location behind a slot number, with the same -7 to -1 numbering as
     * applyDefaults$; the board's location is created on demand by loc$board().
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -7:
                return loc$board();
            case -6:
                return loc$garvavex$view$BoardNode$ballNodes();
            case -5:
                return loc$garvavex$view$BoardNode$wallNodes();
            case -4:
                return loc$garvavex$view$BoardNode$balls();
            case -3:
                return loc$garvavex$view$BoardNode$walls();
            case -2:
                return loc$garvavex$view$BoardNode$fieldNodes();
            case -1:
                return loc$garvavex$view$BoardNode$tiles();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Builds on first call, then caches, a table indexed by Rectangle2D slot number. The switches
     * in this class read 1 to 4 as minX, minY, width and height in the listed order, and any other
     * entry as a slot to default.
     */
    public static short[] GETMAP$javafx$geometry$Rectangle2D() {
        return MAP$javafx$geometry$Rectangle2D == null
                ? (MAP$javafx$geometry$Rectangle2D = FXBase.makeInitMap$(Rectangle2D.VCNT$(),
                new int[]{Rectangle2D.VOFF$minX, Rectangle2D.VOFF$minY, Rectangle2D.VOFF$width, Rectangle2D.VOFF$height}))
                : MAP$javafx$geometry$Rectangle2D;
    }

    /**
     * Same kind of table for ImageView, with image, cache and viewport at places 1 to 3.
     */
    public static short[] GETMAP$javafx$scene$image$ImageView() {
        return MAP$javafx$scene$image$ImageView == null
                ? (MAP$javafx$scene$image$ImageView = FXBase.makeInitMap$(ImageView.VCNT$(),
                new int[]{ImageView.VOFF$image, ImageView.VOFF$cache, ImageView.VOFF$viewport}))
                : MAP$javafx$scene$image$ImageView;
    }

    /**
     * Table used by the balls listener, with board at place 1 and ball at place 2.
     */
    public static short[] GETMAP$garvavex$view$BallNode() {
        return MAP$garvavex$view$BallNode == null
                ? (MAP$garvavex$view$BallNode = FXBase.makeInitMap$(BallNode.VCNT$(),
                new int[]{BallNode.VOFF$board, BallNode.VOFF$ball})) : MAP$garvavex$view$BallNode;
    }

    /**
     * Table for Tile, with width, height, columns, rows and content at places 1 to 5.
     */
    public static short[] GETMAP$javafx$scene$layout$Tile() {
        return MAP$javafx$scene$layout$Tile == null
                ? (MAP$javafx$scene$layout$Tile = FXBase.makeInitMap$(Tile.VCNT$(),
                new int[]{Tile.VOFF$width, Tile.VOFF$height, Tile.VOFF$columns, Tile.VOFF$rows, Tile.VOFF$content}))
                : MAP$javafx$scene$layout$Tile;
    }

    /**
     * Listeners are attached before defaults are applied. The defaults bind balls, walls and
     * tiles, and the contents bound in must reach the listeners to become ball nodes, wall nodes
     * and cell viewports.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Runs the whole initialization; the boolean form leaves it to the caller, as create() does
     * for the objects it builds.
     */
    public BoardNode() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Ids 0, 1 and 2 select the branch in SequenceListener.onChange, and this node is passed
        // as arg$0 for those branches to act on.
        loc$garvavex$view$BoardNode$balls().addSequenceChangeListener(new SequenceListener<>(0, this, null, null));
        loc$garvavex$view$BoardNode$walls().addSequenceChangeListener(new SequenceListener<>(1, this, null, null));
        loc$garvavex$view$BoardNode$tiles().addSequenceChangeListener(new SequenceListener<>(2, this, null, null));
    }

    public BoardNode(boolean dummy) {
        super(dummy);
    }

    /**
     * Throws the given Throwable as it is. The unchecked cast to T lets a checked exception
     * through without a throws clause, and the RuntimeException return type lets callers write
     * throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One listener class serves all three watched sequences, told apart by id.
     */
    private static class SequenceListener<T> extends SBECL<T> {
        public void compute() {}

        /**
         * The replaced slice of the old value runs from startIndex up to but not including
         * lastIndex; the new elements are read through the Sequences helpers against buffer.
         */
        @Override
        public void onChange(ArraySequence<T> buffer, Sequence<? extends T> oldValue, int startIndex, int lastIndex,
                Sequence<? extends T> newElements) {
            switch (id) {
                case 0:
                    {
                        // rebuilds the ball nodes for the changed balls
                        BoardNode receiver = (BoardNode) arg$0;
                        int lo = startIndex;
                        // hi is the last replaced index; replaceSlice takes the exclusive end hi +
                        // 1, which is lastIndex.
                        int hi = lastIndex - 1;
                        SequenceVariable target = receiver.loc$garvavex$view$BoardNode$ballNodes();
                        ObjectArraySequence<BallNode> nodes = new ObjectArraySequence(TypeInfo.getTypeInfo());
                        // One node is built per new ball, so a removal with no new elements only
                        // deletes the slice.
                        int ballCount = Sequences.sizeOfNewElements(buffer, startIndex, newElements);
                        for (int ballIndex = 0; ballIndex < ballCount; ballIndex++) {
                            Ball ball = (Ball) Sequences.getFromNewElements(buffer, startIndex, newElements, ballIndex);
                            BallNode node = new BallNode(true);
                            node.addTriggers$();
                            int nodeCount = node.count$();
                            short[] nodeMap = BoardNode.GETMAP$garvavex$view$BallNode();
                            for (int nodeVar = 0; nodeVar < nodeCount; nodeVar++) {
                                switch (nodeMap[nodeVar]) {
                                    case 1:
                                        // Each ball node gets the owning board as well as its
                                        // ball.
                                        node.set$board(receiver.get$board());
                                        break;
                                    case 2:
                                        node.set$ball(ball);
                                        break;
                                    default:
                                        node.applyDefaults$(nodeVar);
                                        break;
                                }
                            }
                            node.complete$();
                            nodes.add(node);
                        }
                        // Example: replacing ball 2 of five with two balls (startIndex 2,
                        // lastIndex 3) swaps node 2 for two new nodes. That leaves six ball nodes
                        // in the same order as the balls, and nodes outside the slice are kept.
                        target.replaceSlice(lo, hi + 1, nodes);
                        break;
                    }
                case 1:
                    {
                        // rebuilds the wall nodes for the changed walls
                        BoardNode receiver = (BoardNode) arg$0;
                        int lo = startIndex;
                        int hi = lastIndex - 1;
                        SequenceVariable target = receiver.loc$garvavex$view$BoardNode$wallNodes();
                        ObjectArraySequence<WallNode> nodes = new ObjectArraySequence(TypeInfo.getTypeInfo());
                        int wallCount = Sequences.sizeOfNewElements(buffer, startIndex, newElements);
                        for (int wallIndex = 0; wallIndex < wallCount; wallIndex++) {
                            Wall wall = (Wall) Sequences.getFromNewElements(buffer, startIndex, newElements, wallIndex);
                            // Wall nodes receive only their wall, unlike ball nodes.
                            WallNode node = new WallNode(true);
                            node.addTriggers$();
                            int nodeCount = node.count$();
                            int wallOffset = WallNode.VOFF$wall;
                            for (int nodeVar = 0; nodeVar < nodeCount; nodeVar++) {
                                if (nodeVar == wallOffset) {
                                    node.set$wall(wall);
                                } else {
                                    node.applyDefaults$(nodeVar);
                                }
                            }
                            node.complete$();
                            nodes.add(node);
                        }
                        // Keeps wallNodes aligned index for index with walls, as for balls.
                        target.replaceSlice(lo, hi + 1, nodes);
                        break;
                    }
                case 2:
                    {
                        // moves the viewport of each changed field onto the tile of its type
                        BoardNode receiver = (BoardNode) arg$0;
                        int lo = startIndex;
                        int hi = lastIndex - 1;
                        int index = 0;
                        // With lastIndex 0, hi is -1 and the loop runs over as many indices as
                        // there are new elements; for example, startIndex 0 with three new tiles
                        // covers i from 0 to 2. Otherwise it runs over the old slice from lo to
                        // hi, reading new elements from position 0 up.
                        int upper = hi == -1 ? Sequences.sizeOfNewElements(buffer, startIndex, newElements) - 1 : hi;
                        for (int i = lo; i <= upper; i++) {
                            TileType type = (TileType) Sequences.getFromNewElements(buffer, startIndex, newElements, index++);
                            // Free and Temp show the free square, Border shows the border square,
                            // and any other type shows the wall square; with the static values
                            // that is minX 0, 16 or 32.
                            int view = !Checks.equals(type, TileType.Free) && !Checks.equals(type, TileType.Temp)
                                    ? Checks.equals(type, TileType.Border) ? BoardNode.get$border()
                                    : BoardNode.get$wall() : BoardNode.get$free();
                            // Reads the cell's current viewport, or null when there is no view at
                            // index i.
                            Rectangle2D current = receiver.loc$garvavex$view$BoardNode$fieldNodes()
                                    .getAsSequence().get(i) != null
                                    ? ((ImageView) receiver.loc$garvavex$view$BoardNode$fieldNodes().getAsSequence()
                                    .get(i)).get$viewport() : null;
                            // A missing viewport counts as minX 0. A new viewport is built only
                            // when the offset actually differs, so cells whose type maps to the
                            // same square are left untouched.
                            if ((current != null ? current.get$minX() : 0.0F) != view) {
                                Rectangle2D viewport = new Rectangle2D(true);
                                viewport.addTriggers$();
                                int viewportCount = viewport.count$();
                                short[] viewportMap = BoardNode.GETMAP$javafx$geometry$Rectangle2D();
                                for (int viewportVar = 0; viewportVar < viewportCount; viewportVar++) {
                                    switch (viewportMap[viewportVar]) {
                                        case 1:
                                            viewport.set$minX(view);
                                            break;
                                        case 2:
                                            viewport.set$minY(0.0F);
                                            break;
                                        case 3:
                                            viewport.set$width(16.0F);
                                            break;
                                        case 4:
                                            viewport.set$height(16.0F);
                                            break;
                                        default:
                                            viewport.applyDefaults$(viewportVar);
                                            break;
                                    }
                                }
                                viewport.complete$();
                                // The viewport is attached only when a view exists at i.
                                if (receiver.loc$garvavex$view$BoardNode$fieldNodes().getAsSequence().get(i) != null) {
                                    ((ImageView) receiver.loc$garvavex$view$BoardNode$fieldNodes().getAsSequence()
                                            .get(i)).set$viewport(viewport);
                                }
                            }
                        }
                        break;
                    }
                default:
                    // Ids other than 0 to 2 keep the inherited behavior.
                    super.onChange(buffer, oldValue, startIndex, lastIndex, newElements);
                    break;
            }
        }

        /**
         * arg$0 carries the BoardNode that the branches cast and act on.
         */
        private SequenceListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
