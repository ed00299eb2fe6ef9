/*
 * Models an axis-aligned rectangle by four float edges on top of the FXBase variable framework,
 * with corner Vectors and a width and height derived from those edges. Each edge keeps a plain
 * field until something asks for its FloatVariable location, and from then on reads and writes go
 * through that location. The int flags records which variables have been set. Construction runs
 * addTriggers$, then a default or an explicit value for each variable index, then complete$.
 * Corner defaults bind a new Vector's x and y to the edge locations, so the corners track the
 * edges, and the geometry helpers read and write only through the accessors.
 */
package garvavex.model;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.FloatLocation;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

//when fields are Public these are read and update for outside world
//when fields are ScriptPrivate these are read and update just for the local script
@Public
public class Rect extends FXBase implements FXObject {
    /**
     * Bits 0x1 through 0x200 are set by the setters of the ten local variables in offset order
     * (left is 0x1, height is 0x200). Bits 0x40000 and 0x80000 are set when the width and height
     * defaults are applied, and they tell set$width and loc$width (and their height twins) to
     * install the derived binding once a location is made.
     */
    int flags = 0;
    @Public 
    @SourceName("left")
    public float $left = 0.0F;
    @Public 
    @SourceName("left")
    public FloatVariable loc$left;

    @Public 
    @SourceName("top")
    public float $top = 0.0F;
    @Public 
    @SourceName("top")
    public FloatVariable loc$top;

    @Public 
    @SourceName("right")
    public float $right = 0.0F;
    @Public 
    @SourceName("right")
    public FloatVariable loc$right;

    @Public 
    @SourceName("bottom")
    public float $bottom = 0.0F;
    @Public 
    @SourceName("bottom")
    public FloatVariable loc$bottom;


    @PublicReadable
    @ScriptPrivate
    @SourceName("leftTop")
    public Vector $leftTop = null;

    @PublicReadable
    @ScriptPrivate
    @SourceName("rightTop")
    public Vector $rightTop = null;
    @PublicReadable
    @ScriptPrivate
    @SourceName("leftBottom")
    public Vector $leftBottom = null;
    @PublicReadable
    @ScriptPrivate
    @SourceName("rightBottom")
    public Vector $rightBottom = null;

    @PublicReadable
    @ScriptPrivate
    @SourceName("width")
    public float $width = 0.0F;
    @PublicReadable
    @ScriptPrivate
    @SourceName("width")
    public FloatVariable loc$width;

    @PublicReadable
    @ScriptPrivate
    @SourceName("height")
    public float $height = 0.0F;
    @PublicReadable
    @ScriptPrivate
    @SourceName("height")
    public FloatVariable loc$height;

    /**
     * Builds with the dummy constructor so that initialize$ is skipped, then visits every variable
     * index itself. The edges take the arguments, while every other index, including the corners
     * and the width and height, gets applyDefaults$. Edge offsets are lower than corner offsets,
     * so the edges are assigned before the corners bind to them. For example, Rect.of(0, 0, 10, 5)
     * reports width 10 and height 5.
     */
    @Static
    @Public
    public static Rect of(final float left, final float top, final float right, final float bottom) {
        Rect obj$ = new Rect(true);
        obj$.addTriggers$();
        int varNum$ = obj$.count$();
        final short[] map$ = GETMAP$garvavex$model$Rect();
        for (int i$ = 0; i$ < varNum$; i$++) {
            switch (map$[i$]) {
            default:
                obj$.applyDefaults$(i$);
                break;
            case 1:  //left
                obj$.set$left(left);
                break;
            case 2:  //top
                obj$.set$top(top);
                break;
            case 3:  //right
                obj$.set$right(right);
                break;
            case 4:  //bottom
                obj$.set$bottom(bottom);
                break;
            }
        }
        obj$.complete$();
        return obj$;
    }

    @Override
    @Public
    public String toString() {
        // Formats the two corner Vectors; String.format renders a corner as null if its default
        // was never applied.
        return String.format("Rect(%s:%s)", get$leftTop(), get$rightBottom());
    }

