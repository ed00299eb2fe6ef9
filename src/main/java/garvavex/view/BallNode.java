/*
 * Draws a ball as an animated sprite: a 25-frame image strip, loaded once for the class, is shown
 * in an ImageView that follows the ball's position and whose frame is picked by imageNum. The
 * board's tick hook advances imageNum once enough elapsed time has built up. That interval is
 * bound to SPEED divided by the ball's speed, so faster balls change frames more often. The ball's
 * bounce hook plays a sound and turns the node to baseAngle plus the velocity's angle. Both hooks
 * are attached in postInit$, so board and ball must be set before initialisation completes.
 */
package garvavex.view;

import garvavex.Ball;
import garvavex.Board;
import garvavex.model.Vector;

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
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.FloatLocation;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.LongVariable;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.BoundSequences;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

@Public
public class BallNode extends CustomNode implements FXObject {

  /**
   * -1 marks the count as not yet computed; the offsets keep these starting values until VCNT$()
   * first runs and moves them behind CustomNode's slots.
   */
  public static int VCNT$ = -1;
  public static int VOFF$board = 0;
  public static int VOFF$ball = 1;
  public static int VOFF$garvavex$view$BallNode$imageNum = 2;
  public static int VOFF$garvavex$view$BallNode$changeSpeed = 3;
  public static int VOFF$garvavex$view$BallNode$changeSpeedCounter = 4;
  public static int VOFF$garvavex$view$BallNode$bouncePlayer = 5;

  /**
   * One bit per own variable in slot order: 1 board, 2 ball, 4 imageNum, 8 changeSpeed, 0x10
   * changeSpeedCounter, 0x20 bouncePlayer. A set bit means the value was assigned, and
   * applyDefaults$ then leaves it alone.
   */
  int VFLGS$0 = 0;

  @PublicInitable @ScriptPrivate @SourceName("board") public Board $board = null;
  @PublicInitable @ScriptPrivate @SourceName("ball") public Ball $ball = null;
  /**
   * Once loc$ball() has created this location, get$ball and set$ball go through it and the plain
   * $ball field is no longer read.
   */
  @PublicInitable @ScriptPrivate @SourceName("ball") public ObjectVariable<Ball> loc$ball;
  @ScriptPrivate @SourceName("imageNum") public int $garvavex$view$BallNode$imageNum = 0;
  @ScriptPrivate @SourceName("imageNum") public IntVariable loc$garvavex$view$BallNode$imageNum;
  /**
   * Created eagerly because applyDefaults$ binds it to the ball's speed; onTick compares the
   * accumulated time against this threshold.
   */
  @ScriptPrivate @SourceName("changeSpeed") public LongVariable loc$garvavex$view$BallNode$changeSpeed = LongVariable.make();
  @ScriptPrivate @SourceName("changeSpeedCounter") public long $garvavex$view$BallNode$changeSpeedCounter = 0L;
  @Def @ScriptPrivate @SourceName("bouncePlayer") public EffectPlayer $garvavex$view$BallNode$bouncePlayer = null;
  @Static @Def @ScriptPrivate @SourceName("__FILE__") public static String $__FILE__ = "";
  @Static @Def @ScriptPrivate @SourceName("__DIR__") public static String $__DIR__ = "";
  @Static @Def @ScriptPrivate @SourceName("images") public static SequenceVariable<Image> loc$images = SequenceVariable.make(TypeInfo.getTypeInfo());
  @Static @Def @ScriptPrivate @SourceName("baseAngle") public static int $baseAngle = 0;
  @Static @Def @ScriptPrivate @SourceName("SPEED") public static int $SPEED = 0;
  @Static @Def @ScriptPrivate @SourceName("SPEED") public static IntVariable loc$SPEED;

  /**
   * Filled on first use by GETMAP$javafx$scene$image$ImageView and reused afterwards.
   */
  static short[] MAP$javafx$scene$image$ImageView;

