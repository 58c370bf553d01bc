/*
 * Preloads one sound for each xylophone key into a SoundPool of four streams and records which
 * samples have finished loading. Loading is asynchronous, so a sample counts as playable only
 * after the pool calls back with success.
 */
package helpers;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.evralia.xylophone.R;

/**
 * Loads one sound a key. soundIds maps a key index to its sound id; loadedSounds marks a sound id
 * once the pool reports it loaded.
 */
public final class SoundPlayer implements SoundPool.OnLoadCompleteListener {
    /**
     * Array position is the key index, counted from the leftmost key; soundIds uses the same
     * indices.
     */
    public static final int[] KEY_SOUNDS = {
            R.raw.key0, R.raw.key1, R.raw.key2, R.raw.key3, R.raw.key4, R.raw.key5, R.raw.key6, R.raw.key7
    };

    public SoundPool soundPool;
    public final SparseIntArray soundIds = new SparseIntArray();
    public final SparseBooleanArray loadedSounds = new SparseBooleanArray();

    public SoundPlayer(final Context context) {
        // Four streams, one for each finger that is tracked.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundPool.setOnLoadCompleteListener(this);
        for (int i = 0; i < KEY_SOUNDS.length; i++) {
            // load returns a sample id at once but decodes in the background; until onLoadComplete
            // marks that id, a touch on the key plays nothing.
            soundIds.put(i, soundPool.load(context, KEY_SOUNDS[i], 1));
        }
    }

    @Override
    public final void onLoadComplete(final SoundPool pool, final int sampleId, final int status) {
        // Status 0 is success.
        if (status == 0) {
            // Entries are keyed by sample id rather than key index, so a lookup goes through
            // soundIds first; a failed load is never marked and stays silent.
            loadedSounds.put(sampleId, true);
        }
    }
}