    /**
     * Width and height must be read before any edge moves, because while unset they are computed
     * as right minus left and bottom minus top. For example, (2,3)-(12,8) moved to (5,5) keeps its
     * width of 10 and height of 5 and becomes (5,5)-(15,10). A null target moves the top-left
     * corner to the origin.
     */
    @Public
    public float moveTo(final Vector to) {
        float oldw;
        float oldh;
        oldw = get$width();
        oldh = get$height();

        set$left(to != null ? to.get$x() : 0.0F);
        set$top(to != null ? to.get$y() : 0.0F);
        set$right(get$left() + oldw);
        return set$bottom(get$top() + oldh);
    }

    @Public
    public boolean contains(final Vector p) {
        // Both bounds are inclusive, so points on an edge count as inside, and a null point is
        // tested as (0,0). The test expects left <= right and top <= bottom; with the edges
        // reversed no point passes.
        return get$left() <= (p != null ? p.get$x() : 0.0F) && (p != null ? p.get$x() : 0.0F) <= get$right()
                && get$top() <= (p != null ? p.get$y() : 0.0F) && (p != null ? p.get$y() : 0.0F) <= get$bottom();
    }

    @Public
    public boolean intersects(final Rect other) {
        // First tests whether any corner of the other rectangle lies in this one, then whether any
        // corner of this one lies in the other, stopping at the first hit. Touching edges count
        // because contains is inclusive. With a null argument the first four calls test the
        // origin, so the result is whether this rectangle contains (0,0).
        return this.contains(other != null ? other.get$leftTop() : null)
        || this.contains(other != null ? other.get$leftBottom() : null)
        || this.contains(other != null ? other.get$rightBottom() : null)
        || this.contains(other != null ? other.get$rightTop() : null)
        || other != null && other.contains(this.get$leftTop())
        || other != null && other.contains(this.get$leftBottom())
        || other != null && other.contains(this.get$rightTop())
        || other != null && other.contains(this.get$rightBottom());
    }

    @Public
    public float get(final Direction dir) {
        // Maps DOWN to bottom; any direction value other than LEFT, DOWN or RIGHT falls through to
        // top.
        if (Checks.equals(dir, Direction.LEFT))
            return get$left();
        else if (Checks.equals(dir, Direction.DOWN))
            return get$bottom();
        else if (Checks.equals(dir, Direction.RIGHT))
            return get$right();
        else
            return get$top();
    }

    @Public
    public float set(final Direction dir, final float value) {
        // Uses the same mapping as get(Direction) and returns whatever the chosen edge setter
        // returns.
        if (Checks.equals(dir, Direction.LEFT))
            return set$left(value);
        else if (Checks.equals(dir, Direction.DOWN))
            return set$bottom(value);
        else if (Checks.equals(dir, Direction.RIGHT))
            return set$right(value);
        else
            return set$top(value);
    }

    /**
     * min supplies left and top, and max supplies right and bottom, with a null vector giving
     * zeros. No ordering between the two is enforced.
     */
    @Public
    public float set(final Vector min, final Vector max) {
    	set$left(min != null ? min.get$x() : 0.0F);
    	set$top(min != null ? min.get$y() : 0.0F);
    	set$right(max != null ? max.get$x() : 0.0F);
    	return set$bottom(max != null ? max.get$y() : 0.0F);
    }

    @Public
    public float set(final Rect other) {
    	// Copies through the other rectangle's corners, whose coordinates are bound to its edges,
    	// so its current edges are read. A null argument sets all four edges to 0.
    	return this.set(other != null ? other.get$leftTop() : null, other != null ? other.get$rightBottom() : null);
    }

    @Override
    @Public
    public Rect clone() {
        // The copy gets its own edges and freshly bound corners through of(), so later changes to
        // either rectangle don't reach the other.
        return Rect.of(get$left(), get$top(), get$right(), get$bottom());
    }