  static {
    try {
      // __FILE__ and __DIR__ fall back to an empty string when the runtime returns null, so the
      // formatted paths below never contain the text null.
      String file = PseudoVariables.get__FILE__(Class.forName("garvavex.view.BallNode"));
      set$__FILE__(file != null ? file : "");
      String dir = PseudoVariables.get__DIR__(get$__FILE__());
      set$__DIR__(dir != null ? dir : "");
      SequenceVariable imageBuf = loc$images();
      ObjectArraySequence<Image> imageSeq = new ObjectArraySequence(TypeInfo.getTypeInfo());
      // one animation frame per image file, ball0000.png .. ball0024.png
      for (int i = 0; i <= 24; i++) {
        // Each Image is built in steps: created uninitialised, triggers added, the url slot set,
        // every other slot defaulted, then complete$.
        Image image = new Image(true);
        image.addTriggers$();
        int count = image.count$();
        int urlOffset = Image.VOFF$url;
        for (int varNum = 0; varNum < count; varNum++) {
          if (varNum == urlOffset) {
            // %04d zero-pads the index, so frame 7 becomes images/ball0007.png under __DIR__.
            image.set$url(String.format("%simages/ball%04d.png", get$__DIR__(), Integer.valueOf(i)));
          }
          else {
            image.applyDefaults$(varNum);
          }
        }
        image.complete$();
        imageSeq.add(image);
      }
      // The images are published as one sequence only after all 25 have been built.
      imageBuf.setAsSequence(imageSeq);
      if (loc$images != null) {
        loc$images.initialize();
      }
      // baseAngle -28 is added to every rotation; SPEED 10 is the numerator of the frame interval.
      set$baseAngle(-28);
      set$SPEED(10);
      if (loc$SPEED != null) {
        loc$SPEED.initialize();
      }
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  /**
   * Called with the elapsed time from the board's onTick hook. It accumulates delta and, once the
   * total reaches changeSpeed, resets it to zero and steps to the next frame, wrapping at the
   * image count. With changeSpeed 2 and deltas of 1, every second tick advances, and from frame 24
   * the next is (24+1)%25 = 0. Time beyond the threshold is dropped, not carried over.
   */
  @ScriptPrivate public void onTick(long delta) {
    set$garvavex$view$BallNode$changeSpeedCounter(get$garvavex$view$BallNode$changeSpeedCounter() + delta);
    if (get$garvavex$view$BallNode$changeSpeedCounter() >= get$garvavex$view$BallNode$changeSpeed()) {
      set$garvavex$view$BallNode$changeSpeedCounter(0L);
      set$garvavex$view$BallNode$imageNum((get$garvavex$view$BallNode$imageNum() + 1) % Sequences.size(loc$images().getAsSequence()));
    }
  }

  /**
   * Runs from the ball's onBounce hook. It plays the reflect sound if a player exists, then
   * re-aims the sprite. With baseAngle -28 and a velocity angle of 10, rotate becomes
   * (-28+10+360)%360 = 342. A null ball or velocity counts as angle 0, giving 332.
   */
  @ScriptPrivate public void onBounce() {
    if (get$garvavex$view$BallNode$bouncePlayer() != null) {
      get$garvavex$view$BallNode$bouncePlayer().play();
    }
    float angle = get$baseAngle();
    Vector velocity = get$ball() != null ? get$ball().get$velocity() : null;
    set$rotate((angle + (velocity != null ? velocity.angle() : 0.0F) + 360.0F) % 360.0F);
  }

  /**
   * Builds the visible ImageView with x, y and image bound, so it moves and changes frame without
   * further calls. The init map marks x as 1, y as 2 and image as 3; every other slot gets its
   * default.
   */
  @Protected public Node create() {
    final ImageView imageView = new ImageView(true);
    imageView.addTriggers$();
    int count = imageView.count$();
    short[] map = GETMAP$javafx$scene$image$ImageView();
    for (int varNum = 0; varNum < count; varNum++) {
      switch (map[varNum]) {
        case 1: {
          FloatVariable xLoc = imageView.loc$x();
          Vector pos = get$ball() != null ? get$ball().get$pos() : null;
          // x is bound to pos.x minus radius, so a ball at x 50 with radius 8 is drawn at 42. The
          // ball and its pos object are read once here, so a later replacement is not followed. A
          // null gives a constant 0.
          xLoc.bind(false, new _SBECL(3, pos != null ? pos.loc$x() : FloatVariable.make(0.0F), get$ball() != null ? get$ball().loc$radius() : FloatVariable.make(0.0F), null, 3), new DependencySource[0]);
          break;
        }
        case 2: {
          FloatVariable yLoc = imageView.loc$y();
          Vector pos = get$ball() != null ? get$ball().get$pos() : null;
          // Same as x, using pos.y minus radius for the top edge.
          yLoc.bind(false, new _SBECL(4, pos != null ? pos.loc$y() : FloatVariable.make(0.0F), get$ball() != null ? get$ball().loc$radius() : FloatVariable.make(0.0F), null, 3), new DependencySource[0]);
          break;
        }
        case 3: {
          // Bound to images[imageNum], so each frame step in onTick changes the displayed picture.
          imageView.loc$image().bind(false, BoundSequences.element(false, loc$images(), loc$garvavex$view$BallNode$imageNum()));
          break;
        }
        default:
          imageView.applyDefaults$(varNum);
          break;
      }
    }
    imageView.complete$();
    return imageView;
  }

  /**
   * Computed on the first call. The six own variables take the six slots right after CustomNode's,
   * in declaration order. If CustomNode had 40 slots, VCNT$ would be 46, board 40 and bouncePlayer
   * 45.
   */
  public static int VCNT$() {
    if (VCNT$ == -1) {
      VCNT$ = CustomNode.VCNT$() + 6;
      VOFF$board = VCNT$ - 6;
      VOFF$ball = VCNT$ - 5;
      VOFF$garvavex$view$BallNode$imageNum = VCNT$ - 4;
      VOFF$garvavex$view$BallNode$changeSpeed = VCNT$ - 3;
      VOFF$garvavex$view$BallNode$changeSpeedCounter = VCNT$ - 2;
      VOFF$garvavex$view$BallNode$bouncePlayer = VCNT$ - 1;
    }
    return VCNT$;
  }

  public int count$() { return VCNT$(); }

  @PublicInitable @ScriptPrivate public Board get$board() { return $board; }
  /**
   * Setters set their flag bit so that a later applyDefaults$ keeps the assigned value.
   */
  @PublicInitable @ScriptPrivate public Board set$board(Board value) { $board = value; VFLGS$0 |= 1; return $board; }
  @PublicInitable @ScriptPrivate public ObjectVariable<Board> loc$board() { return ObjectVariable.make($board); }

  @PublicInitable @ScriptPrivate public Ball get$ball() { if (loc$ball != null) { return loc$ball.get(); } return $ball; }
  @PublicInitable @ScriptPrivate public Ball set$ball(Ball value) { if (loc$ball != null) { value = loc$ball.set(value); VFLGS$0 |= 2; return value; } $ball = value; VFLGS$0 |= 2; return $ball; }
  /**
   * Turns ball into a location on first request. The location starts from $ball if ball was
   * assigned and is left unset otherwise. $ball is then cleared, so the location is the only copy
   * from then on.
   */
  @PublicInitable @ScriptPrivate public ObjectVariable<Ball> loc$ball() { if (loc$ball != null) { return loc$ball; } loc$ball = (VFLGS$0 & 2) != 0 ? ObjectVariable.make($ball) : ObjectVariable.make(); $ball = null; return loc$ball; }

  @ScriptPrivate public int get$garvavex$view$BallNode$imageNum() { if (loc$garvavex$view$BallNode$imageNum != null) { return loc$garvavex$view$BallNode$imageNum.getAsInt(); } return $garvavex$view$BallNode$imageNum; }
  @ScriptPrivate public int set$garvavex$view$BallNode$imageNum(int value) { if (loc$garvavex$view$BallNode$imageNum != null) { value = loc$garvavex$view$BallNode$imageNum.setAsInt(value); VFLGS$0 |= 4; return value; } $garvavex$view$BallNode$imageNum = value; VFLGS$0 |= 4; return $garvavex$view$BallNode$imageNum; }
  /**
   * Like loc$ball, but the plain field is not cleared; after this call only the location is read.
   */
  @ScriptPrivate public IntVariable loc$garvavex$view$BallNode$imageNum() { if (loc$garvavex$view$BallNode$imageNum != null) { return loc$garvavex$view$BallNode$imageNum; } loc$garvavex$view$BallNode$imageNum = (VFLGS$0 & 4) != 0 ? IntVariable.make($garvavex$view$BallNode$imageNum) : IntVariable.make(); return loc$garvavex$view$BallNode$imageNum; }

  @ScriptPrivate public long get$garvavex$view$BallNode$changeSpeed() { return loc$garvavex$view$BallNode$changeSpeed.getAsLong(); }
  @ScriptPrivate public long set$garvavex$view$BallNode$changeSpeed(long value) { value = loc$garvavex$view$BallNode$changeSpeed.setAsLong(value); VFLGS$0 |= 8; return value; }
  @ScriptPrivate public LongVariable loc$garvavex$view$BallNode$changeSpeed() { return loc$garvavex$view$BallNode$changeSpeed; }

  @ScriptPrivate public long get$garvavex$view$BallNode$changeSpeedCounter() { return $garvavex$view$BallNode$changeSpeedCounter; }
  @ScriptPrivate public long set$garvavex$view$BallNode$changeSpeedCounter(long value) { $garvavex$view$BallNode$changeSpeedCounter = value; VFLGS$0 |= 0x10; return $garvavex$view$BallNode$changeSpeedCounter; }
  /**
   * Each call builds a new LongVariable from the current counter; the counter itself stays a plain
   * field.
   */
  @ScriptPrivate public LongVariable loc$garvavex$view$BallNode$changeSpeedCounter() { return LongVariable.make($garvavex$view$BallNode$changeSpeedCounter); }

  @Def @ScriptPrivate public EffectPlayer get$garvavex$view$BallNode$bouncePlayer() { return $garvavex$view$BallNode$bouncePlayer; }
  @Def @ScriptPrivate public EffectPlayer set$garvavex$view$BallNode$bouncePlayer(EffectPlayer value) { $garvavex$view$BallNode$bouncePlayer = value; VFLGS$0 |= 0x20; return $garvavex$view$BallNode$bouncePlayer; }
  @Def @ScriptPrivate public ObjectVariable<EffectPlayer> loc$garvavex$view$BallNode$bouncePlayer() { return ObjectVariable.make($garvavex$view$BallNode$bouncePlayer); }

  @Static @Def @ScriptPrivate public static String get$__FILE__() { return $__FILE__; }
  @Static @Def @ScriptPrivate public static String set$__FILE__(String value) { $__FILE__ = value; return value; }
  @Static @Def @ScriptPrivate public static ObjectVariable<String> loc$__FILE__() { return ObjectVariable.make($__FILE__); }

  @Static @Def @ScriptPrivate public static String get$__DIR__() { return $__DIR__; }
  @Static @Def @ScriptPrivate public static String set$__DIR__(String value) { $__DIR__ = value; return value; }
  @Static @Def @ScriptPrivate public static ObjectVariable<String> loc$__DIR__() { return ObjectVariable.make($__DIR__); }

  @Static @Def @ScriptPrivate public static SequenceVariable<Image> loc$images() { return loc$images; }

  @Static @Def @ScriptPrivate public static int get$baseAngle() { return $baseAngle; }
  @Static @Def @ScriptPrivate public static int set$baseAngle(int value) { $baseAngle = value; return value; }
  @Static @Def @ScriptPrivate public static IntVariable loc$baseAngle() { return IntVariable.make($baseAngle); }

  /**
   * Prefers loc$SPEED once loc$SPEED() has created it; the changeSpeed binding reads SPEED through
   * that location.
   */
  @Static @Def @ScriptPrivate public static int get$SPEED() { if (loc$SPEED != null) { return loc$SPEED.getAsInt(); } return $SPEED; }
  @Static @Def @ScriptPrivate public static int set$SPEED(int value) { if (loc$SPEED != null) { return loc$SPEED.setAsInt(value); } $SPEED = value; return value; }
  @Static @Def @ScriptPrivate public static IntVariable loc$SPEED() { if (loc$SPEED != null) { return loc$SPEED; } loc$SPEED = IntVariable.make($SPEED); return loc$SPEED; }

  @Override
  public boolean isInitialized$(int varNum) {
    // Turns a slot number into an index among the own six; a negative index belongs to CustomNode.
    // This relies on VCNT$ already being computed. For bouncePlayer the index is 5, which tests
    // bit 0x20.
    int localNum = varNum - (VCNT$ - 6);
    if (localNum < 0) {
      return super.isInitialized$(varNum);
    }
    int bit = localNum & 0x1f;
    int word = VFLGS$0;
    return (word & 1 << bit) != 0;
  }

  @Override
  public void applyDefaults$(final int varNum) {
    final BallNode self = this;
    // Cases count back from the end of the slot range, -6 for board through -1 for bouncePlayer;
    // each flagged case skips a value that was already assigned.
    switch (varNum - VCNT$) {
      case -6:
        if ((VFLGS$0 & 1) == 0) {
          // Assigns the field its own current value, which only sets the flag bit.
          set$board($board);
        }
        return;
      case -5:
        if ((VFLGS$0 & 2) == 0) {
          if (loc$ball != null) {
            loc$ball.setDefault();
          }
          else {
            set$ball($ball);
          }
        }
        return;
      case -4:
        if ((VFLGS$0 & 4) == 0) {
          // Picks a random starting frame from 0 to 24; Math.random() stays below 1, so the index
          // stays under the image count.
          self.set$garvavex$view$BallNode$imageNum((int) (javafx.util.Math.random() * Sequences.size(loc$images().getAsSequence())));
        }
        return;
      case -3:
        // Chain: _SBECL 2 gives |velocity|, or 0 when it is null, 1 divides SPEED by it, and 0
        // truncates the result to long. Speed 4 gives 2.5, so 2; speed 20 gives 0, so every tick
        // advances. Speed 0 gives an infinite float, which casts to Long.MAX_VALUE, so the frame
        // never changes. The ball's velocity location is captured now.
        if ((VFLGS$0 & 8) == 0) {
          // frame interval = SPEED / |velocity|, so faster balls spin faster
          self.loc$garvavex$view$BallNode$changeSpeed().bind(false,
              new _SBECL<>(0,
                  FloatVariable.make(false,
                      new _SBECL(1, loc$SPEED(),
                          FloatVariable.make(false,
                              new _SBECL(2, get$ball() != null ? get$ball().loc$velocity() : ObjectVariable.make(null), null, null, 1),
                              new DependencySource[0]),
                          null, 3),
                      new DependencySource[0]),
                  null, null, 1),
              new DependencySource[0]);
        }
        return;
      case -2:
        if ((VFLGS$0 & 0x10) == 0) {
          self.set$garvavex$view$BallNode$changeSpeedCounter(0L);
        }
        return;
      case -1: {
        // No flag is checked here. Each call builds a new player whose source is
        // effects/reflect.wav under __DIR__, using the same construct, set-or-default, complete$
        // order as the images.
        final EffectPlayer effectPlayer = new EffectPlayer(true);
        effectPlayer.addTriggers$();
        int count = effectPlayer.count$();
        int sourceOffset = EffectPlayer.VOFF$source;
        for (int playerVarNum = 0; playerVarNum < count; playerVarNum++) {
          if (playerVarNum == sourceOffset) {
            effectPlayer.set$source(String.format("%seffects/reflect.wav", get$__DIR__()));
          }
          else {
            effectPlayer.applyDefaults$(playerVarNum);
          }
        }
        effectPlayer.complete$();
        self.set$garvavex$view$BallNode$bouncePlayer(effectPlayer);
        return;
      }
      default:
        // Slots below the own six are handled by CustomNode.
        super.applyDefaults$(varNum);
        return;
    }
  }

  @Override
  public Location loc$(final int varNum) {
    // Maps each own slot, counted back from VCNT$, to its location accessor.
    switch (varNum - VCNT$) {
      case -6:
        return loc$board();
      case -5:
        return loc$ball();
      case -4:
        return loc$garvavex$view$BallNode$imageNum();
      case -3:
        return loc$garvavex$view$BallNode$changeSpeed();
      case -2:
        return loc$garvavex$view$BallNode$changeSpeedCounter();
      case -1:
        return loc$garvavex$view$BallNode$bouncePlayer();
      default:
        return super.loc$(varNum);
    }
  }

  public static short[] GETMAP$javafx$scene$image$ImageView() {
    // The array lists ImageView's x, y and image offsets in the order that create() handles as
    // cases 1, 2 and 3.
    return (MAP$javafx$scene$image$ImageView == null) ? (MAP$javafx$scene$image$ImageView = FXBase.makeInitMap$(ImageView.VCNT$(), new int[] {
      ImageView.VOFF$x,
      ImageView.VOFF$y,
      ImageView.VOFF$image,
    })) : MAP$javafx$scene$image$ImageView;
  }

  /**
   * Order matters: triggers first, then defaults for every unset slot, then complete$.
   */
  public void initialize$() {
    addTriggers$();
    applyDefaults$();
    complete$();
  }

  public BallNode() {
    this(false);
    initialize$();
  }

  /**
   * Skips initialisation; the caller must run initialize$, or the same three steps itself, after
   * setting fields.
   */
  public BallNode(boolean dummy) {
    super(dummy);
  }

  @Override
  public void postInit$() {
    // Attaches this node to the ball's onBounce and the board's onTick callback sequences. A null
    // ball or board gets a new empty sequence instead, so the node never reacts or animates. Board
    // and ball must therefore be set before this runs.
    super.postInit$();
    (get$ball() != null ? get$ball().loc$onBounce()
        : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
        .insert(new Function0<Void>() {
          public Void invoke() {
            BallNode.this.onBounce();
            return null;
          }
        });
    (get$board() != null ? get$board().loc$onTick()
        : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
        .insert(new Function1<Void, Long>() {
          public Void invoke(Long delta) {
            BallNode.this.onTick(delta);
            return null;
          }
        });
    // Sets the starting rotation with the same formula as onBounce, without playing the sound.
    float angle = get$baseAngle();
    Vector velocity = get$ball() != null ? get$ball().get$velocity() : null;
    set$rotate((angle + (velocity != null ? velocity.angle() : 0.0F) + 360.0F) % 360.0F);
  }

  /**
   * Throws any Throwable without declaring it, because the unchecked cast to T is erased. The
   * RuntimeException return type lets callers write throw rethrow$(...).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Computes one bound expression, chosen by id, from its argument locations; create() and
   * applyDefaults$ use ids 0 to 4.
   */
  private static class _SBECL<T> extends SBECL<T> {

    private _SBECL(final int id, final Object arg$0, final Object arg$1, final Object[] moreArgs, final int dependents) {
      super(id, arg$0, arg$1, moreArgs, dependents);
    }

    public void compute() {
      switch (id) {
      case 0:
        // The cast truncates toward zero, so 2.5 becomes 2.
        pushValue((long) ((FloatLocation) arg$0).getAsFloat());
        break;
      case 1:
        // This is float division, so a zero divisor yields infinity rather than an exception.
        pushValue(((IntLocation) arg$0).getAsInt() / ((FloatLocation) arg$1).getAsFloat());
        break;
      case 2:
        // A null velocity counts as length 0.
        pushValue(((ObjectLocation) arg$0).get() != null ? ((Vector) ((ObjectLocation) arg$0).get()).length() : 0.0F);
        break;
      case 3:
        // Centre minus radius gives the image's edge.
        pushValue(((FloatLocation) arg$0).getAsFloat() - ((FloatLocation) arg$1).getAsFloat());
        break;
      case 4:
        pushValue(((FloatLocation) arg$0).getAsFloat() - ((FloatLocation) arg$1).getAsFloat());
        break;
      default:
        break;
      }
    }

  }

}
