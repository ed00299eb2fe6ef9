/*
 * Plays a sound effect loaded from a URL string. The source attribute holds the URL text,
 * postInit$ turns it into an AudioClip kept in the second attribute, and play() starts that clip
 * when one exists. Both attributes sit at offsets just after FXBase's own variables. One flag word
 * records which of them was explicitly assigned, so that applyDefaults$ leaves assigned values
 * alone.
 */
package garvavex.view;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

import javafx.lang.Builtins;

@Public
public class EffectPlayer extends FXBase implements FXObject {

    /**
     * Stays -1 until VCNT$() first runs, then holds the total variable count including FXBase's.
     */
    public static int VCNT$ = -1;

    /**
     * The unique, per-class offset for the source attribute.
     */
    public static int VOFF$source = 0;

    /**
     * The unique, per-class offset for the audioClip attribute.
     */
    public static int VOFF$garvavex$view$EffectPlayer$audioClip = 1;

    /**
     * Bit 1 marks source as assigned and bit 2 marks audioClip; the matching set$ methods raise
     * them.
     */
    int VFLGS$0 = 0;

    @PublicInitable
    @ScriptPrivate
    @SourceName("source")
    public String $source = "";

    @ScriptPrivate
    @SourceName("audioClip")
    public AudioClip $garvavex$view$EffectPlayer$audioClip = null;

    @Public
    public void play() {
        EffectPlayer receiver$ = this;
        // A null clip makes play a silent no-op; postInit$ only prints a message in that case and
        // does not throw.
        if (get$garvavex$view$EffectPlayer$audioClip() != null) {
            get$garvavex$view$EffectPlayer$audioClip().play();
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Computed once: if FXBase.VCNT$() returned 5, the count becomes 7, source gets offset
            // 5 and audioClip offset 6.
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$source = VCNT$ - 2;
            VOFF$garvavex$view$EffectPlayer$audioClip = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    @ScriptPrivate
    public String get$source() {
        return $source;
    }

    @PublicInitable
    @ScriptPrivate
    public String set$source(final String source$new) {
        $source = source$new;
        VFLGS$0 |= 1;
        return $source;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<String> loc$source() {
        return ObjectVariable.make($source);
    }

    @ScriptPrivate
    public AudioClip get$garvavex$view$EffectPlayer$audioClip() {
        return $garvavex$view$EffectPlayer$audioClip;
    }

    @ScriptPrivate
    public AudioClip set$garvavex$view$EffectPlayer$audioClip(final AudioClip audioClip$new) {
        $garvavex$view$EffectPlayer$audioClip = audioClip$new;
        VFLGS$0 |= 2;
        return $garvavex$view$EffectPlayer$audioClip;
    }

    @ScriptPrivate
    public ObjectVariable<AudioClip> loc$garvavex$view$EffectPlayer$audioClip() {
        return ObjectVariable.make($garvavex$view$EffectPlayer$audioClip);
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // Reads the static field directly, so it relies on VCNT$() having run already, as count$()
        // ensures. With VCNT$ at 7, varNum 6 gives off 1 and tests bit 2 (audioClip), while varNum
        // below 5 is passed to FXBase.
        final int off = varNum - (VCNT$ - 2);
        if (off < 0) {
            return super.isInitialized$(varNum);
        }
        final int bits = off & 0x1f;
        final int word = VFLGS$0;
        return (word & 1 << bits) != 0;
    }

    @Override
    public void applyDefaults$(final int varNum) {
        EffectPlayer receiver$ = this;
        // Re-setting the current value through the setter is what raises the flag bit for an
        // attribute nobody assigned.
        switch (varNum - VCNT$) {
        case -2:
            if ((VFLGS$0 & 1) == 0) {
                set$source($source);
            }
            return;

        case -1:
            if ((VFLGS$0 & 2) == 0) {
                set$garvavex$view$EffectPlayer$audioClip($garvavex$view$EffectPlayer$audioClip);
            }
            return;

        default:
            super.applyDefaults$(varNum);
            return;
        }
    }

    @Override
    public Location loc$(final int offset) {
        switch (offset - VCNT$) {
        case -2:
            return loc$source();

        case -1:
            return loc$garvavex$view$EffectPlayer$audioClip();

        default:
            return super.loc$(offset);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public EffectPlayer() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialize$, so a caller can add triggers, assign attributes and call complete$
     * itself.
     */
    public EffectPlayer(final boolean dummy) {
        super(dummy);
    }

    @Override
    public void postInit$() {
        try {
            EffectPlayer receiver$ = this;
            super.postInit$();
            // A malformed source makes the URL constructor throw a checked exception, which the
            // catch below passes on unchanged through rethrow$.
            set$garvavex$view$EffectPlayer$audioClip(Applet.newAudioClip(new URL(get$source())));
            if (get$garvavex$view$EffectPlayer$audioClip() == null) {
                Builtins.println(String.format("can't create audioclip: %s", get$source()));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