    /* *********************
           INTERNAL LAYOUT
    * ******************* */
    public static int VCNT$() { if (VCNT$ == -1) { VCNT$ = FXBase.VCNT$() + 10; VOFF$left = VCNT$ - 10; VOFF$top = VCNT$ - 9; VOFF$right = VCNT$ - 8; VOFF$bottom = VCNT$ - 7;VOFF$leftTop = VCNT$ - 6; VOFF$rightTop = VCNT$ - 5; VOFF$leftBottom = VCNT$ - 4; VOFF$rightBottom = VCNT$ - 3; VOFF$width = VCNT$ - 2; VOFF$height = VCNT$ - 1; } return VCNT$; }
    /**
     * Returns the total variable count, base class included, which the construction loops use as
     * their bound.
     */
    public int count$() { return VCNT$(); }

    /**
     * A value of -1 means the layout is not yet computed. VCNT$() then sets it to the base count
     * plus 10 and rewrites the ten VOFF$ offsets so that this class's variables occupy the last
     * ten indices.
     */
    public static int VCNT$ = -1;

    /**
     * The initial offsets are the values the layout formula yields when the base contributes no
     * variables; VCNT$() overwrites them.
     */
    public static int VOFF$left = 0;
    public static int VOFF$top = 1;
    public static int VOFF$right = 2;
    public static int VOFF$bottom = 3;

    public static int VOFF$leftTop = 4;
    public static int VOFF$rightTop = 5;
    public static int VOFF$leftBottom = 6;
    public static int VOFF$rightBottom = 7;

    public static int VOFF$width = 8;
    public static int VOFF$height = 9;


    /* **********************
           Accessors
    * ******************* */
    /*** begin Rect.left ***/
    @Public
    public float get$left()/*public get*/ { if (loc$left != null) return loc$left.getAsFloat(); return $left; }

    /**
     * Writes through the location when one exists, so bound dependents such as the corners see the
     * change. The set bit is recorded on either path, which keeps applyDefaults$ from later
     * overwriting the value.
     */
    @Public
    public float set$left(final float value) {
        if (loc$left != null) {
            float rval = loc$left.setAsFloat(value);
            /*post-set*/
            flags |= 0x1;
            return rval;
        } else {
            $left = value;
            /*post-set*/
            flags |= 0x1;
            return $left;
        }
    }

    /**
     * Created lazily and then cached. It is seeded with the field value only if left was already
     * set, and once it exists get$left stops reading $left.
     */
    @Public
    public FloatVariable loc$left() {
        if (loc$left != null) return this.loc$left;
        loc$left = ((flags & 0x1) != 0) ? FloatVariable.make($left) : FloatVariable.make();
        return loc$left;
    }
    /*** end Rect.left ***/



    /*** begin Rect.top ***/
    @Public
    public float get$top()/*public get*/ { if (loc$top != null) return loc$top.getAsFloat(); return $top; }

    /**
     * Follows the same pattern as set$left, using bit 0x2.
     */
    @Public
    public float set$top(final float value) {
        if (loc$top != null) {
            float rval = loc$top.setAsFloat(value);
            /*post-set*/
            flags |= 0x2;
            return rval;
        } else {
            $top = value;
            /*post-set*/
            flags |= 0x2;
            return $top;
        }
    }

    /**
     * Lazily creates the location for top, seeded from $top only when bit 0x2 is set.
     */
    @Public
    public FloatVariable loc$top() {
        if (loc$top != null) return this.loc$top;
        loc$top = ((flags & 0x2) != 0) ? FloatVariable.make($top) : FloatVariable.make();
        return loc$top;
    }
    /*** end Rect.top ***/



    /*** begin Rect.right ***/
    @Public
    public float get$right()/*public get*/ { if (loc$right != null) return loc$right.getAsFloat(); return $right; }

