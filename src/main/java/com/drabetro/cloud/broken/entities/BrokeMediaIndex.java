package com.drabetro.cloud.broken.entities;

/**
 * A media file attached to a report: type 2 an image, 3 an audio recording, 4 a video.
 */
public class BrokeMediaIndex {
    private final int type;
    private final String path;
    private final int audioTime;

    public BrokeMediaIndex(int type, String path, int audioTime) {
        this.type = type;
        this.path = path;
        this.audioTime = audioTime;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    /** The recording's length in seconds. */
    public int getAudioTime() {
        return audioTime;
    }
}
