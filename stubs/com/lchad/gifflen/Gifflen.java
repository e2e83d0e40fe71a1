// Stand-in for Gifflen (com.lchad.gifflen), which is not served: scales each picture to the given size and writes
// them as the frames of an animated GIF through animated-gif-lib.
package com.lchad.gifflen;

import com.madgag.gif.fmsware.AnimatedGifEncoder;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

public final class Gifflen {

    public interface OnEncodeFinishListener {
        /** The GIF's path, or null when it could not be made. */
        void onEncodeFinish(String path);
    }

    private final int delay;
    private final int quality;
    private final OnEncodeFinishListener listener;

    private Gifflen(Builder builder) {
        delay = builder.delay;
        quality = builder.quality;
        listener = builder.listener;
    }

    /** Writes one frame per file, in order, each shown for the delay; reports the result to the listener. */
    public boolean encode(int width, int height, String path, List<File> files) {
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        boolean done = encoder.start(path);
        encoder.setSize(width, height);
        encoder.setDelay(delay);
        encoder.setQuality(quality);
        encoder.setRepeat(0);
        try {
            for (File file : files) {
                BufferedImage picture = ImageIO.read(file);
                if (picture == null) {
                    throw new IOException("not a picture: " + file);
                }
                BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
                Graphics2D graphics = frame.createGraphics();
                graphics.drawImage(picture, 0, 0, width, height, null);
                graphics.dispose();
                done &= encoder.addFrame(frame);
            }
        } catch (IOException e) {
            done = false;
        }
        done &= encoder.finish();
        if (!done) {
            new File(path).delete();
        }
        listener.onEncodeFinish(done ? path : null);
        return done;
    }

    public static final class Builder {
        private int delay = 500;
        private int quality = 10;
        private OnEncodeFinishListener listener;

        /** animated-gif-lib always makes a palette of 256 colours, the most a GIF holds. */
        public Builder color(int color) {
            return this;
        }

        public Builder delay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder listener(OnEncodeFinishListener listener) {
            this.listener = listener;
            return this;
        }

        public Gifflen build() {
            return new Gifflen(this);
        }
    }
}