    /**
     * Follows the same pattern as set$left, using bit 0x4.
     */
    @Public
    public float set$right(final float value) {
        if (loc$right != null) {
            float rval = loc$right.setAsFloat(value);
            /*post-set*/
            flags |= 0x4;
            return rval;
        } else {
            $right = value;
            /*post-set*/
            flags |= 0x4;
            return $right;
        }
    }

    /**
     * Lazily creates the location for right, seeded from $right only when bit 0x4 is set.
     */
    @Public
    public FloatVariable loc$right() {
        if (loc$right != null) return this.loc$right;
        loc$right = ((flags & 0x4) != 0) ? FloatVariable.make($right) : FloatVariable.make();
        return loc$right;
    }
    /*** end Rect.right ***/



    /*** begin Rect.bottom ***/
    @Public
    public float get$bottom()/*public get*/ { if (loc$bottom != null) return loc$bottom.getAsFloat(); return $bottom; }

    /**
     * Follows the same pattern as set$left, using bit 0x8.
     */
    @Public
    public float set$bottom(final float value) {
        if (loc$bottom != null) {
            float rval = loc$bottom.setAsFloat(value);
            /*post-set*/
            flags |= 0x8;
            return rval;
        } else {
            $bottom = value;
            /*post-set*/
            flags |= 0x8;
            return $bottom;
        }
    }

    /**
     * Lazily creates the location for bottom, seeded from $bottom only when bit 0x8 is set.
     */
    @Public
    public FloatVariable loc$bottom() {
        if (loc$bottom != null) return this.loc$bottom;
        loc$bottom = ((flags & 0x8) != 0) ? FloatVariable.make($bottom) : FloatVariable.make();
        return loc$bottom;
    }
    /*** end Rect.bottom ***/



    /*** begin Rect.leftTop ***/
    @PublicReadable
    @ScriptPrivate
    public Vector get$leftTop()/*public get*/ { return this.$leftTop; }

    /**
     * Corners have only a plain field, so setting one just replaces the reference and records bit
     * 0x10.
     */
    @PublicReadable
    @ScriptPrivate
    public Vector set$leftTop(final Vector value)/*public set*/ {
        {
            this.$leftTop = value;
            /*post-set*/
            flags |= 0x10;
            return this.$leftTop;
        }
    }

    /**
     * Asks ObjectVariable.make for a location on every call, passing the field's current
     * reference, rather than caching one as the edges do.
     */
    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<Vector> loc$leftTop() {
        return ObjectVariable.make($leftTop);
    }
    /*** end Rect.leftTop ***/



    /*** begin Rect.rightTop ***/
    @PublicReadable
    @ScriptPrivate
    public Vector get$rightTop()/*public get*/ { return this.$rightTop; }

    @PublicReadable
    @ScriptPrivate
    public Vector set$rightTop(final Vector value)/*public set*/ {
        {
            this.$rightTop = value;
            /*post-set*/
            flags |= 0x20;
            return this.$rightTop;
        }
    }

    /**
     * Makes a fresh location on each call, as loc$leftTop does.
     */
    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<Vector> loc$rightTop() {
        return ObjectVariable.make($rightTop);
    }
    /*** end Rect.rightTop ***/


    /*** begin Rect.leftBottom ***/
    @PublicReadable
    @ScriptPrivate
    public Vector get$leftBottom()/*public get*/ { return this.$leftBottom; }

    @PublicReadable
    @ScriptPrivate
    public Vector set$leftBottom(final Vector value)/*public set*/ {
        {
            this.$leftBottom = value;
            /*post-set*/
            flags |= 0x40;
            return this.$leftBottom;
        }
    }

    /**
     * Makes a fresh location on each call, as loc$leftTop does.
     */
    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<Vector> loc$leftBottom() {
        return ObjectVariable.make($leftBottom);
    }
    /*** end Rect.leftBottom ***/



    /*** begin Rect.rightBottom ***/
    @PublicReadable
    @ScriptPrivate
    public Vector get$rightBottom()/*public get*/ { return this.$rightBottom; }

    @PublicReadable
    @ScriptPrivate
    public Vector set$rightBottom(final Vector value)/*public set*/ {
        {
            this.$rightBottom = value;
            /*post-set*/
            flags |= 0x80;
            return this.$rightBottom;
        }
    }

    /**
     * Makes a fresh location on each call, as loc$leftTop does.
     */
    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<Vector> loc$rightBottom() {
        return ObjectVariable.make($rightBottom);
    }
    /*** end Rect.rightBottom ***/


    /*** begin Rect.width ***/
    @PublicReadable
    @ScriptPrivate
    public float get$width()/*public get*/ { if (loc$width != null) return loc$width.getAsFloat(); return (flags & 0x100) == 0? ( get$right() - get$left() ) : $width; }

    /**
     * Once the width default has been applied (bit 0x40000), the location is created before the
     * write. Setting bit 0x100 makes get$width return the stored value instead of right minus
     * left. For example, with no location on a rectangle spanning 0..10, set$width(4) makes
     * get$width return 4 while right stays 10.
     */
    @PublicReadable
    @ScriptPrivate
    public float set$width(final float value)/*public set*/ {
        if (((flags & 0x40000)!=0? loc$width() : loc$width) != null) {
            float rval = loc$width.setAsFloat(value);
            /*post-set*/
            flags |= 0x100;
            return rval;
        } else {
            $width = value;
            /*post-set*/
            flags |= 0x100;
            return $width;
        }
    }

    /**
     * There are three cases: return the cached location, seed it from an explicitly set width, or
     * create an empty one and, if the default has been applied, bind it to right minus left.
     */
    @PublicReadable
    @ScriptPrivate
    public FloatVariable loc$width() {
        if (loc$width != null) return this.loc$width;
        if ((flags & 0x100) != 0) {
        	 loc$width = FloatVariable.make($width);
        } else {
            loc$width = FloatVariable.make();
            if ((flags & 0x40000)!=0 ) {
                // The inner loc$width() call returns the location just assigned. Calling
                // loc$right() and loc$left() switches both edges to locations, so later edge
                // writes drive the difference.
                loc$width().bind(true, new Difference(0x2, loc$right(), loc$left(), null , 3), new DependencySource[0]);
            }
        }
        return loc$width;
    }
    /*** end Rect.width ***/


    /*** begin Rect.height ***/
    @PublicReadable
    @ScriptPrivate
    public float get$height()/*public get*/ { if (loc$height != null) return loc$height.getAsFloat(); return (flags & 0x200) == 0? ( get$bottom()- get$top() ) : $height; }

    /**
     * Mirrors set$width, with bit 0x80000 for an applied default and 0x200 for an explicit value.
     */
    @PublicReadable
    @ScriptPrivate
    public float set$height(final float value)/*public set*/ {
        if (((flags & 0x80000)!=0? loc$height() : loc$height) != null) {
            float rval = loc$height.setAsFloat(value);
            /*post-set*/
            flags |= 0x200;
            return rval;
        } else {
            $height = value;
            /*post-set*/
            flags |= 0x200;
            return $height;
        }
    }

    /**
     * Mirrors loc$width, binding height to bottom minus top.
     */
    @PublicReadable
    @ScriptPrivate
    public FloatVariable loc$height() {
        if (loc$height != null) return this.loc$height;
        if ((flags & 0x200) != 0) {
        	 loc$height = FloatVariable.make($height);
        } else {
            loc$height = FloatVariable.make();
            if ((flags & 0x80000)!=0 ) {
                loc$height().bind(true, new Difference(0x3, loc$bottom(), loc$top(), null , 3), new DependencySource[0]);
            }
        }
        return loc$height;
    }
    /*** end Rect.height ***/



    @Override
    public boolean isInitialized$(final int varNum$) {
        // Converts a global index into this class's slot 0..9; negative slots belong to the
        // superclass. For example, the width index VCNT$ - 2 gives slot 8, which tests bit 0x100,
        // the same bit that set$width sets. The & 0x1f mask keeps the shift within an int.
        int localNum$ = varNum$ - (VCNT$ - 10);
        if (localNum$ < 0) return super.isInitialized$(varNum$);
        localNum$ &= 0x1f;

        final int flags$ = flags;
        return ((flags$ & (1 << localNum$)) != 0);
    }

    @Override
    public void applyDefaults$(final int varNum$) {
        // Subtracting VCNT$ maps this class's ten variables to -10 through -1, in the same order
        // as the VOFF$ offsets.
        switch (varNum$ - VCNT$) {
        case -10:
            // An explicitly set edge is left untouched. Otherwise an existing location is reset to
            // its default, or the field is written back to itself so that its set bit gets
            // recorded.
            if ((this.flags & 0x1) == 0) {
            	if(loc$left != null)
                    loc$left.setDefault();
                else
                    set$left($left);
            }
            return;

        case -9:
            if ((this.flags & 0x2) == 0) {
            	if(loc$top != null)
                    loc$top.setDefault();
                else
                    set$top($top);
            }
            return;


        case -8:
            if ((this.flags & 0x4) == 0) {
            	if(loc$right != null)
                    loc$right.setDefault();
                else
                    set$right($right);
            }
            return;

        case -7:
            if ((this.flags & 0x8) == 0) {
            	if(loc$bottom != null)
                    loc$bottom.setDefault();
                else
                    set$bottom($bottom);
            }
            return;



        case -6:
            // Vector(true) skips the vector's own initialization, so x and y can be bound before
            // complete$. Map values 1 and 2 select x and y, and every other Vector variable gets
            // its default.
            if ((this.flags & 0x10) == 0) {
                // corner bound to (left, top)
                Vector vec$ = new Vector(true);
                vec$.addTriggers$();
                int count$ = vec$.count$();
                short[] map$ = GETMAP$garvavex$model$Vector();
                for (int i$ = 0; i$ < count$; i$++) {
                    switch (map$[i$]) {
                    case 1:
                        // Calling loc$left() forces the edge into location mode, so from then on
                        // set$left writes to the same location this corner reads.
                        vec$.loc$x().bind(true, loc$left());
                        break;
                    case 2:
                        vec$.loc$y().bind(true, loc$top());
                        break;
                    default:
                        vec$.applyDefaults$(i$);
                        break;
                    }
                }
                vec$.complete$();
                this.set$leftTop(vec$);
            }
            return;

        case -5:
            if ((this.flags & 0x20) == 0) {
                // corner bound to (right, top)
                Vector vec$ = new Vector(true);
                vec$.addTriggers$();
                int count$ = vec$.count$();
                short[] map$ = GETMAP$garvavex$model$Vector();
                for (int i$ = 0; i$ < count$; i$++) {
                    switch (map$[i$]) {
                    case 1:
                        vec$.loc$x().bind(true, loc$right());
                        break;
                    case 2:
                        vec$.loc$y().bind(true, loc$top());
                        break;
                    default:
                        vec$.applyDefaults$(i$);
                        break;
                    }
                }
                vec$.complete$();
                set$rightTop(vec$);
            }
            return;

        case -4:
            if ((this.flags & 0x40) == 0) {
                // corner bound to (left, bottom)
                Vector vec$ = new Vector(true);
                vec$.addTriggers$();
                int count$ = vec$.count$();
                short[] map$ = GETMAP$garvavex$model$Vector();
                for (int i$ = 0; i$ < count$; i$++) {
                    switch (map$[i$]) {
                    case 1:
                        vec$.loc$x().bind(true, loc$left());
                        break;
                    case 2:
                        vec$.loc$y().bind(true, loc$bottom());
                        break;
                    default:
                        vec$.applyDefaults$(i$);
                        break;
                    }
                }
                vec$.complete$();
                set$leftBottom(vec$);
            }
            return;

        case -3:
            if ((this.flags & 0x80) == 0) {
                // corner bound to (right, bottom)
                Vector vec$ = new Vector(true);
                vec$.addTriggers$();
                int count$ = vec$.count$();
                short[] map$ = GETMAP$garvavex$model$Vector();
                for (int i$ = 0; i$ < count$; i$++) {
                    switch (map$[i$]) {
                    case 1:
                        vec$.loc$x().bind(true, loc$right());
                        break;
                    case 2:
                        vec$.loc$y().bind(true, loc$bottom());
                        break;
                    default:
                        vec$.applyDefaults$(i$);
                        break;
                    }
                }
                vec$.complete$();
                set$rightBottom(vec$);
            }
            return;


        case -2:
            // 0x12 is 18, and 1 << 18 is 0x40000, the bit that set$width and loc$width test. The
            // binding is made here only if a width location already exists and no width was set;
            // otherwise loc$width() installs it when the location is first created.
            flags |= (1 << (0x12 & 0x1f));
            if (loc$width != null&&(flags & 0x100) == 0) loc$width().bind(true, new Difference(0x0, loc$right() , loc$left(), null , 3), new DependencySource[0]);
            return;

        case -1:
            // 0x13 is 19, giving bit 0x80000 for height, with the same deferral rule as width.
            flags |= (1 << (0x13 & 0x1f));
            if (loc$height != null&&(flags & 0x200) == 0)
            	loc$height().bind(true, new Difference(0x1, loc$bottom() , loc$top(), null , 3), new DependencySource[0]);
            return;
        default:
            super.applyDefaults$(varNum$);
        }
    }

    @Override
    public Location loc$(final int varNum$) {
        // Resolves a location by global index with the same offset arithmetic as applyDefaults$,
        // creating edge and derived locations as a side effect.
        switch (varNum$ - VCNT$) {
        case -10:
            return loc$left();

        case -9:
            return loc$top();

        case -8:
            return loc$right();

        case -7:
            return loc$bottom();


        case -6:
            return loc$leftTop();

        case -5:
            return loc$rightTop();

        case -4:
            return loc$leftBottom();

        case -3:
            return loc$rightBottom();

        case -2:
            return loc$width();

        case -1:
            return loc$height();

        default:
            return super.loc$(varNum$);
        }
    }

    /**
     * Caches the construction map that marks the four edge offsets, which of() switches on.
     */
    static short[] mapRect;
    public static short[] GETMAP$garvavex$model$Rect() {
        return (mapRect != null) ? mapRect : (mapRect = FXBase.makeInitMap$(VCNT$(), new int[]{VOFF$left, VOFF$top, VOFF$right, VOFF$bottom}));
    }
    static short[] mapVector;

    public static short[] GETMAP$garvavex$model$Vector() {
        // Marks Vector's x and y offsets, which the corner loops see as 1 and 2, and is built once
        // and cached.
        return (mapVector != null) ? mapVector : (mapVector = FXBase.makeInitMap$(Vector.VCNT$(), new int[]{Vector.VOFF$x, Vector.VOFF$y}));
    }

    /**
     * Order matters: triggers must be registered before defaults are applied, and complete$ runs
     * last.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Runs the full initialization, so every variable, edges included, takes its default.
     */
    public Rect() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialization; the caller must run addTriggers$, then set or default each variable,
     * then complete$, as of() does.
     */
    public Rect(boolean dummy) {
        super(dummy);
    }

    /** Bound expression computing the difference of two float locations. */
    private static class Difference<T> extends SBECL<T> {
        /**
         * Every id from 0 to 3 pushes the first float location minus the second; ids 0 and 2 are
         * used for width and 1 and 3 for height. For example, right 10 and left 2 push 8.
         */
        public void compute() {
            switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
                pushValue( (((FloatLocation) arg$0).getAsFloat() - ((FloatLocation) arg$1).getAsFloat()) );
                break;
            default:
                break;
            }
        }

        /**
         * Passes the id, the two operand locations, the extra arguments and the dependent count
         * straight to SBECL.
         */
        private Difference(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }
    }
}
